/*
 * Base reply shape for every endpoint. success() is true only for code 200, and HttpUtils puts
 * code -1 on replies it builds after a failed call.
 */
package com.renlenix.internet;

/**
 * 接口的通用返回：code 为 200 表示成功，900 表示登录已过期
 */
public class ApiResponse {
    public static final int CODE_SUCCESS = 200;
    public static final int CODE_TOKEN_EXPIRED = 900;

    /**
     * Package-private so HttpUtils can set code and message on the failure objects it creates.
     */
    int code;
    String message;

    public boolean success() {
        return code == CODE_SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
