/*
 * Starts NavigationActivity through the AMap route page with show_self_logo on and two free
 * trials. It checks that the app-name logo sits in the route header until AddSelfLogoEvent removes
 * it, that each tap on the route view uses up one trial, that a tap with none left shows a
 * LoadingDialog, and that stopping the screen while on WiFi shows the safe-warning toast.
 */
package com.renlenix.streetscenes.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.*;
import android.view.*;

import com.amap.api.maps.model.*;
import com.amap.api.navi.*;
import com.renlenix.advertising.util.AdUrlChecker;
import com.renlenix.internet.CacheUtils;
import com.renlenix.streetscenes.AppTest;
import com.renlenix.streetscenes.dialog.LoadingDialog;
import com.renlenix.streetscenes.event.AddSelfLogoEvent;
import com.tg.momorufeng.qsksxt.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.util.Map;

public class NavigationActivityTest extends AppTest {

    @Test
    public void logoTrialsCountedDownThenVipDialogSafeWarningOnStop() throws Exception {
        // Two free trials mean exactly two touches pass before the third one is blocked.
        CacheUtils.setConfigs(Map.of("show_self_logo", "true", "free_trials", "2"));
        AdUrlChecker.check(RuntimeEnvironment.getApplication());
        Activity caller = Robolectric.setupActivity(Activity.class);
        AmapNaviPage.getInstance().showRouteActivity(caller, new AmapNaviParams(null, null,
                new Poi("故宫博物院", new LatLng(39.918, 116.397), ""), AmapNaviType.DRIVER), null, NavigationActivity.class);
        // The intent the route page started from caller is reused, so NavigationActivity gets the
        // same extras it would on a device.
        ActivityController<NavigationActivity> controller = Robolectric.buildActivity(NavigationActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup();
        NavigationActivity page = controller.get();
        View top = page.findViewById(com.amap.api.navi.R.id.navi_sdk_route_select_top);
        String logo = page.getString(R.string.app_name);
        assertTrue(texts(top).contains(logo));
        // Posted synchronously on the test thread, so the header has already changed when the next
        // line runs.
        EventBus.getDefault().post(new AddSelfLogoEvent(2));
        assertFalse(texts(top).contains(logo));

        View route = page.findViewById(com.amap.api.navi.R.id.route_view);
        MotionEvent up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0);
        // Each ACTION_UP lowers the stored count: 2 becomes 1 after the first touch, then 0 after
        // the second.
        for (int left = 1; left >= 0; left--) {
            route.dispatchTouchEvent(up);
            assertEquals(left, CacheUtils.getFreeCount("free_trials", 9));
        }
        // Before the trials run out, no LoadingDialog is on screen.
        assertFalse(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        route.dispatchTouchEvent(up);
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog && ShadowDialog.getLatestDialog().isShowing());

        // Marks the active network as connected WiFi, so the stop check sees WiFi.
        shadowOf(page.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        controller.pause().stop();
        // String.valueOf turns a missing toast into "null", so the wait keeps polling instead of
        // throwing.
        waitUntil("safe warning", 3000, () -> String.valueOf(ShadowToast.getTextOfLatestToast())
                .endsWith(page.getString(R.string.activity_safe_warning)));
        controller.destroy();
    }
}
