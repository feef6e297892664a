/*
 * Checks the go-VIP flow shared by VipDialog and LoadingDialog. Logged out, the button opens login
 * with a toast and keeps the dialog open. A later LoginSucceedEvent then opens PayActivity and
 * closes it. Logged in, the button opens PayActivity at once. A dialog closed with its close
 * button ignores a later login event.
 */
package com.renlenix.streetscenes.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import com.renlenix.internet.CacheUtils;
import com.renlenix.streetscenes.AppTest;
import com.renlenix.streetscenes.activity.AuthActivity;
import com.renlenix.streetscenes.event.LoginSucceedEvent;
import com.renlenix.streetscenes.ui.me.PayActivity;
import com.tg.momorufeng.qsksxt.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class VipDialogTest extends AppTest {

    /**
     * getNextStartedActivity removes the intent from the queue, so each call returns the next
     * launch in order.
     */
    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** 显示并等对话框挂上窗口 **/
    private static void show(Dialog dialog) throws Exception {
        dialog.show();
        idle(100);
    }

    @Test
    public void goVipLogsInFirstThenOpensPay() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Logging out first means the button has to send the user to login before pay.
        CacheUtils.exitLogin();
        Dialog vip = new VipDialog(activity);
        show(vip);
        vip.findViewById(R.id.cardGoVip).performClick();
        assertEquals(AuthActivity.class.getName(), next(activity));
        assertEquals("请先登录注册账号", ShadowToast.getTextOfLatestToast());
        // The dialog stays open while login is pending, so it can go on once login succeeds.
        assertTrue(vip.isShowing());
        // The event is posted straight away, standing in for a finished login, and the dialog
        // responds by opening pay.
        EventBus.getDefault().post(new LoginSucceedEvent());
        assertEquals(PayActivity.class.getName(), next(activity));
        assertFalse(vip.isShowing());
    }

    @Test
    public void loadingDialogOpensPayWhenLoggedInAndClosedDialogIgnoresLaterLogin() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        registerAndLogin();
        Dialog vip = new LoadingDialog(activity);
        show(vip);
        vip.findViewById(R.id.cardGoVip).performClick();
        // Logged in, the click goes to pay with no login step, and the dialog closes.
        assertEquals(PayActivity.class.getName(), next(activity));
        assertFalse(vip.isShowing());

        CacheUtils.exitLogin();
        vip = new LoadingDialog(activity);
        show(vip);
        // Closing the dialog must stop it from acting on later events.
        vip.findViewById(R.id.close).performClick();
        EventBus.getDefault().post(new LoginSucceedEvent());
        // No launch follows, so the closed dialog ignored the login.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
