/*
 * Walks the VR tab of HomeActivity. The first page gives 20 items; after a failed load-more and a
 * retry there are 24, with the first 8 marked VIP. A third load-more shows the "no more" toast and
 * a refresh returns to 20. Clicking a VIP spot shows a LoadingDialog, clicking a free one opens
 * VRWebActivity with its url, and search opens VRListActivity.
 */
package com.renlenix.streetscenes.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.renlenix.internet.common.vo.ScenicSpot;
import com.renlenix.streetscenes.AppTest;
import com.renlenix.streetscenes.activity.HomeActivity;
import com.renlenix.streetscenes.adapter.VRListAdapter;
import com.renlenix.streetscenes.dialog.LoadingDialog;
import com.renlenix.streetscenes.ui.vr.VRListActivity;
import com.renlenix.streetscenes.ui.vr.VRWebActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tg.momorufeng.qsksxt.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class VrFragmentTest extends AppTest {

    @Test
    public void vrTabPagesVipFirstGatesAndOpens() throws Exception {
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = c.get();
        // vrBtn switches to the VR tab, and the idle lets its fragments attach.
        home.findViewById(R.id.vrBtn).performClick();
        idle(200);
        // The VR fragment is under the tag "f1", and its list is the child fragment in
        // frameContent.
        VrFragment vr = (VrFragment) home.getSupportFragmentManager().findFragmentByTag("f1");
        VrListFragment list = (VrListFragment) vr.getChildFragmentManager().findFragmentById(R.id.frameContent);
        VRListAdapter adapter = (VRListAdapter) ((RecyclerView) list.rootView.findViewById(R.id.recyclerview)).getAdapter();
        waitUntil("", 5000, () -> adapter.getItemCount() == 20);
        SmartRefreshLayout refresh = list.rootView.findViewById(R.id.refresh_layout);
        // While the server is unreachable, the load-more fails with this toast.
        serverReachable(false); // 失败的请求之后仍能再加载
        refresh.autoLoadMore();
        waitUntil("failed", 5000, () -> "网络出错，请重试".equals(ShadowToast.getTextOfLatestToast()));
        serverReachable(true);
        // The toast is reset so the later "no more" check cannot match an old toast.
        ShadowToast.reset();
        idle(1000);
        refresh.autoLoadMore();
        // The second page adds 4 items, giving 24.
        waitUntil("", 5000, () -> adapter.getItemCount() == 24);
        List<ScenicSpot> spots = adapter.getSpots();
        for (int i = 0; i < 24; i++) {
            // Exactly the first 8 of the 24 are VIP; all the rest are free.
            assertEquals(i < 8, spots.get(i).isVip());
        }
        idle(1000);
        // There is no third page, so this load-more only shows the "no more" toast.
        refresh.autoLoadMore();
        // The toast uses a custom view, so its text is read from the view instead of the toast
        // text.
        waitUntil("no more", 5000, () -> ShadowToast.getLatestToast() != null && texts(ShadowToast.getLatestToast().getView()).equals("没有更多VR数据|"));
        idle(1000);
        refresh.autoRefresh();
        // A refresh drops the extra page and starts again from the first 20.
        waitUntil("", 5000, () -> adapter.getItemCount() == 20);

        // Spot 0 is VIP, so the click is gated by a LoadingDialog.
        list.onSpotClick(spots.get(0));
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        // Unregistering the dialog from EventBus keeps it from reacting to later events in this
        // test.
        EventBus.getDefault().unregister(ShadowDialog.getLatestDialog());
        // Spot 23 is free and opens the VR web page.
        list.onSpotClick(spots.get(23));
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(VRWebActivity.class.getName(), web.getComponent().getClassName());
        // The spot's url is passed on as the "url" extra.
        assertEquals(spots.get(23).getUrl(), web.getStringExtra("url"));
        // The VR tab's search button opens VRListActivity.
        vr.viewBinding.searchBtn.performClick();
        assertEquals(VRListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        c.destroy();
    }
}
