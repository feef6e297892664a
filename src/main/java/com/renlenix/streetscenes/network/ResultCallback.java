/*
 * Receives ApiClient results. Subclasses must implement onSuccess; onError and onFinish default to
 * doing nothing, and shouldShowError allows the error toast by default.
 */
package com.renlenix.streetscenes.network;

public abstract class ResultCallback<T> {

    public abstract void onSuccess(T t);

    /**
     * 请求错误
     */
    public void onError(ApiException e) {

    }

    /**
     * 请求成功、失败后运行
     */
    public void onFinish() {

    }

    /**
     * 是否显示错误提示
     */
    public boolean shouldShowError() {
        return true;
    }
}
