// Stands in for the maker's ad module (com.renlenix.advertising): the notice the server's configs set.
package com.renlenix.advertising.config;

import com.renlenix.internet.CacheUtils;

public class AdConfig {

    /** 服务器配置 show_notice 为 "true" 时显示公告 */
    public static boolean isShowNotice() {
        return "true".equalsIgnoreCase(CacheUtils.getConfig("show_notice", "").trim());
    }

    public static String getNoticeText() {
        return CacheUtils.getConfig("notice_text", "");
    }
}
