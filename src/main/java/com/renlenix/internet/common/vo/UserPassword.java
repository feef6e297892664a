/*
 * Fixed pair of a saved user name and password; CacheUtils gives "" for either when nothing is
 * stored.
 */
package com.renlenix.internet.common.vo;

/**
 * 保存的用户名和密码
 */
public class UserPassword {
    private final String userName;
    private final String password;

    public UserPassword(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }
}
