/*
 * Builds one shared HTTP client and Retrofit instance when the class loads, then runs API calls
 * through them with results delivered on the main thread. requestApi and requestDataApi each
 * subscribe an ApiObserver that sorts a response into success, server error or transport failure
 * and forwards it to a ResultCallback. onFinish follows onSuccess or onError after each response
 * or failure. A server error with code 900 opens the auth screen instead of toasting the server's
 * message.
 */
package com.renlenix.streetscenes.network;

import android.content.Context;
import android.content.Intent;

import com.renlenix.internet.ApiResponse;
import com.renlenix.internet.CommonInterceptor;
import com.renlenix.internet.DataResponse;
import com.renlenix.streetscenes.activity.AuthActivity;
import com.renlenix.streetscenes.helper.ToastHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * Both are set in the static block; createService builds every service from retrofit, so all
     * calls share the client's timeouts and interceptor.
     */
    static OkHttpClient okHttpClient;
    static Retrofit retrofit;

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connecting and reading each give up after ten seconds. A timeout reaches
        // ApiObserver.onError as a SocketTimeoutException and shows the timeout message.
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(10, TimeUnit.SECONDS);
        // Clearing the list first leaves CommonInterceptor as the only application interceptor on
        // the client.
        builder.interceptors().clear();
        builder.addInterceptor(new CommonInterceptor());
        okHttpClient = builder.build();
        Retrofit.Builder builder1 = new Retrofit.Builder();
        builder1.client(okHttpClient);
        // The streetscenes.server system property overrides the base URL. Because the ApiService
        // paths begin with a slash, Retrofit resolves them against the host and drops any path in
        // the base URL.
        builder1.baseUrl(System.getProperty("streetscenes.server", "https://api.backend.example"));
        builder1.addConverterFactory(GsonConverterFactory.create());
        // Gson turns JSON bodies into response objects, and the RxJava2 adapter lets ApiService
        // methods return Observable.
        builder1.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofit = builder1.build();
    }

    public static ApiService getApiService(){
        return createService(ApiService.class);
    }

    public static <T> T createService(Class<T> service) {
        // Retrofit creates a new proxy for the interface on each call; getApiService goes through
        // here.
        return retrofit.create(service);
    }

    /**
     * When showLoading is true, ApiObserver shows a spinner while the request runs. The
     * Observable's items are handled as ApiResponse.
     */
    public static void requestApi(Context context, boolean showLoading, Observable observable, ResultCallback<ApiResponse> callback) {
        observable.compose(applySchedulers())
                .subscribe(new ApiObserver<ApiResponse>(context, showLoading) {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        // success() chooses the branch. The failing branch reports the server's
                        // own code and message through an ApiException.
                        if (apiResponse.success()) {
                            callback.onSuccess(apiResponse);
                        } else {
                            // An expired login opens the auth screen instead of the server-message
                            // toast; onError and onFinish still run for that response.
                            if (!handleAuthExpired(context,apiResponse.getCode()) && callback.shouldShowError()){
                                ToastHelper.showToast(apiResponse.getMessage());
                            }
                            // onError runs after any toast or auth redirect.
                            callback.onError(new ApiException(null,apiResponse.getCode(),apiResponse.getMessage()));
                        }
                        callback.onFinish();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // Transport and parse failures are reported with code 404 and the text
                        // from ApiObserver.toUserMessage, which has already been shown as a toast.
                        callback.onError(new ApiException(e,404,errorMsg));
                        callback.onFinish();
                    }
                });
    }

    /**
     * Same flow as requestApi, for responses that carry a typed data payload; T comes only from
     * the callback's declared type.
     */
    public static <T> void requestDataApi(Context context, boolean showLoading, Observable observable, ResultCallback<DataResponse<T>> callback) {
        observable.compose(applySchedulers())
                .subscribe(new ApiObserver<DataResponse<T>>(context, showLoading) {
                    @Override
                    public void onSuccess(DataResponse<T> apiResponse) {
                        if (apiResponse.success()) {
                            callback.onSuccess(apiResponse);
                        } else {
                            // Code 900 takes the auth path here too, and the server message toast
                            // is then skipped.
                            if (!handleAuthExpired(context,apiResponse.getCode()) && callback.shouldShowError()){
                                ToastHelper.showToast(apiResponse.getMessage());
                            }
                            callback.onError(new ApiException(null,apiResponse.getCode(),apiResponse.getMessage()));
                        }
                        callback.onFinish();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        callback.onError(new ApiException(e,404,errorMsg));
                        callback.onFinish();
                    }
                });
    }

    /** 设置请求的调度线程 **/
    public static ObservableTransformer applySchedulers() {
        // Subscription and disposal run on the IO pool, while observer callbacks run on the main
        // thread. This lets ApiObserver show dialogs and toasts directly.
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Code 900 means the login expired: the method shows a toast, starts AuthActivity from the
     * given context and returns true, so the caller skips the server-message toast. Any other code
     * returns false with no side effects.
     */
    private static boolean handleAuthExpired(Context context, int code) {
        if (code == 900) {
            ToastHelper.showToast("登录信息过期，请重新登录！");
            context.startActivity(new Intent(context, AuthActivity.class));
            return true;
        }
        return false;
    }
}
