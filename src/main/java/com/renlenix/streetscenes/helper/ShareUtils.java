/*
 * Sends a recommendation text through the Android share sheet; both public methods build the text
 * from the app name and pass it to the one private share method.
 */
package com.renlenix.streetscenes.helper;

import android.app.Activity;
import android.content.Intent;

import com.renlenix.internet.CacheUtils;
import com.renlenix.internet.util.PublicUtil;

/**
 * 通过系统分享面板分享应用
 */
public class ShareUtils {

    /**
     * 分享应用名称
     */
    public static void shareDefault(Activity activity) {
        share(activity, "推荐你使用「" + PublicUtil.getAppName(activity) + "」");
    }

    /**
     * 分享应用名称和配置的下载地址
     */
    public static void shareDownloadLink(Activity activity) {
        // The link comes from the login data's config under app_download_url, with an empty string
        // passed as the second argument.
        share(activity, "推荐你使用「" + PublicUtil.getAppName(activity) + "」，下载地址："
                + CacheUtils.getLoginData().getConfig("app_download_url", ""));
    }

    private static void share(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // createChooser makes the system show the picker titled 分享到 each time, instead of reusing
        // a default share target.
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }
}
