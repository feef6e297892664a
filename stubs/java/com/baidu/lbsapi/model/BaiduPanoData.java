// Stand-in for the Baidu panorama SDK's BaiduPanoData: the answer of a panorama lookup.
package com.baidu.lbsapi.model;

public class BaiduPanoData {
    private final String pid;
    private final String name;
    private final double x;
    private final double y;

    /** pid 为 null 时表示该位置没有街景 */
    public BaiduPanoData(String pid, String name, double x, double y) {
        this.pid = pid;
        this.name = name;
        this.x = x;
        this.y = y;
    }

    public boolean hasStreetPano() {
        return pid != null;
    }

    public String getPid() {
        return pid;
    }

    @Override
    public String toString() {
        return "BaiduPanoData{pid=" + pid + ", name=" + name + ", x=" + x + ", y=" + y + "}";
    }
}
