/*
 * One session run the way a game would run it: init, then login, role, payment and exit in that
 * order. A single Proxy handler prints every PlatformListener callback. Nothing is asserted; the
 * run only shows the order of calls a host uses.
 */
package com.s.plugin.platform;

import android.app.Activity;

import com.s.plugin.platform.base.BasePlatformWrapper.PlatformListener;
import com.s.plugin.platform.bean.PlatformConfig;

import java.lang.reflect.Proxy;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

// The start: plays the game that loads the plug-in, on Robolectric as the Android host.
@RunWith(RobolectricTestRunner.class)
public class GameHostExample {

    @Test
    public void play() {
        SPlatformWrapper wrapper = new SPlatformWrapper();
        // setup() has already started the activity, so the start hook that init registers does not
        // fire in this run.
        wrapper.init(Robolectric.buildActivity(Activity.class).setup().get(), new PlatformConfig("demo",
                new JSONObject(Map.of("app_id", "1001", "game_id", "2002"))), (PlatformListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {PlatformListener.class}, (p, m, args) -> {
                    // args is null for callbacks that take no parameters, such as onInitSuccess,
                    // so a first argument is printed only when one exists.
                    System.out.println("game heard " + m.getName() + (args == null ? "" : " " + args[0]));
                    return null;
                }));
        wrapper.doLogin();
        wrapper.setRoleInfo(Map.of("role_id", "1", "role_name", "Hero", "role_level", "9", "server_id", "1", "server_name", "S1"));
        // With no product fields given, PayInfo holds nulls for them; the amount "6" parses to
        // 6.0.
        wrapper.doPay(Map.of("amount", "6", "order_id", "1"));
        wrapper.doExit();
    }
}
