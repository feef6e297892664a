/*
 * Drives requests through ApiClient.requestDataApi and records which callbacks run. Success runs
 * onSuccess then onFinish and closes the progress dialog. A server refusal, a refused connection
 * and a missing network each run onError then onFinish with their own toast. The missing-network
 * case also opens a dialog whose confirm button launches the wireless settings.
 */
package com.renlenix.streetscenes.network;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.provider.Settings;

import com.renlenix.internet.BaseDto;
import com.renlenix.internet.common.dto.RegisterUserDto;
import com.renlenix.streetscenes.AppTest;
import com.tg.momorufeng.qsksxt.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class ApiClientTest extends AppTest {
    /**
     * Callback names in call order, cleared before each request.
     */
    private final List<String> calls = new ArrayList<>();
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    /**
     * When loading is true, the progress dialog must already be showing when the call returns,
     * before any result; the helper then waits up to 15 s for onFinish, so every path has to reach
     * it.
     */
    private void request(boolean loading, io.reactivex.Observable<?> observable) throws Exception {
        calls.clear();
        ApiClient.requestDataApi(activity, loading, observable, new ResultCallback() {
            public void onSuccess(Object o) { calls.add("success"); }
            public void onError(ApiException e) { calls.add("error"); }
            public void onFinish() { calls.add("finish"); }
        });
        if (loading) {
            assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing());
        }
        waitUntil("request finished", 15000, () -> calls.contains("finish"));
    }

    @Test
    public void loadingThenSuccessAndServerErrorToastsAndFails() throws Exception {
        request(true, ApiClient.getApiService().configs(new BaseDto()));
        assertEquals("[success, finish]", calls.toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Login with unknown credentials ends in onError, with the refusal shown as a toast.
        request(false, ApiClient.getApiService().login(new RegisterUserDto("nobody1", "wrong11")));
        assertEquals("[error, finish]", calls.toString());
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreachableServerAndNoNetworkGiveMessagesAndSettingsDialog() throws Exception {
        // A copy of the shared Retrofit with the base URL moved to port 1 on localhost, where the
        // connection is refused; everything else carries over from the original builder.
        ApiService dead = ApiClient.retrofit.newBuilder().baseUrl("http://127.0.0.1:1/").build().create(ApiService.class);
        request(false, dead.configs(new BaseDto()));
        assertEquals("[error, finish]", calls.toString());
        assertEquals("网络出错，请重试", ShadowToast.getTextOfLatestToast());

        // Clearing the active network makes the client report no connection instead of a network
        // error.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        request(false, dead.configs(new BaseDto()));
        assertEquals("[error, finish]", calls.toString());
        assertEquals("网络未连接", ShadowToast.getTextOfLatestToast());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("网络未连接，请连接网络后再试"));
        // Confirming the dialog leads to the system wireless settings screen.
        dialog.findViewById(R.id.tvWarningConfirm).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
