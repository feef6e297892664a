/*
 * Checks HomeTownAdapter rows with need_pay turned on. A spot with an empty name gets a name
 * shown, and that name is written back to the spot. The VIP badge shows only on VIP spots, and
 * clicking a row passes that row's spot to the listener. Rows are built by calling
 * onCreateViewHolder and onBindViewHolder by hand, without a RecyclerView.
 */
package com.renlenix.streetscenes.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renlenix.internet.CacheUtils;
import com.renlenix.internet.common.vo.ScenicSpot;
import com.renlenix.internet.util.GsonUtil;
import com.tg.momorufeng.qsksxt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HomeTownAdapterTest {

    @Test
    public void unnamedSpotGetsAKeptNameAndVipBadgeOnlyOnVipSpotsWhenPayIsNeeded() throws Exception {
        // need_pay "true" is the case in which VIP badges are shown at all.
        CacheUtils.setConfigs(Map.of("need_pay", "true"));
        List<ScenicSpot> clicked = new ArrayList<>();
        // The click listener just collects every spot it receives, so the test can check which
        // spot a click passed on.
        HomeTownAdapter adapter = new HomeTownAdapter(clicked::add);
        // Empty name on purpose: binding has to fill one in.
        ScenicSpot vip = GsonUtil.fromJson("{\"vip\":true,\"name\":\"\"}", ScenicSpot.class);
        ScenicSpot free = GsonUtil.fromJson("{\"vip\":false,\"name\":\"故宫\"}", ScenicSpot.class);
        adapter.setSpots(List.of(vip, free));

        View[] rows = new View[2];
        for (int i = 0; i < 2; i++) {
            // Each position gets its own new holder, so the two rows are separate views.
            HomeTownAdapter.HomeTownViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
            adapter.onBindViewHolder(holder, i);
            rows[i] = holder.itemView;
        }
        String name = ((TextView) rows[0].findViewById(R.id.tvName)).getText().toString();
        assertFalse(name.isEmpty());
        // The shown name must equal the spot's name afterwards, so the name given at bind time is
        // stored on the spot, not only displayed.
        assertEquals(name, vip.getName());
        assertEquals(View.VISIBLE, rows[0].findViewById(R.id.ivVip).getVisibility());
        assertEquals(View.GONE, rows[1].findViewById(R.id.ivVip).getVisibility());
        // Clicking the free row must send exactly that spot, and only once.
        rows[1].performClick();
        assertEquals(List.of(free), clicked);
    }
}
