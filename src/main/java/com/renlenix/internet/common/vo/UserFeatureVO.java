/*
 * One feature the user owns, with optional expiry and use-count limits that isValid checks.
 */
package com.renlenix.internet.common.vo;

import com.renlenix.internet.constants.FeatureEnum;

/**
 * 用户拥有的特权
 */
public class UserFeatureVO {
    private FeatureEnum feature;
    private boolean limitExpireTime;
    /** 到期时间(毫秒) **/
    private long expireTime;
    private boolean limitAmount;
    /** 剩余次数 **/
    private int amount;

    /** 是否是该特权且未到期、未用完 **/
    public boolean isValid(FeatureEnum featureEnum) {
        // Each limit applies only when its flag is set: limitAmount with amount 0 fails, while
        // amount 0 without the flag passes.
        return feature == featureEnum
                && (!limitExpireTime || expireTime > System.currentTimeMillis())
                && (!limitAmount || amount > 0);
    }
}
