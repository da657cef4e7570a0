// Stand-in for the channel SDK: no billing here, so unpaid unless a test calls setPaid.
package com.game.sdk.utils;

import android.app.Activity;

import com.game.sdk.api.bean.PaymentCallbackInfo;
import com.game.sdk.api.bean.PaymentErrorMsg;

public class BTSDKManager {

    public interface OnPaymentListener {
        void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo);
        void paymentError(PaymentErrorMsg paymentErrorMsg);
    }

    private static boolean paid;

    public static BTSDKManager getInstance() { return new BTSDKManager(); }
    public void setPaid(boolean paid) { BTSDKManager.paid = paid; }

    public void showPay(Activity activity, String roleId, int amount, String productName, String productId,
            String productDesc, String orderId, OnPaymentListener listener) {
        if (paid) {
            listener.paymentSuccess(new PaymentCallbackInfo());
        } else {
            listener.paymentError(new PaymentErrorMsg("unpaid: no billing service"));
        }
    }
}
