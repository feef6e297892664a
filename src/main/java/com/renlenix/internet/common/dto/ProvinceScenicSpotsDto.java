/*
 * Paging request for the scenic spots of a province, where pageSize starts at 20.
 */
package com.renlenix.internet.common.dto;

import com.renlenix.internet.BaseDto;

/**
 * 查询省景点
 */
public class ProvinceScenicSpotsDto extends BaseDto {
    private int pageIndex;
    private int pageSize = 20;
    private long provinceId;
}
