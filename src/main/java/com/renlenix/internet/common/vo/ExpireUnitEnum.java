/*
 * Units for a feature's validity length; getDesc gives the word shown after the number, as with 3
 * and MONTH.
 */
package com.renlenix.internet.common.vo;

/**
 * 特权有效期的单位
 */
public enum ExpireUnitEnum {
    DAY("天"),
    MONTH("个月"),
    YEAR("年");

    private final String desc;

    ExpireUnitEnum(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
