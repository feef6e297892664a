/*
 * Checks that a throttled click listener with a 300 ms window drops clicks that fall within the
 * window of the last accepted click, even on another view, and accepts them after it.
 */
package com.renlenix.streetscenes.helper;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class ViewExtensionsTest {

    @Test
    public void clickWithinTheWindowIsIgnoredOnAnyViewAndAcceptedAfter() throws Exception {
        List<View> clicked = new ArrayList<>();
        View a = new View(RuntimeEnvironment.getApplication());
        View b = new View(RuntimeEnvironment.getApplication());
        for (View view : List.of(a, b)) {
            // The Kotlin function type needs a Unit return, hence Unit.INSTANCE.
            ViewExtensionsKtKt.setOnThrottledClickListener(view, 300L, v -> {
                clicked.add(v);
                return Unit.INSTANCE;
            });
        }
        // Waiting 350 ms first ensures the first click is not inside a window.
        Thread.sleep(350);
        a.performClick();
        a.performClick();
        // The second click on a and the click on b both come within 300 ms of a's accepted click,
        // so only one is recorded.
        b.performClick();
        assertEquals(1, clicked.size());
        Thread.sleep(350);
        // 350 ms later b's click is past the window and is recorded.
        b.performClick();
        assertEquals(List.of(a, b), clicked);
    }
}
