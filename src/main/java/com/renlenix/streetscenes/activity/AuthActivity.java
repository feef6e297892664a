/*
 * Login screen that checks the trimmed user name and password on the device, then sends them to
 * the login API through ApiClient. On success it caches the credentials and the returned login
 * data, posts LoginSucceedEvent for subscribers such as VipDialog, and closes itself. initView
 * sets up the toolbar back arrow, the app icon and name, and the login and register buttons; the
 * register link opens RegisterActivity.
 */
package com.renlenix.streetscenes.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.renlenix.internet.CacheUtils;
import com.renlenix.internet.DataResponse;
import com.renlenix.internet.common.dto.RegisterUserDto;
import com.renlenix.internet.common.vo.LoginVO;
import com.renlenix.internet.util.PublicUtil;
import com.renlenix.streetscenes.base.BaseActivity;
import com.renlenix.streetscenes.databinding.ActivityLoginBinding;
import com.renlenix.streetscenes.event.LoginSucceedEvent;
import com.renlenix.streetscenes.network.ApiClient;
import com.renlenix.streetscenes.network.ResultCallback;
import com.renlenix.streetscenes.viewmodel.EmptyModel;
import com.tg.momorufeng.qsksxt.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * 登陆
 */
public class AuthActivity extends BaseActivity<ActivityLoginBinding, EmptyModel> {
    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    private void loginClick(View view) {
        onLogin();
    }

    private void registerClick(View view) {
        startActivity(new Intent(context, RegisterActivity.class));
    }

    /**
     * Returns true when any character of the class appears anywhere in str, because find() looks
     * for a match inside the string rather than requiring the whole string to match. The class
     * lists ASCII and full-width punctuation, so "abc123" passes and "abc@123" is rejected.
     */
    private Boolean hasSpecialCharacter(String str) {
        String regEx="[`~!@#$%^&*()+=|{}':;',\\[\\].<>?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.find();

    }

    /**
     * Checks run in order and stop at the first failure with a toast: user name of 3 to 11
     * characters, then password of 6 to 16, then no listed punctuation in the password. Lengths
     * are measured after trim(), so "  ab  " counts as 2 characters and is rejected.
     */
    private void onLogin() {
        String accountStr = viewBinding.etUserName.getText().toString().trim();
        final String passwordStr = viewBinding.etPassword.getText().toString().trim();
        if (accountStr.length() < 3 || accountStr.length() > 11) {
            ToastUtils.showShort("请输入3-11位的用户名");
            return;
        }
        if (passwordStr.length() < 6 || passwordStr.length() > 16) {
            ToastUtils.showShort("请输入6-16位的密码");
            return;
        }
        if(hasSpecialCharacter(passwordStr)) {
            ToastUtils.showShort("密码只能输入字母和数字");
            return;
        }
        final String finalAccountStr = accountStr;
        // Nothing is stored before the server answers, and only onSuccess writes to the cache, so
        // a failed request leaves the cache and this screen unchanged.
        ApiClient.requestDataApi(context, true, ApiClient.getApiService().login(new RegisterUserDto(accountStr, passwordStr)), new ResultCallback<DataResponse<LoginVO>>() {
            @Override
            public void onSuccess(DataResponse<LoginVO> response) {
                CacheUtils.setUserNamePassword(finalAccountStr, passwordStr);
                CacheUtils.setLoginData(response.getData());
                // The event is posted before finish(), so subscribers such as VipDialog, which
                // then opens the payment page, receive it as this screen closes.
                EventBus.getDefault().post(new LoginSucceedEvent()); // 登录成功
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.init();
        ImmersionBar.setTitleBar(this, toolbar);

        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The logo and title come from the installed app's own icon and name rather than from
        // fixed resources.
        viewBinding.logo.setImageResource(PublicUtil.getAppInfo(context).applicationInfo.icon);
        viewBinding.textView3.setText(PublicUtil.getAppName(this));
        viewBinding.btnLogin.setOnClickListener(view -> loginClick(view));
        viewBinding.register.setOnClickListener(view -> registerClick(view));
        Spanned register;
        // The two-argument fromHtml exists from API 24 on, and older devices use the
        // single-argument form; both render the same colored span in the register link.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            register = Html.fromHtml("没有账号?<font color='#548CFF'>去注册</font>", Html.FROM_HTML_MODE_LEGACY);
        } else {
            register = Html.fromHtml("没有账号?<font color='#548CFF'>去注册</font>");
        }
        viewBinding.register.setText(register);
    }
}
