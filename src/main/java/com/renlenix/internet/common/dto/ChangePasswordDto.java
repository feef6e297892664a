/*
 * Holds the current and new password for a password change, and passes the user name and header up
 * to UserNameDto.
 */
package com.renlenix.internet.common.dto;

/**
 * 修改密码的Dto类
 */
public class ChangePasswordDto extends UserNameDto {
    public String password;
    public String newPassword;

    public ChangePasswordDto(String userName,String userHeader, String password, String newPassword) {
        super(userName,userHeader);
        this.password = password;
        this.newPassword = newPassword;
    }
}
