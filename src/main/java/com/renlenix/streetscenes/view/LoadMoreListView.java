/*
 * ListView that listens to its own scrolling and calls onLoadMore once the last item comes into
 * view. The loading flag blocks further calls until the owner answers through setCanLoad.
 */
package com.renlenix.streetscenes.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 滑到底部时加载更多的ListView；每次加载后由setCanLoad告知是否还能继续加载
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Starts out false, so nothing loads until the owner calls setCanLoad(true).
     */
    private boolean canLoad;
    /** 已请求加载、等待setCanLoad回应 */
    private boolean loading;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    public void setCanLoad(boolean canLoad) {
        this.canLoad = canLoad;
        // Clearing loading here is what re-arms onScroll; if setCanLoad is never called, no
        // further load is requested.
        this.loading = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: firstVisibleItem 15 plus visibleItemCount 5 reaches totalItemCount 20, so it
        // fires once. The totalItemCount > 0 check keeps an empty list from firing.
        if (canLoad && !loading && onLoadMoreListener != null && totalItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loading = true;
            onLoadMoreListener.onLoadMore();
        }
    }
}
