/*
 * Sets the "google_street_server" config to the test server's /pano path and opens a GOOGLE-type
 * ScenicSpot through StreetViewHelper. It checks that the started GoogleStreetActivity loads the
 * bundled google.html asset, with longitude, latitude, panoId and the URL-encoded server as its
 * query. It then calls the WebView's client directly. A request to the configured server comes
 * back with status 200, a "*" Access-Control-Allow-Origin header and the server's body, while a
 * request to another path gives null, so the WebView loads that request itself.
 */
package com.renlenix.streetscenes.ui.street;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renlenix.advertising.util.AdUrlChecker;
import com.renlenix.internet.CacheUtils;
import com.renlenix.internet.common.vo.ScenicSpot;
import com.renlenix.internet.util.GsonUtil;
import com.renlenix.streetscenes.AppTest;
import com.renlenix.streetscenes.helper.StreetViewHelper;
import com.tg.momorufeng.qsksxt.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.URLEncoder;
import java.util.Map;

public class GoogleStreetActivityTest extends AppTest {

    @Test
    public void opensAssetAtSpotAndFetchesWithCors() throws Exception {
        // The server config must be set before the activity is built, because the asset URL's
        // server parameter is taken from it.
        CacheUtils.setConfigs(Map.of("google_street_server", server.url() + "/pano"));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AdUrlChecker.check(from);
        StreetViewHelper.openStreetView(from, GsonUtil.fromJson("{\"latitude\":35.36,\"longitude\":138.73,\"openType\":\"GOOGLE\",\"panoId\":\"pano-gg10\"}", ScenicSpot.class));
        GoogleStreetActivity a = Robolectric.buildActivity(GoogleStreetActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        WebView web = (WebView) ((ViewGroup) ((ViewGroup) a.findViewById(R.id.web_layout)).getChildAt(0)).getChildAt(0);
        // Longitude comes before latitude in the asset URL, although the spot's JSON lists
        // latitude first. URLEncoder with UTF-8 turns the server's "://" and "/" into percent
        // escapes.
        assertEquals("file:///android_asset/web/panorama/google.html?longitude=138.73&latitude=35.36&panoId=pano-gg10&server="
                + URLEncoder.encode(server.url() + "/pano", "UTF-8"), shadowOf(web).getLastLoadedUrl());

        WebViewClient client = shadowOf(web).getWebViewClient();
        WebResourceResponse page = client.shouldInterceptRequest(web, get(server.url() + "/pano?lat=35.36&lng=138.73"));
        assertEquals(200, page.getStatusCode());
        assertEquals("*", page.getResponseHeaders().get("Access-Control-Allow-Origin"));
        // The body has to contain the request's own "lat=35.36" query, which shows the intercepted
        // request reached the test server together with its parameters.
        assertTrue(new String(page.getData().readAllBytes(), "UTF-8").contains("lat=35.36"));
        // /img/other.png is not under the configured /pano server, so the client gives no response
        // of its own.
        assertNull(client.shouldInterceptRequest(web, get(server.url() + "/img/other.png")));
        // AdUrlChecker.config is static and was set by check(from), so it is cleared here to keep
        // later tests from seeing it.
        AdUrlChecker.config = null;
    }

    /**
     * Builds a bare GET request with no headers that is neither main-frame nor a redirect, just
     * enough to pass to shouldInterceptRequest by hand.
     */
    private static WebResourceRequest get(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }
}
