// Stand-in for the channel SDK: keeps the last user name for the silent login.
package com.game.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class DataUtil {

    static SharedPreferences prefs(Context context) { return context.getSharedPreferences("game_sdk", Context.MODE_PRIVATE); }

    public static void clearData(Context context) {
        prefs(context).edit().clear().apply();
    }
}
