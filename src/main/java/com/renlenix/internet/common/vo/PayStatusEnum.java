/*
 * States an order can report, read through OrderVO.getPayStatus.
 */
package com.renlenix.internet.common.vo;

/**
 * 订单支付状态
 */
public enum PayStatusEnum {
    PENDING,
    PAID,
    REFUNDED,
    CLOSED
}
