// Stand-in for the channel SDK: the silent login, with the kept user name.
package com.game.sdk.utils;

import android.app.Activity;

import com.game.sdk.api.bean.LoginErrorMsg;
import com.game.sdk.api.bean.LogincallBack;
import com.game.sdk.utils.callback.LoginInterFace;

public class GameProviderUtils {

    public static GameProviderUtils getInstance() { return new GameProviderUtils(); }

    public void gameQuery(Activity activity, LoginInterFace callBack) {
        String username = DataUtil.prefs(activity).getString("username", null);
        if (username == null) {
            callBack.loginError(new LoginErrorMsg());
        } else {
            callBack.loginSuccess(new LogincallBack(username));
        }
    }
}
