/*
 * Adapts an RxJava Observer into two callbacks, onSuccess for each item and onFailure for errors,
 * while managing a loading dialog and the subscription. onSubscribe stores the Disposable and may
 * show the dialog. onComplete and onError both hide the dialog and dispose the subscription.
 * Before that, onError turns the throwable into a user message, which is also shown as a toast.
 */
package com.renlenix.streetscenes.network;

import android.content.Context;

import com.renlenix.streetscenes.helper.ToastHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class ApiObserver<T> implements Observer<T> {

    private Context context;//请求网络的界面上下文，用于检查网络和初始化加载动画
    private LoadingDialogHelper loadingDialog;//加载动画

    private Disposable disposable;
    private boolean showLoading;

    public ApiObserver(Context context, boolean showLoading) {
        this.context = context;
        this.showLoading = showLoading;
    }

    /**
     * 隐藏加载动画
     */
    private void cancelLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 取消订阅
     */
    private void disposeSubscription() {
        // Setting the field to null after disposing makes a repeated call do nothing.
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(Throwable e, String errorMsg);

    /**
     * 封装错误信息，并显示提示
     */
    public String toUserMessage(Throwable e) {

        // 先判断是否有网络
        if (!NetworkUtils.isNetworkAvailable(context)) {
            // 做相应的提示操作
            NetworkDialogHelper.getInstance().showNoNetworkDialog(context);
            // With no network, the exception type is not examined: the no-network dialog and toast
            // are shown and this fixed message is returned.
            String msg = "网络未连接";
            ToastHelper.showToast(msg);
            return msg;
        }

        // The first matching type wins. A SocketTimeoutException is also an IOException, so moving
        // the IOException branch above it would replace the timeout message with the general
        // network one.
        String msg;
        if (e instanceof SocketTimeoutException) {
            msg = "连接超时，请重试";
        } else if (e instanceof HttpException) {
            msg = "网络请求出错，请重试";
        } else if (e instanceof IOException) {
            msg = "网络出错，请重试";
        } else if (e instanceof ParseException || e instanceof JSONException) {
            msg = "数据解析错误";
        } else {
            msg = "连接失败，请重试,";
        }
        // Every path shows the message before returning it, so callers receive text the user has
        // already seen.
        ToastHelper.showToast(msg);
        return msg;
    }

    @Override
    public void onComplete() {
        // 网络请求完成，隐藏加载动画并取消订阅
        cancelLoading();
        // Runs after onNext has already delivered the item, so the dialog stays up until the
        // stream completes.
        disposeSubscription();
    }

    @Override
    public void onError(Throwable e) {
        // 对错误信息进行封装
        String errorMsg = toUserMessage(e);
        // onFailure runs before the dialog is hidden, so ApiClient's onError and onFinish
        // callbacks run while it is still showing.
        onFailure(e, errorMsg);

        cancelLoading();
        disposeSubscription();
    }

    @Override
    public void onNext(T t) {
        // Each emitted item goes straight to onSuccess; hiding the dialog is left to onComplete.
        onSuccess(t);
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.disposable = d;
        // Each subscription gets its own dialog helper. When showLoading is false, loadingDialog
        // stays null and cancelLoading does nothing.
        if (showLoading) {
            loadingDialog = new LoadingDialogHelper();
            loadingDialog.show(context, true);
        }
    }
}
