/*
 * Covers the map tab of HomeActivity. open() can grant location permissions, feeds a fake GPS fix
 * and builds HomeActivity. It then keeps the map fragment and its BaiduMap in fields, and the
 * @After method destroys the activity. Tests check the my-location marker and camera, map-type
 * toggling, the search and navigation buttons, and the zoom limits with the VIP dialog. They also
 * check the GPS prompt, then the permission prompt, then the permission request. Clicks reset the
 * debounce clock, so repeated taps in one test all count.
 */
package com.renlenix.streetscenes.fragment;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.location.*;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.renlenix.internet.util.SharePreferenceUtils;
import com.renlenix.streetscenes.AppTest;
import com.renlenix.streetscenes.activity.*;
import com.renlenix.streetscenes.base.MyApplication;
import com.renlenix.streetscenes.dialog.VipDialog;
import com.renlenix.streetscenes.helper.PermissionHelper;
import com.renlenix.streetscenes.helper.ViewExtensionsKtKt;
import com.renlenix.streetscenes.ui.map.SearchActivity;
import com.tg.momorufeng.qsksxt.R;

import org.junit.*;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class MyMapFragmentTest extends AppTest {
    /**
     * The location service shadow is used to feed fixes and to switch the GPS provider on or off.
     */
    private final LocationManager lm = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
    private ActivityController<HomeActivity> home;
    private MyMapFragment map;
    private BaiduMap baiduMap;

    private void open(boolean granted) {
        // Permissions are granted only when asked; with false, the permission prompt path can be
        // tested.
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        fix.setTime(System.currentTimeMillis());
        // The fix is fed before the activity is built, so it is there when the map starts
        // locating.
        shadowOf(lm).simulateLocation(fix);
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        // Draining the main looper lets the fragments attach and the location callbacks run before
        // the fields are read.
        shadowOf(Looper.getMainLooper()).idle();
        // HomeActivity adds the map fragment under the tag "f0".
        map = (MyMapFragment) home.get().getSupportFragmentManager().findFragmentByTag("f0");
        baiduMap = map.viewBinding.bmapView.getMap();
    }

    private void click(View view, int times) {
        for (int i = 0; i < times; i++) {
            // Setting the last click time to 0 gets past the click debounce, so every loop pass
            // registers.
            ViewExtensionsKtKt.setLastClickTime(0);
            view.performClick();
        }
    }

    private String started() {
        return shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName();
    }

    private static Dialog dialogWith(String text) {
        // Picks the first showing dialog whose texts contain the given text; get() fails the test
        // if none matches.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing()
                && texts(d.getWindow().getDecorView()).contains(text)).findFirst().get();
    }

    @After
    public void close() {
        // Every test calls open first, so home is set here.
        home.destroy();
    }

    @Test
    public void showsMyLocationTogglesTypeOpensSearchAndNavigation() {
        open(true);
        double lat = MyApplication.MY_LOCATION.getLatitude();
        assertEquals("我的位置", MyApplication.MY_LOCATION.getName());
        assertEquals(39.9087, lat, 0.01);
        // The latitude is also saved to preferences as its string form.
        assertEquals(lat + "", SharePreferenceUtils.get("latitude", ""));
        // Both the location marker and the camera target must sit exactly on the fed fix, with a
        // starting zoom of 14.
        assertEquals(lat, baiduMap.getLocationData().latitude, 0);
        assertEquals(lat, baiduMap.getMapStatus().target.latitude, 0);
        assertEquals(14f, baiduMap.getMapStatus().zoom, 0);
        // The location button's top must be below half the fragment's height.
        assertTrue(map.viewBinding.btnLocation.getTop() > map.getView().getHeight() / 2);

        // Each tap toggles between satellite and normal.
        click(map.viewBinding.ivMapType, 1);
        assertEquals(BaiduMap.MAP_TYPE_SATELLITE, baiduMap.getMapType());
        click(map.viewBinding.ivMapType, 1);
        assertEquals(BaiduMap.MAP_TYPE_NORMAL, baiduMap.getMapType());

        click(map.viewBinding.searchbtn, 1);
        assertEquals(SearchActivity.class.getName(), started());
        click(map.viewBinding.llNavigation, 1);
        assertEquals(NavigationActivity.class.getName(), started());
    }

    @Test
    public void zoomInOutWithinLimitsPast18WithoutVipSnapsBackToVipDialog() {
        open(true);
        // Four taps from 14 reach 18, one level per tap.
        click(map.viewBinding.ivZoomIn, 4);
        assertEquals(18f, baiduMap.getMapStatus().zoom, 0);
        // A fifth tap would give 19, past the 18 limit without VIP. The map snaps back to 15 and
        // shows a VipDialog.
        click(map.viewBinding.ivZoomIn, 1);
        assertEquals(15f, baiduMap.getMapStatus().zoom, 0);
        assertTrue(ShadowDialog.getLatestDialog() instanceof VipDialog && ShadowDialog.getLatestDialog().isShowing());
        // Fourteen taps from 15 are enough to reach the map's minimum zoom, and no further.
        click(map.viewBinding.ivZoomOut, 14);
        assertEquals(baiduMap.getMinZoomLevel(), baiduMap.getMapStatus().zoom, 0);

        FragmentManager fm = home.get().getSupportFragmentManager(); // 视图销毁又重建后，定位和缩放限制重新开始
        // Detaching and then attaching destroys and rebuilds the fragment's view.
        fm.beginTransaction().detach(map).commitNow();
        fm.beginTransaction().attach(map).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // Zooming straight to 19 must still snap back to 15, so the limit applies again after the
        // rebuild.
        baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(19f));
        assertEquals(15f, baiduMap.getMapStatus().zoom, 0);
    }

    @Test
    public void gpsPromptThenPermissionPromptRequestsLocation() {
        // GPS is off before opening, so the GPS prompt comes first.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        open(false);
        // Confirming the GPS prompt opens the location settings screen for a result.
        dialogWith("GPS未打开").findViewById(R.id.tvWarningConfirm).performClick();
        Intent settings = shadowOf(home.get()).peekNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());

        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // GPS is switched on, and the settings result is then delivered back, as if the user
        // returned from settings.
        shadowOf(home.get()).receiveResult(settings, 0, null);
        // Only after GPS is on does the permission prompt appear; confirming it asks for the
        // permissions.
        dialogWith("定位权限").findViewById(R.id.tvWarningConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The request must ask for exactly the permissions in
        // PermissionHelper.locationPermissions.
        assertArrayEquals(PermissionHelper.locationPermissions, shadowOf(home.get()).getLastRequestedPermission().requestedPermissions);
    }
}
