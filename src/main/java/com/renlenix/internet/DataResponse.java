/*
 * Adds a typed data payload to ApiResponse; data stays null when HttpUtils builds a failure reply.
 */
package com.renlenix.internet;

/**
 * 带数据的接口返回
 */
public class DataResponse<T> extends ApiResponse {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
