/*
 * Builds the URLs used for place search and street-view pages, and opens a scenic spot in the
 * matching viewer. The search builders prefer URL templates from AdUrlChecker.config and fall back
 * to built-in formats. Google street views load a bundled asset page whose query string carries
 * the position, an optional panorama id and an optional server parameter. Every other open type
 * goes to the Baidu viewer with the spot's own URL.
 */
package com.renlenix.streetscenes.helper;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.renlenix.advertising.bean.PublicConfigBean;
import com.renlenix.advertising.util.AdUrlChecker;
import com.renlenix.internet.CacheUtils;
import com.renlenix.internet.common.vo.OpenTypeEnum;
import com.renlenix.internet.common.vo.ScenicSpot;
import com.renlenix.internet.constants.SysConfigEnum;
import com.renlenix.streetscenes.ui.street.BaiduStreetActivity;
import com.renlenix.streetscenes.ui.street.GoogleStreetActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 街景帮助类
 */
public class StreetViewHelper {

    /**
     * 构建国内搜索URL
     */
    public static String buildDomesticSearchUrl(String searchq, String city, String start) {
        PublicConfigBean config = AdUrlChecker.config;
        if (config != null && !TextUtils.isEmpty(config.searchbaidudomestic)) {
            // Arguments are passed as query, start, region, so a configured template must use that
            // placeholder order. An empty city becomes the nationwide region text.
            return String.format(AdUrlChecker.config.searchbaidudomestic, searchq, start, TextUtils.isEmpty(city) ? "全国" : city);
        } else {
            return String.format("http://api.map.baidu.com/place/v2/suggestion?query=%s&page_num=%s&region=%s&output=json&page_size=50&ak=YOUR_BAIDU_DOMESTIC_AK", searchq, start, TextUtils.isEmpty(city) ? "全国" : city);
        }
    }

    /**
     * 构建国外搜索URL
     */
    public static String buildWorldSearchUrl(String searchq) {

        PublicConfigBean config = AdUrlChecker.config;
        if (config != null && !TextUtils.isEmpty(config.searchbaiduworld)) {
            return String.format(AdUrlChecker.config.searchbaiduworld, searchq);
        } else {
            return String.format("http://api.map.baidu.com/place_abroad/v1/suggestion?query=%s&region=全球&output=json&ak=YOUR_BAIDU_ABROAD_AK", searchq);
        }
    }

    /**
     * 获取谷歌街景IP参数
     */
    public static String getGoogleServerParam() {
        String param = "";
        try {

            // The CacheUtils value takes priority over googlestreetip from the remote config. The
            // chosen value is URL-encoded as UTF-8, and if neither is set the result is an empty
            // string.
            if (!TextUtils.isEmpty(CacheUtils.getConfig(SysConfigEnum.MAPVR_STREETVIEW_SERVER))) {
                param = URLEncoder.encode(CacheUtils.getConfig(SysConfigEnum.MAPVR_STREETVIEW_SERVER), "UTF-8");
            }
            else if (AdUrlChecker.config != null && !TextUtils.isEmpty(AdUrlChecker.config.googlestreetip)) {
                param = URLEncoder.encode(AdUrlChecker.config.googlestreetip, "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return param;
    }

    public static String buildGoogleStreetUrl(double latitude, double longitude, String panoId) {
        // Longitude comes before latitude in the query; e.g. latitude 22.3 and longitude 114.1
        // give "?longitude=114.1&latitude=22.3". panoId and server are appended only when
        // non-empty.
        String url = "file:///android_asset/web/panorama/google.html?longitude=" + longitude + "&latitude=" + latitude;
        if (!TextUtils.isEmpty(panoId)) {
            url = url + "&panoId=" + panoId;
        }
        if (!TextUtils.isEmpty(getGoogleServerParam())) {
            url = url + "&server=" + getGoogleServerParam();
        }
        return url;
    }

    public static void openStreetView(Context context, ScenicSpot scenicSpot) {

        OpenTypeEnum type = scenicSpot.getOpenType();
        // A null open type is not GOOGLE, so it falls to the Baidu viewer like BAIDU and any other
        // value.
        if (type == OpenTypeEnum.GOOGLE) {
            String googleUrl = buildGoogleStreetUrl(scenicSpot.getLatitude(), scenicSpot.getLongitude(), scenicSpot.getPanoId());
            LogUtils.d("GoogleStreetActivity url = ======" + googleUrl);
            GoogleStreetActivity.startStreet(context, googleUrl, scenicSpot.getTitle());
        } else if (type == OpenTypeEnum.BAIDU) {
            BaiduStreetActivity.startByUrl(context, scenicSpot.getUrl(), scenicSpot.getTitle());
        } else {
            BaiduStreetActivity.startByUrl(context, scenicSpot.getUrl(), scenicSpot.getTitle());
        }
    }
}
