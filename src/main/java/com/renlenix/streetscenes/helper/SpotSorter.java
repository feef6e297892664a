package com.renlenix.streetscenes.helper;

import com.renlenix.internet.common.vo.ScenicSpot;

import java.util.Collections;
import java.util.List;

public class SpotSorter {

    public static void sortVipFirst(List<ScenicSpot> spotList) {
        // Collections.sort is stable: VIP spots first, the order otherwise kept
        Collections.sort(spotList, (o1, o2) -> Boolean.compare(o2.isVip(), o1.isVip()));
    }
}
