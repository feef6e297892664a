/*
 * Drives RegisterActivity's form against BackendStub. A valid sign-up must show 注册成功！, close the
 * screen and leave an account that can log in. Invalid fields, an unchecked agreement and a taken
 * name must each keep the form open with their own toast. The agreement checkbox's links must open
 * UserAgreementActivity with type 1 and type 2.
 */
package com.renlenix.streetscenes.activity;

import static com.renlenix.streetscenes.activity.AuthActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.renlenix.internet.common.dto.RegisterUserDto;
import com.renlenix.streetscenes.AppTest;
import com.renlenix.streetscenes.network.ApiClient;
import com.renlenix.streetscenes.ui.me.UserAgreementActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class RegisterActivityTest extends AppTest {

    private static RegisterActivity register(String user, String password, String confirm, boolean agree) {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        activity.viewBinding.etUserName.setText(user);
        activity.viewBinding.etPassword.setText(password);
        activity.viewBinding.etPasswordConfirm.setText(confirm);
        activity.viewBinding.cbProtocol.setChecked(agree);
        activity.viewBinding.btnRegister.performClick();
        return activity;
    }

    /** 依次点击文字中的链接：链接文字和打开的协议类型 **/
    static String clickLinks(TextView view) {
        // The checkbox text must be a Spanned; the cast fails if the link spans are not set.
        Spanned text = (Spanned) view.getText();
        StringBuilder opened = new StringBuilder();
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            span.onClick(view);
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(UserAgreementActivity.class.getName(), intent.getComponent().getClassName());
            // Each link adds its visible text followed by the type extra, with 0 when the extra is
            // missing.
            opened.append(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span))).append(intent.getIntExtra("type", 0));
        }
        return opened.toString();
    }

    @Test
    public void registerCreatesTheAccountToastsAndCloses() throws Exception {
        // "r" plus at most 8 digits gives a fresh name of at most 9 characters.
        String name = "r" + (System.nanoTime() % 100000000L);
        RegisterActivity activity = register(name, "abc123", "abc123", true);
        waitUntil("register closes", 5000, activity::isFinishing);
        assertTrue(toast().contains("注册成功！"));
        // Logging in through the API proves the account was really created on the server.
        assertTrue(ApiClient.getApiService().login(new RegisterUserDto(name, "abc123")).blockingFirst().success());
    }

    @Test
    public void badInputUncheckedAgreementAndTakenNameAreRefused() throws Exception {
        String taken = registerAndLogin();
        // Rows give the username, the password, the confirmation and the expected toast: a
        // 2-character username, a 5-character password, a # in the password, a mismatched
        // confirmation, the agreement left unchecked, and a name registered just before.
        String[][] cases = {{"ab", "abc123", "abc123", "请输入3-11位的用户名"}, {"abc", "abc12", "abc12", "请输入6-16位的密码"},
                {"abc", "abc12#", "abc12#", "密码只能输入字母和数字"}, {"abc", "abc123", "abc124", "两次输入的密码不一致"},
                {"abc", "abc123", "abc123", "请先勾选同意用户协议和隐私政策"}, {taken, "abc123", "abc123", "该用户名已被注册"}};
        for (String[] c : cases) {
            ShadowToast.reset();
            // The reference comparison is true only for the row that holds the taken string
            // itself, so only that row agrees. The earlier rows still expect their field errors,
            // which shows the field checks run before the agreement check.
            RegisterActivity activity = register(c[0], c[1], c[2], c[0] == taken);
            waitUntil(c[3], 5000, () -> toast().contains(c[3]));
            assertFalse(activity.isFinishing());
        }
    }

    @Test
    public void agreementLinksOpenTheDocuments() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // 《用户协议》 opens type 1 and 《隐私政策》 opens type 2, in the order the spans appear.
        assertEquals("《用户协议》1《隐私政策》2", clickLinks(activity.viewBinding.cbProtocol));
    }
}
