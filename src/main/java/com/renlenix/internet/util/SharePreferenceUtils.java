/*
 * Reads and writes single values in one private preferences file, picking the typed getter or
 * putter from the runtime type of the value given. Every call reopens the file through the context
 * from MyApplication, so calls work only after the application's onCreate has run.
 */
package com.renlenix.internet.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.renlenix.streetscenes.base.MyApplication;

/**
 * 应用的SharedPreferences，按默认值/存入值的类型读写
 */
public class SharePreferenceUtils {

    private static SharedPreferences preferences() {
        Context context = MyApplication.getContext();
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static Object get(String key, Object defaultValue) {
        SharedPreferences sp = preferences();
        // The stored value must have the same type as the default, because a typed getter throws
        // ClassCastException when it finds another type (for example, an Integer default on a key
        // that was stored as a String).
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // Any default that is not a Boolean, Integer, Long or Float ends up here and must be a
        // String or null, or the cast throws; for example, get(k, 2.5) with a Double fails.
        return sp.getString(key, (String) defaultValue);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            // Any other type is saved as its toString text, so it can be read back only with a
            // String default.
            editor.putString(key, value.toString());
        }
        // apply writes to disk in the background, but get sees the new value at once.
        editor.apply();
    }
}
