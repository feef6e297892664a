/*
 * Keeps login state, saved credentials, server configs and per-key free counts in
 * SharedPreferences through SharePreferenceUtils, with object values stored as Gson JSON. Readers
 * tolerate missing data: an absent entry yields an empty LoginVO, an empty string or the caller's
 * default. Login state comes only from the cached token, so setLoginData and exitLogin decide what
 * isLogin and canUse report, and CommonInterceptor reads the same token for each request.
 */
package com.renlenix.internet;

import android.text.TextUtils;

import com.renlenix.internet.common.vo.LoginVO;
import com.renlenix.internet.common.vo.UserFeatureVO;
import com.renlenix.internet.common.vo.UserPassword;
import com.renlenix.internet.constants.FeatureEnum;
import com.renlenix.internet.constants.SysConfigEnum;
import com.renlenix.internet.util.GsonUtil;
import com.renlenix.internet.util.SharePreferenceUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 登录信息、帐号密码、服务器配置和免费次数，都存在SharedPreferences里
 */
public class CacheUtils {
    private static final String KEY_LOGIN_DATA = "cache_login_data";
    private static final String KEY_USER_NAME = "cache_user_name";
    private static final String KEY_PASSWORD = "cache_password";
    private static final String KEY_CONFIGS = "cache_configs";
    /**
     * Prefix only; the caller's key is appended, so key "x" is stored under cache_free_count_x,
     * giving one counter per key.
     */
    private static final String KEY_FREE_COUNT = "cache_free_count_";

    /** 未登录时为空的LoginVO，不为null **/
    public static LoginVO getLoginData() {
        String json = (String) SharePreferenceUtils.get(KEY_LOGIN_DATA, "");
        LoginVO loginVO = TextUtils.isEmpty(json) ? null : GsonUtil.fromJson(json, LoginVO.class);
        return loginVO == null ? new LoginVO() : loginVO;
    }

    public static void setLoginData(LoginVO loginVO) {
        // Null is stored as "" rather than removed, and getLoginData reads that back as an empty,
        // logged-out LoginVO.
        SharePreferenceUtils.put(KEY_LOGIN_DATA, loginVO == null ? "" : GsonUtil.toJson(loginVO));
    }

    /** 登录成功后直到退出登录都为true **/
    public static boolean isLogin() {
        return !TextUtils.isEmpty(getLoginData().getToken());
    }

    public static void exitLogin() {
        // Clearing the saved credentials as well stops resetLoginDate from logging back in
        // afterwards.
        setLoginData(null);
        setUserNamePassword("", "");
    }

    public static UserPassword getUserPassword() {
        return new UserPassword((String) SharePreferenceUtils.get(KEY_USER_NAME, ""), (String) SharePreferenceUtils.get(KEY_PASSWORD, ""));
    }

    public static void setUserNamePassword(String userName, String password) {
        SharePreferenceUtils.put(KEY_USER_NAME, userName == null ? "" : userName);
        SharePreferenceUtils.put(KEY_PASSWORD, password == null ? "" : password);
    }

    public static void setConfigs(Map<String, String> configs) {
        SharePreferenceUtils.put(KEY_CONFIGS, configs == null ? "" : GsonUtil.toJson(configs));
    }

    public static String getConfig(String key, String defaultValue) {
        String json = (String) SharePreferenceUtils.get(KEY_CONFIGS, "");
        // The stored JSON is read and parsed again on each call; a found value is turned into a
        // string with toString.
        Map<?, ?> configs = TextUtils.isEmpty(json) ? null : GsonUtil.fromJson(json, HashMap.class);
        Object value = configs == null ? null : configs.get(key);
        return value == null ? defaultValue : value.toString();
    }

    public static String getConfig(SysConfigEnum config) {
        return getConfig(config.getKeyName(), "");
    }

    /** 没有或不是数字时为0 **/
    public static int getConfigInt(SysConfigEnum config) {
        try {
            // trim lets " 3 " parse as 3, while an unset config ("") throws and falls through to
            // 0.
            return Integer.parseInt(getConfig(config).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** 剩余的免费次数，没有记录时为defaultCount **/
    public static int getFreeCount(String key, int defaultCount) {
        // Reads the value setFreeCountConfigInt wrote under the same prefixed key.
        return (Integer) SharePreferenceUtils.get(KEY_FREE_COUNT + key, defaultCount);
    }

    public static void setFreeCountConfigInt(String key, int count) {
        SharePreferenceUtils.put(KEY_FREE_COUNT + key, count);
    }

    /** 服务器配置 need_pay 为 "false" 时才免费，没有配置时需要付费 **/
    public static boolean isNeedPay() {
        // Any value other than "false" in any letter case means paid, including "" when the config
        // is unset; "FALSE " trims and matches, so it is free.
        return !"false".equalsIgnoreCase(getConfig(SysConfigEnum.NEED_PAY).trim());
    }

    /** 已登录且用户特权中有该特权、未到期 **/
    public static boolean canUse(FeatureEnum feature) {
        if (!isLogin()) {
            return false;
        }
        List<UserFeatureVO> features = getLoginData().getUserFeatures();
        if (features != null) {
            for (UserFeatureVO userFeature : features) {
                // Null entries are skipped, and one valid entry for the feature is enough to
                // return true.
                if (userFeature != null && userFeature.isValid(feature)) {
                    return true;
                }
            }
        }
        return false;
    }
}
