/*
 * Checks the feedback form. Typing updates a counter out of 200, and submitting shows a progress
 * dialog, then a thanks toast as the screen closes. Blank text is refused with a snackbar message,
 * with no dialog and no close.
 */
package com.renlenix.streetscenes.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.renlenix.streetscenes.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class FeedbackActivityTest extends AppTest {

    @Test
    public void submitShowsProgressThenThanksAndCloses() throws Exception {
        FeedbackActivity activity = Robolectric.setupActivity(FeedbackActivity.class);
        activity.viewBinding.etRemark.setText("地图打不开");
        // 5 characters typed, of the 200 allowed.
        assertEquals("5/200", activity.viewBinding.tvInputNumber.getText().toString());
        activity.viewBinding.btCommit.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The screen finishes by itself within 3 s of submitting, by which time the dialog is
        // dismissed.
        waitUntil("closed", 3000, activity::isFinishing);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("提交成功，谢谢您的反馈！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void blankTextIsRefusedWithSnackbar() throws Exception {
        FeedbackActivity activity = Robolectric.setupActivity(FeedbackActivity.class);
        // Spaces alone count as blank.
        activity.viewBinding.etRemark.setText("   ");
        activity.viewBinding.btCommit.performClick();
        idle(2500);
        assertTrue(texts(activity.getWindow().getDecorView()).contains("请输入反馈内容"));
        assertFalse(activity.isFinishing());
        // No dialog was ever shown, so the refusal happens before any submission.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
