// Stand-in for the Baidu map SDK's BaiduMap: keeps the map's state (type, status, my-location layer,
// overlays) and reports each applied status change to the listener; nothing is drawn.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    private static final float MIN_ZOOM = 4f;
    private static final float MAX_ZOOM = 21f;

    private int mapType = MAP_TYPE_NORMAL;
    // 默认中心：北京天安门，12 级
    private MapStatus mapStatus = new MapStatus(new LatLng(39.915119, 116.403963), 12f);
    private boolean myLocationEnabled;
    private boolean indoorEnable;
    private MyLocationData locationData;
    private final List<Overlay> overlays = new ArrayList<>();
    private OnMapStatusChangeListener statusListener;

    BaiduMap() {
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    public float getMinZoomLevel() {
        return MIN_ZOOM;
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    /** 立即应用状态变化（没有动画），并依次回调开始、变化、结束 */
    public void animateMapStatus(MapStatusUpdate update) {
        if (update == null) {
            return;
        }
        OnMapStatusChangeListener listener = statusListener;
        if (listener != null) {
            listener.onMapStatusChangeStart(mapStatus);
            listener.onMapStatusChangeStart(mapStatus, OnMapStatusChangeListener.REASON_DEVELOPER_ANIMATION);
        }
        // The new status lands in one step before this method returns, so onMapStatusChange fires
        // once, with the final status only, while the SDK animates and reports each intermediate
        // status, calling finish later.
        mapStatus = update.applyTo(mapStatus, MIN_ZOOM, MAX_ZOOM);
        if (listener != null) {
            listener.onMapStatusChange(mapStatus);
            listener.onMapStatusChangeFinish(mapStatus);
        }
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.statusListener = listener;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    public boolean isIndoorEnable() {
        return indoorEnable;
    }

    public void setIndoorEnable(boolean enable) {
        this.indoorEnable = enable;
    }

    public MyLocationData getLocationData() {
        return locationData;
    }

    public void setMyLocationData(MyLocationData data) {
        this.locationData = data;
    }

    /** 不绘制我的位置图层，样式无作用 */
    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlays.add(overlay);
        return overlay;
    }

    /** 清除地图上的所有覆盖物 */
    public void clear() {
        overlays.clear();
    }

    public interface OnMapStatusChangeListener {
        int REASON_DEVELOPER_ANIMATION = 3;

        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }
}
