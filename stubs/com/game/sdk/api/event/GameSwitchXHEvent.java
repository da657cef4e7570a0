// Stand-in for the channel SDK: its bean here is the sub-account's user name.
package com.game.sdk.api.event;

public class GameSwitchXHEvent {

    private final String mLoginXhBean;

    public GameSwitchXHEvent(String username) { mLoginXhBean = username; }
    public String getmLoginXhBean() { return mLoginXhBean; }
}
