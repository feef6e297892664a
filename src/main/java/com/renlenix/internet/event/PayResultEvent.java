/*
 * Mutable final result of an order. Setters return this so calls can be chained, as in new
 * PayResultEvent().setSuccess(true).setResult(text).
 */
package com.renlenix.internet.event;

/**
 * 订单的最终结果
 */
public class PayResultEvent {
    private boolean success;
    private String result;

    public boolean isSuccess() {
        return success;
    }

    public PayResultEvent setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public String getResult() {
        return result;
    }

    public PayResultEvent setResult(String result) {
        this.result = result;
        return this;
    }
}
