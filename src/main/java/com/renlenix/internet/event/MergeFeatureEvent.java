/*
 * Posted by mergeFeatureFromOrder. success means the cached features were replaced with the merged
 * list, and msg is the reply message.
 */
package com.renlenix.internet.event;

/**
 * 恢复会员的结果
 */
public class MergeFeatureEvent {
    private final boolean success;
    private final String msg;

    public MergeFeatureEvent(boolean success, String msg) {
        this.success = success;
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
