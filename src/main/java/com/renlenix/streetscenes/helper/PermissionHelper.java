/*
 * Checks Android runtime permissions and runs a request flow for them on behalf of a Fragment,
 * reporting through a PermissionCallback. requestPermissions calls onGranted at once below Android
 * 6.0, or when every permission is already held. Otherwise it shows an explanation dialog, and
 * only its confirm button starts the RxPermissions request. The combined result is then sorted
 * three ways: granted, denied, or denied without a rationale. The last case shows a second dialog
 * that leads to the app's system settings page.
 */
package com.renlenix.streetscenes.helper;

import static android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.renlenix.streetscenes.dialog.WarningDialog;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 权限处理辅助类
 * 用于统一处理应用内的各种权限请求
 * 支持权限检查、权限请求和权限被拒绝后的处理
 */
public class PermissionHelper {

    /**
     * 位置权限名称
     * 用于在权限提示对话框中显示
     */
    public static String locationPermissionName = "定位权限";
    
    /**
     * 位置权限列表
     * 包含需要请求的位置相关权限
     */
    public static String[] locationPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,  // 粗略位置（基于网络）
            Manifest.permission.ACCESS_FINE_LOCATION  // 精确位置（基于GPS）
    };

    /**
     * 权限请求回调接口
     * 用于处理权限请求的结果
     */
    public interface PermissionCallback {
        /**
         * 权限被授予时的回调
         */
        void onGranted();
        
        /**
         * 权限被拒绝时的回调
         */
        void onDenied();
    }

    /**
     * 空权限回调实现
     * 提供默认的空实现，避免调用时需要实现所有方法
     */
    public static class EmptyPermissionCallback implements PermissionCallback {

        @Override
        public void onGranted() {
        }

        @Override
        public void onDenied() {
        }
    }

    /**
     * 打开应用设置页面
     * 用于引导用户手动开启权限
     * 
     * @param fragment 当前Fragment
     * @param requestCode 请求码
     */
    public static void openAppSettings(Fragment fragment, int requestCode) {
        // The package: URI targets this app's own settings page and is built from the fragment's
        // context, so the fragment must be attached for getContext to return one. A failure to
        // start the activity is only logged.
        Intent intent = new Intent(ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", fragment.getContext().getPackageName(), null);
        intent.setData(uri);
        try {
            fragment.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查是否拥有指定权限
     * 
     * @param context 应用上下文
     * @param permission 要检查的权限
     * @return 权限是否已授予
     */
    public static boolean hasPermission(Context context, String permission) {
        // The check runs against the application context, and only PERMISSION_GRANTED counts as
        // held.
        return ContextCompat.checkSelfPermission(context.getApplicationContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 检查是否拥有所有指定权限
     * 
     * @param context 应用上下文
     * @param permissions 要检查的权限列表
     * @return 所有权限是否都已授予
     */
    public static boolean hasAllPermissions(Context context, String[] permissions) {
        // Stops at the first permission not held; an empty array returns true.
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 请求权限
     * 用于请求应用所需的各种权限，并根据结果执行相应操作
     * 
     * @param fragment 当前Fragment
     * @param permissionName 权限名称（用于显示在提示对话框中）
     * @param permissions 权限列表
     * @param permissionCallback 权限回调接口
     */
    public static void requestPermissions(final Fragment fragment, final String permissionName, final String[] permissions, final PermissionCallback permissionCallback) {
        final Context context = fragment.getContext();
        // Below API 23 permissions are granted at install time, so the callback fires without any
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (hasAllPermissions(context, permissions)) {
                permissionCallback.onGranted();
            } else {
                WarningDialog.ConfirmDialog dialog = new WarningDialog.ConfirmDialog(context, "权限请求", "当前功能需要用到" + permissionName + "，请打开该权限，否则无法正常使用。", "授权");
                dialog.setCancelText("取消");
                dialog.setOnConfirmListener(new WarningDialog.OnConfirmListener() {

                    /**
                     * 处理权限请求结果
                     * 根据权限授予情况执行相应操作
                     * 
                     * @param permissionCallback 权限回调接口
                     * @param context 应用上下文
                     * @param permissionName 权限名称
                     * @param fragment 当前Fragment
                     * @param permission 权限结果对象
                     */
                    private void handlePermissionResult(final PermissionCallback permissionCallback, Context context,
                                                        String permissionName, Fragment fragment, Permission permission) {
                        // requestEachCombined emits one Permission that merges all the requested
                        // ones. It is granted only when every permission was granted, and it
                        // carries shouldShowRequestPermissionRationale when at least one denial
                        // can still be asked again.
                        if (permission.granted) {
                            permissionCallback.onGranted();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            ToastHelper.showToast("授权失败");
                            permissionCallback.onDenied();
                        } else {
                            // Reached when a denial comes without the rationale flag, which this
                            // code treats as needing a manual change in settings. This branch
                            // calls neither onGranted nor onDenied; its confirm button opens
                            // settings with request code 9001.
                            WarningDialog.ConfirmDialog noPermissionDialog = new WarningDialog.ConfirmDialog(context, "权限手动设置", "请在权限设置中授予\"" + permissionName + "\"，否则该功能无法使用", "去设置");
                            noPermissionDialog.setCancelText("取消");
                            noPermissionDialog.setOnConfirmListener(new WarningDialog.OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    openAppSettings(fragment, 9001);
                                }
                            });
                            noPermissionDialog.show(false);
                        }
                    }

                    /**
                     * 确认按钮点击事件
                     * 发起权限请求
                     */
                    @Override
                    public void onConfirm() {
                        // A new RxPermissions bound to the fragment asks for all the permissions
                        // in one go, and only after the user confirms the first dialog.
                        new RxPermissions(fragment)
                                .requestEachCombined(permissions)
                                .subscribe(permission -> handlePermissionResult(permissionCallback, context, permissionName, fragment, permission));
                    }
                });
                dialog.show(false);
            }
        } else {
            permissionCallback.onGranted();
        }
    }
}
