/*
 * Paging request for the dashang list, where pageIndex defaults to 0 and orderBy to null.
 */
package com.renlenix.internet.common.dto;

import com.renlenix.internet.BaseDto;

/**
 * 打赏人员列表Dto
 */

public class DashangListDto extends BaseDto {
    public int pageIndex;
    public String orderBy;
}
