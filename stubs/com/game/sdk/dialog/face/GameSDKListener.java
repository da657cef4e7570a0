// Stand-in for the channel SDK.
package com.game.sdk.dialog.face;

import com.game.sdk.api.event.GameSwitchXHEvent;

public interface GameSDKListener {

    void onWebSocketHeart(String msg);
    void onSwitchXhUser(GameSwitchXHEvent xhbean);
    void onSwitchAccount(boolean isSwitch);
}
