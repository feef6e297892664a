/*
 * Paging request for the provinces of a country, where pageSize starts at 20.
 */
package com.renlenix.internet.common.dto;

import com.renlenix.internet.BaseDto;

/**
 * 省列表的Dto类
 */

public class ProvinceListDto extends BaseDto {
    private int pageIndex;
    private int pageSize = 20;
    private long countryId;
}
