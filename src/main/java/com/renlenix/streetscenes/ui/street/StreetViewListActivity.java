/*
 * Shows a two-column grid of scenic spots found by keyword search, loads them page by page through
 * pull-to-refresh and load-more, and opens a street view for a tapped spot. If the spot is
 * VIP-only and the user lacks the feature, a purchase dialog is shown instead. The search button
 * and refresh reset page to 0 and call requestData; load-more calls it with the current page.
 * requestData builds the query from page, keyword and a platform chosen by the launch type. Each
 * request gets a fresh StreetListCallback stored in current, and only that callback may change the
 * adapter, page or requesting. onCreate must run initView before any request can start, because
 * the callbacks use the refresh layout, adapter and text views found there.
 */
package com.renlenix.streetscenes.ui.street;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.renlenix.advertising.AdControl;
import com.renlenix.internet.CacheUtils;
import com.renlenix.internet.DataResponse;
import com.renlenix.internet.PagedList;
import com.renlenix.internet.common.dto.SearchScenicSpotDto;
import com.renlenix.internet.common.vo.ScenicSpot;
import com.renlenix.internet.constants.FeatureEnum;
import com.renlenix.streetscenes.dialog.LoadingDialog;
import com.renlenix.streetscenes.adapter.StreetListAdapter;
import com.renlenix.streetscenes.helper.SpotSorter;
import com.renlenix.streetscenes.helper.StreetViewHelper;
import com.renlenix.streetscenes.helper.ToastHelper;
import com.renlenix.streetscenes.network.ApiClient;
import com.renlenix.streetscenes.network.ResultCallback;
import com.tg.momorufeng.qsksxt.R;

import java.util.List;

/**
 * The activity is the click listener for the back, search and clear views, and receives spot taps
 * from the adapter through onSpotClick.
 */
public class StreetViewListActivity extends Activity implements View.OnClickListener, StreetListAdapter.StreetSpotClickListener{

    //空数据视图
    private View emptyView;
    private SmartRefreshLayout refreshLayout;
    //结果视图
    private View resultView;
    private StreetListAdapter adapter;
    /**
     * Set from the intent extra "type", default 1. The value 1 selects one platform; any other
     * value selects the second platform and turns on the international flag.
     */
    private int type;
    /**
     * Index of the next page to ask for. Search and refresh set it back to 0, and each non-empty
     * answer raises it by one, so after pages 0 and 1 arrive it is 2.
     */
    private int page = 0; //默认第一页
    /**
     * Stops requestData from starting a second request for a later page. It is cleared when the
     * newest request ends, also when it fails.
     */
    private boolean requesting;//当前是否正在请求数据
    /**
     * Callback of the newest request. Answers that reach an older one are ignored.
     */
    private StreetListCallback current;
    //广告管理类
    private AdControl adManager;
    //清除按钮
    private ImageView clearButton;
    //提示文字
    private TextView hintView;
    //当前输入的关键字
    private String keyword = "";
    //输入框
    private EditText searchEdit;
    //购买VIP弹窗
    private LoadingDialog vipDialog;

    /**
     * 数据结果处理
     */
    class StreetListCallback extends ResultCallback<DataResponse<PagedList<ScenicSpot>>>{
        @Override
        public void onSuccess(final DataResponse<PagedList<ScenicSpot>> response) {
            // A callback that is no longer current returns before touching any field, so a
            // replaced request can neither clear requesting nor add its page to the list.
            if(this != current){
                return;
            }
            requesting = false;
            PagedList<ScenicSpot> pagedList = response.getData();
            // A null page, null content or empty content all count as no data. page is not
            // advanced, so the next load-more asks for the same page again.
            if(pagedList == null || pagedList.getContent() == null || pagedList.getContent().isEmpty()){
                handleNoData();
            }else{
                List<ScenicSpot> spots = pagedList.getContent();
                // Page 0 replaces the list. A later page is appended to the list from getSpots,
                // and the whole merged list is re-sorted, not just the new items. For example, 20
                // shown plus 20 new gives 40 items sorted together.
                if(page == 0){
                    SpotSorter.sortVipFirst(spots);
                    adapter.setSpots(spots);
                    refreshLayout.finishRefresh();
                }else{
                    List<ScenicSpot> originSpots = adapter.getSpots();
                    originSpots.addAll(spots);
                    SpotSorter.sortVipFirst(originSpots);
                    adapter.setSpots(originSpots);
                    refreshLayout.finishLoadMore();
                }
                showContent(true);
                hintView.setText("检索到以下信息");
                // page advances only here, after a non-empty answer; a successful page 0 leaves it
                // at 1 for the next load-more.
                page ++;
            }
        }

        @Override
        public void onFinish() {
            super.onFinish();
            // Repeats the cleanup so an outcome that did not pass through onSuccess still clears
            // requesting and stops the spinner. As in onSuccess, this applies only to the current
            // callback.
            if(this != current){
                return;
            }
            requesting = false;
            // This reads page after onSuccess may already have raised it. After a successful page
            // 0, page is 1, so finishLoadMore runs here, while finishRefresh was already called in
            // onSuccess.
            if(page == 0){
                refreshLayout.finishRefresh();
            }else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    /**
     * 处理没有数据的情况
     */
    private void handleNoData(){
        // Only an empty first page empties the adapter and shows the empty view. An empty later
        // page keeps the list already shown and just reports that there is nothing more.
        if(page == 0){
            //第一页,展示空界面
            adapter.setSpots(null);
            // The message depends on whether a keyword search was active; keyword is "" until a
            // search is made.
            if(!TextUtils.isEmpty(keyword)){
                com.blankj.utilcode.util.ToastUtils.showShort("没有搜索到街景");
            }else{
                com.blankj.utilcode.util.ToastUtils.showShort("没有相关街景数据");
            }
            showContent(false);
        }else{
            //不是第一页，没有更多数据
            com.blankj.utilcode.util.ToastUtils.showShort("没有更多街景数据");
        }
        // Both animations are stopped because the empty answer may come from either a refresh or a
        // load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * 输入控件初始化
     */
    private void initViews(){
        // The content view is looked up with an id from a different R class than the other views.
        resultView = findViewById(com.baidu.location.R.id.content);
        emptyView = findViewById(R.id.empty);
        hintView = findViewById(R.id.tvHint);
        searchEdit = findViewById(R.id.et_search);
        clearButton = findViewById(R.id.iv_clear);
        clearButton.setOnClickListener(this);
        findViewById(R.id.btn_search).setOnClickListener(this);
        // All three watcher methods are empty, so typing starts no search; only the search button
        // does.
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 初始化控件
     */
    private void initView(){
        type = getIntent().getIntExtra("type", 1);
        findViewById(R.id.llReturn).setOnClickListener(this);
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //加载更多
                requestData();
            }

            // Resetting page makes the response replace the list instead of appending to it. If a
            // request is still pending, this one replaces it.
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //下拉刷新
                page = 0;
                requestData();
            }
        });

        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        // Grid with two columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new StreetListAdapter(this);
        recyclerView.setAdapter(adapter);
        // Runs after the refresh layout and adapter are set up, so every field a callback uses
        // exists before the first request.
        initViews();
    }

    /**
     * 请求数据
     */
    private void requestData(){
        // A call made while a request is pending is dropped, not queued, unless it asks for the
        // first page again: then it replaces the pending request, whose answer is ignored.
        if(requesting && page != 0){
            // Example: requesting is true and page is 2, so the call returns. Requesting is true
            // and page is 0, so it goes on and replaces current.
            return;
        }
        requesting = true;
        String platform;
        boolean international = false;
        // Type 1 sends one platform string with international false; every other type sends the
        // second string with international true.
        if(type == 1){
            platform = "baidu";
        }else {
            platform = "google";
            international = true;
        }

        // Replacing current makes any earlier pending callback fail its identity check and be
        // ignored.
        current = new StreetListCallback();
        // The query carries the current page, keyword, platform and international flag; the other
        // constructor arguments are fixed here.
        ApiClient.requestDataApi(this, true, ApiClient.getApiService().getSearchScenicspots(new SearchScenicSpotDto(page, keyword, platform, 0L, 0L, false, international, null)), current);
    }

    /**
     * 控制显示内容还是空界面
     * @param show
     */
    private void showContent(boolean show){
        resultView.setVisibility(show ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    private void showVipDialog(){
        // The dialog is created on first use and reused. It is not shown while the activity is
        // finishing or while it is already showing, so repeated taps show it once.
        if(vipDialog == null){
            vipDialog = new LoadingDialog(StreetViewListActivity.this);
        }
        if(isFinishing()){
            return;
        }
        if(vipDialog.isShowing()){
            return;
        }
        vipDialog.show();
    }

    /**
     * The type passed here is stored as the "type" extra that initView reads to choose the
     * platform.
     */
    public static void start(Context context, int type){
        Intent intent = new Intent(context, StreetViewListActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void onSpotClick(ScenicSpot spot) {
        // The dialog appears only when the spot is VIP, payment is required, and MAP_VR is not
        // usable. Every other tap opens the street view directly.
        if(spot.isVip() && CacheUtils.isNeedPay()){
            if(!CacheUtils.canUse(FeatureEnum.MAP_VR)){
                //不是VIP，购买
                showVipDialog();
                return;
            }
        }
        StreetViewHelper.openStreetView(this, spot);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.llReturn){
            finish();
        }else if(id == R.id.btn_search){
            String key = searchEdit.getText().toString();
            // Empty text shows a toast and leaves keyword and page unchanged. Text made only of
            // spaces is not empty and is sent as typed.
            if(TextUtils.isEmpty(key)){
                ToastHelper.showToast("请输入关键字");
                return;
            }
            keyword = key;
            page = 0;
            requestData();
        }else if(id == R.id.iv_clear){
            // Clearing the field does not reset keyword, so a later load-more still uses the last
            // searched keyword.
            searchEdit.setText("");
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_street_view_list);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        ImmersionBar.setTitleBar(this, findViewById(R.id.toolbar));
        // Created before initView; onResume runs after onCreate, so it is set when the banner is
        // requested.
        adManager = new AdControl();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(adManager != null){
            adManager.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //加载广告条幅
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.adLinearLayout);
        // The banner is requested on every resume, not only the first.
        adManager.showBannerAd(linearLayout, this);
    }
}
