/*
 * Drives SPlatformWrapper on Robolectric with a recording listener. The tests check the order of
 * callbacks the game hears, the kept login, account switches pushed as broadcasts, role and pay
 * data, and the floating ball across the activity lifecycle. Each test calls start first, which
 * runs init and only then moves the activity to started. Dialogs and broadcasts take effect only
 * once the main looper is idled, which the helpers below do after each step.
 */
package com.s.plugin.platform;

import static com.game.sdk.utils.MaiySDKManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.game.sdk.utils.*;
import com.game.sdk.view.RoundView;
import com.s.plugin.platform.base.BasePlatformWrapper.PlatformListener;
import com.s.plugin.platform.bean.*;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class SPlatformWrapperTest {

    /**
     * Minimal sdkParams; the role test expects both values to reach the SDK log.
     */
    private static final Map<String, String> IDS = Map.of("app_id", "a", "game_id", "g");
    /**
     * Method names are appended with a trailing space, so every expected string ends in a space;
     * arg keeps only the first argument of the latest callback.
     */
    private String heard = "";
    private Object arg;
    /**
     * The activity is created but not started, so the start in start() happens after init and
     * reaches the hook it registered.
     */
    private final ActivityController<Activity> game = Robolectric.buildActivity(Activity.class).create();
    private final SPlatformWrapper wrapper = new SPlatformWrapper();

    private void start(Map<String, String> sdkParams) {
        wrapper.init(game.get(), new PlatformConfig("test", new JSONObject(sdkParams)),
                (PlatformListener) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {PlatformListener.class}, (p, m, args) -> {
                    heard += m.getName() + " ";
                    arg = args == null ? null : args[0];
                    return null;
                }));
        game.start();
    }

    /**
     * Idles the main looper for the given seconds so that posted and delayed work runs, then
     * returns the newest alert dialog only if it is still showing, otherwise null. dialog(0) just
     * flushes pending tasks.
     */
    private static AlertDialog dialog(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /**
     * A given name replaces the dialog's text, while null keeps what the dialog already holds. The
     * positive click is followed by a flush so that callbacks posted by the click run.
     */
    private static void ok(String name) {
        if (name != null) {
            ((EditText) shadowOf(dialog(0)).getView()).setText(name);
        }
        dialog(0).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        dialog(0);
    }

    /**
     * The flush after sending lets the receiver run before the test's next step.
     */
    private void push(String action, String text) {
        game.get().sendBroadcast(new Intent(action).putExtra(EXTRA_TEXT, text));
        dialog(0);
    }

    /**
     * The ball counts as shown when a view tagged RoundView.TAG exists in the activity's window.
     */
    private boolean ballShown() {
        return game.get().getWindow().getDecorView().findViewWithTag(RoundView.TAG) != null;
    }

    /**
     * The activity is stopped first, so the ball is absent until the successful login.
     */
    @Test
    public void loginFailsSucceedsIgnoresRepeatsThenIsSilent() throws InterruptedException {
        start(IDS);
        game.stop(); // the ball goes, for the login to bring back
        wrapper.doLogin();
        // A blank name trims to empty, so the dialog reports a login error and the game hears
        // onLoginFailed.
        ok(" ");
        Thread.sleep(2100); // the throttle reads the real clock
        wrapper.doLogin();
        ok("alice");
        // arg is the params map passed with onLoginSuccess.
        assertEquals("alice", ((Map<?, ?>) arg).get("username"));
        assertTrue(ballShown());
        // This call comes right after the previous login, inside the throttle window, so the test
        // expects it to add nothing.
        wrapper.doLogin();
        Thread.sleep(2100);
        wrapper.doLogin();
        // The last login leaves no dialog showing, yet heard ends with a second onLoginSuccess:
        // the name kept from alice's login is used without asking.
        assertNull(dialog(0));
        assertEquals("onInitSuccess onLoginFailed onLoginSuccess onLoginSuccess ", heard);
    }

    /**
     * Each switch, whether the game asks for it or the SDK pushes it, should be heard as onLogout
     * followed by a fresh onLoginSuccess.
     */
    @Test
    public void accountSwitchByGameThenBySdkPushLogsOutThenIn() throws InterruptedException {
        start(IDS);
        wrapper.doLogin();
        ok("alice");
        Thread.sleep(2100);
        wrapper.doAccountSwitch();
        ok("bob"); // the full login view, though a name is kept
        Thread.sleep(2100);
        push(ACTION_SWITCH_ACCOUNT, null);
        // A pushed switch leaves login state 2, a value that only setLoginState can produce;
        // onLoginSuccess and resets give 1 and 0.
        assertEquals(2, wrapper.getLoginState());
        // No dialog appears in the first second, but one does after the second, so the login view
        // after a pushed switch comes one to two seconds later.
        assertNull(dialog(1));
        dialog(1);
        ok("carol");
        assertEquals("onInitSuccess onLoginSuccess onLogout onLoginSuccess onLogout onLoginSuccess ", heard);
    }

    @Test
    public void subAccountSwitchPushLogsThatAccountIn() {
        start(IDS);
        // Nothing has logged in yet, but the game is still expected to hear onLogout for this
        // push.
        push(ACTION_SWITCH_XH, "alt");
        dialog(2);
        // null keeps the dialog's text, so the sub-account's name must already be filled in for
        // arg to read "alt".
        ok(null);
        assertEquals("alt", ((Map<?, ?>) arg).get("username"));
        assertEquals("onInitSuccess onLogout onLoginSuccess ", heard);
    }

    @Test
    public void heartbeatShowsMessageAndForgetsKeptLogin() throws InterruptedException {
        start(IDS);
        wrapper.doLogin();
        ok("alice");
        // The heartbeat's text is expected as the message of a dialog.
        push(ACTION_HEART, "rest");
        assertEquals("rest", shadowOf(dialog(0)).getMessage());
        Thread.sleep(2100);
        // Unlike the silent login in the first test, a dialog with an input view appears, which
        // shows that the heartbeat cleared the kept name.
        wrapper.doLogin();
        assertNotNull(shadowOf(dialog(0)).getView());
    }

    @Test
    public void roleReachesSdkAndPayIsUnpaidUnlessSet() {
        start(IDS);
        // The level "007" reaches the SDK as 7 through Integer.parseInt. The check reads the entry
        // at index 1, so one earlier entry under this tag comes before it.
        wrapper.setRoleInfo(Map.of("role_id", "r", "role_name", "Hero", "role_level", "007", "server_id", "s", "server_name", "N"));
        assertEquals("setRoleDate r,Hero,g,s,a,7,s,N,com.aoyou.btwan,", ShadowLog.getLogsForTag("MaiySDKManager").get(1).msg);
        // With no order_id, the PayOrder id is null; the product fields are null too.
        Map<String, String> pay = Map.of("amount", "6.99");
        wrapper.doPay(pay);
        // arg is the PlatformResult, whose toString is its message.
        assertEquals("unpaid: no billing service", arg.toString());
        // setPaid changes static state, so it is switched back off before the test ends to keep
        // the other tests unpaid.
        BTSDKManager.getInstance().setPaid(true);
        wrapper.doPay(pay);
        BTSDKManager.getInstance().setPaid(false);
        assertEquals("onInitSuccess onPayFailed onPaySuccess ", heard);
    }

    /**
     * Empty sdkParams still lead to onInitSuccess.
     */
    @Test
    public void initSucceedsWithoutIdsAndExitTellsTheGame() {
        start(Map.of());
        wrapper.doExit();
        assertEquals("onInitSuccess onExit ", heard);
    }

    @Test
    public void lifecycleMovesBallAndReceiver() {
        start(IDS);
        game.stop();
        assertFalse(ballShown());
        // Sent while the activity is stopped, this push adds nothing to heard, so the receiver is
        // expected to be off until the restart.
        push(ACTION_SWITCH_ACCOUNT, null);
        game.restart();
        assertTrue(ballShown());
        // After the restart the same push reaches the wrapper and the game hears onLogout. No
        // login dialog is clicked, so no onLoginSuccess follows.
        push(ACTION_SWITCH_ACCOUNT, null);
        assertEquals("onInitSuccess onLogout ", heard);
        // Destroying the activity must also leave no ball.
        game.destroy();
        assertFalse(ballShown());
    }
}
