/*
 * Checks that VistaActivity, opened with a tab index, shows the matching title and icon, and sends
 * its search button to the matching list screen. Index 2 gives the global street list, which loads
 * 20 rows and searches with type 2. Index 0 gives the VR list. open() starts each screen through
 * VistaActivity.startActivity, so the intent extras reach it the way they would in the app.
 */
package com.renlenix.streetscenes.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlenix.streetscenes.AppTest;
import com.renlenix.streetscenes.ui.street.StreetViewListActivity;
import com.renlenix.streetscenes.ui.vr.VRListActivity;
import com.tg.momorufeng.qsksxt.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class VistaActivityTest extends AppTest {

    @Test
    public void tabsShowTitleIconListAndSearch() throws Exception {
        // Index 2 must give the "全球街景" title and the ic_global1 icon.
        ActivityController<VistaActivity> c = open(2, "全球街景", R.drawable.ic_global1);
        VistaActivity global = c.get();
        // 20 rows is the first page the server returns for this list.
        waitUntil("", 5000, () -> ((RecyclerView) global.findViewById(R.id.recyclerview)).getAdapter().getItemCount() == 20);
        global.findViewById(R.id.search).performClick();
        Intent search = shadowOf(global).getNextStartedActivity();
        assertEquals(StreetViewListActivity.class.getName(), search.getComponent().getClassName());
        // The tab index is passed on as the "type" extra, so the search list opens for the same
        // category.
        assertEquals(2, search.getIntExtra("type", 0));

        // The first screen is destroyed before the second opens, so only one VistaActivity is
        // alive at a time.
        c.destroy();
        VistaActivity vr = (c = open(0, "VR全景", R.drawable.ic_vr1)).get();
        vr.findViewById(R.id.search).performClick();
        assertEquals(VRListActivity.class.getName(), shadowOf(vr).getNextStartedActivity().getComponent().getClassName());
        c.destroy();
    }

    private static ActivityController<VistaActivity> open(int index, String title, int icon) {
        // A plain Activity launches the screen, so its shadow captures the intent that
        // startActivity builds.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        VistaActivity.startActivity(from, index);
        // That captured intent is used to build VistaActivity, so the screen reads the index
        // exactly as startActivity put it.
        ActivityController<VistaActivity> c = Robolectric.buildActivity(VistaActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        VistaActivity activity = c.get();
        assertEquals(title, ((TextView) activity.findViewById(R.id.tvTitleCenter)).getText().toString());
        // getCreatedFromResId shows which drawable resource the icon was loaded from.
        assertEquals(icon, shadowOf(((ImageView) activity.findViewById(R.id.ivImage)).getDrawable()).getCreatedFromResId());
        return c;
    }
}
