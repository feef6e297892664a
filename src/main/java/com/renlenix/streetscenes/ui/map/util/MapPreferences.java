/*
 * Keeps map settings in shared preferences through SharePreferenceUtils: a current city with a
 * fixed default, a second city key that falls back to it, coordinates as strings, and a
 * recent-search list. The list is stored as one string joined with "/", newest first, without
 * duplicates and capped at 20 entries. Every change loads the list, edits it and writes it back
 * whole.
 */
package com.renlenix.streetscenes.ui.map.util;

import android.text.TextUtils;

import com.renlenix.internet.util.SharePreferenceUtils;
import com.renlenix.streetscenes.helper.StringListUtils;

import java.util.Collections;
import java.util.LinkedList;

public class MapPreferences {

    public static void addSearchHistory(String his) {
        LinkedList<String> strings = loadSearchHistory();
        if (strings == null) {
            strings = new LinkedList<>();
        }

        // Removing first moves a repeated term to the front instead of duplicating it: with [a, b,
        // c], adding b gives [b, a, c].
        strings.remove(his);
        strings.addFirst(his);

        saveSearchHistory(strings);
    }

    public static void removeSearchHistory(String his) {
        if (his == null || his.isEmpty()) {
            return;
        }
        LinkedList<String> strings = loadSearchHistory();
        if (strings == null) {
            return;
        }

        strings.remove(his);

        saveSearchHistory(strings);
    }

    public static String getCity() {
        return (String) SharePreferenceUtils.get("city", "北京");
    }

    /**
     * Falls back to the current city while "city2", which nothing in this class writes, is unset.
     */
    public static String getSavedCity() {
        return (String) SharePreferenceUtils.get("city2", getCity());
    }

    public static LinkedList<String> loadSearchHistory() {
        String string = (String) SharePreferenceUtils.get("search_history", "");
        if (!TextUtils.isEmpty(string)) {
            String[] values = StringListUtils.split(string, "/");
            if (values.length > 0) {
                LinkedList<String> strings = new LinkedList<>();
                Collections.addAll(strings, values);

                return strings;
            }
        }
        // Returns null, not an empty list, when nothing is stored, so callers must check.
        return null;
    }

    public static void setCity(String city) {
        SharePreferenceUtils.put("city", city);
    }

    public static void setLatitude(double latitude) {
        // Stored as decimal text, so 39.9 becomes "39.9"; this class has no getter that reads it
        // back.
        SharePreferenceUtils.put("latitude", latitude + "");
    }

    public static void setLongitude(double longitude) {
        SharePreferenceUtils.put("longitude", longitude + "");
    }

    public static void saveSearchHistory(LinkedList<String> strings) {
        if (strings == null || strings.isEmpty()) {
            SharePreferenceUtils.put("search_history", "");
            return;
        }
        // Trims the oldest entries from the passed list itself, so the caller's list changes too;
        // a list of 21 loses its last entry.
        while (strings.size() > 20) {
            strings.removeLast();
        }
        String join = StringListUtils.join(strings, "/");
        SharePreferenceUtils.put("search_history", join);
    }
}
