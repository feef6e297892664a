// The start: runs the app under Robolectric from its launcher entry with the backend stand-in behind it, printing each screen.
package com.renlenix.streetscenes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.renlenix.streetscenes.server.stub.BackendStub;
import com.tg.momorufeng.qsksxt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * 不在 mvn test 里运行；启动：mvn test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * Compared by class name so the loop can stop on the home screen without loading that class
     * here.
     */
    private static final String HOME = "com.renlenix.streetscenes.activity.HomeActivity";

    @Test
    public void start() throws Exception {
        // The server URL goes into the system property before any activity starts, so the app's
        // network client points at BackendStub.
        BackendStub server = BackendStub.start(0);
        System.setProperty("streetscenes.server", server.url());
        Application app = RuntimeEnvironment.getApplication();
        // Starts from the launcher intent of the package, as a device launcher would.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        // 启动器的入口(SplashActivity)起，依次打开应用启动的每个界面，直到首页
        while (intent != null && (activity == null || !activity.getClass().getName().equals(HOME))) {
            // Resolves the class named in the intent's component, then runs create, start and
            // resume with that same intent as extras.
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            idle(1000);
            print(activity.getClass().getName(), activity.getWindow().getDecorView());
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only a dialog that has a tvPrimary button is clicked; other dialogs are left open
            // and printed with nothing else.
            if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tvPrimary) != null) {
                // 首次启动的隐私政策对话框：同意
                print(dialog.getClass().getName(), dialog.getWindow().getDecorView());
                dialog.findViewById(R.id.tvPrimary).performClick();
            }
            // Polls up to 100 times with 100 ms each, about 10 seconds of app time, for the next
            // started activity. A null result also ends the outer loop.
            for (int i = 0; i < 100 && (intent = shadowOf(app).getNextStartedActivity()) == null; i++) {
                idle(100);
            }
        }
        if (activity != null && activity.getClass().getName().equals(HOME)) {
            // Each tab gets 2 seconds for its requests before its screen is printed.
            for (int tab : new int[]{R.id.home_btn, R.id.vrBtn, R.id.streetView, R.id.myself_btn}) {
                activity.findViewById(tab).performClick();
                idle(2000);
                // Only resumed fragments with a view are printed, so pages kept by the pager but
                // not in front are skipped.
                for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                    if (fragment.isResumed() && fragment.getView() != null) {
                        print("  tab " + fragment.getClass().getName(), fragment.getView());
                    }
                }
            }
        }
        // Stop is reached only when nothing above throws.
        server.stop();
    }

    /** 在主线程上处理消息，同时等后台的网络请求 **/
    private static void idle(long millis) throws InterruptedException {
        // Each 20 ms step advances the main looper's clock and also sleeps for real time, so
        // background network threads can answer. For example, 1000 ms gives 50 steps.
        for (long i = 0; i < millis / 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    private static void print(String screen, View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println(screen + ": " + String.join(" | ", texts));
    }

    private static void collect(View view, List<String> texts) {
        // Skips views that are hidden, or that have no area on screen, together with all of their
        // children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Empty text views add nothing, and newlines are flattened so each screen prints on one
        // line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
