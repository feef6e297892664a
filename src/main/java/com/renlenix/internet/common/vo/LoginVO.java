/*
 * Login reply data: the token that marks a session, server config strings and the user's features.
 * CacheUtils stores it whole.
 */
package com.renlenix.internet.common.vo;

import java.util.List;
import java.util.Map;

/**
 * 登录返回的数据
 */
public class LoginVO {
    private String token;
    private Map<String, String> configs;
    private List<UserFeatureVO> userFeatures;

    public String getToken() {
        return token;
    }

    public String getConfig(String key, String defaultValue) {
        String value = configs == null ? null : configs.get(key);
        return value == null ? defaultValue : value;
    }

    public boolean getConfigBoolean(String key, boolean defaultValue) {
        String value = getConfig(key, null);
        // Boolean.parseBoolean accepts only "true" in any letter case, so "yes" gives false; a
        // missing key gives defaultValue.
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public List<UserFeatureVO> getUserFeatures() {
        return userFeatures;
    }

    public void setUserFeatures(List<UserFeatureVO> userFeatures) {
        this.userFeatures = userFeatures;
    }
}
