/*
 * Contact screen that titles itself, shows a support mail address and shows a banner ad each time
 * it resumes.
 */
package com.renlenix.streetscenes.activity;

import android.os.Bundle;

import com.renlenix.internet.util.PublicUtil;
import com.renlenix.streetscenes.base.BaseActivity;
import com.renlenix.streetscenes.databinding.ActivityQqBinding;
import com.renlenix.streetscenes.viewmodel.EmptyModel;
import com.tg.momorufeng.qsksxt.R;

public class QQActivity extends BaseActivity<ActivityQqBinding, EmptyModel> {
    private void initTitle() {
        setTitle("联系客服");
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_qq;
    }

    @Override
    protected void initView() {
        initTitle();
        // The part before the fixed mail domain comes from the KEFU_QQ metadata value read through
        // PublicUtil.
        viewBinding.qqText.setText("联系邮箱：" + PublicUtil.metadata(context, "KEFU_QQ") + "@qq.com");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner is requested on every resume, not once, so it is shown again after the user
        // returns to this screen.
        adControl.showBannerAd(viewBinding.adLinearLayout, this);
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }
}
