/*
 * Adds the cached login token as a "token" header to each outgoing request, then reads the reply
 * body and posts a TokenEvent on the default EventBus when it parses with code 900.
 */
package com.renlenix.internet;

import android.text.TextUtils;

import com.renlenix.internet.event.TokenEvent;
import com.renlenix.internet.util.GsonUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 给每个请求加上登录token(请求头 token)；服务器返回 code 900 时发出 TokenEvent
 */
public class CommonInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Read from the cache for each request, so a new login applies to the next call at once.
        String token = CacheUtils.getLoginData().getToken();
        if (!TextUtils.isEmpty(token)) {
            request = request.newBuilder().header("token", token).build();
        }
        Response response = chain.proceed(request);
        try {
            // peekBody copies up to 1 MiB without consuming the body, so Retrofit can still read
            // it. A longer body is cut off, and if that part fails to parse the check is skipped.
            ApiResponse body = GsonUtil.fromJson(response.peekBody(1024 * 1024).string(), ApiResponse.class);
            if (body != null && body.getCode() == ApiResponse.CODE_TOKEN_EXPIRED) {
                EventBus.getDefault().post(new TokenEvent());
            }
        } catch (RuntimeException e) {
            // 不是JSON的返回不做检查
        }
        return response;
    }
}
