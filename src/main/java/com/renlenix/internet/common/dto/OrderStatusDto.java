/*
 * Carries the order number whose status is requested.
 */
package com.renlenix.internet.common.dto;

import com.renlenix.internet.BaseDto;

/**
 * 订单状态的Dto
 */
public class OrderStatusDto extends BaseDto {

    public String orderNo;

    public OrderStatusDto(String orderNo) {
        this.orderNo = orderNo;
    }
}
