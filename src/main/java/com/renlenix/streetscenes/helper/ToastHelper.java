package com.renlenix.streetscenes.helper;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast消息显示辅助类
 * 用于统一管理应用中的Toast提示显示
 * 提供简单的静态方法来显示提示消息
 */
public class ToastHelper {

    /**
     * 应用上下文
     * 用于创建Toast实例
     * 必须在初始化时设置
     */
    private static Context context;
    
    /**
     * Toast实例
     * 用于显示提示消息
     * 在显示新消息前会取消现有Toast
     */
    private static Toast toast;

    /**
     * 初始化Toast辅助类
     * 设置应用上下文，必须在使用Toast前调用
     * 
     * @param context 应用上下文
     */
    public static void init(Context context) {
        ToastHelper.context = context;
    }

    /**
     * 显示Toast消息
     * 创建并显示新的Toast提示，取消任何现有的Toast
     * 
     * @param msg 要显示的消息内容
     */
    public static void showToast(String msg) {
        if (toast != null) {
            // 取消现有Toast
            toast.cancel();
        }
        // 创建新Toast
        toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        // 显示Toast
        toast.show();
    }

}
