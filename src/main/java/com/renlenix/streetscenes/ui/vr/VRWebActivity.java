/*
 * Opens the url from the intent in an AgentWeb view with JavaScript and DOM storage on and caching
 * off, and shows the intent's title above it. When a page starts loading, hideHandler begins a
 * loop that runs hideElements and re-posts itself every 50 ms. Each run injects scripts that set
 * display to none on page elements matched by fixed class names. onDestroy removes the handler's
 * messages before destroying the web view, so no queued run reaches it afterwards. The banner ad
 * manager is created in onCreate, shown on each resume and released on destroy.
 */
package com.renlenix.streetscenes.ui.vr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;
import com.renlenix.advertising.AdControl;
import com.tg.momorufeng.qsksxt.R;

public class VRWebActivity extends Activity implements View.OnClickListener {

    //循环隐藏页面信息
    private Handler hideHandler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            hideElements();
            sendEmptyMessageDelayed(1, 50);
        }
    };
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String s, Bitmap bitmap) {
            super.onPageStarted(view, s, bitmap);
            // The hasMessages(1) check keeps one loop. A later page start while a message is
            // queued runs no second chain; it relies on the chain already running.
            if(!hideHandler.hasMessages(1)){
                hideElements();
                hideHandler.sendEmptyMessageDelayed(1, 50);
            }
        }

    };
    private AgentWeb agentWeb;
    //加载广告条幅
    private AdControl adManager;

    /**
     * 隐藏底部按钮
     */
    private void hideBottomBar(){
        // The first load defines a function and the second calls it. It hides only the first
        // element with the class, while hideTop loops over every match.
        agentWeb.getUrlLoader().loadUrl("javascript:function hideBottom() {var btnRight = document.getElementsByClassName('Theme1_component_k85rpQ');btnRight[0].style.display='none'}");
        agentWeb.getUrlLoader().loadUrl("javascript:hideBottom()");
    }

    /**
     * 隐藏顶部操作栏
     */
    private void hideTopBar(){
        // Hides every element with this class, not just the first.
        agentWeb.getUrlLoader().loadUrl("javascript:function hideTop() {var btnRight = document.getElementsByClassName('TitleContainer_author_3Po4nX');for(var index = 0; index < btnRight.length; index++) {btnRight[index].style.display = \'none\';}}");

        agentWeb.getUrlLoader().loadUrl("javascript:hideTop()");
    }

    private void hideLogo2(){
        // Like hideBottomBar, this defines a function and then calls it, touching only the first
        // matching element.
        agentWeb.getUrlLoader().loadUrl("javascript:function hideLogo() {var btnRight = document.getElementsByClassName('TitleContainer_title_3n-dyo');btnRight[0].style.display='none'}");

        agentWeb.getUrlLoader().loadUrl("javascript:hideLogo()");
    }

    /**
     * 隐藏一些View
     */
    private void hideElements(){
        //隐藏广告
        hideAds();
        //隐藏底部按钮栏
        hideBottomBar();
        //隐藏logo
        hideLogo2();
        //隐藏顶部操作栏
        hideTopBar();
    }

    /**
     * 隐藏广告
     */
    private void hideAds(){
        // hideAd is defined twice, first through the WebView and then through the url loader. The
        // second version also hides the first element of a second class, and the third load calls
        // hideAd.
        agentWeb.getWebCreator().getWebView().loadUrl("javascript:function hideAd() {var adDiv = document.getElementsByClassName('Ads_ads_2vcYaB');adDiv[0].style.display='none'}");
        agentWeb.getUrlLoader().loadUrl("javascript:function hideAd() {var adDiv = document.getElementsByClassName('Ads_ads_2vcYaB');if(adDiv != null) {adDiv[0].style.display='none';} else { alert('addiv is null')}document.getElementsByClassName('Button_btn_3I1HLL')[0].style.display = 'none'}");
        agentWeb.getUrlLoader().loadUrl("javascript:hideAd();");
    }

    private void initAgentWeb(){
        Intent intent = getIntent();
        // Both values come from the extras set by start; if an extra is missing, it is null.
        String url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");

        findViewById(R.id.iv_back).setOnClickListener(this);
        TextView titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(title);

        LinearLayout webLayout = (LinearLayout) findViewById(R.id.web_layout);

        agentWeb = AgentWeb
                .with(this)//传入Activity
                .setAgentWebParent(webLayout, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件
                .useDefaultIndicator()// 使用默认进度条
                .setWebViewClient(webViewClient)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK) // 严格模式
                .setAgentWebWebSettings(new AbsAgentWebSettings() {
                    @Override
                    protected void bindAgentWebSupport(AgentWeb agentWeb) {
                        // The settings are read from the view that AgentWeb created and then
                        // changed, so they apply to the page loaded by go.
                        WebSettings webSettings = super.toSetting(agentWeb.getWebCreator().getWebView()).getWebSettings();
                        webSettings.setJavaScriptEnabled(true);
                        //打开js支持
                        webSettings.setDomStorageEnabled(true);//打开本地DOM存储
                        webSettings.setLoadsImagesAutomatically(true);
                        webSettings.setBlockNetworkImage(false);//同上
                        webSettings.setUseWideViewPort(true);//将图片调整到适合webview的大小
                        webSettings.setLoadWithOverviewMode(true);//将图片调整到适合webview的大小
                        // Pages are always fetched from the network, never from the cache.
                        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                    }
                })
                .createAgentWeb()
                .ready()
                .go(url);
    }

    public static void start(Context context, String url, String title){
        Intent intent = new Intent(context, VRWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.iv_back){
            finish();
        }
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ImmersionBar.with(this)
                .statusBarColor(com.just.agentweb.R.color.white)
                .statusBarDarkFont(true)
                .init();
        ImmersionBar.setTitleBar(this, findViewById(R.id.toolbar));
        adManager = new AdControl();
        initAgentWeb();
    }

    @Override
    protected void onDestroy() {
        if(hideHandler != null){
            // Stopping the loop first keeps queued runs from calling into a destroyed web view;
            // super.onDestroy runs last.
            hideHandler.removeCallbacksAndMessages(null);
        }
        if(agentWeb != null){
            agentWeb.destroy();
        }
        if(adManager != null){
            adManager.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner is requested on every resume; adManager is set in onCreate, which comes
        // first.
        adManager.showBannerAd((LinearLayout) findViewById(R.id.adLinearLayout), this);
    }

}
