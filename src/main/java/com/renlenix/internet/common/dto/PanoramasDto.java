/*
 * Search request for panoramas, made of a title filter, an international flag and paging, with a
 * getter and setter for each.
 */
package com.renlenix.internet.common.dto;

import com.renlenix.internet.BaseDto;

/**
 * 全景图界面的搜索Dto类
 */
public class PanoramasDto extends BaseDto {
    private String title;
    /**
     * It is primitive, so it is false unless set, and unlike the boxed flag in SearchScenicSpotDto
     * it cannot be null.
     */
    private boolean international;
    private int pageIndex;
    /**
     * The only constructor always overwrites this 20 with its argument, so passing 0 leaves
     * pageSize 0 until setPageSize is called.
     */
    private int pageSize = 20;

    public PanoramasDto(String title, boolean international, int pageIndex, int pageSize) {
        this.title = title;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.international = international;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getTitle() {
        return title;
    }

    public boolean isInternational() {
        return international;
    }

    public void setInternational(boolean international) {
        this.international = international;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
