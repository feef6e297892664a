package com.renlenix.streetscenes.helper;

import com.renlenix.internet.common.vo.ScenicSpot;

import java.util.Collections;
import java.util.List;

public class SpotSorter {

    public static void sortVipFirst(List<ScenicSpot> spotList) {
        Collections.sort(spotList, (o1, o2) -> {
            if (o1.isVip()) {
                return 0;
            } else {
                return -1;
            }
        });
    }
}
