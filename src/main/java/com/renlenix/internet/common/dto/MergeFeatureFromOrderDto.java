/*
 * Carries the order number whose features are to be merged, in a BaseDto.
 */
package com.renlenix.internet.common.dto;

import com.renlenix.internet.BaseDto;

/**
 * 合并特权Dto
 */
public class MergeFeatureFromOrderDto extends BaseDto {
    public String orderNo;

    public MergeFeatureFromOrderDto(String orderNo) {
        this.orderNo = orderNo;
    }
}
