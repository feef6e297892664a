// Stand-in for the Baidu panorama SDK's PanoramaRequest: answers from a few panorama points kept here
// (BD-09, made-up pano ids): the nearest one within 1 km, else no street panorama.
package com.baidu.lbsapi.panoramaview;

import android.content.Context;

import com.baidu.lbsapi.model.BaiduPanoData;

public class PanoramaRequest {
    private static final double MAX_DISTANCE = 1000;
    /**
     * Here the lookup uses this fixed table instead of Baidu's panorama service, so only points
     * within 1 km of these five places find a street panorama.
     */
    private static final Object[][] POINTS = {
            {"090022000000000000000000001", "天安门广场", 116.403801, 39.915573},
            {"090022000000000000000000002", "上海外滩", 121.496915, 31.247386},
            {"090022000000000000000000003", "广州塔", 113.331094, 23.112178},
            {"090022000000000000000000004", "杭州西湖断桥", 120.158471, 30.264809},
            {"090022000000000000000000005", "成都天府广场", 104.072217, 30.663511},
    };
    private static PanoramaRequest instance;

    private PanoramaRequest() {
    }

    public static synchronized PanoramaRequest getInstance(Context context) {
        if (instance == null) {
            instance = new PanoramaRequest();
        }
        return instance;
    }

    /** 经度在前，纬度在后（BD-09） */
    public BaiduPanoData getPanoramaInfoByLatLon(double lon, double lat) {
        Object[] nearest = null;
        double best = MAX_DISTANCE;
        for (Object[] point : POINTS) {
            double d = distance(lon, lat, (double) point[2], (double) point[3]);
            if (d <= best) {
                best = d;
                nearest = point;
            }
        }
        if (nearest == null) {
            return new BaiduPanoData(null, null, lon, lat);
        }
        return new BaiduPanoData((String) nearest[0], (String) nearest[1], (double) nearest[2], (double) nearest[3]);
    }

    /** 两点间的球面距离（米） */
    private static double distance(double lon1, double lat1, double lon2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }
}
