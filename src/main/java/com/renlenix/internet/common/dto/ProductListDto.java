/*
 * Requests product details for one feature, given as a FeatureEnum value.
 */
package com.renlenix.internet.common.dto;

import com.renlenix.internet.BaseDto;
import com.renlenix.internet.constants.FeatureEnum;

/**
 * 特权明细的Dto
 */
public class ProductListDto extends BaseDto {
    public FeatureEnum feature;

    public ProductListDto(FeatureEnum feature) {
        this.feature = feature;
    }
}
