// Stand-in for the channel SDK.
package com.game.sdk.api.bean;

public class PaymentErrorMsg {

    private final String msg;

    public PaymentErrorMsg(String msg) { this.msg = msg; }
    public String getMsg() { return msg; }
}
