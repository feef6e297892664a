/*
 * Runs asynchronous HTTP GET requests and reports each outcome through EventBus. One instance is
 * created lazily through a nested holder class. Each requestAsync call builds its own client with
 * 40-second timeouts, enqueues the request, and later posts the caller's event object back. The
 * event is filled in on success and left as passed on failure, so subscribers tell the cases apart
 * by its success flag.
 */
package com.renlenix.streetscenes.helper;

import com.renlenix.streetscenes.event.BaseMessageEvent;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class HttpClientHelper {

    /**
     * 静态内部类单例
     */
    private static class InstanceHolder {
        /**
         * The holder class is loaded only on the first getInstance call, so the instance is
         * created lazily, and class initialization makes that creation happen once.
         */
        private static HttpClientHelper instance = new HttpClientHelper();
    }

    public static HttpClientHelper getInstance() {
        return InstanceHolder.instance;
    }

    private HttpClientHelper() {
        new com.google.gson.Gson();
    }

    /**
     * A builder with no directives yields an empty CacheControl, so the request carries no
     * Cache-Control header.
     */
    private CacheControl createCacheControl() {
        CacheControl cacheControl = new CacheControl.Builder()
                .build();
        return cacheControl;
    }

    private OkHttpClient createClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(40, TimeUnit.SECONDS);
        builder.readTimeout(40, TimeUnit.SECONDS);
        builder.writeTimeout(40, TimeUnit.SECONDS);
        OkHttpClient client = builder.build();
        return client;
    }

    public void requestAsync(String url, BaseMessageEvent messageEvent) {
        OkHttpClient client = createClient();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.cacheControl(createCacheControl());
        client.newCall(requestBuilder.build()).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                postEvent();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Only a 2xx response fills in result and success. Any other status still
                    // reaches the post below, with the event as the caller passed it.
                    if (response.isSuccessful()) {
                        String result = response.body().string();
                        messageEvent.result = result;
                        messageEvent.success = true;
                    }
                    response.close();
                    EventBus.getDefault().post(messageEvent);
                } catch (Exception e) {
                    postEvent();
                }
            }

            private void postEvent() {
                EventBus.getDefault().post(messageEvent);
            }
        });
    }
}
