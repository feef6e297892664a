// Stand-in for the Baidu map SDK's BaiduMapRoutePlan: opens a driving route in the Baidu map app by its
// baidumap:// uri (BD-09 coordinates).
package com.baidu.mapapi.utils.route;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;

public class BaiduMapRoutePlan {
    private static final String BAIDU_MAP_PACKAGE = "com.baidu.BaiduMap";

    /**
     * 打开百度地图驾车路线规划
     *
     * @throws IllegalArgumentException 没有终点时
     * @throws ActivityNotFoundException 没有安装百度地图时
     */
    public static boolean openBaiduMapDrivingRoute(RouteParaOption para, Context context) {
        if (para == null || context == null || (para.endPoint == null && para.endName == null)) {
            throw new IllegalArgumentException("终点不能为空");
        }
        Uri.Builder uri = Uri.parse("baidumap://map/direction").buildUpon();
        if (para.startPoint != null) {
            uri.appendQueryParameter("origin", latLng(para.startPoint));
        }
        String destination = para.endName != null ? "name:" + para.endName : "";
        if (para.endPoint != null) {
            destination += (destination.isEmpty() ? "" : "|") + latLng(para.endPoint);
        }
        uri.appendQueryParameter("destination", destination)
                .appendQueryParameter("coord_type", "bd09ll")
                .appendQueryParameter("mode", "driving")
                .appendQueryParameter("src", "andr." + context.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri.build()).setPackage(BAIDU_MAP_PACKAGE);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            throw new ActivityNotFoundException("百度地图未安装");
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    private static String latLng(LatLng point) {
        return "latlng:" + point.latitude + "," + point.longitude;
    }
}
