/*
 * Covers the splash screen's privacy gate and its auto-login. The first launch shows the privacy
 * dialog, and agreeing fetches server configs and opens HomeActivity. Later launches skip the
 * dialog. A stored password logs in before home opens, a wrong one only shows an error toast, and
 * disagreeing finishes the app. Each test builds a fresh SplashActivity through Robolectric and
 * reads results from the shadows and from CacheUtils.
 */
package com.renlenix.streetscenes.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.renlenix.internet.CacheUtils;
import com.renlenix.internet.constants.SysConfigEnum;
import com.renlenix.internet.util.SharePreferenceUtils;
import com.renlenix.streetscenes.AppTest;
import com.renlenix.streetscenes.dialog.PrivacyDialog;
import com.tg.momorufeng.qsksxt.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SplashActivityTest extends AppTest {

    @Test
    public void firstLaunchAgreeFetchesConfigsAndOpensHomeThenLaterLaunchSkipsDialog() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        // tvPrimary is the agree button; clicking it is what lets the splash go on to fetch
        // configs and open home.
        privacy.findViewById(R.id.tvPrimary).performClick();
        opensHome(splash);
        assertNull(ShadowToast.getTextOfLatestToast());
        // The empty default means this only passes if the configs really arrived, with the
        // server's FREE_TRIALS value of "3".
        assertEquals("3", CacheUtils.getConfig(SysConfigEnum.FREE_TRIALS.getKeyName(), ""));

        // The reset clears the recorded PrivacyDialog from the first launch, so the check below
        // sees only what the second launch shows.
        ShadowDialog.reset();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // instanceof is false on null too, so this passes whether the second launch shows some
        // other dialog or none at all.
        assertFalse(ShadowDialog.getLatestDialog() instanceof PrivacyDialog);
    }

    private static void opensHome(SplashActivity splash) throws InterruptedException {
        // peek leaves the intent queued, so the next line can still take and check that same
        // intent.
        waitUntil("home opened", 5000, () -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void privacyLinksOpenAgreementAndPolicy() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The expected string pairs each link text with a number, 1 for the agreement and 2 for
        // the policy, the same type values MineFragmentTest expects for UserAgreementActivity.
        assertEquals("《用户协议》1《隐私政策》2", RegisterActivityTest.clickLinks(ShadowDialog.getLatestDialog().findViewById(R.id.tvContent)));
    }

    @Test
    public void launchLogsInWithStoredPasswordThenHomeAndWrongPasswordStillOpensHome() throws Exception {
        // Marking the privacy notice as read keeps the dialog from blocking the launch, so the
        // splash goes straight to login.
        SharePreferenceUtils.put("IS_READ_PRIVACY", Boolean.TRUE);
        String name = registerAndLogin();
        // Only the login data is cleared; the stored name and password stay, so the splash has to
        // log in again by itself.
        CacheUtils.setLoginData(null);
        opensHome(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertTrue(CacheUtils.isLogin());

        CacheUtils.exitLogin();
        // A wrong stored password makes the splash's login fail. Home must still open, with the
        // user logged out and an error toast shown.
        CacheUtils.setUserNamePassword(name, "wrong1");
        opensHome(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertFalse(CacheUtils.isLogin());
        assertTrue(AuthActivityTest.toast().contains("用户名或密码错误"));
    }

    @Test
    public void disagreeClosesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // tvSecondary is the disagree button.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSecondary).performClick();
        assertTrue(splash.isFinishing());
        // Nothing may be started after disagreeing; the activity only finishes.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
