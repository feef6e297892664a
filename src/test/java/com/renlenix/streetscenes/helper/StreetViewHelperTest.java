/*
 * Checks that the Google street-view page URL carries the position and, once configured, the
 * streetview server URL-encoded.
 */
package com.renlenix.streetscenes.helper;

import static org.junit.Assert.assertEquals;

import com.renlenix.advertising.util.AdUrlChecker;
import com.renlenix.internet.CacheUtils;
import com.renlenix.streetscenes.AppTest;

import org.junit.Test;

import java.util.Map;

public class StreetViewHelperTest extends AppTest {

    @Test
    public void googleUrlHasPositionAndEncodedServer() {
        String base = "file:///android_asset/web/panorama/google.html?longitude=2.35&latitude=48.85";
        AdUrlChecker.config = null;
        // With no config loaded the URL holds only longitude and latitude, with longitude first
        // even though latitude is passed first.
        assertEquals(base, StreetViewHelper.buildGoogleStreetUrl(48.85, 2.35, ""));
        CacheUtils.setConfigs(Map.of("mapvr_streetview_server", "http://h.example/?a=1&b c"));
        // The configured server is form-encoded into a server parameter: ':', '/', '?', '=' and
        // '&' become percent codes and the space becomes '+'.
        assertEquals(base + "&server=http%3A%2F%2Fh.example%2F%3Fa%3D1%26b+c", StreetViewHelper.buildGoogleStreetUrl(48.85, 2.35, null));
    }
}
