// Stands in for the maker's ad module (com.renlenix.advertising): the public configs and switches, read from the server's configs.
package com.renlenix.advertising.util;

import android.content.Context;
import android.text.TextUtils;

import com.renlenix.advertising.bean.PublicConfigBean;
import com.renlenix.internet.CacheUtils;

public class AdUrlChecker {

    /** Filled by check(); null before it ran. */
    public static PublicConfigBean config;
    public static boolean hideSafeWarning;
    private static boolean grayTheme;
    private static boolean selfLogo;

    /** Takes the public configs and switches from the server configs that CacheUtils holds. */
    public static void check(Context context) {
        PublicConfigBean bean = new PublicConfigBean();
        bean.searchbaidudomestic = CacheUtils.getConfig("search_url", "");
        bean.searchbaiduworld = CacheUtils.getConfig("search_world_url", "");
        bean.googlestreetip = CacheUtils.getConfig("google_street_server", "");
        config = bean;
        grayTheme = isTrue("gray_theme");
        selfLogo = isTrue("show_self_logo");
        hideSafeWarning = isTrue("hide_safe_warning");
    }

    private static boolean isTrue(String key) {
        return "true".equalsIgnoreCase(CacheUtils.getConfig(key, "").trim());
    }

    /** No ads are served. */
    public static boolean isAdEnabled() {
        return false;
    }

    public static boolean isGrayTheme() {
        return grayTheme;
    }

    public static boolean showSelfLogo() {
        return selfLogo;
    }

    /** The map review number shown with the ads. */
    public static String getUrl() {
        return CacheUtils.getConfig("map_review_no", "");
    }

    /** The route view of the AMap route page. */
    public static int getRouteViewId() {
        return com.amap.api.navi.R.id.route_view;
    }

    /** Requests to the Google street server are fetched by the app itself. */
    public static boolean shouldIntercept(String url) {
        return config != null && !TextUtils.isEmpty(config.googlestreetip) && url != null && url.contains(config.googlestreetip);
    }
}
