/*
 * Drives AuthActivity through its form against BackendStub. The first test expects one
 * LoginSucceedEvent, stored credentials and a closed screen. The second expects each invalid input
 * or wrong password to raise its toast and keep the screen open, and expects the register link to
 * open RegisterActivity.
 */
package com.renlenix.streetscenes.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Toast;

import com.renlenix.internet.CacheUtils;
import com.renlenix.streetscenes.AppTest;
import com.renlenix.streetscenes.event.LoginSucceedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AuthActivityTest extends AppTest {
    /**
     * Counts LoginSucceedEvent deliveries while this test instance is registered on the EventBus.
     */
    private int events;

    @Subscribe
    public void onLogin(LoginSucceedEvent event) {
        events++;
    }

    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // A toast with a custom view is read through texts; one without a view is read as plain
        // text. No toast gives an empty string.
        return toast == null ? "" : toast.getView() == null ? ShadowToast.getTextOfLatestToast() : texts(toast.getView());
    }

    private static AuthActivity login(String user, String password) {
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        auth.viewBinding.etUserName.setText(user);
        auth.viewBinding.etPassword.setText(password);
        auth.viewBinding.btnLogin.performClick();
        return auth;
    }

    @Test
    public void loginStoresCredentialsAndLoginDataPostsEventAndCloses() throws Exception {
        String name = registerAndLogin();
        // Logs out after registering so that only the form login can make isLogin true.
        CacheUtils.exitLogin();
        EventBus.getDefault().register(this);
        // The password is typed with spaces around it, and the check below expects the stored
        // password to be the trimmed secret1.
        AuthActivity auth = login(name, " secret1 ");
        waitUntil("login closes", 5000, auth::isFinishing);
        EventBus.getDefault().unregister(this);
        // Exactly one event shows that the login posts a single LoginSucceedEvent.
        assertEquals(1, events);
        assertTrue(CacheUtils.isLogin());
        assertEquals(name, CacheUtils.getUserPassword().getUserName());
        assertEquals("secret1", CacheUtils.getUserPassword().getPassword());
    }

    @Test
    public void badInputAndWrongPasswordAreRefusedWithToastsAndRegisterLinkOpens() throws Exception {
        String name = registerAndLogin();
        CacheUtils.exitLogin();
        // Rows give the username, the password and the expected toast: usernames of 2 and 12
        // characters, passwords of 5 and 17 characters, a full-width period in the password, and a
        // wrong password that only the server can reject.
        String[][] cases = {{"ab", "secret1", "请输入3-11位的用户名"}, {"abcdefghijkl", "secret1", "请输入3-11位的用户名"},
                {name, "12345", "请输入6-16位的密码"}, {name, "12345678901234567", "请输入6-16位的密码"},
                {name, "secret1。", "密码只能输入字母和数字"}, {name, "secret2", "用户名或密码错误"}};
        for (String[] c : cases) {
            ShadowToast.reset();
            AuthActivity auth = login(c[0], c[1]);
            waitUntil(c[2], 5000, () -> toast().contains(c[2]));
            // A refused attempt must leave the form open.
            assertFalse(auth.isFinishing());
        }
        assertFalse(CacheUtils.isLogin());
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        auth.viewBinding.register.performClick();
        // The register link is checked on a fresh screen, by reading the next started activity.
        assertEquals(RegisterActivity.class.getName(), shadowOf(auth).getNextStartedActivity().getComponent().getClassName());
    }
}
