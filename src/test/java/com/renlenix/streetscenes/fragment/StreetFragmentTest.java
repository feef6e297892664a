/*
 * Walks the street tab of HomeActivity. It pages the China list, with one failed and one retried
 * load-more, then tries a gated spot and an open one. It then switches to the global list and
 * checks its search button. list() finds the child VistaFragment for a type and waits for its
 * first 20 spots. spots() reads them back from the StreetListAdapter. Gated spots show a
 * LoadingDialog; open ones start BaiduStreetActivity or GoogleStreetActivity with the spot's url.
 */
package com.renlenix.streetscenes.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.renlenix.internet.common.vo.ScenicSpot;
import com.renlenix.streetscenes.AppTest;
import com.renlenix.streetscenes.activity.HomeActivity;
import com.renlenix.streetscenes.adapter.StreetListAdapter;
import com.renlenix.streetscenes.dialog.LoadingDialog;
import com.renlenix.streetscenes.ui.street.*;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tg.momorufeng.qsksxt.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class StreetFragmentTest extends AppTest {

    @Test
    public void streetTabPagesGatesAndOpensStreetViews() throws Exception {
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = c.get();
        // streetView is the bottom tab; the street fragment is then found under the tag "f2".
        home.findViewById(R.id.streetView).performClick();
        StreetFragment street = (StreetFragment) home.getSupportFragmentManager().findFragmentByTag("f2");
        // Type 1 is the China list, the default one; type 2 is the global list.
        VistaFragment china = list(street, 1);
        serverReachable(false); // 失败的请求之后仍能再加载
        ((SmartRefreshLayout) china.rootView.findViewById(R.id.refresh_layout)).autoLoadMore();
        // While the server is unreachable, the load-more fails with this toast.
        waitUntil("failed", 5000, () -> "网络出错，请重试".equals(ShadowToast.getTextOfLatestToast()));
        serverReachable(true);
        // A pause lets the failed load finish before the next load-more.
        idle(1000);
        ((SmartRefreshLayout) china.rootView.findViewById(R.id.refresh_layout)).autoLoadMore();
        // One more page brings the list from 20 to 24.
        waitUntil("", 5000, () -> spots(china).size() == 24);
        china.onSpotClick(spots(china).get(7));
        // Spot 7 is gated, so clicking it shows a LoadingDialog instead of a street view.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        // Unregistering the dialog from EventBus keeps it from reacting to later events in this
        // test.
        EventBus.getDefault().unregister(ShadowDialog.getLatestDialog());
        // Spot 23 is not gated and opens the Baidu street view.
        china.onSpotClick(spots(china).get(23));
        Intent baidu = shadowOf(home).getNextStartedActivity();
        assertEquals(BaiduStreetActivity.class.getName(), baidu.getComponent().getClassName());
        // The spot's url is passed on as the "url" extra.
        assertEquals(spots(china).get(23).getUrl(), baidu.getStringExtra("url"));

        street.viewBinding.tabGlobal.performClick();
        VistaFragment global = list(street, 2);
        global.onSpotClick(spots(global).get(19));
        // Global spots open the Google street view instead.
        assertEquals(GoogleStreetActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        street.viewBinding.searchBtn.performClick();
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals(StreetViewListActivity.class.getName(), search.getComponent().getClassName());
        // With the global tab selected, the search list opens with type 2.
        assertEquals(2, search.getIntExtra("type", 0));
        c.destroy();
    }

    private static VistaFragment list(StreetFragment street, int type) throws InterruptedException {
        // A short idle lets the child fragment for the chosen type get added before it is looked
        // up by tag.
        idle(200);
        // Child fragments are tagged "VistaFragment" followed by the type.
        VistaFragment list = (VistaFragment) street.getChildFragmentManager().findFragmentByTag("VistaFragment" + type);
        waitUntil("", 5000, () -> spots(list).size() == 20);
        // The extra second lets the load finish before the caller goes on.
        idle(1000);
        return list;
    }

    /**
     * Reads the spots straight from the adapter, so the checks see what the list holds.
     */
    private static List<ScenicSpot> spots(VistaFragment list) {
        return ((StreetListAdapter) ((RecyclerView) list.rootView.findViewById(R.id.recyclerview)).getAdapter()).getSpots();
    }
}
