/*
 * Starts VRWebActivity through start(from, url, title), builds it from the recorded intent, and
 * checks two things. The title view must show the given title, and the WebView at child 0 of
 * web_layout's first container must have loaded exactly the given URL.
 */
package com.renlenix.streetscenes.ui.vr;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.renlenix.streetscenes.AppTest;
import com.tg.momorufeng.qsksxt.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class VRWebActivityTest extends AppTest {

    @Test
    public void showsTitleAndLoadsUrl() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The URL points at the test server, but only the WebView's last loaded URL is compared.
        String url = server.url() + "/pano?id=vr01";
        VRWebActivity.start(from, url, "航拍北京CBD");
        VRWebActivity a = Robolectric.buildActivity(VRWebActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        assertEquals("航拍北京CBD", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(url, shadowOf((WebView) ((ViewGroup) ((ViewGroup) a.findViewById(R.id.web_layout)).getChildAt(0)).getChildAt(0)).getLastLoadedUrl());
    }
}
