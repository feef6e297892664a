/*
 * Wraps one URL string, set by the constructor.
 */
package com.renlenix.internet.util.updata;

/**
 * 导入的地址对象信息
 **/
public class ScenicSpotPosterDto {

    private String url;

    public ScenicSpotPosterDto(String url) {
        this.url = url;
    }
}
