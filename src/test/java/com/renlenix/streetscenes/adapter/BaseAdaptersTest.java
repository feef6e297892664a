/*
 * Unit checks for two base adapters, run under Robolectric without the app's own test base.
 * MenuAdapter must add its fragment once a ViewPager shows it. A minimal BaseRecyclerAdapter
 * subclass must report its list size and hand back the views it creates.
 */
package com.renlenix.streetscenes.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseAdaptersTest {

    @Test
    public void menuAdapterShowsItsFragmentInAPager() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        MenuAdapter adapter = new MenuAdapter(activity.getSupportFragmentManager());
        Fragment page = new Fragment();
        // The page list is set through the field directly, before the adapter is given to a pager.
        adapter.fragments = List.of(page);
        ViewPager pager = new ViewPager(activity);
        // Fragment pages are added to a container by view id, so the pager needs a real id.
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        pager.setAdapter(adapter);
        // Draining the main looper runs the pending fragment transaction that adds the page.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isAdded());
    }

    @Test
    public void baseRecyclerAdapterCountsItsItemsAndHoldsRows() {
        Context context = RuntimeEnvironment.getApplication();
        // The anonymous subclass supplies only row creation and an empty bind; the list holds two
        // items.
        BaseRecyclerAdapter<String> adapter = new BaseRecyclerAdapter<String>(context, List.of("a", "b")) {
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ViewHolder(new TextView(parent.getContext()));
            }

            public void onBindViewHolder(ViewHolder holder, int position) {
            }
        };
        // The count follows the list passed to the constructor: two items give 2.
        assertEquals(2, adapter.getItemCount());
        // The holder must keep the TextView it was built with as its itemView.
        assertTrue(adapter.onCreateViewHolder(new FrameLayout(context), 0).itemView instanceof TextView);
    }
}
