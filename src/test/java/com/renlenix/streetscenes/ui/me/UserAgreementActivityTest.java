/*
 * Starts the agreement screen through its startIntent helper and checks the title, the page its
 * WebView loads and which links the page may follow. The user agreement loads a bundled asset and
 * exposes app name, company and QQ to it through a JavaScript interface. The privacy policy loads
 * a remote page with those values in its query. The WebViewClient lets http and https through and
 * intercepts the tel and intent schemes.
 */
package com.renlenix.streetscenes.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renlenix.streetscenes.AppTest;
import com.tg.momorufeng.qsksxt.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

public class UserAgreementActivityTest extends AppTest {

    /**
     * Catches the intent that startIntent fires from a plain host activity and starts the screen
     * with it, so the extras are exactly those startIntent sets; the WebView is found as the first
     * child of the container's first child.
     */
    private static ShadowWebView open(int type, String title) {
        Activity host = Robolectric.setupActivity(Activity.class);
        UserAgreementActivity.startIntent(host, type);
        UserAgreementActivity activity = Robolectric.buildActivity(UserAgreementActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals(title, ((TextView) activity.findViewById(R.id.tvTitleCenter)).getText().toString());
        return shadowOf((WebView) ((FrameLayout) activity.viewBinding.webViewContainer.getChildAt(0)).getChildAt(0));
    }

    /**
     * Asks the page's WebViewClient directly, with a main-frame GET request made by a gesture;
     * true means the WebView does not load the URL itself. The view argument is null, so the
     * client must not need it for these URLs.
     */
    private static boolean blocked(ShadowWebView web, String url) {
        return web.getWebViewClient().shouldOverrideUrlLoading(null, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        });
    }

    @Test
    public void agreementShowsBundledPageWithBridgeAndPolicyShowsPolicyUrl() {
        ShadowWebView web = open(UserAgreementActivity.USER_AGREEMENT, "用户协议");
        assertEquals("file:///android_asset/user_agreement.html", web.getLastLoadedUrl());
        // The bridge is looked up under its registered name and cast so each value can be checked.
        UserAgreementActivity.AppInfoBridge bridge = (UserAgreementActivity.AppInfoBridge) web.getJavascriptInterface("DuanZiObject");
        assertEquals("全球街景|杭州寰景信息科技有限公司|800012345", bridge.getAppName() + "|" + bridge.getCompany() + "|" + bridge.getKefuQQ());

        web = open(UserAgreementActivity.PROTOCOL, "隐私政策");
        // App name and company are Uri-encoded into the query, while the QQ number is left as is.
        assertEquals("http://privacy.example/earthdq.html?n=" + Uri.encode("全球街景") + "&gs=" + Uri.encode("杭州寰景信息科技有限公司") + "&qq=800012345", web.getLastLoadedUrl());
    }

    @Test
    public void onlyHttpLinksLoadInThePage() {
        ShadowWebView web = open(UserAgreementActivity.USER_AGREEMENT, "用户协议");
        assertFalse(blocked(web, "https://privacy.example/a.html"));
        assertFalse(blocked(web, "http://privacy.example/a.html"));
        // Phone and intent links are intercepted rather than loaded in the page.
        assertTrue(blocked(web, "tel:10086"));
        assertTrue(blocked(web, "intent://pay#Intent;end"));
    }
}
