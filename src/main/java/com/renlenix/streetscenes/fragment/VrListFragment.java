/*
 * Lists VR spots in a two-column grid with pull-to-refresh and load-more, paging the scenic spot
 * search API with a fixed source type. setupViews wires the refresh layout to loadData and starts
 * the first load. Each load installs a fresh VrSearchCallback as current, and only that callback
 * may update the shared page counter, the loading flag and the adapter. A successful, non-empty
 * answer advances the page. Tapping a spot opens a web activity with the spot's URL and title,
 * unless the VIP and payment checks hold it back.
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
import com.renlenix.streetscenes.adapter.VRListAdapter;
import com.renlenix.streetscenes.base.BaseFragment;
import com.renlenix.streetscenes.databinding.FragmentVrListBinding;
import com.renlenix.streetscenes.dialog.LoadingDialog;
import com.renlenix.streetscenes.helper.SpotSorter;
import com.renlenix.streetscenes.network.ApiClient;
import com.renlenix.streetscenes.network.ResultCallback;
import com.renlenix.streetscenes.ui.vr.VRWebActivity;
import com.renlenix.streetscenes.viewmodel.EmptyModel;
import com.tg.momorufeng.qsksxt.R;

import java.util.List;

public class VrListFragment
  extends BaseFragment<FragmentVrListBinding, EmptyModel>
  implements VRListAdapter.VRSpotClickListener
{
  private VRListAdapter adapter;
  /**
   * Set when a load starts and cleared by the current callback; while it is set, loads other than
   * page 0 are dropped.
   */
  private boolean loading;
  /**
   * Callback of the newest request. Answers that reach an older one are ignored.
   */
  private VrSearchCallback current;
  private LoadingDialog loadingDialog;
  /**
   * Zero-based index of the next page to ask for. A refresh resets it to 0, and only a non-empty
   * successful answer increments it.
   */
  private int page = 0;
  private SmartRefreshLayout refreshLayout;
  /**
   * Sent as the search term; showEmpty uses its emptiness to pick the toast text.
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
    // Example: while page 2 is loading, a refresh resets page to 0 and this line replaces current.
    // The page-2 answer then fails the current check in both callback methods and is dropped.
    this.current = new VrSearchCallback();
    // Unlike VistaFragment, the source type is a fixed string and the flag argument is null.
    ApiClient.requestDataApi(this.context, true, ApiClient.getApiService().getSearchScenicspots(new SearchScenicSpotDto(this.page, this.keyword, "720yun", 0L, 0L, false, null, null)), this.current);
  }
  
  private void setupViews()
  {
    this.refreshLayout = ((SmartRefreshLayout)this.rootView.findViewById(R.id.refresh_layout));
    this.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener()
    {
      // load the next page
      @Override
      public void onLoadMore(@NonNull RefreshLayout layout)
      {
        VrListFragment.this.loadData();
      }
      
      // reload from the first page
      @Override
      public void onRefresh(@NonNull RefreshLayout layout)
      {
        // The page is reset before loading. If a load is already running, this one replaces it.
        VrListFragment.this.page = 0;
        VrListFragment.this.loadData();
      }
    });
    RecyclerView recyclerView = (RecyclerView)this.rootView.findViewById(R.id.recyclerview);
    recyclerView.setLayoutManager(new GridLayoutManager(this.context, 2));
    this.adapter = new VRListAdapter(this);
    recyclerView.setAdapter(this.adapter);
    // The first load asks for page 0.
    loadData();
  }
  
  /**
   * Runs when a successful answer has no rows. Page 0 empties the list and shows a toast chosen by
   * whether a keyword is set; later pages keep their rows and show a no-more toast. page stays the
   * same, so a later load-more repeats the request.
   */
  private void showEmpty()
  {
    if (this.page == 0)
    {
      this.adapter.setSpots(null);
      if (!TextUtils.isEmpty(this.keyword)) {
        com.blankj.utilcode.util.ToastUtils.showShort("没有搜索到结果");
      } else {
        com.blankj.utilcode.util.ToastUtils.showShort("没有相关VR数据");
      }
    }
    else
    {
      com.blankj.utilcode.util.ToastUtils.showShort("没有更多VR数据");
    }
    // Both indicators are finished, since either could be running.
    this.refreshLayout.finishRefresh();
    this.refreshLayout.finishLoadMore();
  }
  
  /**
   * Lazily creates a single dialog and shows it only if it is not already showing.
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
    return R.layout.fragment_vr_list;
  }
  
  @Override
  public void onSpotClick(ScenicSpot paramScenicSpot)
  {
    // All three must hold to block: VIP spot, payment needed and the VR feature unavailable. A
    // blocked tap shows the loading dialog and returns before any activity starts.
    if ((paramScenicSpot.isVip()) && (CacheUtils.isNeedPay()) && (!CacheUtils.canUse(FeatureEnum.MAP_VR)))
    {
      showLoadingDialog();
      return;
    }
    VRWebActivity.start(this.context, paramScenicSpot.getUrl(), paramScenicSpot.getTitle());
  }
  
  class VrSearchCallback
    extends ResultCallback<DataResponse<PagedList<ScenicSpot>>>
  {
    VrSearchCallback() {}
    
    /**
     * Ends the refresh indicator for page 0, or the load-more indicator for later pages, and after
     * a failure too allows the next load.
     */
    @Override
    public void onFinish()
    {
      // The base class's onFinish runs before the staleness check, so it runs for every callback.
      super.onFinish();
      if (this != VrListFragment.this.current) {
        return;
      }
      VrListFragment.this.loading = false;
      if (VrListFragment.this.page == 0) {
        VrListFragment.this.refreshLayout.finishRefresh();
      } else {
        VrListFragment.this.refreshLayout.finishLoadMore();
      }
    }
    
    @Override
    public void onSuccess(DataResponse<PagedList<ScenicSpot>> paramDataResponse)
    {
      if (this != VrListFragment.this.current) {
        return;
      }
      VrListFragment.this.loading = false;
      PagedList<ScenicSpot> data = paramDataResponse.getData();
      // A null page, a null content list and an empty list all end in showEmpty without advancing
      // page.
      if ((data != null) && (data.getContent() != null) && (!data.getContent().isEmpty()))
      {
        List<ScenicSpot> content = data.getContent();
        if (VrListFragment.this.page == 0)
        {
          // A first page replaces the adapter's list once sortVipFirst has run on it.
          SpotSorter.sortVipFirst(content);
          VrListFragment.this.adapter.setSpots(content);
          VrListFragment.this.refreshLayout.finishRefresh();
        }
        else
        {
          // A later page is merged into the adapter's own list, and the merged list is sorted
          // again as a whole.
          List<ScenicSpot> localList = VrListFragment.this.adapter.getSpots();
          localList.addAll(content);
          SpotSorter.sortVipFirst(localList);
          VrListFragment.this.adapter.setSpots(localList);
          VrListFragment.this.refreshLayout.finishLoadMore();
        }
        // Example: with page at 1, a non-empty answer makes it 2, so the next load-more requests
        // page 2.
        VrListFragment.this.page++;
        return;
      }
      VrListFragment.this.showEmpty();
    }
  }
}
