/*
 * One image of a scenic spot, given by its url.
 */
package com.renlenix.internet.common.vo;

/**
 * 景点图片
 */
public class ScenicSpotPoster {
    private String url;

    public String getUrl() {
        return url;
    }
}
