/*
 * Shows a Baidu street-view page in an AgentWeb view, either from a URL passed in the Intent or
 * from a latitude and longitude pair. For a location, the coordinates are converted to Mercator x
 * and y, and a panorama query is sent through HttpClientHelper. The answer arrives as a
 * BaiduLocationMessageEvent, delivered by EventBus on the main thread to processBaiduLocationData.
 * That method takes the first panorama ID and loads a street-view URL built from it. onCreate
 * registers with EventBus before initData can start the request, and onDestroy unregisters,
 * destroys the web view and releases the ad control.
 */
package com.renlenix.streetscenes.ui.street;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;
import com.renlenix.advertising.AdControl;
import com.renlenix.internet.util.SharePreferenceUtils;
import com.renlenix.streetscenes.helper.HttpClientHelper;
import com.renlenix.streetscenes.helper.MercatorConverter;
import com.renlenix.streetscenes.event.StreetMessageEvent;
import com.tg.momorufeng.qsksxt.R;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaiduStreetActivity extends Activity implements View.OnClickListener {
    private AgentWeb agentWeb;
    private AdControl adControl;


    /**
     * 解析百度街景，第1个id
     */
    private String parseFirstId(String data) {
        // Returns null when the JSON cannot be parsed, and "" when "content" is missing or empty,
        // or its first element is not an object. optString also yields "" when "ID" is absent.
        String first = "";
        try {
            JSONObject map = new JSONObject(data);
            JSONArray content = map.optJSONArray("content");
            if (content == null || content.length() < 1) {
                return first;
            }

            JSONObject item = content.optJSONObject(0);

            if (item == null) {
                return first;
            }
            // Only the first element of "content" is read; any further panoramas are ignored.
            first = item.optString("ID");
        } catch (JSONException e) {
            return null;
        }
        return first;
    }


    /**
     * Each call builds a new AgentWeb inside web_layout. It loads url with a fixed iPhone user
     * agent and with caching turned off.
     */
    private void loadStreetUrl(String url) {
        System.out.println("-----" + url);
        LinearLayout webContainer = findViewById(R.id.web_layout);
        agentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(webContainer, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件 ，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams ,第一个参数和第二个参数应该对应。
                .useDefaultIndicator()// 使用默认进度条
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        String javascript_position = request.getUrl().toString();
                        // Navigations whose URL starts with "baidumap" are always swallowed by
                        // returning true. On the first one, while the "isFirstLoad" value in
                        // SharePreferenceUtils is still true, the original street-view url is
                        // loaded again and the flag is set to false. Later baidumap links are only
                        // dropped.
                        if (!TextUtils.isEmpty(javascript_position) && javascript_position.startsWith("baidumap")) {
                            boolean isFirstLoad = (boolean) SharePreferenceUtils.get("isFirstLoad", true);
                            if (isFirstLoad) {
                                agentWeb.getUrlLoader().loadUrl(url);
                                SharePreferenceUtils.put("isFirstLoad", false);
                            }
                            return true;
                        }
                        return super.shouldOverrideUrlLoading(view, request);
                    }
                })
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK) //校验过滤域名
                .setAgentWebWebSettings(new AbsAgentWebSettings() {
                    @Override
                    protected void bindAgentWebSupport(AgentWeb agentWeb) {
                        WebSettings webSettings = super.toSetting(agentWeb.getWebCreator().getWebView()).getWebSettings();
                        webSettings.setJavaScriptEnabled(true);
                        webSettings.setDomStorageEnabled(true);
                        webSettings.setLoadsImagesAutomatically(true);
                        webSettings.setBlockNetworkImage(false);
                        webSettings.setUseWideViewPort(true);
                        webSettings.setLoadWithOverviewMode(true);
                        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                        // The WebView sends this iOS Safari string as its user agent instead of
                        // the device default.
                        String userAgent = "Mozilla/5.0 (iPhone; CPU iPhone OS 13_2_3 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/13.0.3 Mobile/15E148 Safari/604.1 Edg/96.0.4664.110";
                        webSettings.setUserAgentString(userAgent);
                    }
                })
                .createAgentWeb()
                .ready()
                .go(url);
    }


    /**
     * 通过经纬度加载百度街景
     */
    private void loadStreetByLocation(double lat, double lon) {
        // 转墨卡托坐标系
        Map<String, Double> result = MercatorConverter.convertToMercator(lon, lat);
        // intValue truncates the Mercator doubles toward zero before they go into the query. For
        // example, 12958175.9 becomes 12958175.
        int x = result.get("x").intValue();
        int y = result.get("y").intValue();
        String api = String.format("http://sv.map.baidu.com/?qt=qsdata&x=%s&y=%s&action=1", x, y);
        // No value is returned here. The event type passed in is the one processBaiduLocationData
        // subscribes to, so the answer reaches the page through that handler.
        HttpClientHelper.getInstance().requestAsync(api, new StreetMessageEvent.BaiduLocationMessageEvent());
    }

    public static void startByLocation(Context context, double lat, double lon) {
        Intent intent = new Intent(context, BaiduStreetActivity.class);
        intent.putExtra("longitude", lon);
        intent.putExtra("latitude", lat);
        context.startActivity(intent);
    }

    public static void startByUrl(Context context, String url, String title) {
        Intent intent = new Intent(context, BaiduStreetActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }


    protected void initData() {
        Intent intent = getIntent();
        // Missing coordinates default to 0. A launch with neither url nor location therefore
        // queries the point lat 0, lon 0.
        double lat = intent.getDoubleExtra("latitude", 0);
        double lon = intent.getDoubleExtra("longitude", 0);
        String url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        ImageView ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        TextView tvTitle = findViewById(R.id.tv_title);
        LinearLayout llTitleContainer = findViewById(R.id.llTitleContainer);
        llTitleContainer.setBackgroundColor(Color.parseColor("#000000"));
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        // A non-empty url takes precedence. The coordinates are used only when url is null or
        // empty.
        if (!TextUtils.isEmpty(url)) {
            loadStreetUrl(url);
        } else {
            loadStreetByLocation(lat, lon);
        }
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
        // Registration happens before initData, because initData may start the request whose
        // answer comes back as an event.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(com.just.agentweb.R.color.white);
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.init();
        ImmersionBar.setTitleBar(this, findViewById(R.id.llTitleContainer));
        adControl = new AdControl();
        initData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (agentWeb != null) {
            // agentWeb stays null when no page was ever loaded, for example after a failed
            // location request.
            agentWeb.destroy();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (adControl != null) {
            adControl.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // adControl is created in onCreate, which runs before onResume. The banner is requested
        // again on every resume.
        adControl.showBannerAd((LinearLayout) findViewById(R.id.adLinearLayout), this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void processBaiduLocationData(StreetMessageEvent.BaiduLocationMessageEvent event) {
        // Three cases show the same error toast: a failed request, an empty body, and a body that
        // is not valid JSON.
        if (event.success) {
            String dataJson = event.result;
            if (TextUtils.isEmpty(dataJson)) {
                ToastUtils.showShort("加载街景出错");
                return;
            }
            // An answer that is not JSON is an error. If no ID is found, parseFirstId returns ""
            // and the URL below is still built, with an empty pid.
            String id_0 = parseFirstId(dataJson);
            if (id_0 == null) {
                ToastUtils.showShort("加载街景出错");
                return;
            }
            // Only the pid changes between calls. Heading, pitch, pano type and the other view
            // parameters are fixed in the URL.
            String url0 = "https://map.baidu.com/mobile/webapp/index/streetview/ss_heading=772.1054172772455&ss_pitch=-16.529575445825927&ss_panoType=street&third_party=uriapi&hidenav=1&pid=" + id_0;
            loadStreetUrl(url0);
        } else {
            ToastUtils.showShort("加载街景出错");
        }
    }
}
