/*
 * Search request for scenic spots that combines keyword, tag, country, province, user-upload,
 * international and open-type filters with paging. The constructor sets every field except
 * pageSize, and getters and setters expose each one.
 */
package com.renlenix.internet.common.dto;

import com.renlenix.internet.BaseDto;
import com.renlenix.internet.common.vo.OpenTypeEnum;

/**
 * 搜索景点
 */
public class SearchScenicSpotDto extends BaseDto {
    private int pageIndex;
    /**
     * It is not a constructor argument, so it stays 20 unless setPageSize is called afterwards.
     */
    private int pageSize = 20;
    private String keyword;
    private String tag;
    /**
     * The country and province ids are primitive longs, so they default to 0 and cannot be null.
     */
    private long countryId;
    private long provinceId;
    private boolean userUpload;
    /**
     * It is a boxed Boolean, so besides true and false it can be null, which the primitive
     * userUpload cannot. Callers reading it through getInternational must handle null before
     * unboxing.
     */
    private Boolean international;
    private OpenTypeEnum openType;

    /**
     * The arguments follow field order but skip pageSize. countryId and provinceId are primitive,
     * while international is boxed.
     */
    public SearchScenicSpotDto(int pageIndex, String keyword, String tag, long countryId, long provinceId, boolean userUpload, Boolean international, OpenTypeEnum openType) {
        this.pageIndex = pageIndex;
        this.keyword = keyword;
        this.tag = tag;
        this.countryId = countryId;
        this.provinceId = provinceId;
        this.userUpload = userUpload;
        this.international = international;
        this.openType = openType;
    }

    public long getCountryId() {
        return countryId;
    }

    public Boolean getInternational() {
        return international;
    }

    public String getKeyword() {
        return keyword;
    }

    public OpenTypeEnum getOpenType() {
        return openType;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public long getProvinceId() {
        return provinceId;
    }

    public String getTag() {
        return tag;
    }

    public boolean isUserUpload() {
        return userUpload;
    }

    public void setCountryId(long countryId) {
        this.countryId = countryId;
    }

    public void setInternational(Boolean international) {
        this.international = international;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setOpenType(OpenTypeEnum openType) {
        this.openType = openType;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setProvinceId(long provinceId) {
        this.provinceId = provinceId;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setUserUpload(boolean userUpload) {
        this.userUpload = userUpload;
    }
}
