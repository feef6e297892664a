/*
 * Order returned by create_order and order_status: its number, payment status and the data for the
 * payment app.
 */
package com.renlenix.internet.common.vo;

import java.util.Map;

/**
 * 订单
 */
public class OrderVO {
    private String orderNo;
    private PayStatusEnum payStatus;
    /** 支付宝的订单串 **/
    private String alipayOrderInfo;
    /** 微信支付参数：appid, partnerid, prepayid, noncestr, timestamp, package, sign **/
    private Map<String, String> wxpayParams;

    public String getOrderNo() {
        return orderNo;
    }

    public PayStatusEnum getPayStatus() {
        return payStatus;
    }

    public String getAlipayOrderInfo() {
        return alipayOrderInfo;
    }

    public Map<String, String> getWxpayParams() {
        // May be null, in which case payByWechat posts a parameter error.
        return wxpayParams;
    }
}
