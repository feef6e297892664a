/*
 * Payment method for an order; InterfaceManager.pay treats anything but ALIPAY_APP as WeChat.
 */
package com.renlenix.internet.constants;

/**
 * 支付方式
 */
public enum PayTypeEnum {
    ALIPAY_APP,
    WXPAY_APP
}
