// Stand-in for the channel SDK: these ask its server, which is not here, so they do nothing.
package com.game.sdk.login;

import android.app.Activity;

public class UserInfoManager {

    public static UserInfoManager getInstance() { return new UserInfoManager(); }

    public void getIsUpdateGame(Activity activity) { }
    public void getActivityStatus() { }
    public void getSuspension() { }
}
