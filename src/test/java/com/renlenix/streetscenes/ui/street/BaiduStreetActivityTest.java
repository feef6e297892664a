/*
 * Drives BaiduStreetActivity from startByUrl through its launch intent, then checks that the title
 * shows the given name and that the first WebView in web_layout loaded the given URL. It then
 * posts BaiduLocationMessageEvents on the default EventBus. A successful event whose result lists
 * a content ID makes a second WebView load a URL ending in that ID. An event with no fields set
 * makes the activity show a custom toast instead.
 */
package com.renlenix.streetscenes.ui.street;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.renlenix.streetscenes.AppTest;
import com.renlenix.streetscenes.event.StreetMessageEvent.BaiduLocationMessageEvent;
import com.tg.momorufeng.qsksxt.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class BaiduStreetActivityTest extends AppTest {

    @Test
    public void loadsUrlThenLookedUpPanoramaOrError() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        String url = server.url() + "/pano?id=bd01";
        BaiduStreetActivity.startByUrl(from, url, "故宫");
        // The intent recorded by the launching activity's shadow builds the real activity, so
        // onCreate sees exactly the extras that startByUrl put in.
        ActivityController<BaiduStreetActivity> c = Robolectric.buildActivity(BaiduStreetActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        BaiduStreetActivity a = c.get();
        assertEquals("故宫", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        ViewGroup layout = a.findViewById(R.id.web_layout);
        // Each page sits as child 0 of a container inside web_layout; the first container holds
        // the page for the URL passed in.
        assertEquals(url, shadowOf((WebView) ((ViewGroup) layout.getChildAt(0)).getChildAt(0)).getLastLoadedUrl());

        BaiduLocationMessageEvent event = new BaiduLocationMessageEvent();
        event.success = true;
        // content[0].ID is "P1", which gives the expected "&pid=P1" suffix on the second page's
        // URL.
        event.result = "{\"content\":[{\"ID\":\"P1\"}]}";
        EventBus.getDefault().post(event);
        idle(100);
        // The street page is child 0 of web_layout's second container, which exists only after the
        // success event.
        WebView street = (WebView) ((ViewGroup) layout.getChildAt(1)).getChildAt(0);
        assertTrue(shadowOf(street).getLastLoadedUrl().endsWith("&pid=P1"));
        // A new event with no fields set takes the error path, checked through the texts of the
        // latest toast's custom view.
        EventBus.getDefault().post(new BaiduLocationMessageEvent());
        idle(100);
        assertEquals("加载街景出错|", texts(ShadowToast.getLatestToast().getView()));
        c.destroy();
    }
}
