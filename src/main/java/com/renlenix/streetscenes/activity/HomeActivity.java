/*
 * Main screen: initView starts a LocalHttpServer, then fills a pager with four fragments (map, VR,
 * street, mine) that change only through the bottom tabs. tabClick maps each tab id to a page
 * index and its highlighted style. The server is stopped in onDestroy, so it runs only while the
 * activity exists. onBackPressed needs two presses within 1500 ms to leave, and initView also
 * checks that the package contains a WXPayEntryActivity class, showing a dialog when it does not.
 */
package com.renlenix.streetscenes.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.amap.api.navi.R;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.renlenix.streetscenes.base.BaseActivity;
import com.renlenix.streetscenes.databinding.ActivityMainBinding;
import com.renlenix.streetscenes.fragment.FragmentAdapter;
import com.renlenix.streetscenes.fragment.MineFragment;
import com.renlenix.streetscenes.fragment.MyMapFragment;
import com.renlenix.streetscenes.fragment.StreetFragment;
import com.renlenix.streetscenes.fragment.VrFragment;
import com.renlenix.streetscenes.server.LocalHttpServer;
import com.renlenix.streetscenes.viewmodel.EmptyModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Hosts four tab pages and a local HTTP server on port 9997 that lives as long as this activity.
 */
public class HomeActivity extends BaseActivity<ActivityMainBinding, EmptyModel> {
    /**
     * Order matters: indexes 0 to 3 are the page numbers that tabClick passes to setCurrentItem.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long time;
    /**
     * Tab view that is currently selected; tabClick compares ids against it to ignore repeated
     * taps.
     */
    private View mLastTab;
    private LocalHttpServer mLocalWebServer;

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return com.tg.momorufeng.qsksxt.R.layout.activity_main;
    }

    /**
     * Sets all four tabs to the unselected text color and their _no icons, so tabClick only has to
     * restyle the tab that was chosen.
     */
    private void resetMenuState() {
        viewBinding.homeTitle.setTextColor(ContextCompat.getColor(this, R.color.amap_navi_color_notify_sucess_bg));
        viewBinding.homeTitle.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, com.tg.momorufeng.qsksxt.R.mipmap.ic_tab_home_no), null, null);

        viewBinding.vrText.setTextColor(ContextCompat.getColor(this, R.color.amap_navi_color_notify_sucess_bg));
        viewBinding.vrText.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, com.tg.momorufeng.qsksxt.R.mipmap.ic_tab_vr_no), null, null);

        viewBinding.streetText.setTextColor(ContextCompat.getColor(this, R.color.amap_navi_color_notify_sucess_bg));
        viewBinding.streetText.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, com.tg.momorufeng.qsksxt.R.mipmap.ic_tab_street_no), null, null);

        viewBinding.mineText.setTextColor(ContextCompat.getColor(this, R.color.amap_navi_color_notify_sucess_bg));
        viewBinding.mineText.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, com.tg.momorufeng.qsksxt.R.mipmap.ic_tab_mine_no), null, null);
    }

    /**
     * Called from initView; the instance is kept in mLocalWebServer so that onDestroy can stop it.
     */
    private void startWebServer() {
        mLocalWebServer = new LocalHttpServer();
        try {
            // The port is 9997 (LocalHttpServer); 30000 is the socket timeout. If start fails, only a
            // toast is shown and there is no retry, so street views relying on it stay unavailable.
            mLocalWebServer.start(30000);
        } catch (IOException e) {
            ToastUtils.showShort("街景服务启动失败，请重启App");
        }
    }

    @Override
    protected void initView() {
        startWebServer();
        fragments.add(new MyMapFragment());
        fragments.add(new VrFragment());
        fragments.add(new StreetFragment());
        fragments.add(new MineFragment());
        FragmentAdapter adapter = new FragmentAdapter(this);
        adapter.setFragments(fragments);
        // Swiping is disabled, so pages change only through tabClick. The offscreen limit of
        // fragments.size(), which is 4, keeps every page alive instead of recreating it on each
        // switch.
        viewBinding.viewPager.setUserInputEnabled(false);
        viewBinding.viewPager.setOffscreenPageLimit(fragments.size());
        viewBinding.viewPager.setAdapter(adapter);
        viewBinding.viewPager.setCurrentItem(0, false);
        View v;
        // On the first run mLastTab is set to the home button before tabClick is called, so
        // tabClick sees the same id and returns at once; page 0 was already selected above.
        if (mLastTab == null) {
            v = viewBinding.homeButton;
            mLastTab = v;
        } else {
            v = mLastTab;
        }
        tabClick(v);
        // Looks up <package>.wxapi.WXPayEntryActivity by reflection. When the class is absent, a
        // dialog reports it, and tapping outside the dialog does not close it.
        try {
            Class.forName(getPackageName() + ".wxapi.WXPayEntryActivity");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            AlertDialog alertDialog2 = new AlertDialog.Builder(this).setMessage("还未添加微信支付WXPayEntryActivity").create();
            alertDialog2.setCanceledOnTouchOutside(false);
            alertDialog2.show();
        }
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Example: a press at time t shows the toast and stores t. A second press at t+1000 ms is
        // within 1500 ms and exits, while one at t+2000 ms shows the toast again and resets the
        // stored time.
        long halfTimeMillis = 1500;
        if ((System.currentTimeMillis() - time) > (halfTimeMillis)) {
            ToastUtils.showShort("再按一次退出应用");
            time = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dark status bar font is set here and set again in onResume each time the activity
        // returns to the foreground.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The server is created only in initView, so the null check covers the case where initView
        // never ran.
        if (mLocalWebServer != null)
            mLocalWebServer.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adControl.onResume(this);
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.init();
    }

    /**
     * Returns without change when the view has the same id as mLastTab. Otherwise it records the
     * view, resets every tab, and highlights the matching one. An id that matches no branch leaves
     * all four tabs unselected and the page unchanged.
     */
    public void tabClick(View view) {
        if (mLastTab.getId() == view.getId()) {
            return;
        }
        mLastTab = view;
        resetMenuState();
        int id = view.getId();
        if (id == com.tg.momorufeng.qsksxt.R.id.home_btn) {
            viewBinding.viewPager.setCurrentItem(0, false);
            viewBinding.homeTitle.setTextColor(ContextCompat.getColor(this, R.color.f_c_8));
            viewBinding.homeTitle.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, com.tg.momorufeng.qsksxt.R.mipmap.ic_tab_home_yes), null, null);
        } else if (id == com.tg.momorufeng.qsksxt.R.id.vrBtn) {
            viewBinding.viewPager.setCurrentItem(1, false);
            viewBinding.vrText.setTextColor(ContextCompat.getColor(this, R.color.f_c_8));
            viewBinding.vrText.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, com.tg.momorufeng.qsksxt.R.mipmap.ic_tab_vr_yes), null, null);
        } else if (id == com.tg.momorufeng.qsksxt.R.id.streetView) {
            viewBinding.viewPager.setCurrentItem(2, false);
            viewBinding.streetText.setTextColor(ContextCompat.getColor(this, R.color.f_c_8));
            viewBinding.streetText.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, com.tg.momorufeng.qsksxt.R.mipmap.ic_tab_street_yes), null, null);
        } else if (id == com.tg.momorufeng.qsksxt.R.id.myself_btn) {
            viewBinding.viewPager.setCurrentItem(3, false);
            viewBinding.mineText.setTextColor(ContextCompat.getColor(this, R.color.f_c_8));
            viewBinding.mineText.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, com.tg.momorufeng.qsksxt.R.mipmap.ic_tab_mine_yes), null, null);
        }
    }
}
