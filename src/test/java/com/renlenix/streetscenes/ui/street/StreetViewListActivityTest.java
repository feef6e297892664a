/*
 * Opens StreetViewListActivity through start(from, 2) and searches for "纽约" twice. The first
 * search runs while the server is unreachable and must end in a network-error toast. The second
 * runs while the server is reachable and must fill the list with two rows; a click on the second
 * row has to start GoogleStreetActivity. A later search for "故宫" must show the empty view and a
 * custom toast.
 */
package com.renlenix.streetscenes.ui.street;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.renlenix.streetscenes.AppTest;
import com.tg.momorufeng.qsksxt.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class StreetViewListActivityTest extends AppTest {

    @Test
    public void globalSearchOpensGoogleOrShowsEmpty() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        StreetViewListActivity.start(from, 2);
        // The activity is built from the intent that start recorded, so it receives the extra
        // passed as 2.
        StreetViewListActivity a = Robolectric.buildActivity(StreetViewListActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        EditText edit = a.findViewById(R.id.et_search);
        RecyclerView list = a.findViewById(R.id.recyclerview);
        edit.setText("纽约");
        serverReachable(false); // 失败的请求之后仍能再搜索
        a.findViewById(R.id.btn_search).performClick();
        waitUntil("failed", 5000, () -> "网络出错，请重试".equals(ShadowToast.getTextOfLatestToast()));
        serverReachable(true);
        a.findViewById(R.id.btn_search).performClick();
        waitUntil("", 5000, () -> list.getChildCount() == 2);
        // Index 1 is the second of the two rows, the one expected to open GoogleStreetActivity.
        list.getChildAt(1).performClick();
        assertEquals(GoogleStreetActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        edit.setText("故宫");
        a.findViewById(R.id.btn_search).performClick();
        // The same search field and button are reused, so the list state left by the earlier
        // result must give way to the empty view.
        waitUntil("", 5000, () -> a.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        assertEquals("没有搜索到街景|", texts(ShadowToast.getLatestToast().getView()));
    }
}
