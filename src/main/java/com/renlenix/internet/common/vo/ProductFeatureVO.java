/*
 * Describes what a product grants: an optional use count with its display text, and an optional
 * validity of expireLength units. Each limit flag decides whether its value applies; expireLength
 * 3 with MONTH means three months only when limitExpireTime is true.
 */
package com.renlenix.internet.common.vo;

/**
 * 商品包含的特权
 */
public class ProductFeatureVO {
    private boolean limitAmount;
    private int amount;
    private String amountDesc;
    private boolean limitExpireTime;
    private int expireLength;
    private ExpireUnitEnum expireUnit;

    public boolean isLimitAmount() {
        return limitAmount;
    }

    public int getAmount() {
        return amount;
    }

    public String getAmountDesc() {
        return amountDesc;
    }

    public boolean isLimitExpireTime() {
        return limitExpireTime;
    }

    public int getExpireLength() {
        return expireLength;
    }

    public ExpireUnitEnum getExpireUnit() {
        return expireUnit;
    }
}
