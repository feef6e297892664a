/*
 * One shared Gson instance for CacheUtils and CommonInterceptor. Gson instances are thread-safe,
 * so pool threads can share it.
 */
package com.renlenix.internet.util;

import com.google.gson.Gson;

/**
 * Gson的共用实例
 */
public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
