/*
 * Holds the running Application in a static field so code without a context, such as
 * SharePreferenceUtils, can reach one, and starts the panorama SDK only when initSdks is called.
 */
package com.renlenix.streetscenes.base;

import android.app.Application;

import com.baidu.lbsapi.BMapManager;
import com.renlenix.streetscenes.helper.ToastHelper;
import com.renlenix.streetscenes.ui.map.model.PoiBean;

/**
 * 应用入口：保存应用实例和我的位置；第三方SDK在用户同意隐私政策后由initSdks启动
 */
public class MyApplication extends Application {
    /** 我的位置（百度坐标），由地图页定位后更新，从不为null **/
    public static final PoiBean MY_LOCATION = new PoiBean();
    private static MyApplication instance;

    public static MyApplication getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getContext returns null until this line has run.
        instance = this;
        ToastHelper.init(this);
    }

    /**
     * 同意隐私政策后初始化百度全景SDK
     */
    public void initSdks() {
        new BMapManager(this).init(null);
    }
}
