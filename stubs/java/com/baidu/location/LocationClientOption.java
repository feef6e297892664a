// Stand-in for the Baidu location SDK's LocationClientOption: what LocationClient reports and how often.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {
        /** 高精度：GPS 与网络定位都用 */
        Hight_Accuracy
    }

    private LocationMode locationMode = LocationMode.Hight_Accuracy;
    private String coorType = "gcj02";
    private boolean openGps;
    private int scanSpan;
    private boolean needAddress;
    private boolean locationNotify;

    public LocationMode getLocationMode() {
        return locationMode;
    }

    /**
     * The mode is only stored here: LocationClient picks providers from isOpenGps alone, while in
     * the Baidu SDK the mode chooses the location sources.
     */
    public void setLocationMode(LocationMode locationMode) {
        this.locationMode = locationMode;
    }

    /** 返回坐标的类型：gcj02（默认）、bd09ll 或 wgs84 */
    public String getCoorType() {
        return coorType;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public boolean isOpenGps() {
        return openGps;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /** 定位间隔（毫秒）；小于 1000 时只定位一次 */
    public int getScanSpan() {
        return scanSpan;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    /** 回调结果不带海拔 */
    public void setIsNeedAltitude(boolean needAltitude) {
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    boolean isNeedAddress() {
        return needAddress;
    }

    /** 位置变化时是否立即回调 */
    public void setLocationNotify(boolean locationNotify) {
        this.locationNotify = locationNotify;
    }

    boolean isLocationNotify() {
        return locationNotify;
    }

    /** 回调结果不带设备朝向 */
    public void setNeedDeviceDirect(boolean needDeviceDirect) {
    }
}
