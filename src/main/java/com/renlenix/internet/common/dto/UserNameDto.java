/*
 * Request body carrying a user name and a userHeader value, plus the inherited application field.
 */
package com.renlenix.internet.common.dto;

import com.renlenix.internet.BaseDto;

/**
 * 用户名的Dto
 */
public class UserNameDto extends BaseDto {
    public String userName;
    public String userHeader;

    public UserNameDto(String userName, String userHeader) {
        this.userName = userName;
        this.userHeader = userHeader;
    }
}
