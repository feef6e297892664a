/*
 * Displays one of two web documents in an AgentWeb view, chosen by the int "type" extra that
 * startIntent puts in the launching Intent. USER_AGREEMENT, which is also used when the extra is
 * absent, loads a bundled asset page. PROTOCOL loads a remote page whose query carries the app
 * name, company and QQ metadata. Every loaded page gets an AppInfoBridge, exposed to JavaScript as
 * "DuanZiObject", that holds those same three values. Any other type value sets no title and loads
 * nothing.
 */
package com.renlenix.streetscenes.ui.me;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;
import com.renlenix.internet.util.PublicUtil;
import com.renlenix.streetscenes.base.BaseActivity;
import com.renlenix.streetscenes.databinding.ActivityUserAgreementBinding;
import com.renlenix.streetscenes.viewmodel.EmptyModel;
import com.tg.momorufeng.qsksxt.R;

public class UserAgreementActivity extends BaseActivity<ActivityUserAgreementBinding, EmptyModel> {
    private AgentWeb mAgentWeb;


    /**
     * Returns false for http and https URLs, so the WebView loads them itself. Any other scheme
     * returns true, so the WebView does not load it.
     */
    WebViewClient mWebViewClient = new WebViewClient(){
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (url == null) return false;

            //否则页面拦截，不再继续加载
            return !url.startsWith("http:") && !url.startsWith("https:");
        }
    };

    //此处初始化 AgentWeb
    private void initAgentWeb(String url){
        mAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(viewBinding.webViewContainer, new FrameLayout.LayoutParams(-1, -1))//传入AgentWeb的父控件 ，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams
                .useDefaultIndicator(-1, 3)// 设置进度条颜色与高度
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)//参数1是错误显示的布局，参数二点击刷新控件ID  -1表示点击整个布局都刷新
                .setWebViewClient(this.mWebViewClient)
                .createAgentWeb()//
                .ready()//设置 WebSettings
                .go(url);//WebView载入该url地址的页面并显示。

        // The bridge is added after go(url) has started the load. It is filled from the same
        // metadata keys used in the PROTOCOL query.
        mAgentWeb.getWebCreator().getWebView().addJavascriptInterface(new AppInfoBridge(this, PublicUtil.getAppName(this), PublicUtil.metadata(this, "COMPANY_NAME"), PublicUtil.metadata(this, "KEFU_QQ")), "DuanZiObject");
        // These settings are applied after the load was started. JavaScript must be enabled for
        // page scripts to call DuanZiObject.
        WebSettings webSettings = mAgentWeb.getAgentWebSettings().getWebSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Removes three interface names from the WebView, so page scripts find no object under
        // those names.
        mAgentWeb.getWebCreator().getWebView().removeJavascriptInterface("searchBoxJavaBridge_");
        mAgentWeb.getWebCreator().getWebView().removeJavascriptInterface("accessibility");
        mAgentWeb.getWebCreator().getWebView().removeJavascriptInterface("accessibilityTraversal");
    }

    /**
     * Keeps USER_AGREEMENT unless initView reads a different value from the Intent.
     */
    private int type = USER_AGREEMENT;

    public static class AppInfoBridge {
        private String appName;
        private String company;
        private String kefuQQ;

        public AppInfoBridge(Context context, String appName, String company, String kefuQQ){
            this.kefuQQ = kefuQQ;
            this.appName = appName;
            this.company = company;
        }

        @JavascriptInterface
        public String getAppName(){
            return appName;
        }

        @JavascriptInterface
        public String getCompany(){
            return company;
        }

        @JavascriptInterface
        public String getKefuQQ(){
            return kefuQQ;
        }
    }

    public static void startIntent(Context context, int type){
        Intent intent = new Intent(context, UserAgreementActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static final int USER_AGREEMENT = 1;
    public static final int PROTOCOL = 2;

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f).init();

        // getIntExtra falls back to USER_AGREEMENT when the extra is absent, so a launch without a
        // type shows the user agreement.
        if(getIntent() != null) type = getIntent().getIntExtra("type", USER_AGREEMENT);


        if(type == USER_AGREEMENT) {
            setTitle("用户协议");
            initAgentWeb("file:///android_asset/user_agreement.html");
        } else if(type == PROTOCOL){
            setTitle("隐私政策");
            // The app name, company and QQ values are URL-encoded into the query.
            initAgentWeb("http://privacy.example/earthdq.html"+
                    "?n="+Uri.encode(PublicUtil.getAppName(this))+
                    "&gs="+Uri.encode(PublicUtil.metadata(this, "COMPANY_NAME"))+
                    "&qq="+Uri.encode(PublicUtil.metadata(this, "KEFU_QQ")));
        }
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_user_agreement;
    }
}
