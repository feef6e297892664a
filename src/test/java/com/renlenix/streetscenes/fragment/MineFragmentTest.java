/*
 * Exercises the "我的" tab of HomeActivity. Logged in, it must show the ID, the user type, logout
 * and account deletion; logged out, a login entry. Each entry must open its screen, with the
 * expected type extra. Deleting the account needs a password and a confirm, and the deletion is
 * checked against the server. Screen text is compared through texts() as one string with each
 * visible text followed by "|". Clicks wait first, so every click gets past the debounce.
 */
package com.renlenix.streetscenes.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.renlenix.internet.CacheUtils;
import com.renlenix.internet.common.dto.RegisterUserDto;
import com.renlenix.streetscenes.AppTest;
import com.renlenix.streetscenes.activity.AuthActivity;
import com.renlenix.streetscenes.activity.HomeActivity;
import com.renlenix.streetscenes.network.ApiClient;
import com.renlenix.streetscenes.ui.me.AboutActivity;
import com.renlenix.streetscenes.ui.me.FeedbackActivity;
import com.renlenix.streetscenes.ui.me.ShareActivity;
import com.renlenix.streetscenes.ui.me.UserAgreementActivity;
import com.tg.momorufeng.qsksxt.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MineFragmentTest extends AppTest {
    /**
     * The expected texts() output for the logged-out tab.
     */
    private static final String LOGGED_OUT = "我的|还未登录？|登录/注册|意见反馈|隐私政策|用户协议|分享应用|关于我们|";
    /**
     * Root view of the MineFragment, set by openMine.
     */
    private View mine;

    /** 打开首页，点“我的”标签 **/
    private void openMine() throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // myself_btn is the bottom tab that shows the "我的" fragment.
        home.findViewById(R.id.myself_btn).performClick();
        idle(100);
        // The fragment is found by type among all fragments of the home screen.
        for (androidx.fragment.app.Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                mine = fragment.getView();
            }
        }
        // The fragment must be found and on screen; if none is found, mine is null and this fails.
        assertTrue(mine.isShown());
    }

    private void click(int id) throws InterruptedException {
        // Waiting past the debounce means each click in a row is counted.
        idle(520); // 全局防抖
        mine.findViewById(id).performClick();
    }

    private static String started() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Strips everything up to the last dot and appends the type extra, 0 when absent. For
        // example, AboutActivity without an extra gives "AboutActivity0".
        return intent.getComponent().getShortClassName().replaceAll(".*\\.", "") + intent.getIntExtra("type", 0);
    }

    private static void confirm(String title) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The title check proves the right confirm dialog is the latest one before it is accepted.
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(title));
        dialog.findViewById(R.id.tvWarningConfirm).performClick();
    }

    @Test
    public void loggedInShowsIdAndUserTypeAndLogoutAfterConfirmShowsLoggedOut() throws Exception {
        String name = registerAndLogin();
        openMine();
        // Logged in, the tab shows the ID with the account name, the "普通用户" type, and the
        // delete-account and logout rows.
        assertEquals("我的|ID:" + name + "|普通用户|意见反馈|隐私政策|用户协议|分享应用|关于我们|注销账号|退出登录|", texts(mine));
        click(R.id.loginOutBtn);
        confirm("是否退出登录？");
        assertFalse(CacheUtils.isLogin());
        // After logout the tab must redraw in its logged-out form.
        assertEquals(LOGGED_OUT, texts(mine));
    }

    @Test
    public void loggedOutLoginAndEntriesOpenTheirScreens() throws Exception {
        openMine();
        assertEquals(LOGGED_OUT, texts(mine));
        int[] entries = {R.id.loginBtn, R.id.ivFeedback, R.id.ivPrivacy, R.id.ivUserAgreement, R.id.ivShare, R.id.ivAbout};
        StringBuilder opened = new StringBuilder();
        for (int id : entries) {
            click(id);
            opened.append(started()).append(' ');
        }
        // The privacy row opens UserAgreementActivity with type 2 and the agreement row with type
        // 1.
        assertEquals("AuthActivity0 FeedbackActivity0 UserAgreementActivity2 UserAgreementActivity1 ShareActivity0 AboutActivity0 ", opened.toString());
    }

    @Test
    public void deleteAccountNeedsPasswordAndConfirmThenServerDeletes() throws Exception {
        String name = registerAndLogin();
        openMine();
        // ivLoginOut is the delete-account row; it opens a dialog that asks for the password.
        click(R.id.ivLoginOut);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // etName is the dialog's password field.
        EditText password = dialog.findViewById(R.id.etName);
        // The first click is made with the field left empty.
        dialog.findViewById(R.id.tvLogin).performClick();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        // The wrong password goes first and the right one second. Each passes the confirm dialog,
        // and only the second deletes the account.
        for (String input : new String[]{"wrong1", "secret1"}) {
            password.setText(input);
            dialog.findViewById(R.id.tvLogin).performClick();
            confirm("确定注销该帐号吗?");
            waitUntil(input, 5000, () -> ShadowToast.showedToast(input.equals("wrong1") ? "密码错误" : "注销成功"));
        }
        // After a successful deletion the password dialog closes, and the user is logged out.
        assertFalse(dialog.isShowing());
        assertFalse(CacheUtils.isLogin());
        assertEquals(LOGGED_OUT, texts(mine));
        // Logging in again with the old name and password must fail, proving the server deleted
        // the account.
        assertFalse(ApiClient.getApiService().login(new RegisterUserDto(name, "secret1")).blockingFirst().success());
    }
}
