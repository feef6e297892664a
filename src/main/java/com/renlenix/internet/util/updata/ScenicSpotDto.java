/*
 * Holds one imported entry: text fields for title, description, URL, poster and tags, two boolean
 * flags, an OpenTypeEnum value and a list of poster objects. The constructor sets all nine fields
 * in one call.
 */
package com.renlenix.internet.util.updata;

import com.renlenix.internet.common.vo.OpenTypeEnum;

import java.util.List;

/**
 * 导入地址对象信息
 **/
public class ScenicSpotDto {

    private String title;

    private String description;

    private String url;

    private String poster;

    private boolean international;

    private OpenTypeEnum openType;

    /**
     * A single string; the shown code never splits it into separate tags.
     */
    private String tags;

    private boolean userUpload;

    /**
     * Each element wraps only a URL string and is kept next to the single poster field.
     */
    private List<ScenicSpotPosterDto> posters;

    public ScenicSpotDto(String title, String description, String url, String poster, boolean international, OpenTypeEnum openType, String tags, boolean userUpload, List<ScenicSpotPosterDto> posters) {
        this.title = title;
        this.description = description;
        this.url = url;
        this.poster = poster;
        this.international = international;
        this.openType = openType;
        this.tags = tags;
        this.userUpload = userUpload;
        this.posters = posters;
    }
}
