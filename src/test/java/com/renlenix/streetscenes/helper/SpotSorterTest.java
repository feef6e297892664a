/*
 * Checks that sorting puts VIP spots first while keeping each group in its original order.
 */
package com.renlenix.streetscenes.helper;

import static org.junit.Assert.assertEquals;

import com.renlenix.internet.common.vo.ScenicSpot;
import com.renlenix.internet.util.GsonUtil;
import com.renlenix.streetscenes.AppTest;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class SpotSorterTest extends AppTest {

    @Test
    public void vipFirstOrderKeptOnLongLists() {
        List<ScenicSpot> spots = new ArrayList<>();
        StringBuilder vip = new StringBuilder(), free = new StringBuilder();
        // A spot is VIP when i%3==1 or i%7==0: of 0..69 that is 23 + 10 minus the 3 overlaps (7,
        // 28, 49), so 30 VIP and 40 free, each title appended to its expected string in input
        // order.
        for (int i = 0; i < 70; i++) {
            boolean isVip = i % 3 == 1 || i % 7 == 0;
            spots.add(GsonUtil.fromJson("{\"title\":\"" + i + "\",\"vip\":" + isVip + "}", ScenicSpot.class));
            (isVip ? vip : free).append(i).append(',');
        }
        SpotSorter.sortVipFirst(spots);
        // The expected text is the 30 VIP titles ascending, then the 40 free ones, each followed
        // by a comma, so any reordering within a group fails.
        assertEquals(vip.toString() + free, spots.stream().map(s -> s.getTitle() + ",").collect(Collectors.joining()));
    }
}
