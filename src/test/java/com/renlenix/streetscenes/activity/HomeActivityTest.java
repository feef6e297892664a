/*
 * Drives HomeActivity's bottom tabs, checks the highlight color moves with the pager page, expects
 * an HTML page at a fixed local address, and checks the back-press exit rule.
 */
package com.renlenix.streetscenes.activity;

import static org.junit.Assert.*;

import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.renlenix.streetscenes.AppTest;
import com.tg.momorufeng.qsksxt.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.URL;

public class HomeActivityTest extends AppTest {

    @Test
    public void tabsSwitchAndHighlightServerServesAssetsBackTwiceExits() throws Exception {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        ViewPager2 pager = home.findViewById(R.id.view_pager);
        TextView map = home.findViewById(R.id.homeTitle), vr = home.findViewById(R.id.vrTv);
        // The highlight color comes from the map navigation library's f_c_8 resource, and the map
        // tab starts selected.
        int selected = home.getColor(com.amap.api.navi.R.color.f_c_8);
        assertEquals(selected, map.getCurrentTextColor());
        // Whatever color vr has at start is taken as the unselected color for the later check.
        int unselected = vr.getCurrentTextColor();

        home.findViewById(R.id.vrBtn).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(selected, vr.getCurrentTextColor());
        assertEquals(unselected, map.getCurrentTextColor());
        home.findViewById(R.id.myself_btn).performClick();
        assertEquals(3, pager.getCurrentItem());

        // Expects HTML from this local address while the home screen is running.
        try (InputStream in = new URL("http://127.0.0.1:9997/").openStream()) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("<html"));
        }

        home.onBackPressed();
        // After 1.6 seconds the next press counts as a first press again, so the screen is still
        // open after it.
        idle(1600);
        home.onBackPressed();
        assertFalse(home.isFinishing());
        // A second press right after the first one closes the screen.
        home.onBackPressed();
        assertTrue(home.isFinishing());
        controller.destroy();
    }
}
