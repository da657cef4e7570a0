/*
 * Immutable holder for the game's order id passed to startPayment; the id may be null.
 */
package com.s.plugin.platform.bean;

public class PayOrder {

    public final String orderId;

    public PayOrder(String orderId) { this.orderId = orderId; }
}
