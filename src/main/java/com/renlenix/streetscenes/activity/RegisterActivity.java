/*
 * Collects a username, a password and its confirmation, checks them locally, and sends a
 * registration request. initView sets up the status bar and toolbar, the app icon and name, the
 * agreement checkbox with two tappable links, and the click handlers. The register button runs
 * register, which stops at the first failing check with a short toast. Only when every check
 * passes does it call the register endpoint, and a successful response closes the screen. The
 * login link only finishes this activity, returning to whatever opened it.
 */
package com.renlenix.streetscenes.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.renlenix.internet.ApiResponse;
import com.renlenix.internet.common.dto.RegisterUserDto;
import com.renlenix.internet.util.PublicUtil;
import com.renlenix.streetscenes.base.BaseActivity;
import com.renlenix.streetscenes.network.ResultCallback;
import com.renlenix.streetscenes.network.ApiClient;
import com.renlenix.streetscenes.databinding.ActivityRegisterBinding;
import com.renlenix.streetscenes.ui.me.UserAgreementActivity;
import com.renlenix.streetscenes.viewmodel.EmptyModel;
import com.tg.momorufeng.qsksxt.R;

import java.util.regex.Pattern;

public class RegisterActivity extends BaseActivity<ActivityRegisterBinding, EmptyModel> {

    private void onRegisterClick(View v) {
        register();
    }

    private void onLoginClick(View v) {
        finish();
    }

    /**
     * find is true if any single listed character appears anywhere in the string. For example,
     * "abc123!" matches on "!" while "abc123" does not. The set mixes ASCII and full-width
     * punctuation.
     */
    private Boolean hasSpecialCharacter(String str) {
        Pattern p = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]");
        return p.matcher(str).find();
    }

    private void initProtocol() {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // The span offsets below depend on this exact text. The first bracketed title covers
        // indices 2 to 7 (end 8 is exclusive) and the second covers 9 to 14, the end of the
        // 15-character string. Editing the text means updating those numbers.
        ssb.append("同意《用户协议》和《隐私政策》");
        ClickableSpan userCs = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The two links differ only in the argument passed: 1 here and 2 in the second
                // span.
                UserAgreementActivity.startIntent(context, 1);
            }
        };
        ClickableSpan privacyCs = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                UserAgreementActivity.startIntent(context, 2);
            }
        };

        ssb.setSpan(userCs, 2, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(privacyCs, 9, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        viewBinding.cbProtocol.setText(ssb);
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#548CFF")), 2, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#548CFF")), 9, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes touches to the ClickableSpans; without it, taps on the links
        // do nothing.
        viewBinding.cbProtocol.setMovementMethod(LinkMovementMethod.getInstance());// 必须设置，否则无效
        // Set again so the checkbox picks up the color spans added after the first setText.
        viewBinding.cbProtocol.setText(ssb);

    }

    private void register() {
        // All three fields are trimmed, so leading and trailing spaces neither count toward the
        // lengths nor get sent.
        String username = viewBinding.etUserName.getText().toString().trim();
        String password = viewBinding.etPassword.getText().toString().trim();
        String password_re = viewBinding.etPasswordConfirm.getText().toString().trim();
        // Both bounds are inclusive: "ab" fails, "abc" passes, and a 12-character name fails.
        if (username.length() < 3 || username.length() > 11) {
            ToastUtils.showShort("请输入3-11位的用户名");
            return;
        }

        // Length is checked before content, so a short password gets the length message even if it
        // also contains punctuation.
        if (password.length() < 6 || password.length() > 16) {
            ToastUtils.showShort("请输入6-16位的密码");
            return;
        }

        if (hasSpecialCharacter(password)) {
            ToastUtils.showShort("密码只能输入字母和数字");
            return;
        }

        // Compared after both values are trimmed, so "abc123 " and "abc123" count as equal.
        if (!password.equals(password_re)) {
            ToastUtils.showShort("两次输入的密码不一致");
            return;
        }

        if (!viewBinding.cbProtocol.isChecked()) {
            ToastUtils.showShort("请先勾选同意用户协议和隐私政策");
            return;
        }

        // Only onSuccess is overridden; failures get whatever handling ResultCallback provides by
        // default.
        ApiClient.requestApi(context, true, ApiClient.getApiService().register(
                new RegisterUserDto(username, password)), new ResultCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse o) {
                ToastUtils.showShort("注册成功！");
                // No credentials are stored here; closing the screen returns the user to the
                // previous screen.
                finish();
            }
        });
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.init();
        ImmersionBar.setTitleBar(this, toolbar);
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        viewBinding.logoImage.setImageResource(PublicUtil.getAppInfo(context).applicationInfo.icon);
        viewBinding.titleText.setText(PublicUtil.getAppName(this));
        initProtocol();
        viewBinding.btnRegister.setOnClickListener(v -> onRegisterClick(v));
        viewBinding.registerText.setOnClickListener(v -> onLoginClick(v));

        Spanned html;
        // The flags overload of Html.fromHtml exists from API 24 (N); older releases use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            html = Html.fromHtml("已有账号?<font color='#548CFF'>去登录</font>", Html.FROM_HTML_MODE_LEGACY);
        } else {
            html = Html.fromHtml("已有账号?<font color='#548CFF'>去登录</font>");
        }
        viewBinding.registerText.setText(html);
    }
}
