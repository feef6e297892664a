/*
 * Body for create_order: the product id, the payment type and free-text description and remark,
 * sent under these field names.
 */
package com.renlenix.internet.common.dto;

import com.renlenix.internet.BaseDto;
import com.renlenix.internet.constants.PayTypeEnum;

/**
 * 创建订单的Dto
 */
public class CreateOrderDto extends BaseDto {
    public long productId;
    /**
     * Gson's default enum handling sends the constant name, such as ALIPAY_APP.
     */
    public PayTypeEnum payType;
    public String description;
    public String remark;

    public CreateOrderDto(long productId, PayTypeEnum payType, String description, String remark) {
        this.productId = productId;
        this.payType = payType;
        this.description = description;
        this.remark = remark;
    }
}
