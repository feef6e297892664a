/*
 * Server config entries, each mapped to the key CacheUtils looks up in its cached config map.
 */
package com.renlenix.internet.constants;

/**
 * 服务器配置项
 */
public enum SysConfigEnum {
    /** 免费试用次数 **/
    FREE_TRIALS("free_trials"),
    /** 谷歌街景服务器 **/
    MAPVR_STREETVIEW_SERVER("mapvr_streetview_server"),
    /** 是否需要付费，"false" 时免费 **/
    NEED_PAY("need_pay");

    /**
     * The JSON key for the entry; NEED_PAY, for example, reads "need_pay".
     */
    private final String keyName;

    SysConfigEnum(String keyName) {
        this.keyName = keyName;
    }

    public String getKeyName() {
        return keyName;
    }
}
