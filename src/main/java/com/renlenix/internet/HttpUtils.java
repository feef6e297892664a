/*
 * Builds one lazily created Retrofit instance whose OkHttp client has 10-second connect and read
 * timeouts and CommonInterceptor attached. Its call adapter runs each call on the calling thread
 * and returns the body itself, so service methods return plain objects instead of Call. An HTTP
 * error, an empty body or an exception becomes a new reply with code -1 and a message, so callers
 * check success() instead of catching exceptions.
 */
package com.renlenix.internet;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 同步返回结果的Retrofit服务，需在后台线程调用；失败时返回 code -1 的 ApiResponse/DataResponse
 */
public class HttpUtils {
    private static HttpUtils instance;
    private final Retrofit retrofit;

    private HttpUtils() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(new CommonInterceptor())
                .build();
        retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(System.getProperty("streetscenes.server", "https://api.backend.example"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new SyncCallAdapterFactory())
                .build();
    }

    /**
     * synchronized so concurrent first calls from pool threads build one instance between them.
     */
    public static synchronized HttpUtils getInstance() {
        if (instance == null) {
            instance = new HttpUtils();
        }
        return instance;
    }

    public <T> T getService(Class<T> service) {
        return retrofit.create(service);
    }

    /** 直接执行请求并返回结果 **/
    private static class SyncCallAdapterFactory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            // Raw class of the declared return type, for example DataResponse for
            // DataResponse<LoginVO>; it is used to build the failure object.
            Class<?> rawType = getRawType(returnType);
            return new CallAdapter<Object, Object>() {
                @Override
                public Type responseType() {
                    return returnType;
                }

                @Override
                public Object adapt(Call<Object> call) {
                    String message;
                    try {
                        Response<Object> response = call.execute();
                        // A 2xx reply with no body counts as failure, as does any non-2xx code; a
                        // 500 gives the message with "(500)".
                        if (response.isSuccessful() && response.body() != null) {
                            return response.body();
                        }
                        message = "服务器错误(" + response.code() + ")";
                    } catch (Exception e) {
                        message = "网络错误，请稍后重试";
                    }
                    return failure(rawType, message);
                }
            };
        }

        /**
         * Return types outside ApiResponse get null. Other types need a no-argument constructor,
         * and the lack of one surfaces as an IllegalStateException.
         */
        private static Object failure(Class<?> rawType, String message) {
            if (!ApiResponse.class.isAssignableFrom(rawType)) {
                return null;
            }
            try {
                ApiResponse response = (ApiResponse) rawType.getDeclaredConstructor().newInstance();
                response.code = -1;
                response.message = message;
                return response;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
