// Stand-in for the channel SDK. Broadcasts stand in for its pushes; EXTRA_TEXT holds the heartbeat's
// message or the sub-account's user name.
package com.game.sdk.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.widget.EditText;

import com.game.sdk.api.bean.LoginErrorMsg;
import com.game.sdk.api.bean.LogincallBack;
import com.game.sdk.api.event.GameSwitchXHEvent;
import com.game.sdk.dialog.face.GameSDKListener;
import com.game.sdk.utils.callback.LoginInterFace;

public class MaiySDKManager {

    public static final String ACTION_HEART = "com.game.sdk.HEART", ACTION_SWITCH_ACCOUNT = "com.game.sdk.SWITCH",
            ACTION_SWITCH_XH = "com.game.sdk.SWITCH_XH", EXTRA_TEXT = "text";
    private static final MaiySDKManager INSTANCE = new MaiySDKManager();

    private GameSDKListener listener;
    private Activity receiverHost;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_HEART.equals(intent.getAction())) {
                listener.onWebSocketHeart(intent.getStringExtra(EXTRA_TEXT));
            } else if (ACTION_SWITCH_ACCOUNT.equals(intent.getAction())) {
                listener.onSwitchAccount(true);
            } else {
                listener.onSwitchXhUser(new GameSwitchXHEvent(intent.getStringExtra(EXTRA_TEXT)));
            }
        }
    };

    public static MaiySDKManager getInstance() { return INSTANCE; }
    public void setSDKListener(GameSDKListener listener) { this.listener = listener; }

    public void registerReceiver(Activity activity) {
        if (receiverHost != activity) {
            receiverHost = activity;
            IntentFilter filter = new IntentFilter(ACTION_HEART);
            filter.addAction(ACTION_SWITCH_ACCOUNT);
            filter.addAction(ACTION_SWITCH_XH);
            activity.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        }
    }

    public void unRegisterReceiver(Activity activity) {
        activity.unregisterReceiver(receiver);
        receiverHost = null;
    }

    // for the SDK's server: logged here
    public void setRoleDate(Activity activity, String... role) {
        Log.i("MaiySDKManager", "setRoleDate " + String.join(",", role));
    }

    public void showLoginView(Activity activity, LoginInterFace callBack) {
        showLoginXhView(activity, "", callBack);
    }

    // A name logs in and is kept for the silent login; none fails.
    public void showLoginXhView(Activity activity, String username, LoginInterFace callBack) {
        EditText input = new EditText(activity);
        input.setText(username);
        new AlertDialog.Builder(activity).setView(input).setCancelable(false)
                .setPositiveButton("Login", (dialog, which) -> {
                    String name = input.getText().toString().trim();
                    if (name.isEmpty()) {
                        callBack.loginError(new LoginErrorMsg());
                    } else {
                        DataUtil.prefs(activity).edit().putString("username", name).apply();
                        callBack.loginSuccess(new LogincallBack(name));
                    }
                })
                .show();
    }

    // driven by the SDK's server, which is not here
    public void checkPremission(Activity activity) { }
    public void openActivityDialog(Activity activity) { }
    public void initGame(Activity activity) { }
}
