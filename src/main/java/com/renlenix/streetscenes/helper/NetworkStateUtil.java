/*
 * Two static checks read from a Context: whether the active network is a connected WiFi link, and
 * whether the running package is debuggable.
 */
package com.renlenix.streetscenes.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 导航页安全提示用到的网络与用户状态判断
 */
public class NetworkStateUtil {

    /**
     * 当前连接的是否为WiFi
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and having no active network both lead to false instead of
        // an exception.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 是否为测试用户：运行的是可调试（测试）包
     */
    public static boolean isTestUser(Context context) {
        // Reads only the FLAG_DEBUGGABLE bit of the app's own flags, so the result depends on the
        // build and not on who is signed in.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
