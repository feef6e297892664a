/*
 * Launch screen that requires privacy consent before startup continues. It then sets up analytics
 * and SDKs, loads remote configs, may show a splash ad, tries an automatic login with stored
 * credentials and finally opens HomeActivity. The chain runs onCreate, initAll, initAds, showAd on
 * a new thread, loadAd, and then showAdOrLogin on the UI thread. The exit paths (ad finished, a
 * fourth ad failure, the ten-second timeout, returning after an ad click, or ads disabled) each
 * call login, which isToMain lets through only once. The login request ends in jumpMain from
 * onFinish. The countdown and the EventBus registration are released in onDestroy.
 */
package com.renlenix.streetscenes.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.renlenix.advertising.util.AdUrlChecker;
import com.renlenix.advertising.interfaces.AdListener;
import com.renlenix.internet.BaseDto;
import com.renlenix.internet.CacheUtils;
import com.renlenix.internet.DataResponse;
import com.renlenix.internet.common.dto.RegisterUserDto;
import com.renlenix.internet.common.vo.LoginVO;
import com.renlenix.internet.util.PublicUtil;
import com.renlenix.internet.util.SharePreferenceUtils;
import com.renlenix.streetscenes.base.BaseActivity;
import com.renlenix.streetscenes.base.MyApplication;
import com.renlenix.streetscenes.dialog.PrivacyDialog;
import com.renlenix.streetscenes.network.ResultCallback;
import com.renlenix.streetscenes.network.ApiClient;
import com.renlenix.streetscenes.databinding.ActivityWelcomeBinding;
import com.renlenix.streetscenes.viewmodel.EmptyModel;
import com.tg.momorufeng.qsksxt.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SplashActivity extends BaseActivity<ActivityWelcomeBinding, EmptyModel> implements View.OnClickListener {
    /**
     * Set on the first login call, so later triggers from the timer, the ad listener or onResume
     * return at once.
     */
    private boolean isToMain; //是否已经跳转主界面
    /**
     * Set when the ad is clicked; this moves the login from onAdFinish to onResume.
     */
    private boolean isClickAd = false;
    /**
     * Holds the ten-second timeout while it is pending, and is null otherwise.
     */
    private Disposable disposable;

    /**
     * Counts failed splash ad loads across retries and is never reset.
     */
    private int failCount;

    private void showAdOrLogin() {
        // Reached from loadAd after AdUrlChecker.check has already run on the background thread.
        if (AdUrlChecker.isAdEnabled()) {
            adControl.showSplashAd(this, viewBinding.adsRl, null, listener);
            // Started alongside the ad: if nothing cancels it within 10 seconds, login runs
            // anyway.
            countDownInMain();
        } else {
            login();
        }
    }

    AdListener listener = new AdListener() {
        @Override
        public void onAdFinish() {
            // If the ad was clicked, login is left to onResume, when the user comes back.
            if (!isClickAd) {
                login();
            }
        }

        @Override
        public void onAdTick(long l) {

        }


        @Override
        public void onAdClick() {
            Log.i("RSplashActivity", "onAdClick");
            isClickAd = true;
        }

        @Override
        public void onAdShown() {
            // Cancelling on display lets a shown ad run to its own finish instead of being cut off
            // by the timeout.
            cancelCountDown();
        }

        @Override
        public void onAdFailed(String s) {
            // Failures one to three retry the ad, and the fourth calls login, so there are at most
            // four attempts. Only onAdShown cancels the timeout, so it keeps running during
            // retries and still caps the wait at 10 seconds.
            failCount++;
            if (failCount > 3) {
                login();
            } else {
                adControl.showSplashAd(SplashActivity.this, viewBinding.adsRl, null, listener);
            }
        }
    };

    private void cancelCountDown() {
        if (disposable != null) {
            disposable.dispose();
            // Nulled so that repeated calls, such as from onAdShown and then onDestroy, do
            // nothing.
            disposable = null;
        }
    }

    private void countDownInMain() {
        // observeOn delivers the tick on the main thread, so login and the navigation that follows
        // run there.
        disposable = Observable.timer(10L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        login();
                    }
                });
    }

    private void loadAd() {
        // Runs on the thread started by showAd; only showAdOrLogin is posted back to the UI
        // thread.
        AdUrlChecker.check(SplashActivity.this);
        runOnUiThread(() -> {
            showAdOrLogin();
        });
    }

    /**
     * Reads the first line of /proc/<pid>/cmdline. Arguments there are NUL-separated, so the line
     * can carry trailing NULs, which trim removes because it drops every char up to and including
     * space. Returns null if reading fails; the reader is closed in finally either way.
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    private void initAds() {//获取配置后展示广告
        // showAd is started from onFinish rather than onSuccess; onSuccess only caches the config
        // map.
        ApiClient.requestDataApi(context, true, ApiClient.getApiService().configs(new BaseDto()), new ResultCallback<DataResponse<Map<String, String>>>() {
            @Override
            public void onFinish() {
                super.onFinish();
                showAd();
            }

            @Override
            public void onSuccess(DataResponse<Map<String, String>> mapDataResponse) {
                CacheUtils.setConfigs(mapDataResponse.getData());
            }
        });
    }

    /**
     * An empty override makes the back key do nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    private void initAll() {
        // Order: analytics first, then the app's SDKs, then the config request that starts the ad
        // flow.
        String channel = initUmeng();
        initBugly(getApplicationContext(), channel);

        MyApplication.getContext().initSdks();

        initAds();
    }

    private void initBugly(Context context, String channel) {

    }

    private String initUmeng() {
        // A channel of "360" is rewritten to "c360". The resulting channel value is then itself
        // used as a metadata key for the channel argument passed to UMConfigure.init.
        String channel = PublicUtil.metadata(this, "UMENG_CHANNEL");
        if ("360".equals(channel)) {
            channel = "c360";
        }
        UMConfigure.init(this, PublicUtil.metadata(this, "UMENG_APPKEY")
                , PublicUtil.metadata(this, channel)
                , UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        return channel;
    }

    /**
     * 跳转主界面
     */
    private void jumpMain() {
        startActivity(new Intent(this, HomeActivity.class));
        // Finishing here means back from HomeActivity does not return to the splash.
        finish();
    }

    private void login() {
        if (isToMain) {
            return;
        }
        isToMain = true;
        String userName = CacheUtils.getUserPassword().getUserName();
        String password = CacheUtils.getUserPassword().getPassword();
        // If either stored field is empty, the network call is skipped and HomeActivity opens at
        // once.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            jumpMain();
            return;
        }
        ApiClient.requestDataApi(context, true, ApiClient.getApiService().login(new RegisterUserDto(userName, password)), new ResultCallback<DataResponse<LoginVO>>() {
            @Override
            public void onFinish() {
                super.onFinish();
                // Navigation happens in onFinish, while the login data and credentials are
                // re-saved only in onSuccess.
                jumpMain();
            }

            @Override
            public void onSuccess(DataResponse<LoginVO> loginVODataResponse) {
                CacheUtils.setLoginData(loginVODataResponse.getData());
                CacheUtils.setUserNamePassword(userName, password);
            }
        });
    }

    private void showAd() {
        // Moves AdUrlChecker.check off the main thread; loadAd posts the rest back.
        new Thread(() -> loadAd()).start();
    }

    private void showPrivacyDialog() {
        PrivacyDialog privacyDialog = new PrivacyDialog(context);
        privacyDialog.setListener(new PrivacyDialog.PrivacyListener() {
            @Override
            public void onAgree() {
                // Persisting the choice means later launches skip the dialog and go straight to
                // initAll.
                SharePreferenceUtils.put("IS_READ_PRIVACY", Boolean.TRUE);
                initAll();
            }

            @Override
            public void onDisagree() {
                finish();
            }
        });
        privacyDialog.show();
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initView() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.init();
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        ((TextView) findViewById(R.id.tvAppName)).setText(PublicUtil.getAppName(context));
        ((ImageView) findViewById(R.id.ivIcon)).setImageResource(PublicUtil.getAppInfo(context).applicationInfo.icon);
        // IS_READ_PRIVACY defaults to false, so a first launch always shows the dialog.
        if (!(boolean) SharePreferenceUtils.get("IS_READ_PRIVACY", false)) {
            showPrivacyDialog();
        }else{
            initAll();
        }
    }


    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Stops a pending timeout from calling login after the activity is gone.
        cancelCountDown();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Completes the login that onAdFinish skipped after an ad click. On a normal resume
        // isClickAd is false and nothing happens.
        if (isClickAd) {
            login();
        }
    }

    @Override
    public void onClick(View v) {

    }
}
