/*
 * Converts a longitude/latitude pair into planar x and y values using a table of per-band
 * coefficients. Longitude is first wrapped into [-180, 180] and latitude clamped to [-74, 74]. One
 * table row is then picked by latitude band and passed to applyCoefficients. That method evaluates
 * a linear formula for x and a sixth-degree polynomial for y on absolute values, then restores the
 * signs.
 */
package com.renlenix.streetscenes.helper;

import java.util.HashMap;
import java.util.Map;

/**
 * 墨卡托转换类
 */
public class MercatorConverter {

    private static Double zero = 0d;
    /**
     * Each row has ten entries: indexes 0 and 1 give x, indexes 2 to 8 are the coefficients of the
     * y polynomial, and index 9 divides the absolute latitude. Rows line up with bandLatitudes by
     * position.
     */
    private static Double[][] coefficientTable = {
            {-0.0015702102444, 111320.7020616939, 1704480524535203d, -10338987376042340d, 26112667856603880d, -35149669176653700d, 26595700718403920d, -10725012454188240d, 1800819912950474d, 82.5d},
            {0.0008277824516172526, 111320.7020463578, 647795574.6671607, -4082003173.641316, 10774905663.51142, -15171875531.51559, 12053065338.62167, -5124939663.577472, 913311935.9512032, 67.5d},
            {0.00337398766765, 111320.7020202162, 4481351.045890365, -23393751.19931662, 79682215.47186455, -115964993.2797253, 97236711.15602145, -43661946.33752821, 8477230.501135234, 52.5d},
            {0.00220636496208, 111320.7020209128, 51751.86112841131, 3796837.749470245, 992013.7397791013, -1221952.21711287, 1340652.697009075, -620943.6990984312, 144416.9293806241, 37.5d},
            {-0.0003441963504368392, 111320.7020576856, 278.2353980772752, 2485758.690035394, 6070.750963243378, 54821.18345352118, 9540.606633304236, -2710.55326746645, 1405.483844121726, 22.5d},
            {-0.0003218135878613132, 111320.7020701615, 0.00369383431289, 823725.6402795718, 0.46104986909093, 2351.343141331292, 1.58060784298199, 8.77738589078284, 0.37238884252424, 7.45d}
    };
    private static Double[] bandLatitudes = {75d, 60d, 45d, 30d, 15d, zero};

    public static Map<String, Double> convertToMercator(Double lng, Double lat) {
        lng = wrapLongitude(lng, -180, 180);
        lat = clampLatitude(lat, -74, 74);
        Double[] cF = null;

        // 先按北纬分带查找系数，未找到时再按南纬分带查找
        int coefficientIndex = -1;
        // Bounds are checked from the highest down, and the first bound not above lat wins. For
        // example, lat 50 skips 75 and 60 and takes row 2 (bound 45). Any lat of 0 or more matches
        // at the latest on the final zero bound.
        for (int i = 0; i < bandLatitudes.length; i++) {
            if (lat >= bandLatitudes[i]) {
                coefficientIndex = i;
                break;
            }
        }
        if (coefficientIndex != -1) {
            cF = coefficientTable[coefficientIndex];
        }
        // Only negative latitudes reach this search.
        if (cF == null) {
            for (int i = bandLatitudes.length - 1; i >= 0; i--) {
                if (lat <= -bandLatitudes[i]) {
                    cF = coefficientTable[i];
                    break;
                }
            }
        }
        return applyCoefficients(lng, lat, cF);
    }

    private static Map<String, Double> applyCoefficients(Double lng, Double lat, Double[] factor) {
        Double x = factor[0] + factor[1] * Math.abs(lng);
        Double t = Math.abs(lat) / factor[9];
        Double y = factor[2]
                + factor[3] * t
                + factor[4] * t * t
                + factor[5] * t * t * t
                + factor[6] * t * t * t * t
                + factor[7] * t * t * t * t * t
                + factor[8] * t * t * t * t * t * t;
        // x and y were computed from absolute values, so the input signs are applied here; lng
        // -120 gives the negative of the x for 120.
        x *= (lng < 0 ? -1 : 1);
        y *= (lat < 0 ? -1 : 1);
        HashMap<String, Double> map = new HashMap<>();
        map.put("x", x);
        map.put("y", y);
        return map;
    }

    private static Double wrapLongitude(Double lng, Integer minValue, Integer maxValue) {
        Double result = lng;
        while (result > maxValue) {
            // Each step shifts by the full span of 360, e.g. 190 becomes -170 and -200 becomes
            // 160.
            result -= (maxValue - minValue);
        }
        while (result < minValue) {
            result += (maxValue - minValue);
        }
        return result;
    }

    private static Double clampLatitude(Double lat, Integer minValue, Integer maxValue) {
        double result = lat;
        if (minValue != null) {
            // Values outside the range are pinned to its edge, e.g. 80 becomes 74 and -80 becomes
            // -74.
            result = Math.max(result, minValue);
        }
        if (maxValue != null) {
            result = Math.min(result, maxValue);
        }
        return result;
    }

}
