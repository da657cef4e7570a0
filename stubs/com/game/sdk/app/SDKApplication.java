// Stand-in for the channel SDK.
package com.game.sdk.app;

import android.app.Application;
import android.content.Context;

public class SDKApplication extends Application {

    private static SDKApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Context getAppContext() { return instance; }
}
