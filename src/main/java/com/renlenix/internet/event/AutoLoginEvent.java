/*
 * Posted after registerLogin; success is true only when login got data back and cached it.
 */
package com.renlenix.internet.event;

/**
 * 重新登录的结果
 */
public class AutoLoginEvent {
    private final boolean success;

    public AutoLoginEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
