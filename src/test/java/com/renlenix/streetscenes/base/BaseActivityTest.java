/*
 * Covers BaseActivity's handling of server code 900 and its openActivity default. On the pay
 * screen, a stale token makes the order request return 900. The first two times the app logs in
 * again on its own; the third time the stale token stays. Code 900 sent through
 * ApiClient.requestDataApi calls onError and then onFinish, shows the expiry toast and opens
 * AuthActivity. openActivity starts the target and finishes the source.
 */
package com.renlenix.streetscenes.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.renlenix.internet.CacheUtils;
import com.renlenix.internet.DataResponse;
import com.renlenix.internet.common.vo.LoginVO;
import com.renlenix.internet.util.GsonUtil;
import com.renlenix.streetscenes.AppTest;
import com.renlenix.streetscenes.activity.AuthActivity;
import com.renlenix.streetscenes.activity.RegisterActivity;
import com.renlenix.streetscenes.network.ApiClient;
import com.renlenix.streetscenes.network.ApiException;
import com.renlenix.streetscenes.network.ResultCallback;
import com.renlenix.streetscenes.ui.me.PayActivity;

import io.reactivex.Observable;



import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class BaseActivityTest extends AppTest {
    /**
     * Records which callbacks fire and in what order. JUnit makes a new test instance for each
     * test, so it starts empty every time.
     */
    private final StringBuilder calls = new StringBuilder();

    @Test
    public void expiredTokenReLogsInAtMostTwiceWithToast() throws Exception {
        // A real account is needed so the re-login can get a new token from the server.
        registerAndLogin();
        ActivityController<PayActivity> controller = Robolectric.buildActivity(PayActivity.class).setup();
        PayActivity pay = controller.get();
        // Three rounds: rounds 0 and 1 must each be followed by a re-login, round 2 must not.
        for (int i = 0; i < 3; i++) {
            // The order is only placed once products have loaded, in each round.
            waitUntil("products", 5000, () -> pay.viewBinding.rvProduct.getAdapter().getItemCount() > 0);
            // The token "old" is planted each round, so a changed token proves a new login
            // happened.
            CacheUtils.setLoginData(GsonUtil.fromJson("{\"token\":\"old\"}", LoginVO.class));
            // Without this reset, the toast from an earlier round would satisfy this round's wait.
            ShadowToast.reset();
            pay.viewBinding.pay.performClick(); // 下单时服务器答复900
            waitUntil("toast", 5000, () -> ShadowToast.showedToast("登录失效，请返回重新操作！"));
            if (i < 2) {
                // A token other than "old" shows the automatic re-login ran.
                waitUntil("re-login", 5000, () -> !"old".equals(CacheUtils.getLoginData().getToken()));
            }
        }
        // This pause gives any late third re-login time to happen, so the check below would catch
        // it.
        idle(1000);
        // After two re-logins the limit is reached and the planted token stays.
        assertEquals("old", CacheUtils.getLoginData().getToken());
        controller.destroy();
    }

    @Test
    public void openActivityFinishesTheSourceByDefault() {
        AuthActivity activity = Robolectric.buildActivity(AuthActivity.class).setup().get();
        // No second argument is passed, so this checks the default, which finishes the source.
        activity.openActivity(RegisterActivity.class);
        assertEquals(RegisterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void code900OpensLoginThenErrorAndFinish() throws Exception {
        AuthActivity activity = Robolectric.buildActivity(AuthActivity.class).setup().get();
        // Observable.just hands the code-900 response straight to the callback, with no server
        // involved.
        ApiClient.requestDataApi(activity, false, Observable.just(GsonUtil.fromJson("{\"code\":900}", DataResponse.class)),
                new ResultCallback<DataResponse<Object>>() {
                    public void onSuccess(DataResponse<Object> response) {
                        calls.append("success ");
                    }

                    public void onError(ApiException e) {
                        calls.append("error ");
                    }

                    public void onFinish() {
                        calls.append("finish");
                    }
                });
        // The idle lets the posted callbacks and the toast run.
        idle(200);
        // onSuccess must not run for code 900: only onError, and then onFinish.
        assertEquals("error finish", calls.toString());
        assertEquals("登录信息过期，请重新登录！", ShadowToast.getTextOfLatestToast());
        // Code 900 also opens the login screen from the calling activity.
        assertEquals(AuthActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
