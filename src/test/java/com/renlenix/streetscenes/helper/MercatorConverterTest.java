/*
 * Checks that longitude/latitude pairs, given longitude first, convert to Baidu Mercator x and y
 * within one unit, for a northern point and for a southern one whose y comes out negative.
 */
package com.renlenix.streetscenes.helper;

import static org.junit.Assert.assertEquals;

import java.util.Map;
import org.junit.Test;

public class MercatorConverterTest {

    @Test
    public void convertsLongitudeLatitudeToBaiduMercatorInBothHemispheres() {
        Map<String, Double> beijing = MercatorConverter.convertToMercator(116.404, 39.915);
        assertEquals(12958175.0, beijing.get("x"), 1);
        assertEquals(4825923.8, beijing.get("y"), 1);

        Map<String, Double> sydney = MercatorConverter.convertToMercator(151.2093, -33.8688);
        assertEquals(16832725.4, sydney.get("x"), 1);
        assertEquals(-3986720.8, sydney.get("y"), 1);
    }
}
