/*
 * Result posted by InterfaceManager.pay and PayDao.onWxPayResp. orderNo is null when order
 * creation failed, and msg holds display text in each case.
 */
package com.renlenix.internet.event;

/**
 * 支付应用的结果：成功时带订单号，失败时带提示
 */
public class PayEvent {
    private final boolean succeed;
    private final String orderNo;
    private final String msg;

    public PayEvent(boolean succeed, String orderNo, String msg) {
        this.succeed = succeed;
        this.orderNo = orderNo;
        this.msg = msg;
    }

    public boolean isSucceed() {
        return succeed;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getMsg() {
        return msg;
    }
}
