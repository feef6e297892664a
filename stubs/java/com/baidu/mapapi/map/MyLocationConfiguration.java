// Stand-in for the Baidu map SDK's MyLocationConfiguration: how the my-location layer is drawn.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    public enum LocationMode {
        NORMAL
    }

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
        // 精度圈颜色为 0：用默认颜色
        this(mode, enableDirection, customMarker, 0, 0);
    }

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker,
                                   int accuracyCircleFillColor, int accuracyCircleStrokeColor) {
    }
}
