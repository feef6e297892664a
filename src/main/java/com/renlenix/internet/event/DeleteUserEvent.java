/*
 * Posted by layoutAccount with the reply's success flag and message; on failure msg is the server
 * or network error text.
 */
package com.renlenix.internet.event;

/**
 * 注销帐号的结果
 */
public class DeleteUserEvent {
    private final boolean success;
    private final String msg;

    public DeleteUserEvent(boolean success, String msg) {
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
