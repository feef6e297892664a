/*
 * Collects free-text feedback with a live character count and, on submit, rejects blank input
 * before running a two-second timed wait that ends with a success toast and closes the screen.
 * initView wires the submit button to onClick, initViewObservable attaches the text watcher and
 * sets up the toolbar, and onClick passes valid input on to commitInfo. A banner ad is shown on
 * each resume.
 */
package com.renlenix.streetscenes.ui.me;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;
import com.renlenix.streetscenes.base.BaseActivity;
import com.renlenix.streetscenes.databinding.ActivityFeedbackBinding;
import com.renlenix.streetscenes.viewmodel.EmptyModel;
import com.tg.momorufeng.qsksxt.R;

public class FeedbackActivity extends BaseActivity<ActivityFeedbackBinding, EmptyModel> implements View.OnClickListener {

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        viewBinding.btCommit.setOnClickListener(this);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        /**统计已输入的字数**/
        viewBinding.etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // left is the number of characters typed so far, so 37 characters show "37/200".
                // The watcher only displays the count and does not shorten the text.
                int left = editable.length();
                viewBinding.tvInputNumber.setText(left + "/200");
            }
        });

        Toolbar toolbar = findViewById(R.id.toolbar);

        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.init();
        // setTitleBar pads the toolbar below the status bar; the navigation icon and click handler
        // are set afterwards on the same toolbar.
        ImmersionBar.setTitleBar(this, toolbar);
        toolbar.setNavigationIcon(R.mipmap.ic_back);//设置导航图标
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar back arrow behaves the same as the system back key.
                onBackPressed();
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btCommit) {
            // Trimming first means input made only of spaces or newlines counts as empty and shows
            // the Snackbar instead of submitting.
            String content = viewBinding.etRemark.getEditableText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                Snackbar.make(viewBinding.etRemark, "请输入反馈内容", Snackbar.LENGTH_SHORT).show();
                return;
            }
            // Reached only when the trimmed text is non-empty.
            commitInfo();
        }
    }

    private void commitInfo() {
        showProgress();
        // The timer serves only as a 2000 ms delay: onTick does nothing, and onFinish hides the
        // progress, shows the toast and finishes the activity. The typed content is not passed on
        // anywhere in this method.
        new CountDownTimer(2000,1000){
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                hideProgress();
                Toast.makeText(FeedbackActivity.this, "提交成功，谢谢您的反馈！", Toast.LENGTH_SHORT).show();
                finish();
            }
        }.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner is loaded into adLinearLayout again on every resume.
        adControl.showBannerAd(viewBinding.adLinearLayout, this);
    }
}
