/*
 * Shows a share screen with a toolbar whose back arrow acts like the system back key, a QR code
 * image, a banner ad area and a share button. The QR content and the share choice both read the
 * same "app_download_url" config entry. When that entry is missing, the QR code falls back to the
 * app name. When it is missing or empty, the button uses the default share.
 */
package com.renlenix.streetscenes.ui.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.renlenix.internet.CacheUtils;
import com.renlenix.internet.util.PublicUtil;
import com.renlenix.streetscenes.base.BaseActivity;
import com.renlenix.streetscenes.helper.QrCodeGenerator;
import com.renlenix.streetscenes.helper.ShareUtils;
import com.renlenix.streetscenes.databinding.ActivityShareBinding;
import com.renlenix.streetscenes.viewmodel.EmptyModel;
import com.tg.momorufeng.qsksxt.R;

public class ShareActivity extends BaseActivity<ActivityShareBinding, EmptyModel> implements View.OnClickListener{
    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    protected void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        ImmersionBar.setTitleBar(this, toolbar);
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        viewBinding.btShare.setOnClickListener(this);

        // The QR code encodes the "app_download_url" config value, or the app name when that key
        // is absent. Both sides are sized with SmartUtil.dp2px(120f).
        viewBinding.imageView.setImageBitmap(QrCodeGenerator.createQrCode(CacheUtils.getLoginData().getConfig("app_download_url", PublicUtil.getAppName(this)),
                SmartUtil.dp2px(120f), SmartUtil.dp2px(120f), null));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not only the first, so the banner is requested again each
        // time the user comes back to this screen.
        adControl.showBannerAd(viewBinding.adLinearLayout, this);
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_share;
    }

    private void shareApp() {
        // The empty default means a missing key and an empty value both lead to shareDefault. Any
        // non-empty URL leads to shareDownloadLink.
        if (TextUtils.isEmpty(CacheUtils.getLoginData().getConfig("app_download_url", "")))
            ShareUtils.shareDefault(this);
        else
            ShareUtils.shareDownloadLink(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btShare:
                shareApp();
                break;
        }
    }
}
