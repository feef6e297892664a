/*
 * Checks the map-app launcher against Robolectric's package manager. Detection turns true only for
 * the package that is installed, and an Amap route goes out as a deep-link intent. Asking for a
 * route in an app that is missing shows an install prompt instead.
 */
package com.renlenix.streetscenes.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;

import com.baidu.mapapi.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MapAppLauncherTest {

    @Test
    public void detectsInstalledMapAppsAndOpensRoutes() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        assertFalse(MapAppLauncher.isAmapInstalled(activity));
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Registering a PackageInfo under this package name is what makes the Amap check turn
        // true, while Baidu and Tencent stay absent.
        shadowOf(activity.getPackageManager()).installPackage(amap);
        assertTrue(MapAppLauncher.isAmapInstalled(activity));
        assertFalse(MapAppLauncher.isBaiduMapInstalled(activity) || MapAppLauncher.isTencentMapInstalled(activity));

        // Latitude and longitude land in dlat and dlon, and the place name goes into dname as
        // given.
        MapAppLauncher.openAmapRoute(activity, new LatLng(39.9, 116.4), "天安门");
        assertEquals("androidamap://route?sourceApplication=amap&dlat=39.9&dlon=116.4&dname=天安门&dev=0&t=0",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // Baidu Map is not installed here, so the call ends in the install toast.
        MapAppLauncher.openBaiduMapRoute(activity, new LatLng(39.9, 116.4), "天安门");
        assertEquals("请安装百度地图", ShadowToast.getTextOfLatestToast());
    }
}
