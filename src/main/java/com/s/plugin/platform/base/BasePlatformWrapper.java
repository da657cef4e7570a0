/*
 * Base for channel plugins that sit between a game and a channel SDK. init stores the activity,
 * config and game listener, ties the activity's start, stop and destroy to overridable hooks, and
 * then hands control to the subclass's initSdk. Requests from the game arrive as string maps,
 * which are parsed into RoleInfo and PayInfo. The subclass reports outcomes through the protected
 * callbacks, which update the login state and forward to the PlatformListener. init must run
 * before any other call, because every callback uses the listener and it is set only there.
 */
package com.s.plugin.platform.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.s.plugin.platform.bean.*;

import java.util.Map;

import org.json.JSONObject;

public abstract class BasePlatformWrapper {

    public interface PlatformListener {
        void onInitSuccess();
        void onLoginSuccess(Map<String, String> params);
        void onLoginFailed(PlatformResult result);
        void onLogout();
        void onPaySuccess();
        void onPayFailed(PlatformResult result);
        void onExit();
    }

    protected JSONObject sdkParams;
    /**
     * This class only sets sdkInitialized and only reads loginRequested, and it never touches
     * initStarted.
     */
    protected boolean initStarted, sdkInitialized, loginRequested;
    protected RoleInfo currentRole;
    protected PayInfo payInfo;

    private Activity activity;
    private PlatformConfig platformConfig;
    private PlatformListener listener;
    /**
     * Holds 0 after a reset and 1 after onLoginSuccess; any other value comes only through
     * setLoginState.
     */
    private int loginState;

    public void init(Activity activity, PlatformConfig config, PlatformListener listener) {
        this.activity = activity;
        platformConfig = config;
        this.listener = listener;
        sdkParams = config.sdkParams;
        // The callbacks are registered on the activity itself, so only that activity's own start,
        // stop and destroy reach the hooks.
        activity.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityStarted(Activity a) { onStart(); }
            public void onActivityStopped(Activity a) { onStop(); }
            public void onActivityDestroyed(Activity a) { onDestroy(); }
            public void onActivityCreated(Activity a, Bundle savedInstanceState) { }
            public void onActivityResumed(Activity a) { }
            public void onActivityPaused(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle outState) { }
        });
        // initSdk comes last so that sdkParams, the activity and the listener are already set,
        // even if the subclass calls onInitSuccess straight away.
        initSdk();
    }

    /**
     * These do nothing here. onInitSuccess calls doLogin again when loginRequested is set, so an
     * override is what gives that replay any effect.
     */
    public void doLogin() { }
    public void doAccountSwitch() { }
    public void doExit() { }

    /**
     * Integer.parseInt throws if role_level is missing or not a whole number, while "007" gives 7.
     * Any other missing key just leaves that field null.
     */
    public void setRoleInfo(Map<String, String> roleInfo) {
        currentRole = new RoleInfo(roleInfo.get("role_id"), roleInfo.get("role_name"),
                Integer.parseInt(roleInfo.get("role_level")), roleInfo.get("server_id"), roleInfo.get("server_name"));
    }

    /**
     * Double.parseDouble throws on a missing or unparsable amount, while "6.99" gives 6.99.
     * payInfo is set before startPayment so the subclass can read it. A missing order_id gives a
     * PayOrder with a null id.
     */
    public void doPay(Map<String, String> payParams) {
        payInfo = new PayInfo(Double.parseDouble(payParams.get("amount")), payParams.get("product_id"),
                payParams.get("product_name"), payParams.get("product_desc"));
        startPayment(new PayOrder(payParams.get("order_id")));
    }

    public int getLoginState() { return loginState; }

    public abstract String getPlatformId();
    public abstract String getPlatformSDKVersion();
    protected abstract void initSdk();
    protected abstract void startPayment(PayOrder order);

    protected Activity getActivity() { return activity; }
    protected PlatformConfig getPlatformConfig() { return platformConfig; }

    /**
     * sdkInitialized is set before the game hears the success. A login the game asked for while
     * init was still pending is then replayed.
     */
    protected void onInitSuccess() {
        sdkInitialized = true;
        listener.onInitSuccess();
        if (loginRequested) {
            doLogin();
        }
    }

    /**
     * State 1 is recorded before the game is told, so a listener that reads getLoginState already
     * sees the new value.
     */
    protected void onLoginSuccess(Map<String, String> params) {
        setLoginState(1);
        listener.onLoginSuccess(params);
    }

    protected void onLoginFailed(PlatformResult result) { listener.onLoginFailed(result); }
    protected void onPaySuccess() { listener.onPaySuccess(); }
    protected void onPayFailed(PlatformResult result) { listener.onPayFailed(result); }
    protected void onExit() { listener.onExit(); }
    protected void setLoginState(int state) { loginState = state; }
    protected void resetLoginState() { setLoginState(0); }

    /**
     * The state is reset to 0 before the game hears onLogout.
     */
    protected void notifyLogout() {
        resetLoginState();
        listener.onLogout();
    }

    protected void onStart() { }
    protected void onStop() { }

    /**
     * After destroy, getActivity returns null, so later work that calls it gets null.
     */
    protected void onDestroy() { activity = null; }
}
