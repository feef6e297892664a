/*
 * Joins a string list with a separator, and splits a string by one.
 */
package com.renlenix.streetscenes.helper;

import java.util.List;

/**
 * desc : 字符串列表工具类
 */

public class StringListUtils {

    /**
     * 将字符串数组以固定的字符连接起来
     */
    public static String join(List<String> list, String point) {
        String result = "";
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                String str = list.get(i);
                result += str + point;
            }
        }
        if (result.isEmpty()) {
            return result;
        }
        // Each element is followed by the separator and the last one is cut off, e.g. ["a","b"]
        // with "," gives "a,b". A null or empty list gives an empty string.
        return result.substring(0, result.length()-point.length());
    }

    /**
     * 将字符串以固定的字符分割成字符串数组
     */
    public static String[] split(String str, String point) {
        // String.split treats point as a regular expression and drops trailing empty strings.
        String[] strList = str.split(point);
        return strList;
    }
}
