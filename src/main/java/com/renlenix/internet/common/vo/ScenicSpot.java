/*
 * Data for one scenic spot: title and name, a url, a main poster plus a poster list, a vip flag,
 * how it opens, a position and a pano id. Only name can be changed after parsing; the other fields
 * are read-only values filled by Gson.
 */
package com.renlenix.internet.common.vo;

import java.util.List;

/**
 * 景点
 */
public class ScenicSpot {
    private String title;
    private String name;
    private String url;
    private String poster;
    private List<ScenicSpotPoster> posters;
    private boolean vip;
    private OpenTypeEnum openType;
    /**
     * Coordinates are primitive doubles, so a position absent from the JSON reads as 0.
     */
    private double latitude;
    private double longitude;
    private String panoId;

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public String getPoster() {
        return poster;
    }

    public List<ScenicSpotPoster> getPosters() {
        return posters;
    }

    public boolean isVip() {
        return vip;
    }

    public OpenTypeEnum getOpenType() {
        return openType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getPanoId() {
        return panoId;
    }
}
