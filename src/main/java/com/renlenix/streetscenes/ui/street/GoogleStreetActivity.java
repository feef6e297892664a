/*
 * Shows a Google street-view page in an AgentWeb view, using the "url" and "title" Intent extras,
 * with a banner ad below it. onPageStarted queues the first Handler message. Each handled message
 * injects JavaScript that hides three kinds of page element and queues the next message 50 ms
 * later. The injection therefore repeats until onDestroy clears the handler. GET requests that
 * match a fixed domain string or AdUrlChecker are fetched by the activity over HttpURLConnection
 * and handed to the WebView with added Access-Control headers.
 */
package com.renlenix.streetscenes.ui.street;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;
import com.renlenix.advertising.AdControl;
import com.renlenix.advertising.util.AdUrlChecker;
import com.tg.momorufeng.qsksxt.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

public class GoogleStreetActivity extends Activity implements View.OnClickListener {
    private AgentWeb agentWeb;

    private AdControl adControl;

    private final WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // hasMessages keeps at most one pending message, so a new page start adds nothing
            // while the loop is already running.
            if (!handler.hasMessages(1)) {
                handler.sendEmptyMessageDelayed(1, 50);
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String urlString = request.getUrl().toString();
            Log.i("shouldInterceptRequest", urlString);
            // Localhost requests are never taken over. GET requests matching the domain or
            // AdUrlChecker are fetched here, and all others use the default path.
            if (!urlString.startsWith("http://localhost") && "GET".equals(request.getMethod())
                    && (
                    urlString.contains("en90.com")
                            ||
                            AdUrlChecker.shouldIntercept(urlString))
            ) {
                try {
                    URL url = new URL(urlString);
                    // shouldInterceptRequest is called off the UI thread, so this blocking fetch
                    // does not stall the UI.
                    HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                    // Only the connect timeout is set, at 5000 ms; reading the response uses the
                    // default timeout.
                    httpURLConnection.setConnectTimeout(5000);
                    httpURLConnection.setRequestMethod("GET");
                    int responseCode = httpURLConnection.getResponseCode();
                    // A non-200 reply returns null, which makes the WebView load the resource
                    // itself through its normal path.
                    if (responseCode == 200) {
                        InputStream inputStream = httpURLConnection.getInputStream();
                        // Two header spellings are tried, then the first bytes of the stream are
                        // sniffed. type can still end up null if sniffing finds no match.
                        String type = httpURLConnection.getHeaderField("Content-Type");
                        if (StringUtils.isEmpty(type)) {
                            type = httpURLConnection.getHeaderField("content-type");
                        }
                        if (StringUtils.isEmpty(type)) {
                            type = URLConnection.guessContentTypeFromStream(inputStream);
                        }

                        Map<String, String> headers = new HashMap<>();
                        headers.put("Access-Control-Allow-Origin", "*");
                        headers.put("Access-Control-Allow-Headers", "X-Requested-With");
                        headers.put("Access-Control-Allow-Methods", "POST, GET, OPTIONS, DELETE");
                        headers.put("Access-Control-Allow-Credentials", "true");
                        // The charset is always declared as UTF-8 and the status as 200 "ok",
                        // whatever the server sent. The connection's stream is passed on so the
                        // WebView reads the body from it.
                        WebResourceResponse webResourceResponse = new WebResourceResponse(type, "UTF-8", 200, "ok", headers, inputStream);
                        return webResourceResponse;
                    } else {
                        return null;
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (ProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // After any of the caught exceptions the stack trace is printed and null is
                // returned, so the WebView falls back to loading the URL itself.
                return null;
            }
            return super.shouldInterceptRequest(view, request);
        }
    };


    /**
     * 隐藏谷歌相关元素
     */
    private void hideGoogleElements() {
        // 隐藏底部信息
        agentWeb.getUrlLoader().loadUrl("javascript:function hideGoogleBottom() {var btnRight = document.getElementsByClassName('gm-style-cc');for(var i = 0; i < btnRight.length; i++) {btnRight[i].style.display='none'}}");
        // Each step first defines a function in the page and then calls it. The definitions are
        // sent again on every run of the loop.
        agentWeb.getUrlLoader().loadUrl("javascript:hideGoogleBottom()");
        // 隐藏顶部地址
        agentWeb.getUrlLoader().loadUrl("javascript:function hideGoogleTop() {var btnRight = document.getElementsByClassName('gm-iv-address');btnRight[0].style.display='none'}");
        // hideGoogleTop and hideQQSearch hide only the first matching element, while
        // hideGoogleBottom hides every match.
        agentWeb.getUrlLoader().loadUrl("javascript:hideGoogleTop()");

        // 隐藏周边信息
        agentWeb.getUrlLoader().loadUrl("javascript:function hideQQSearch() {var btnRight = document.getElementsByClassName('searchAround');btnRight[0].style.display='none'}");
        agentWeb.getUrlLoader().loadUrl("javascript:hideQQSearch()");
    }

    /**
     * Every message is handled the same way. After each run it queues message 1 again, so once
     * started it runs about every 50 ms until onDestroy removes all messages.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            hideGoogleElements();
            sendEmptyMessageDelayed(1, 50);
        }
    };


    public static void startStreet(Context context, String url, String title) {
        Intent intent = new Intent(context, GoogleStreetActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    protected void initWebView() {
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        ImageView ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        TextView tvTitle = findViewById(R.id.tv_title);
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        LinearLayout webContainer = findViewById(R.id.web_layout);
        // The webViewClient field passed here drives both the hiding loop and the request
        // handling.
        agentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(webContainer, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件 ，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams ,第一个参数和第二个参数应该对应。
                .useDefaultIndicator()// 使用默认进度条
                .setWebViewClient(this.webViewClient)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK) //校验过滤域名
                .setAgentWebWebSettings(new AbsAgentWebSettings() {
                    @Override
                    protected void bindAgentWebSupport(AgentWeb agentWeb) {
                        WebSettings webSettings = super.toSetting(agentWeb.getWebCreator().getWebView()).getWebSettings();
                        webSettings.setJavaScriptEnabled(true);
                        webSettings.setDomStorageEnabled(true);
                        webSettings.setLoadsImagesAutomatically(true);
                        webSettings.setBlockNetworkImage(false);
                        webSettings.setUseWideViewPort(false);
                        webSettings.setLoadWithOverviewMode(true);
                        webSettings.setCacheMode(0);
                    }
                })
                .createAgentWeb()
                .ready()
                .go(url);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_street_view);
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(com.just.agentweb.R.color.white);
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.init();
        ImmersionBar.setTitleBar(this, findViewById(R.id.llTitleContainer));
        adControl = new AdControl();
        initWebView();
    }

    @Override
    protected void onDestroy() {
        // Messages are removed before the web view is destroyed, so no queued run injects script
        // into a destroyed AgentWeb.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        if (agentWeb != null) {
            agentWeb.destroy();
        }

        if (adControl != null) {
            adControl.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // adControl is set in onCreate, which always runs before onResume. The banner is requested
        // again on each resume.
        adControl.showBannerAd((LinearLayout) findViewById(R.id.adLinearLayout), this);
    }
}
