/*
 * Adapts a game SDK to the shared platform wrapper, covering start-up, login, account switching,
 * payment, role reporting and lifecycle hooks. initSdk reads the app and game ids from the SDK
 * parameters, registers a listener and reports success. doLogin then picks one of three login
 * paths, depending on flags that the switch callbacks and doAccountSwitch set first. Each
 * successful login goes through submitLoginInfo to the base class and then opens the in-game UI.
 * onStart and onStop register and unregister the SDK receiver and show and hide the floating ball
 * in pairs.
 */
package com.s.plugin.platform;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.game.sdk.api.bean.LoginErrorMsg;
import com.game.sdk.api.bean.LogincallBack;
import com.game.sdk.api.bean.PaymentCallbackInfo;
import com.game.sdk.api.bean.PaymentErrorMsg;
import com.game.sdk.api.event.GameSwitchXHEvent;
import com.game.sdk.app.SDKApplication;
import com.game.sdk.dialog.face.GameSDKListener;
import com.game.sdk.login.UserInfoManager;
import com.game.sdk.utils.BTSDKManager;
import com.game.sdk.utils.DataUtil;
import com.game.sdk.utils.DialogUtils;
import com.game.sdk.utils.GameProviderUtils;
import com.game.sdk.utils.LogUtil;
import com.game.sdk.utils.MaiySDKManager;
import com.game.sdk.utils.callback.LoginInterFace;
import com.game.sdk.view.RoundView;
import com.s.plugin.platform.base.BasePlatformWrapper;
import com.s.plugin.platform.bean.PayOrder;
import com.s.plugin.platform.bean.PlatformResult;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public final class SPlatformWrapper extends BasePlatformWrapper {

    /**
     * Holds the event from the latest sub-account switch; doLogin reads its login bean and clears
     * it after opening the sub-account login view.
     */
    GameSwitchXHEvent xhSwitchEvent = null;
    /**
     * Set when the next accepted doLogin should open the full login view instead of the silent
     * query; initSdk sets it to false, not its declaration.
     */
    Boolean pendingAccountSwitch;
    /**
     * Set by onSwitchXhUser; if both flags are set, doLogin checks this one first.
     */
    Boolean pendingXhSwitch;

    /**
     * Filled from sdkParams in initSdk; if a key is missing, the JSONException is caught and the
     * value stays null while start-up still goes on.
     */
    String appId, gameId;

    @Override
    public String getPlatformId() {
        return "9917";
    }

    @Override
    public String getPlatformSDKVersion() {
        return "3.10.1";
    }

    @Override
    protected void initSdk() {
        // The initStarted guard lets doLogin call initSdk more than once without registering the
        // receiver or listener twice.
        if (initStarted) {
            return;
        }
        initStarted = true;
        try {
            appId = sdkParams.getString("app_id");
            gameId = sdkParams.getString("game_id");
            // Passes the game and app ids early with blank role fields; setRoleInfo later sends
            // the same call with real role data.
            MaiySDKManager.getInstance().setRoleDate(getActivity(), "", "", gameId, "", appId, "", "", "", "com.aoyou.btwan", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        pendingAccountSwitch = false;
        pendingXhSwitch = false;
        MaiySDKManager.getInstance().registerReceiver(getActivity());
        MaiySDKManager.getInstance().checkPremission(getActivity());
        MaiySDKManager.getInstance().setSDKListener(new GameSDKListener() {
            @Override
            public void onWebSocketHeart(String msg) {//心跳
                DialogUtils.getInstance().openRaiseDialog(getActivity(), msg);
                DataUtil.clearData(SDKApplication.getAppContext());

            }

            @Override
            public void onSwitchXhUser(GameSwitchXHEvent xhbean) {
                LogUtil.e("query11111 username: == onSwitchAccount 切换小号");
                Log.d("111111", "个人中心切换小号");
                // The flag and event are stored before notifyLogout so the delayed doLogin finds
                // them and opens the sub-account view.
                pendingXhSwitch = true;
                xhSwitchEvent = xhbean;
                notifyLogout();
                // The login retry runs on the main thread two seconds after the logout notice;
                // channel codes myzj and fznswbt3 skip it and must start login themselves.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // these channels do not log in again here
                        if (!getPlatformConfig().channelCode.equals("myzj")
                                && !getPlatformConfig().channelCode.equals("fznswbt3")) {
                            doLogin();
                        }

                    }
                }, 2000);

            }

            @Override
            public void onSwitchAccount(boolean isSwitch) {
                LogUtil.e("query11111 username: == onSwitchAccount 切换账号");
                Log.d("111111", "登录 中切换账号");
                // Unlike the sub-account path, no event is kept, so the delayed doLogin takes the
                // plain login view branch.
                pendingAccountSwitch = true;
                notifyLogout();
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // these channels do not log in again here
                        if (!getPlatformConfig().channelCode.equals("myzj")
                                && !getPlatformConfig().channelCode.equals("fznswbt3")) {
                            doLogin();
                        }

                    }
                }, 2000);
            }

        });
        onInitSuccess();
    }

    /**
     * Time of the last accepted doLogin call; starting at 0 lets the first call after init
     * through.
     */
    protected long mLastTimeOfCallDoLoginMethod = 0;

    @Override
    public void doLogin() {
        super.doLogin();
        loginRequested = true;
        if (!sdkInitialized) {
            initSdk();
        } else {
            // ignore repeated login calls within 2 seconds
            if ((System.currentTimeMillis() - mLastTimeOfCallDoLoginMethod) > 2000) {
                mLastTimeOfCallDoLoginMethod = System.currentTimeMillis();
                if (pendingXhSwitch) {
                    MaiySDKManager.getInstance().showLoginXhView(getActivity(), xhSwitchEvent.getmLoginXhBean(), new LoginInterFace() {
                        @Override
                        public void loginSuccess(LogincallBack loginCallBackInfo) {
                            submitLoginInfo(loginCallBackInfo);
                            initGameUi();
                        }

                        @Override
                        public void loginError(LoginErrorMsg loginErrorMsg) {
                            onLoginFailed(PlatformResult.loginFailed());
                        }
                    });
                    // Both fields are cleared as soon as the view is shown, not in the callbacks,
                    // so a failed login falls back to the silent query next time.
                    pendingXhSwitch = false;
                    xhSwitchEvent = null;
                } else if (pendingAccountSwitch) {
                    MaiySDKManager.getInstance().showLoginView(getActivity(), new LoginInterFace() {
                        @Override
                        public void loginSuccess(LogincallBack loginCallBackInfo) {
                            submitLoginInfo(loginCallBackInfo);
                            initGameUi();
                        }

                        @Override
                        public void loginError(LoginErrorMsg loginErrorMsg) {
                            onLoginFailed(PlatformResult.loginFailed());
                        }
                    });
                    pendingAccountSwitch = false;
                } else {
                    // With no switch pending, a silent account query runs first, and only its
                    // failure opens the login view.
                    GameProviderUtils.getInstance().gameQuery(getActivity(), new LoginInterFace() {
                        @Override
                        public void loginSuccess(LogincallBack loginCallBackInfo) {
                            Log.d("111111", "GameProviderUtils:loginSuccess");
                            submitLoginInfo(loginCallBackInfo);
                            initGameUi();
                        }

                        @Override
                        public void loginError(LoginErrorMsg loginErrorMsg) {
                            Log.d("111111", "loginError:唤起登录dialog 自己主动登录");
                            MaiySDKManager.getInstance().showLoginView(getActivity(), new LoginInterFace() {
                                @Override
                                public void loginSuccess(LogincallBack loginCallBackInfo) {
                                    submitLoginInfo(loginCallBackInfo);
                                    initGameUi();
                                }

                                @Override
                                public void loginError(LoginErrorMsg loginErrorMsg) {
                                    onLoginFailed(PlatformResult.loginFailed());
                                }
                            });
                        }
                    });
                }
            }

        }
    }

    /**
     * Runs after every successful login path: update and activity checks, the activity dialog,
     * game init, then the floating ball.
     */
    private void initGameUi() {
        UserInfoManager.getInstance().getIsUpdateGame(getActivity());
        UserInfoManager.getInstance().getActivityStatus();
        UserInfoManager.getInstance().getSuspension();
        MaiySDKManager.getInstance().openActivityDialog(getActivity());
        MaiySDKManager.getInstance().initGame(getActivity());
        //显示悬浮球
        RoundView.getInstance().showRoundView(getActivity());
    }

    /**
     * Builds the map handed to onLoginSuccess: username, sign, and logintime turned into a string
     * by concatenation.
     */
    private void submitLoginInfo(LogincallBack loginCallBackInfo) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("username", loginCallBackInfo.getUsername());
        params.put("logintime", loginCallBackInfo.getLogintime() + "");
        params.put("sign", loginCallBackInfo.getSign());
        Log.d("111111", "username=" + loginCallBackInfo.getUsername() + " logintime=" + loginCallBackInfo.getLogintime());
        onLoginSuccess(params);
    }

    @Override
    public void doAccountSwitch() {
        super.doAccountSwitch();
        Log.d("111111", "doAccountSwitch");
        // Sets the flag before notifyLogout and doLogin so the login view opens instead of the
        // silent query, unless the two-second debounce drops the call.
        pendingAccountSwitch = true;
        notifyLogout();
        doLogin();
    }

    @Override
    protected void startPayment(PayOrder order) {
        // Uses currentRole and payInfo from the base class, so role info and pay info must be set
        // before payment starts; the amount is cast to int before the call.
        BTSDKManager.getInstance().showPay(getActivity(), currentRole.roleId, (int) payInfo.amount, payInfo.productName, payInfo.productId,
                payInfo.productDesc, order.orderId, new BTSDKManager.OnPaymentListener() {
                    @Override
                    public void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo) {
                        onPaySuccess();
                    }

                    @Override
                    public void paymentError(PaymentErrorMsg paymentErrorMsg) {
                        // Only the failure path passes the SDK's message on, inside
                        // PlatformResult.
                        onPayFailed(PlatformResult.payFailed(paymentErrorMsg.getMsg()));
                    }
                });
    }

    @Override
    public void setRoleInfo(Map<String, String> roleInfo) {
        // super runs first so currentRole holds the new values read in the next call, which sends
        // serverId in two argument slots and the level as a string.
        super.setRoleInfo(roleInfo);
        MaiySDKManager.getInstance().setRoleDate(getActivity(), currentRole.roleId, currentRole.roleName, gameId, currentRole.serverId, appId, currentRole.roleLevel + "",
                currentRole.serverId, currentRole.serverName, "com.aoyou.btwan", "");
    }

    @Override
    protected void resetLoginState() {
        // Passes the fixed state 2 to the base class rather than resetting any of this wrapper's
        // fields.
        setLoginState(2);
    }

    @Override
    public void doExit() {
        super.doExit();
        onExit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with onStop: the floating ball and receiver come back each time the activity
        // restarts.
        RoundView.getInstance().showRoundView(getActivity());
        MaiySDKManager.getInstance().registerReceiver(getActivity());
    }

    @Override
    protected void onStop() {
        super.onStop();
        RoundView.getInstance().closeRoundView(getActivity());
        MaiySDKManager.getInstance().unRegisterReceiver(getActivity());
    }

    @Override
    protected void onDestroy() {
        // The floating ball is closed before super.onDestroy runs.
        RoundView.getInstance().closeRoundView(getActivity());
        super.onDestroy();
    }
}
