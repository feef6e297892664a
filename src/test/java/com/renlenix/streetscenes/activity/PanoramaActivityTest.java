/*
 * Opens PanoramaActivity for several points and checks the panorama view's visibility and toast. A
 * point with imagery is shown; a null point uses MyApplication.MY_LOCATION; a point without
 * imagery becomes INVISIBLE with an error toast; no network makes the view GONE with a network
 * toast.
 */
package com.renlenix.streetscenes.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.renlenix.streetscenes.AppTest;
import com.renlenix.streetscenes.base.MyApplication;
import com.tg.momorufeng.qsksxt.R;

import org.junit.Test;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

public class PanoramaActivityTest extends AppTest {

    private View open(LatLng point) {
        Activity caller = Robolectric.setupActivity(Activity.class);
        PanoramaActivity.startActivity(caller, point);
        // Building from the intent started by startActivity checks how the activity reads the
        // point from its extras.
        PanoramaActivity activity = Robolectric.buildActivity(PanoramaActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        return activity.findViewById(R.id.panorama);
    }

    @Test
    public void showsPanoramaAtPointOrMyLocationElseErrorOrNoNetwork() {
        assertEquals(View.VISIBLE, open(new LatLng(39.9096, 116.3974)).getVisibility());
        MyApplication.MY_LOCATION.setLatitude(31.2412);
        MyApplication.MY_LOCATION.setLongitude(121.4904);
        // With a null point the activity falls back to MY_LOCATION, which is set just above, and
        // no toast appears.
        assertEquals(View.VISIBLE, open(null).getVisibility());
        assertNull(ShadowToast.getTextOfLatestToast());

        // At this point the view stays in the layout as INVISIBLE and the no-street-view toast
        // appears.
        assertEquals(View.INVISIBLE, open(new LatLng(30.0, 100.0)).getVisibility());
        assertEquals("加载错误，该位置没有街景图", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // Without any active network the view is GONE and the activity reports 网络未连接.
        assertEquals(View.GONE, open(new LatLng(39.9096, 116.3974)).getVisibility());
        assertEquals("网络未连接", ShadowToast.getTextOfLatestToast());
    }
}
