/*
 * Shows scenic spots in a two-column grid with pull-to-refresh and load-more, paging through the
 * scenic spot search API. setupViews reads the type argument, wires the refresh layout to loadData
 * and starts the first load. Each load creates a new ScenicSearchCallback and records it as
 * current. The callback checks that it is still current before it touches the shared page counter,
 * the loading flag and the adapter. A successful, non-empty answer advances the page, so the next
 * load-more asks for the following page.
 */
package com.renlenix.streetscenes.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.renlenix.internet.CacheUtils;
import com.renlenix.internet.DataResponse;
import com.renlenix.internet.PagedList;
import com.renlenix.internet.common.dto.SearchScenicSpotDto;
import com.renlenix.internet.common.vo.ScenicSpot;
import com.renlenix.internet.constants.FeatureEnum;
import com.renlenix.streetscenes.adapter.StreetListAdapter;
import com.renlenix.streetscenes.base.BaseFragment;
import com.renlenix.streetscenes.databinding.FragmentVistaBinding;
import com.renlenix.streetscenes.dialog.LoadingDialog;
import com.renlenix.streetscenes.helper.SpotSorter;
import com.renlenix.streetscenes.helper.StreetViewHelper;
import com.renlenix.streetscenes.network.ApiClient;
import com.renlenix.streetscenes.network.ResultCallback;
import com.renlenix.streetscenes.viewmodel.EmptyModel;
import com.tg.momorufeng.qsksxt.R;

import java.util.List;

public class VistaFragment
  extends BaseFragment<FragmentVistaBinding, EmptyModel>
  implements StreetListAdapter.StreetSpotClickListener
{
  private StreetListAdapter adapter;
  /**
   * True from the start of a load until the current callback's onSuccess or onFinish runs; while
   * it is true, only a page-0 load may start.
   */
  private boolean loading;
  /**
   * Callback of the newest request. Answers that reach an older one are ignored.
   */
  private ScenicSearchCallback current;
  private LoadingDialog loadingDialog;
  /**
   * Zero-based index of the next page to request. Only a successful, non-empty answer increments
   * it, and a refresh resets it to 0.
   */
  private int page = 0;
  private SmartRefreshLayout refreshLayout;
  /**
   * Read from the "type" argument; it stays 0 when there are no arguments, which selects the non-1
   * branch.
   */
  private int type;
  /**
   * Sent as the search term with every request; whether it is empty picks the toast in showEmpty.
   */
  private String keyword = "";
  
  /**
   * A call made while a request is in flight is dropped, unless it asks for the first page again:
   * then it replaces the request in flight, whose answer is ignored.
   */
  private void loadData()
  {
    if (this.loading && this.page != 0) {
      return;
    }
    this.loading = true;
    boolean bool;
    String sourceType;
    // type 1 queries Baidu sources, any other type Google
    if (this.type == 1)
    {
      sourceType = "baidu";
      bool = false;
    }
    else{
      sourceType = "google";
      bool = true;
    }
    // Example: while page 3 is in flight, a refresh sets page to 0 and passes the check above. The
    // page-3 callback is then no longer current, so its rows are never appended.
    this.current = new ScenicSearchCallback();
    // The DTO carries the page, the keyword, the source type, two zero longs, false, the flag
    // chosen above and null. Passing the new callback ties the answer to this one request.
    ApiClient.requestDataApi(this.context, true, ApiClient.getApiService().getSearchScenicspots(new SearchScenicSpotDto(this.page, this.keyword, sourceType, 0L, 0L, false, Boolean.valueOf(bool), null)), this.current);
  }
  
  /**
   * Stores the type in the arguments bundle, where setupViews reads it back. Unlike a field, the
   * arguments survive re-creation of the fragment.
   */
  public static VistaFragment newInstance(int paramInt)
  {
    VistaFragment localVistaFragment = new VistaFragment();
    Bundle localBundle = new Bundle();
    localBundle.putInt("type", paramInt);
    localVistaFragment.setArguments(localBundle);
    return localVistaFragment;
  }
  
  private void setupViews()
  {
    if (getArguments() != null) {
      this.type = getArguments().getInt("type");
    }
    this.refreshLayout = ((SmartRefreshLayout)this.rootView.findViewById(R.id.refresh_layout));
    this.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener()
    {
      // load the next page
      @Override
      public void onLoadMore(@NonNull RefreshLayout layout)
      {
        VistaFragment.this.loadData();
      }
      
      // reload from the first page
      @Override
      public void onRefresh(@NonNull RefreshLayout layout)
      {
        // The page is reset before loading. If a load is already running, this one replaces it.
        VistaFragment.this.page = 0;
        VistaFragment.this.loadData();
      }
    });
    RecyclerView recyclerView = (RecyclerView)this.rootView.findViewById(R.id.recyclerview);
    recyclerView.setLayoutManager(new GridLayoutManager(this.context, 2));
    this.adapter = new StreetListAdapter(this);
    recyclerView.setAdapter(this.adapter);
    // The first load runs with page 0 and the type that was just read.
    loadData();
  }
  
  /**
   * Handles a successful answer that has no rows. At page 0 the list is cleared and the toast
   * depends on whether a keyword is set. At a later page the existing rows stay and a no-more-data
   * toast shows. page is not advanced, so the next load-more asks for the same page again.
   */
  private void showEmpty()
  {
    if (this.page == 0)
    {
      this.adapter.setSpots(null);
      if (!TextUtils.isEmpty(this.keyword)) {
        com.blankj.utilcode.util.ToastUtils.showShort("没有搜索到街景");
      } else {
        com.blankj.utilcode.util.ToastUtils.showShort("没有相关街景数据");
      }
    }
    else
    {
      com.blankj.utilcode.util.ToastUtils.showShort("没有更多街景数据");
    }
    // Both indicators are closed, whichever one was running.
    this.refreshLayout.finishRefresh();
    this.refreshLayout.finishLoadMore();
  }
  
  /**
   * Creates the dialog once and reuses it; show is skipped while the dialog is already visible, so
   * repeated taps never stack dialogs.
   */
  private void showLoadingDialog()
  {
    if (this.loadingDialog == null) {
      this.loadingDialog = new LoadingDialog(this.context);
    }
    if (!this.loadingDialog.isShowing()) {
      this.loadingDialog.show();
    }
  }
  
  @Override
  protected void initView()
  {
    setupViews();
  }
  
  @Override
  public int initContentView(LayoutInflater paramLayoutInflater, @Nullable ViewGroup paramViewGroup, @Nullable Bundle paramBundle)
  {
    return R.layout.fragment_vista;
  }
  
  @Override
  public void onSpotClick(ScenicSpot paramScenicSpot)
  {
    // A spot is held back only when all three checks hold: it is VIP, payment is needed, and the
    // VR feature cannot be used. In that case the loading dialog shows and no street view opens; a
    // non-VIP spot always opens.
    if ((paramScenicSpot.isVip()) && (CacheUtils.isNeedPay()) && (!CacheUtils.canUse(FeatureEnum.MAP_VR)))
    {
      showLoadingDialog();
      return;
    }
    StreetViewHelper.openStreetView(this.context, paramScenicSpot);
  }
  
  class ScenicSearchCallback
    extends ResultCallback<DataResponse<PagedList<ScenicSpot>>>
  {
    ScenicSearchCallback() {}
    
    /**
     * Ends the refresh indicator for page 0, or the load-more indicator for later pages, and after
     * a failure too allows the next load.
     */
    @Override
    public void onFinish()
    {
      // The base onFinish runs first, so its handling takes place even for a stale callback.
      super.onFinish();
      if (this != VistaFragment.this.current) {
        return;
      }
      VistaFragment.this.loading = false;
      if (VistaFragment.this.page == 0) {
        VistaFragment.this.refreshLayout.finishRefresh();
      } else {
        VistaFragment.this.refreshLayout.finishLoadMore();
      }
    }
    
    @Override
    public void onSuccess(DataResponse<PagedList<ScenicSpot>> paramDataResponse)
    {
      if (this != VistaFragment.this.current) {
        return;
      }
      VistaFragment.this.loading = false;
      // Null data, null content and an empty list all go to showEmpty.
      PagedList<ScenicSpot> data = paramDataResponse.getData();
      if ((data != null) && (data.getContent() != null) && (!data.getContent().isEmpty()))
      {
        List<ScenicSpot> content = data.getContent();
        if (VistaFragment.this.page == 0)
        {
          // At page 0 the answer replaces the list after it is passed through sortVipFirst.
          SpotSorter.sortVipFirst(content);
          VistaFragment.this.adapter.setSpots(content);
          VistaFragment.this.refreshLayout.finishRefresh();
        }
        else
        {
          // Later pages are appended to the adapter's current list, and the whole merged list, not
          // only the new rows, goes through sortVipFirst.
          List<ScenicSpot> localList = VistaFragment.this.adapter.getSpots();
          localList.addAll(content);
          SpotSorter.sortVipFirst(localList);
          VistaFragment.this.adapter.setSpots(localList);
          VistaFragment.this.refreshLayout.finishLoadMore();
        }
        // Example: after pages 0 and 1 succeed, page is 2, and the next load-more requests page 2.
        VistaFragment.this.page++;
        return;
      }
      VistaFragment.this.showEmpty();
    }
  }
}
