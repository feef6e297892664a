/*
 * Runs searches in VRListActivity. An empty field gives a "请输入关键字" toast. "航拍" first fails while
 * the server is unreachable and then lists four spots, of which the first is VIP; clicking that
 * row shows a LoadingDialog. The fourth spot, opened through onSpotClick, starts an activity whose
 * "title" extra is that spot's title. iv_clear then empties the field, and a search with no
 * matches shows the empty view and a custom toast.
 */
package com.renlenix.streetscenes.ui.vr;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.renlenix.internet.common.vo.ScenicSpot;
import com.renlenix.streetscenes.AppTest;
import com.renlenix.streetscenes.adapter.VRListAdapter;
import com.renlenix.streetscenes.dialog.LoadingDialog;
import com.tg.momorufeng.qsksxt.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class VRListActivityTest extends AppTest {

    @Test
    public void searchListsGatesOpensClearsEmpty() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        VRListActivity.start(from);
        VRListActivity a = Robolectric.buildActivity(VRListActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        EditText edit = a.findViewById(R.id.et_search);
        // The field is still empty here, so only the prompt toast is expected.
        a.findViewById(R.id.btn_search).performClick();
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());

        edit.setText("航拍");
        serverReachable(false); // 失败的请求之后仍能再搜索
        a.findViewById(R.id.btn_search).performClick();
        waitUntil("failed", 5000, () -> "网络出错，请重试".equals(ShadowToast.getTextOfLatestToast()));
        serverReachable(true);
        a.findViewById(R.id.btn_search).performClick();
        RecyclerView list = a.findViewById(R.id.recyclerview);
        VRListAdapter adapter = (VRListAdapter) list.getAdapter();
        waitUntil("", 5000, () -> list.getChildCount() == 4);
        // The fourth spot is the one opened directly further down; only the first spot's VIP flag
        // is asserted.
        ScenicSpot free = adapter.getSpots().get(3);
        assertTrue(adapter.getSpots().get(0).isVip());
        list.getChildAt(0).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        // Unregisters the dialog from the default EventBus, so events posted later in the test no
        // longer reach it.
        EventBus.getDefault().unregister(ShadowDialog.getLatestDialog());
        // Calls onSpotClick directly rather than clicking a row, so no RecyclerView click handling
        // is involved.
        a.onSpotClick(free);
        assertEquals(free.getTitle(), shadowOf(a).getNextStartedActivity().getStringExtra("title"));

        // The field is cleared first so that the no-match search starts from empty text.
        a.findViewById(R.id.iv_clear).performClick();
        assertEquals("", edit.getText().toString());
        edit.setText("不存在的景点");
        a.findViewById(R.id.btn_search).performClick();
        waitUntil("", 5000, () -> a.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        assertEquals("没有搜索到结果|", texts(ShadowToast.getLatestToast().getView()));
    }
}
