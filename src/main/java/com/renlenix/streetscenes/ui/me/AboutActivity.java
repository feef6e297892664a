/*
 * Shows a plain about screen with the app icon and name read from the package info, a fixed
 * version label, a support QQ number read from manifest metadata, and a banner ad. initView fills
 * these views and styles the status bar, and the toolbar home item goes back through
 * onBackPressed.
 */
package com.renlenix.streetscenes.ui.me;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;

import com.gyf.immersionbar.ImmersionBar;
import com.renlenix.internet.util.PublicUtil;
import com.renlenix.streetscenes.base.BaseActivity;
import com.renlenix.streetscenes.databinding.ActivityAboutBinding;
import com.renlenix.streetscenes.viewmodel.EmptyModel;
import com.tg.momorufeng.qsksxt.R;

public class AboutActivity extends BaseActivity<ActivityAboutBinding, EmptyModel> {

    private void initTitle() {
        setTitle("关于我们");
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        initTitle();
        // 设置app的图标
        ImageView ivIcon = findViewById(R.id.ivIcon);
        // The icon is the launcher icon resource of this app's own package info, so it follows
        // whatever icon the manifest declares.
        ivIcon.setImageResource(PublicUtil.getAppInfo(context).applicationInfo.icon);
        viewBinding.appNameText.setText(PublicUtil.getAppName(this));
        viewBinding.appVersionText.setText("v1.4");
        // The number comes from a manifest meta-data entry named KEFU_QQ and is appended after the
        // fixed label.
        viewBinding.qqText.setText("客服QQ：" + PublicUtil.metadata(this, "KEFU_QQ"));

        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.init();
        // setTitleBar runs after init so the toolbar is padded to sit below the status bar.
        ImmersionBar.setTitleBar(this, findViewById(R.id.toolbar));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home){
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so the banner is loaded into adLinearLayout again each time
        // the screen returns to the foreground.
        adControl.showBannerAd(viewBinding.adLinearLayout, this);
    }
}
