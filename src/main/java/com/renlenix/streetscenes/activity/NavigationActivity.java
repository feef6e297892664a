/*
 * Extends the AMap route screen. After super.onCreate it searches the view tree for the
 * route-select top bar and a route view, places an app-name label in either the top bar or the
 * whole content frame, and limits touches on the route view through a free-trial counter and a
 * paid-feature check. AddSelfLogoEvent chooses which container holds the label, and configuration
 * changes place it again, so the activity registers with EventBus in onCreate and unregisters in
 * onDestroy. When the activity stops, a background thread checks the network and user state and
 * may post a delayed warning toast.
 */
package com.renlenix.streetscenes.activity;

import android.Manifest;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.navi.AmapRouteActivity;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.renlenix.advertising.util.AdUrlChecker;
import com.renlenix.internet.CacheUtils;
import com.renlenix.internet.constants.FeatureEnum;
import com.renlenix.streetscenes.dialog.LoadingDialog;
import com.renlenix.streetscenes.event.AddSelfLogoEvent;
import com.renlenix.streetscenes.helper.NetworkStateUtil;
import com.tg.momorufeng.qsksxt.R;
import com.renlenix.internet.util.PublicUtil;
import com.renlenix.internet.constants.SysConfigEnum;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 导航业务功能
 */
public class NavigationActivity extends AmapRouteActivity implements View.OnClickListener {
    private boolean useContentLayout = false;  // 是否开启自定义logo(控件在整个页面)

    private FrameLayout contentLayout;
    private RelativeLayout topLayout;
    private TextView logoView;

    /**
     * These margins pass through SmartUtil.dp2px before being used as layout margins.
     */
    private int leftMargin = 50;
    private int bottomMargin = 8;
    private int contentLeftMargin = 8;
    private int contentBottomMargin = 70;

    //横屏模式下左下角控件的边距
    private int landscapeContentLeftMargin = 195;
    private int landscapeContentBottomMargin = 62;

    /**
     * Route view found by the id from AdUrlChecker; it is null when no view has that id, and then
     * no touch gate is installed.
     */
    private View routeView;
    /**
     * Created on first use and reused afterwards, so the same dialog instance is shown each time.
     */
    private LoadingDialog trialDialog;

    /**
     * Does nothing when layout is null, for example when the top bar was not found, or when
     * showSelfLogo is false. Any earlier label is removed from its parent first, so repeated calls
     * on rotation or on events leave a single label. RelativeLayout parents get
     * ALIGN_PARENT_BOTTOM, and other parents, here the content FrameLayout, get bottom gravity;
     * the margins are passed in dp.
     */
    private void addLogo(ViewGroup layout, int leftMargin, int bottomMargin) {
        if (layout == null) return;
        if (AdUrlChecker.showSelfLogo()) {
            if (logoView != null) {
                ViewGroup parent = (ViewGroup) logoView.getParent();
                if (parent != null) parent.removeView(logoView);
            }
            logoView = new TextView(this);
            logoView.setBackgroundResource(R.drawable.logo_bg);
            logoView.setText(PublicUtil.getAppName(this));
            logoView.setTextColor(getResources().getColor(com.amap.api.navi.R.color.amap_navi_color_notify_sucess_bg));
            logoView.setHeight(SmartUtil.dp2px(28f));
            logoView.setMinWidth(SmartUtil.dp2px(70f));
            logoView.setGravity(Gravity.CENTER);
            if (layout instanceof RelativeLayout) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                params.leftMargin = SmartUtil.dp2px(leftMargin);
                params.bottomMargin = SmartUtil.dp2px(bottomMargin);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                layout.addView(logoView, params);
            } else {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                params.leftMargin = SmartUtil.dp2px(leftMargin);
                params.bottomMargin = SmartUtil.dp2px(bottomMargin);
                params.gravity = Gravity.BOTTOM;
                logoView.setLayoutParams(params);
                layout.addView(logoView);
            }
        }
    }

    /**
     * Depth-first search that tests each child's id before descending into that child, and returns
     * the first match or null. The id of layout itself is never tested.
     */
    private View findViewByIdRecursive(ViewGroup layout, int resId) {
        View targetView = null;
        if (layout == null) return targetView;
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child.getId() == resId) {
                targetView = child;
                break;
            }
            if (child instanceof ViewGroup) {
                targetView = findViewByIdRecursive((ViewGroup) child, resId);
                if (targetView != null) break;
            }
        }
        return targetView;
    }

    /**
     * Worked margins in dp: portrait uses 8/70 in the content frame or 50/8 in the top bar.
     * Landscape uses 195/62 in the content frame and the same 50/8 in the top bar.
     */
    private void updateLogoPosition(int orientation) {
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (useContentLayout)
                addLogo(contentLayout, contentLeftMargin, contentBottomMargin);
            else
                addLogo(topLayout, leftMargin, bottomMargin);
        } else {
            if (useContentLayout)
                addLogo(contentLayout, landscapeContentLeftMargin, landscapeContentBottomMargin);
            else addLogo(topLayout, leftMargin, bottomMargin);
        }
    }

    /**
     * Skips showing when the activity is finishing or when the dialog is already visible.
     */
    protected void showTrialDialog() {
        if (trialDialog == null) {
            trialDialog = new LoadingDialog(this);
        }
        if (!isFinishing() && !trialDialog.isShowing()) {
            trialDialog.show();
        }
    }

    /**
     * 控制自定义logo展示层级
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddSelfLogoEvent(AddSelfLogoEvent event) {
        // pageType 1 puts the label in the top bar and 2 puts it in the whole content frame; any
        // other value changes nothing.
        if (event.getPageType() == 1) {
            useContentLayout = false;
            updateLogoPosition(getResources().getConfiguration().orientation);
        } else if (event.getPageType() == 2) {
            useContentLayout = true;
            updateLogoPosition(getResources().getConfiguration().orientation);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Android calls this only when the activity handles the configuration change itself; the
        // label is then rebuilt for the new orientation.
        super.onConfigurationChanged(newConfig);
        updateLogoPosition(newConfig.orientation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must happen before any AddSelfLogoEvent meant for this screen is posted; it
        // is undone in onDestroy.
        EventBus.getDefault().register(this);
        // android.R.id.content is the FrameLayout that holds the whole page; it serves as the
        // container when useContentLayout is true.
        contentLayout = findViewById(android.R.id.content);
        topLayout = (RelativeLayout) findViewByIdRecursive(contentLayout, com.amap.api.navi.R.id.navi_sdk_route_select_top);
        routeView = findViewByIdRecursive(contentLayout, AdUrlChecker.getRouteViewId());
        // Replaces the inherited permission list with coarse and fine location.
        needPermissions = new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        };

        updateLogoPosition(getResources().getConfiguration().orientation);
        // Keeps the screen on while this window is visible.
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (routeView != null) {
            routeView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only the finger-up event is checked. While free trials remain, the stored
                    // count drops by one (2 becomes 1) and false lets the touch continue. With
                    // none left, a required payment and no MAP_VR access, the dialog is shown and
                    // true consumes the release, so the view's click does not fire.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        int free = CacheUtils.getFreeCount(SysConfigEnum.FREE_TRIALS.getKeyName(), CacheUtils.getConfigInt(com.renlenix.internet.constants.SysConfigEnum.FREE_TRIALS));
                        if (free > 0) {
                            CacheUtils.setFreeCountConfigInt(SysConfigEnum.FREE_TRIALS.getKeyName(), free - 1);
                            return false;
                        } else if (CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR)) {
                            showTrialDialog();
                            return true;
                        }
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void onStop() {
        super.onStop();
        // The network checks run off the main thread. The toast is posted to the main looper after
        // 1000 ms because Toast must be shown from a Looper thread, and it appears only on Wi-Fi,
        // for non-test users, while hideSafeWarning is false.
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean wifi = NetworkStateUtil.isWifiConnected(getApplicationContext());
                boolean app = NetworkStateUtil.isTestUser(getApplicationContext());
                if (wifi && !app && AdUrlChecker.hideSafeWarning == false) {
                    //显示安全警告文案提示语
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        showSafeWarning();
                    }, 1000);
                }
            }
        }).start();
    }

    /**
     * 显示安全警告
     */
    private void showSafeWarning() {
        Toast.makeText(getApplicationContext(), PublicUtil.getAppName(this) + getResources().getString(R.string.activity_safe_warning), Toast.LENGTH_LONG).show();
    }
}
