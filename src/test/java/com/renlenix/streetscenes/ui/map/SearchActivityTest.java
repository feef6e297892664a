/*
 * Opens the search screen with configs fetched from the API and two history entries, then types
 * keywords and waits for result counts. It covers paging on scroll, switching to worldwide search
 * and opening a foreign place, and starting Amap navigation with coordinates converted from Baidu.
 * It also covers deleting and clearing history from the screen and the history store's ordering,
 * cap and empty behaviour. Each test destroys its activity afterwards.
 */
package com.renlenix.streetscenes.ui.map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.*;

import com.amap.api.maps.model.Poi;
import com.amap.api.navi.*;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.renlenix.advertising.util.AdUrlChecker;
import com.renlenix.internet.*;
import com.renlenix.streetscenes.AppTest;
import com.renlenix.streetscenes.base.MyApplication;
import com.renlenix.streetscenes.network.ApiClient;
import com.renlenix.streetscenes.ui.map.model.PoiBean;
import com.renlenix.streetscenes.ui.map.util.MapPreferences;
import com.tg.momorufeng.qsksxt.R;

import org.junit.*;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.*;

public class SearchActivityTest extends AppTest {
    private ActivityController<SearchActivity> controller;
    private SearchActivity search;
    private ListView results;

    @Before
    public void open() {
        // blockingFirst makes the configs available before the screen starts, and
        // AdUrlChecker.check then runs.
        CacheUtils.setConfigs(ApiClient.getApiService().configs(new BaseDto()).blockingFirst().getData());
        AdUrlChecker.check(RuntimeEnvironment.getApplication());
        // Adding 故宫 then 外滩 leaves 外滩 first, as the newest entry.
        MapPreferences.addSearchHistory("故宫");
        MapPreferences.addSearchHistory("外滩");
        controller = Robolectric.buildActivity(SearchActivity.class).setup();
        search = controller.get();
        results = search.findViewById(R.id.list_result);
    }

    @After
    public void close() {
        controller.destroy();
    }

    /**
     * Setting the text triggers the search; the helper waits up to 5 s for the list to hold
     * exactly count rows, so any other count times out.
     */
    private void type(String keyword, int count) throws Exception {
        search.<EditText>findViewById(R.id.et_search).setText(keyword);
        waitUntil(keyword, 5000, () -> results.getAdapter() != null && results.getAdapter().getCount() == count);
    }

    @Test
    public void searchLoadMoreGlobalAndOpenPlace() throws Exception {
        // The first page for 北京 has 20 rows, and showing results hides the history panel.
        type("北京", 20);
        assertEquals(View.GONE, search.findViewById(R.id.llHistory).getVisibility());
        // 滑到列表底部时加载第二页
        results.setSelection(19);
        // Scrolling to row 19 loads a second page, which here adds one row, making 21.
        waitUntil("page 2", 5000, () -> results.getAdapter().getCount() == 21);
        // The search itself was written to history, at the front.
        assertEquals("北京", MapPreferences.loadSearchHistory().getFirst());
        // The change button switches to worldwide search, where 塔 returns 3 places.
        search.findViewById(R.id.change).performClick();
        type("塔", 3);
        // The first result opens PoiActivity with a world POI, and the isSearchWorld extra is set.
        results.performItemClick(null, 0, 0);
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals(PoiActivity.class.getName(), intent.getComponent().getClassName());
        PoiBean tower = intent.getParcelableExtra("poiBean");
        assertEquals("埃菲尔铁塔", tower.getName());
        assertTrue(tower.isWorld());
        assertTrue(intent.getBooleanExtra("isSearchWorld", false));
    }

    @Test
    public void routeFromResultConvertsBaiduToAmapCoordinates() throws Exception {
        // MY_LOCATION, in Baidu coordinates, is the route start, so it is set before searching.
        MyApplication.MY_LOCATION.setLatitude(39.9161);
        MyApplication.MY_LOCATION.setLongitude(116.4039);
        type("故宫", 1);
        // Presses the route button on the single row.
        results.getChildAt(0).findViewById(R.id.tv_poi_route).performClick();
        // getParams is private on AmapNaviPage, so reflection reads the params the route button
        // handed to the navigation page.
        Method getParams = AmapNaviPage.class.getDeclaredMethod("getParams");
        getParams.setAccessible(true);
        AmapNaviParams params = (AmapNaviParams) getParams.invoke(AmapNaviPage.getInstance());
        assertEquals("故宫博物院", params.getEnd().getName());
        assertBaidu(39.9241, 116.4034, params.getEnd());
        assertBaidu(39.9161, 116.4039, params.getStart());
    }

    // 高德（GCJ-02）坐标换回百度坐标即原来的点
    private static void assertBaidu(double lat, double lng, Poi poi) {
        com.amap.api.maps.model.LatLng gcj = poi.getCoordinate();
        LatLng bd = new CoordinateConverter().coord(new LatLng(gcj.latitude, gcj.longitude)).convert();
        // A tolerance of 1e-5 degrees, about a metre, allows for rounding across the two
        // conversions.
        assertEquals(lat, bd.latitude, 1e-5);
        assertEquals(lng, bd.longitude, 1e-5);
    }

    @Test
    public void historyDeleteOneClearAllWithConfirmShowsEmptyHint() {
        ListView history = search.findViewById(R.id.list_history);
        // The two seeded entries are listed, so the empty hint is hidden.
        assertEquals(2, history.getAdapter().getCount());
        assertEquals(View.GONE, search.findViewById(R.id.tvEmpty).getVisibility());
        // Row 0 holds 外滩, the newest entry, so deleting it leaves only 故宫.
        history.getChildAt(0).findViewById(R.id.btn_close).performClick();
        assertEquals(List.of("故宫"), MapPreferences.loadSearchHistory());

        search.findViewById(R.id.tvClearAll).performClick();
        // Clear all asks for confirmation first.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确定要清空历史记录吗"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvWarningConfirm).performClick();
        // A cleared history loads as null, not as an empty list, and the list and the empty hint
        // update at once.
        assertNull(MapPreferences.loadSearchHistory());
        assertEquals(0, history.getAdapter().getCount());
        assertEquals(View.VISIBLE, search.findViewById(R.id.tvEmpty).getVisibility());
    }

    @Test
    public void historyStoreMovesRepeatToFrontKeepsTwentyRemovesAndClears() {
        // Re-adding an existing entry moves it to the front instead of adding a duplicate.
        MapPreferences.addSearchHistory("故宫");
        assertEquals(List.of("故宫", "外滩"), MapPreferences.loadSearchHistory());
        // Twenty more additions would make 22 entries; the cap of twenty keeps k20 down to k1 and
        // drops both earlier entries.
        for (int i = 1; i <= 20; i++) {
            MapPreferences.addSearchHistory("k" + i);
        }
        MapPreferences.removeSearchHistory("k20");
        // Removing an empty keyword changes nothing, and removing k20 leaves 19 entries, from k19
        // to k1.
        MapPreferences.removeSearchHistory("");
        LinkedList<String> kept = MapPreferences.loadSearchHistory();
        assertEquals(List.of(19, "k19", "k1"), List.of(kept.size(), kept.getFirst(), kept.getLast()));
        // Saving an empty list also loads back as null.
        MapPreferences.saveSearchHistory(new LinkedList<>());
        assertNull(MapPreferences.loadSearchHistory());
    }
}
