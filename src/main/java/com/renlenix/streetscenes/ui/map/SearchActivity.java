/*
 * Keyword search screen for points of interest. Typing, the search button, a passed "keyword"
 * extra and tapped history entries all go through search(key, more), which resets or advances
 * mPage, asks PoiSearcher for that page and records the keyword in MapPreferences history. Results
 * arrive as SearchBaiduPoiEvent on the main thread through the EventBus registration made in
 * initView and removed in onDestroy, and setSearchResult replaces or appends list items by mPage.
 * Tapping a result opens PoiActivity, while setPoiEnd starts AMap route planning from
 * MyApplication.MY_LOCATION; isSearchWorld is passed to both the search and PoiActivity.
 */
package com.renlenix.streetscenes.ui.map;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;
import com.renlenix.internet.DataResponse;
import com.renlenix.internet.util.PublicUtil;
import com.renlenix.streetscenes.activity.NavigationActivity;
import com.renlenix.streetscenes.adapter.PoiResultAdapter;
import com.renlenix.streetscenes.adapter.SearchHistoryAdapter;
import com.renlenix.streetscenes.base.BaseActivity;
import com.renlenix.streetscenes.base.MyApplication;
import com.renlenix.streetscenes.databinding.ActivitySearchBinding;
import com.renlenix.streetscenes.dialog.WarningDialog;
import com.renlenix.streetscenes.event.AddSelfLogoEvent;
import com.renlenix.streetscenes.event.SearchBaiduPoiEvent;
import com.renlenix.streetscenes.helper.ToastHelper;
import com.renlenix.streetscenes.ui.map.util.MapPreferences;
import com.renlenix.streetscenes.ui.map.util.PoiSearcher;
import com.renlenix.streetscenes.ui.map.model.PoiBean;
import com.renlenix.streetscenes.view.LoadMoreListView;
import com.renlenix.streetscenes.viewmodel.EmptyModel;
import com.tg.momorufeng.qsksxt.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity itself implements every listener interface, so initView can hand this to each view,
 * and onClick and onItemClick tell the sources apart by view id.
 */
public class SearchActivity extends BaseActivity<ActivitySearchBinding, EmptyModel> implements TextView.OnEditorActionListener, AdapterView.OnItemClickListener,
        TextWatcher, PoiResultAdapter.OnSelectPoiListener, View.OnClickListener, LoadMoreListView.OnLoadMoreListener, SearchHistoryAdapter.OnSearchHistoryDeleteListener {
    /**
     * Matched against the result code, not the request code, in onActivityResult; a result with
     * this code and a "poi" extra is sent on to route.
     */
    public static final int REQUEST_SEARCH = 999;
    private PoiResultAdapter mResultAdapter;
    private String mCity;
    private SearchHistoryAdapter searchHistoryAdapter;
    /**
     * True for worldwide search, false for domestic; kept in step with the tvChange label and read
     * on every search and when opening PoiActivity.
     */
    private boolean isSearchWorld = false;
    /**
     * 1-based page of the current query; each new search resets it to 1 and onLoadMore raises it,
     * and setSearchResult uses it to decide between replacing and appending.
     */
    private int mPage = 1;

    @Override
    public void afterTextChanged(Editable s) {
        // Any edit that leaves non-blank text starts a fresh page-1 search, so results follow
        // typing; clearing the field starts no search here.
        String keyword = viewBinding.etSearch.getText().toString().trim();
        if (keyword.length() != 0) {
            search(keyword);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * 获取启动本页面时传入的数据
     *
     * @return 启动 Intent 的 extras，没有时为 null
     */
    public Bundle getExtras() {
        return getIntent() != null ? getIntent().getExtras() : null;
    }

    /**
     * Rebuilds the history list from MapPreferences. A null or empty list, or one whose first
     * entry is null or empty, counts as no history. The adapter is built once and refilled
     * afterwards, and the delete listener is attached only if it was first built with real
     * entries.
     */
    private void getHistoryKeyword() {
        List<String> history = MapPreferences.loadSearchHistory();
        if (history == null || history.isEmpty() || history.get(0) == null || history.get(0).isEmpty()) {
            if (searchHistoryAdapter == null) {
                searchHistoryAdapter = new SearchHistoryAdapter(this, null);
                viewBinding.listHistory.setAdapter(searchHistoryAdapter);
            } else {
                searchHistoryAdapter.setItems(null, true);
                searchHistoryAdapter.notifyDataSetChanged();
            }
        } else {
            if (searchHistoryAdapter == null) {
                searchHistoryAdapter = new SearchHistoryAdapter(this, history);
                searchHistoryAdapter.setOnSearchHistoryDeleteListener(this);
                viewBinding.listHistory.setAdapter(searchHistoryAdapter);
            } else {
                searchHistoryAdapter.setItems(history, true);
                searchHistoryAdapter.notifyDataSetChanged();
            }
        }

        // tvEmpty shows only when the adapter ends with zero rows, for example right after all
        // history was cleared.
        if (searchHistoryAdapter != null) {
            viewBinding.tvEmpty.setVisibility(searchHistoryAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        // 获取需要搜索的关键字
        Bundle extras = getExtras();
        String keyword = null;
        if (extras != null) {
            keyword = extras.getString("keyword");
        }

        // 获取搜索的城市
        if (mCity == null || mCity.isEmpty()) {
            mCity = MapPreferences.getSavedCity();
        }

        // History is drawn before any initial search, so the panel is filled even when no keyword
        // was passed.
        getHistoryKeyword();

        // setText fires afterTextChanged, which already searches this keyword, and the explicit
        // call below runs the same search again.
        if (keyword != null && !keyword.isEmpty()) {
            viewBinding.etSearch.setText(keyword);
            viewBinding.etSearch.setSelection(keyword.length()); // 把光标移到最后
            search(keyword);
        }
    }

    @Override
    protected void initView() {
        // The check keeps a repeated initView from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        viewBinding.ivReturn.setOnClickListener(this);
        viewBinding.tvSearch.setOnClickListener(this);
        viewBinding.etSearch.setOnEditorActionListener(this);
        viewBinding.etSearch.addTextChangedListener(this);
        viewBinding.listResult.setOnLoadMoreListener(this);
        viewBinding.listResult.setOnItemClickListener(this);
        viewBinding.listHistory.setOnItemClickListener(this);
        viewBinding.tvClearAll.setOnClickListener(this);
        viewBinding.ivDeleteAll.setOnClickListener(this);
        viewBinding.change.setOnClickListener(this);
        // Dark status bar icons for a light toolbar, and setTitleBar moves the toolbar clear of
        // the status bar.
        ImmersionBar with = ImmersionBar.with(this);
        with.statusBarDarkFont(true, 0.2F);
        with.init();
        ImmersionBar.setTitleBar(this, findViewById(R.id.toolbar));

        // Runs last so the text watcher and list listeners exist before initData sets the keyword
        // and searches.
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each check guards one step of the getExtras().getParcelable chain, so a result without
        // data or without a "poi" extra is ignored.
        if (REQUEST_SEARCH == resultCode && data != null && data.getExtras() != null && data.getExtras().getParcelable("poi") != null) {
            route(0, (PoiBean) data.getExtras().getParcelable("poi"));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSearch:
                search(viewBinding.etSearch.getText().toString().trim());
                break;
            case R.id.change:
                // 切换国内与全球搜索
                if (viewBinding.tvChange.getText().toString().equals("国内")) {
                    viewBinding.tvChange.setText("全球");
                    isSearchWorld = true;
                } else {
                    viewBinding.tvChange.setText("国内");
                    isSearchWorld = false;
                }
                break;
            case R.id.ivReturn:
                finish();
                break;
            case R.id.tvClearAll:
            case R.id.ivDeleteAll:
                // Both clear controls share one confirmation, and only onConfirm wipes history by
                // saving null and reloading, which then shows tvEmpty.
                WarningDialog.ConfirmDialog confirmDialog = new WarningDialog.ConfirmDialog(context, "删除提示", "确定要清空历史记录吗？", "确定");
                confirmDialog.setCancelText("取消");
                confirmDialog.setOnConfirmListener(new WarningDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        MapPreferences.saveSearchHistory(null);
                        getHistoryKeyword();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                confirmDialog.show(false);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Done or Enter only closes the keyboard, since the text watcher has already searched;
        // returning true consumes the action.
        if (actionId == EditorInfo.IME_ACTION_DONE
                || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            PublicUtil.closeKeyboard(viewBinding.etSearch, this);
            return true;
        }
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (R.id.list_result == parent.getId()) {
            // Positions at or past the adapter's count are not routed, but the field's text is
            // saved to history either way.
            if (position < mResultAdapter.getCount()) {
                route(position, (PoiBean) mResultAdapter.getItems().get(position));
            }
            MapPreferences.addSearchHistory(viewBinding.etSearch.getText().toString().trim());
            PublicUtil.closeKeyboard(viewBinding.etSearch, this);
        } else if (R.id.list_history == parent.getId()) {
            // History rows are strings; filling the field with one also fires afterTextChanged,
            // and the call below searches page 1 again.
            String key = (String) viewBinding.listHistory.getAdapter().getItem(position);
            if (key != null && !key.isEmpty()) {
                viewBinding.etSearch.setText(key);
                viewBinding.etSearch.setSelection(key.length()); // 把光标移到最后
                search(key);
                PublicUtil.closeKeyboard(viewBinding.etSearch, this);
            }
        }
    }

    @Override
    public void onLoadMore() {
        // Page 1 becomes 2 and so on, and because mPage is then above 1, setSearchResult appends
        // the new items.
        mPage = mPage + 1;
        search(viewBinding.etSearch.getText().toString().trim(), true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner is requested on every resume into adLinearLayout, using adControl from the
        // base class.
        adControl.showBannerAd((LinearLayout) findViewById(R.id.adLinearLayout), this);
    }

    @Override
    public void onSearchHistoryDelete(String key) {
        MapPreferences.removeSearchHistory(key);
        getHistoryKeyword();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchBaiduPoiEvent(SearchBaiduPoiEvent event) {
        // A failed request is handled the same way as an empty page.
        if (event.success) {
            setSearchResult(event.response);
        } else {
            onNoData();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    public void setPoiEnd(PoiBean poi) {
        com.blankj.utilcode.util.LogUtils.d("setPoiEnd");
        startNavigation(poi);
    }


    public void setPoiStart(PoiBean poi) {
    }

    private void onNoData() {
        // With mPage 1 the query found nothing; on later pages only the extra page was empty. In
        // both cases further loading is switched off.
        if (1 == mPage) {
            ToastHelper.showToast("未搜索到相关信息，换个关键词试试");
        } else {
            ToastHelper.showToast("没有更多内容了");
        }

        viewBinding.listResult.setCanLoad(false);
    }

    private void route(int position, PoiBean poi) {
        PublicUtil.closeKeyboard(viewBinding.etSearch, this);
        // Opens the detail page for the chosen POI, carrying the current domestic or worldwide
        // mode.
        PoiActivity.startIntent(this, poi, isSearchWorld);
    }

    private void search(String key) {
        search(key, false);
    }

    /**
     * 按关键字搜索 POI，并记入搜索历史
     *
     * @param key  关键字
     * @param more 是否为加载下一页
     */
    private void search(String key, boolean more) {
        // A new query starts at page 1, while load-more keeps the page onLoadMore just set.
        if (!more) {
            mPage = 1;
        }
        // The page is already reset when an empty key shows the hint and returns, so no request is
        // made and no history is written.
        if (key.isEmpty()) {
            Snackbar.make(viewBinding.etSearch, "请输入关键字", Snackbar.LENGTH_SHORT).show();
            return;
        }
        //关键词搜索POI
        PoiSearcher.searchPoi(isSearchWorld, key, mPage + "", new SearchBaiduPoiEvent());
        // The keyword enters history once the request is made, and again on each load-more call.
        MapPreferences.addSearchHistory(key);
    }

    private void setSearchResult(DataResponse<List<PoiBean>> data) {
        List<PoiBean> items = data.getData();
        // If the field was cleared while the request ran, the late items are dropped so the list
        // shows nothing.
        if (viewBinding.etSearch.getText().toString().isEmpty()) {
            items.clear();
        }
        // Fewer than 20 items marks the last page: 20 items keeps load-more on, 19 turns it off.
        if (items.size() < 20) {
            viewBinding.listResult.setCanLoad(false);
        } else {
            viewBinding.listResult.setCanLoad(true);
        }
        // The first results create the adapter. After that, page 1 replaces the items and scrolls
        // to the top, and higher pages append.
        if (mResultAdapter == null) {
            mResultAdapter = new PoiResultAdapter(this, items, true);
            mResultAdapter.setOnSelectPoiListener(this);
            viewBinding.listResult.setAdapter(mResultAdapter);
        } else {
            if (1 == mPage) {
                mResultAdapter.replaceItems(items);
                mResultAdapter.notifyDataSetChanged();
                viewBinding.listResult.setSelection(0);
            } else if (1 < mPage) {
                mResultAdapter.addItems(items);
                mResultAdapter.notifyDataSetChanged();
            }
        }

        // The history panel is hidden only once the list holds rows, so an empty first page leaves
        // history visible.
        if (mResultAdapter.getCount() > 0) {
            showSearchResultView();
        }
    }

    private void showSearchResultView() {
        viewBinding.llHistory.setVisibility(View.GONE);
    }

    /**
     * 从当前位置导航到所选 POI；poi 为 null 时打开空白的路线规划页
     */
    private void startNavigation(PoiBean poi) {
        AmapNaviParams params;
        if (poi != null) {
            // The start point is the app-wide current location, converted like the destination.
            PoiBean curPoi = MyApplication.MY_LOCATION;
            /**
             * 构造 导航参数
             */
            CoordinateConverter converter = new CoordinateConverter(this);
            // 待转换坐标类型为百度坐标
            converter.from(CoordinateConverter.CoordType.BAIDU);

            // 待转换坐标点 LatLng类型
            converter.coord(new LatLng(curPoi.getLatitude(), curPoi.getLongitude()));
            // 执行转换操作

            LatLng curPoiLatLng;
            try {
                // Only the start conversion is guarded; if it throws, the start Poi is built with
                // a null position.
                curPoiLatLng = converter.convert();
            } catch (Exception e) {
                e.printStackTrace();
                curPoiLatLng = null;
            }
            // The same converter is reused: coord swaps in the destination while the BAIDU source
            // type stays set.
            converter.coord(new LatLng(poi.getLatitude(), poi.getLongitude()));
            LatLng poiLatLng = converter.convert();

            // A driving route from "我的位置" to the chosen POI, with no waypoints between them.
            params = new AmapNaviParams(new Poi("我的位置",curPoiLatLng,""), null, new Poi(poi.getName(), poiLatLng, ""), AmapNaviType.DRIVER);
        } else {
            // With no POI, default params open route planning with neither endpoint filled.
            params = new AmapNaviParams();
        }

        /**
         * 配置导航参数
         */

        //设置参数内容
        params.setUseInnerVoice(true);
        params.setTrafficEnabled(true);
        params.setMultipleRouteNaviMode(true);
        params.setSecondActionVisible(true);

        //设置结果页是否显示转向图
        params.setShowCrossImage(true);
        //设置路线规划的偏好
        params.setRouteStrategy(10);
        //显示路线偏好设置视图
        params.setShowRouteStrategyPreferenceView(true);

        /**
         * 启动导航
         */
        AmapNaviPage.getInstance().showRouteActivity(this, params, new INaviInfoCallback() {
            @Override
            public void onInitNaviFailure() {
                //init failure
                //初始化失败
            }

            @Override
            public void onGetNavigationText(String s) {
                //声音播报的内容
            }

            @Override
            public void onLocationChange(AMapNaviLocation location) {
                // 当前的定位信息
            }

            @Override
            public void onArriveDestination(boolean b) {
                //arrive destination
                //抵达目的地
            }

            @Override
            public void onStartNavi(int type) {
                //start navi
                //开始导航
                EventBus.getDefault().post(new AddSelfLogoEvent(2));
            }

            @Override
            public void onCalculateRouteSuccess(int[] ints) {
                //route calculate success
                //路线计算成功
            }

            @Override
            public void onCalculateRouteFailure(int i) {
                //route calculate fail
                //路线计算失败
            }

            @Override
            public void onReCalculateRoute(int i) {
                //recalculate
                //进行了重新路线计算
            }

            @Override
            public void onExitPage(int i) {
                if (i == 1) {
                    EventBus.getDefault().post(new AddSelfLogoEvent(1));
                }
                //exit page
                //退出导航页面
            }

            @Override
            public void onStrategyChanged(int i) {
                //route strategy changed
                //导航中更改了路线的计算策略
            }

            @Override
            public View getCustomNaviBottomView() {
                //导航页面底部的自定义view
                return null;
            }

            @Override
            public View getCustomNaviView() {
                //实现自定义的layer（图层），作为一个AMapNaviView（导航界面）的子view
                return null;
            }

            @Override
            public View getCustomMiddleView() {
                //实现自定义的layer（图层），其位置位于导航界面和自车位置之间
                return null;
            }

            @Override
            public void onArrivedWayPoint(int i) {
                //arrive way point
                //到达途径点
            }

            @Override
            public void onMapTypeChanged(int i) {
                // 当前地图显示模式的type
            }

            @Override
            public void onNaviDirectionChanged(int i) {
                //导航视角方向切换
            }

            @Override
            public void onDayAndNightModeChanged(int i) {
                //日夜模式切换
            }

            @Override
            public void onBroadcastModeChanged(int i) {
                //广播模式切换
            }

            @Override
            public void onScaleAutoChanged(boolean b) {
                //自动设置比例尺的时候更新回调
            }

            @Override
            public void onStopSpeaking() {
                //播报中停止语音播报的时候
            }
        }, NavigationActivity.class);
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        // Layout inflated by the base class, whose views viewBinding exposes.
        return R.layout.activity_search;
    }
}
