/*
 * Immutable payment details that doPay builds from the game's string map before startPayment runs;
 * amount is already a double here.
 */
package com.s.plugin.platform.bean;

public class PayInfo {

    public final double amount;
    public final String productId, productName, productDesc;

    public PayInfo(double amount, String productId, String productName, String productDesc) {
        this.amount = amount;
        this.productId = productId;
        this.productName = productName;
        this.productDesc = productDesc;
    }
}
