/*
 * Opens the place screen from a PoiBean passed as the "poiBean" extra and checks what it shows. A
 * place with coordinates gets its name and address, a satellite map and a panorama card. The card
 * first brings up a loading dialog and only opens the Baidu street view once need_pay is false,
 * and the navigation icon opens navigation. A place at 0,0 gets a warning dialog and no card, and
 * the orientation sensor's reporting threshold is checked on its own.
 */
package com.renlenix.streetscenes.ui.map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Sensor;
import android.view.View;

import com.baidu.mapapi.map.*;
import com.renlenix.internet.CacheUtils;
import com.renlenix.streetscenes.AppTest;
import com.renlenix.streetscenes.activity.NavigationActivity;
import com.renlenix.streetscenes.dialog.LoadingDialog;
import com.renlenix.streetscenes.ui.map.model.PoiBean;
import com.renlenix.streetscenes.ui.map.sensor.OrientationSensor;
import com.renlenix.streetscenes.ui.street.BaiduStreetActivity;
import com.tg.momorufeng.qsksxt.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PoiActivityTest extends AppTest {

    /**
     * Builds the activity through its full setup; passing 0 for both coordinates gives a place
     * without coordinates.
     */
    private PoiActivity open(double lat, double lng) {
        PoiBean poi = new PoiBean();
        poi.setName("天安门广场");
        poi.setAddress("北京市东城区东长安街");
        poi.setLatitude(lat);
        poi.setLongitude(lng);
        Intent intent = new Intent().putExtra("poiBean", poi);
        return Robolectric.buildActivity(PoiActivity.class, intent).setup().get();
    }

    @Test
    public void showsPlacePanoramaCardBehindVipGateAndNavigates() throws Exception {
        PoiActivity activity = open(39.9087, 116.4041);
        View card = activity.findViewById(R.id.panoramaInclude);
        // The card appears asynchronously, so the test waits up to 5 s for it.
        waitUntil("panorama card", 5000, () -> card.getVisibility() == View.VISIBLE);
        assertEquals("天安门广场|北京市东城区东长安街|", texts(activity.findViewById(R.id.llPoiInfo)));
        assertTrue(texts(card).contains("天安门广场"));
        assertEquals(BaiduMap.MAP_TYPE_SATELLITE, activity.<MapView>findViewById(R.id.mapView).getMap().getMapType());

        // While need_pay has not been switched off, the click brings up a loading dialog.
        card.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        // With need_pay set to false the same click opens the street view.
        CacheUtils.setConfigs(Map.of("need_pay", "false"));
        card.performClick();
        Intent street = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaiduStreetActivity.class.getName(), street.getComponent().getClassName());
        // The latitude extra is 39.915 within 0.001, which differs from the place's 39.9087.
        assertEquals(39.915, street.getDoubleExtra("latitude", 0), 0.001);

        activity.findViewById(R.id.ivNavi).performClick();
        assertEquals(NavigationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void placeWithoutCoordinatesWarnsAndHasNoPanorama() throws Exception {
        // Zero coordinates bring up the warning dialog already during setup.
        PoiActivity activity = open(0, 0);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("没有查到该位置的地理信息"));
        // Even after 500 ms of idling, the card must stay hidden.
        idle(500);
        assertEquals(View.GONE, activity.findViewById(R.id.panoramaInclude).getVisibility());

        PoiBean fromJson = new PoiBean(); // 没有坐标的地点也能再写成JSON
        // fromJSON accepts an object that has only a name, and toString writes valid JSON back.
        fromJson.fromJSON(new JSONObject("{\"name\":\"故宫\"}"));
        assertEquals("故宫", new JSONObject(fromJson.toString()).getString("name"));
    }

    @Test
    public void slowTurnsAreReportedOnceTheyPassOneDegree() {
        List<Float> reported = new ArrayList<>();
        OrientationSensor sensor = new OrientationSensor(RuntimeEnvironment.getApplication());
        sensor.setOnOrientationListener(reported::add);
        // Readings of 0.6, 1.2, 1.8 and 2.4: 1.2 is reported, 1.8 is dropped as only 0.6 from 1.2,
        // and 2.4 is reported as 1.2 from 1.2; with steps of 0.6, comparing only to the previous
        // reading would report nothing, so the threshold is measured from the last reported value.
        for (float azimuth : new float[]{0.6f, 1.2f, 1.8f, 2.4f}) {
            sensor.onSensorChanged(SensorEventBuilder.newBuilder(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION), new float[]{azimuth, 0, 0}).build());
        }
        assertEquals(List.of(1.2f, 2.4f), reported);
    }
}
