/*
 * Detects third-party map apps and hands a destination to one of them for route planning. Every
 * installation check goes through isPackageInstalled, which scans the full installed-package list
 * by name. The three open methods launch Baidu through its SDK route planner, and Amap and Tencent
 * through their URI schemes in an ACTION_VIEW intent. Only the Baidu route sets a start point,
 * taken from MyApplication.MY_LOCATION; the Amap and Tencent URIs carry only the destination.
 */
package com.renlenix.streetscenes.helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;
import com.renlenix.streetscenes.base.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图应用启动辅助类
 * 负责检测手机上是否安装了第三方地图应用
 * 并提供相应的路线规划功能
 */
public class MapAppLauncher {

    /**
     * 检查高德地图是否已安装
     * 
     * @param context 应用上下文
     * @return 如果高德地图已安装返回true，否则返回false
     */
    public static boolean isAmapInstalled(Context context) {
        return isPackageInstalled(context, "com.autonavi.minimap");
    }

    /**
     * 检查指定包名的应用是否已安装
     * 
     * @param context 应用上下文
     * @param packageName 应用包名
     * @return 如果应用已安装返回true，否则返回false
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        // Flag 0 asks for no extra package details, since only the names are used. A null or empty
        // list leaves packageNames empty, so the check returns false.
        List<PackageInfo> packageInos = packageManager.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<>();
        if (packageInos != null) {
            for (int i = 0; i < packageInos.size(); i++) {
                String packName = packageInos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        // Matching is exact and case-sensitive: "com.baidu.BaiduMap" matches, but
        // "com.baidu.baidumap" would not.
        return packageNames.contains(packageName);
    }

    /**
     * 检查百度地图是否已安装
     * 
     * @param context 应用上下文
     * @return 如果百度地图已安装返回true，否则返回false
     */
    public static boolean isBaiduMapInstalled(Context context) {
        return isPackageInstalled(context, "com.baidu.BaiduMap");
    }

    /**
     * 检查腾讯地图是否已安装
     * 
     * @param context 应用上下文
     * @return 如果腾讯地图已安装返回true，否则返回false
     */
    public static boolean isTencentMapInstalled(Context context) {
        return isPackageInstalled(context, "com.tencent.map");
    }

    /**
     * 打开百度地图进行路线规划
     * 
     * @param context 应用上下文
     * @param targetLatLng 目标位置的经纬度
     * @param targetName 目标位置的名称
     */
    public static void openBaiduMapRoute(Context context, LatLng targetLatLng, String targetName) {
        // 构建路线规划参数
        RouteParaOption para = new RouteParaOption()
                // 设置起点为当前位置
                .startPoint(new LatLng(MyApplication.MY_LOCATION.getLatitude(), MyApplication.MY_LOCATION.getLongitude()))
                // 设置目标位置名称
                .endName(targetName)
                // 设置目标位置经纬度
                .endPoint(targetLatLng);
        // The option chain above reads MY_LOCATION before this try, so that location must already
        // be set. Only failures inside the SDK call end in the install toast.
        try {
            // 尝试打开百度地图
            BaiduMapRoutePlan.openBaiduMapDrivingRoute(para, context);
        } catch (Exception e) {
            // 异常处理，例如百度地图未安装
            Toast.makeText(context, "请安装百度地图", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * 打开高德地图进行路线规划
     * 
     * @param context 应用上下文
     * @param targetLatLng 目标位置的经纬度
     * @param targetName 目标位置的名称
     */
    public static void openAmapRoute(Context context, LatLng targetLatLng, String targetName) {
        // 构建高德地图Intent
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW); // 设置Intent动作为查看
        intent.addCategory(Intent.CATEGORY_DEFAULT); // 设置默认类别
        // 构建高德地图URI
        Uri uri = Uri.parse("androidamap://route?sourceApplication=amap"
                + "&dlat=" + targetLatLng.latitude // 目标纬度
                + "&dlon=" + targetLatLng.longitude // 目标经度
                + "&dname=" + targetName // 目标名称
                + "&dev=0&t=0"); // 其他参数
        // The URI built above places the target in dlat and dlon, e.g. latitude 39.9 and longitude
        // 116.4 give "&dlat=39.9&dlon=116.4", followed by dname taken from targetName as given.
        intent.setData(uri); // 设置数据
        // There is no catch here, so if no app handles the androidamap scheme, the
        // ActivityNotFoundException from startActivity goes to the caller.
        context.startActivity(intent); // 启动活动
    }

    /**
     * 打开腾讯地图进行路线规划
     * 
     * @param context 应用上下文
     * @param targetLatLng 目标位置的经纬度
     * @param targetName 目标位置的名称
     */
    public static void openTencentMapRoute(Context context, LatLng targetLatLng, String targetName) {
        try {
            // 构建腾讯地图Intent
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW); // 设置Intent动作为查看
            intent.addCategory(Intent.CATEGORY_DEFAULT); // 设置默认类别
            StringBuilder stringBuilder = new StringBuilder();
            // 构建腾讯地图URI
            stringBuilder.append("qqmap://map/routeplan?type=drive").append("&to=").append("我的目的地")
                    .append("&tocoord=").append(targetLatLng.latitude).append(",").append(targetLatLng.longitude); // 目标坐标
            Uri uri = Uri.parse(stringBuilder.toString());
            intent.setData(uri); // 设置数据
            context.startActivity(intent); // 启动活动
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while building or launching the intent, including no app handling the
            // qqmap scheme, is caught and reported with a toast.
            Toast.makeText(context, "未安装腾讯地图", Toast.LENGTH_SHORT).show();
        }
    }
}
