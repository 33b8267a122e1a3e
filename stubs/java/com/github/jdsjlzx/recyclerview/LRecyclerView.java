// Stand-in for LRecyclerView (com.github.jdsjlzx, not served): a RecyclerView with pull-to-refresh, load-more at the end, header/footer views and an empty view.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.github.jdsjlzx.interfaces.ILoadMoreFooter;
import com.github.jdsjlzx.interfaces.IRefreshHeader;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.view.ArrowRefreshHeader;
import com.github.jdsjlzx.view.LoadingFooter;
import com.google.android.material.appbar.AppBarLayout;

public class LRecyclerView extends RecyclerView {

    private static final float DRAG_RATE = 2f;

    private boolean pullRefreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingData;
    private boolean noMore;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private IRefreshHeader refreshHeader;
    private ILoadMoreFooter loadMoreFooter;
    private View emptyView;
    private LRecyclerViewAdapter wrapAdapter;
    private float lastY = -1;
    /** Pull-to-refresh starts only while the enclosing AppBarLayout (if any) is expanded. */
    private AppBarStateChangeListener.State appbarState = AppBarStateChangeListener.State.EXPANDED;

    private final AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkEmpty();
        }
    };

    public LRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public LRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshHeader = new ArrowRefreshHeader(context);
        loadMoreFooter = new LoadingFooter(context);
        loadMoreFooter.setOnClickLoadMoreListener(this::startLoadMore);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        Adapter old = getAdapter();
        if (old instanceof LRecyclerViewAdapter) {
            ((LRecyclerViewAdapter) old).getInnerAdapter().unregisterAdapterDataObserver(emptyObserver);
        }
        wrapAdapter = adapter instanceof LRecyclerViewAdapter ? (LRecyclerViewAdapter) adapter : null;
        if (wrapAdapter != null) {
            wrapAdapter.setRefreshHeaderView(refreshHeader.getHeaderView());
            wrapAdapter.setLoadMoreFooterView(loadMoreFooter.getFootView(), loadMoreEnabled);
            wrapAdapter.getInnerAdapter().registerAdapterDataObserver(emptyObserver);
        }
        super.setAdapter(adapter);
        checkEmpty();
    }

    public void setRefreshHeader(IRefreshHeader header) {
        refreshHeader = header;
        if (wrapAdapter != null) wrapAdapter.setRefreshHeaderView(header.getHeaderView());
    }

    /** Replaces the load-more footer; isCustom only tells that the app built it. */
    public void setLoadMoreFooter(ILoadMoreFooter footer, boolean isCustom) {
        loadMoreFooter = footer;
        footer.setOnClickLoadMoreListener(this::startLoadMore);
        if (wrapAdapter != null) wrapAdapter.setLoadMoreFooterView(footer.getFootView(), loadMoreEnabled);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        if (loadMoreEnabled == enabled) return;
        loadMoreEnabled = enabled;
        if (!enabled) loadMoreFooter.onReset();
        if (wrapAdapter != null) wrapAdapter.setLoadMoreFooterView(loadMoreFooter.getFootView(), enabled);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** Hints shown by the default footer while loading, at the end, and after a network error. */
    public void setFooterViewHint(String loading, String noMore, String noNetWork) {
        if (loadMoreFooter instanceof LoadingFooter) {
            LoadingFooter footer = (LoadingFooter) loadMoreFooter;
            if (loading != null) footer.setLoadingHint(loading);
            if (noMore != null) footer.setNoMoreHint(noMore);
            if (noNetWork != null) footer.setNoNetWorkHint(noNetWork);
        }
    }

    /** While the app's adapter is empty the empty view shows in place of the list. */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        checkEmpty();
    }

    private void checkEmpty() {
        if (emptyView == null || wrapAdapter == null) return;
        boolean empty = wrapAdapter.getInnerAdapter().getItemCount() == 0;
        emptyView.setVisibility(empty ? VISIBLE : GONE);
        setVisibility(empty ? GONE : VISIBLE);
    }

    /** Scrolls to the top and starts a refresh, as a pull would; nothing happens while pull-to-refresh is off. */
    public void refresh() {
        if (!pullRefreshEnabled || refreshListener == null || refreshing) return;
        scrollToPosition(0);
        refreshHeader.onRefreshing();
        startRefresh();
    }

    private void startRefresh() {
        refreshing = true;
        noMore = false;
        loadingData = false;
        loadMoreFooter.onReset();
        refreshListener.onRefresh();
    }

    /** Ends the current refresh or load; pageSize is the number of items that request brought. */
    public void refreshComplete(int pageSize) {
        if (refreshing) {
            refreshing = false;
            refreshHeader.refreshComplete();
        }
        loadingData = false;
        if (noMore) loadMoreFooter.onNoMore();
        else loadMoreFooter.onComplete();
    }

    public void refreshComplete(int pageSize, int total, boolean noMore) {
        refreshComplete(pageSize);
    }

    public void refreshComplete() {
        refreshComplete(0);
    }

    public void setNoMore(boolean noMore) {
        setNoMore(noMore, true);
    }

    /** At the end the footer shows its no-more hint when isShowFooterWhenNoMore, else stays blank. */
    public void setNoMore(boolean noMore, boolean isShowFooterWhenNoMore) {
        loadingData = false;
        this.noMore = noMore;
        if (noMore && isShowFooterWhenNoMore) loadMoreFooter.onNoMore();
        else loadMoreFooter.onComplete();
    }

    /** True while the list shows its first row (the refresh header is laid out). */
    public boolean isOnTop() {
        if (wrapAdapter != null && wrapAdapter.isRefreshHeader(0)) return refreshHeader.getHeaderView().getParent() == this;
        return !canScrollVertically(-1);
    }

    private void startLoadMore() {
        if (loadMoreListener == null || !loadMoreEnabled || loadingData || noMore || refreshing) return;
        loadingData = true;
        loadMoreFooter.onLoading();
        // The footer only now takes up room: bring it on screen.
        if (wrapAdapter != null) post(() -> scrollToPosition(wrapAdapter.getItemCount() - 1));
        loadMoreListener.onLoadMore();
    }

    private int lastVisiblePosition() {
        LayoutManager manager = getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        }
        if (manager instanceof StaggeredGridLayoutManager) {
            int max = -1;
            for (int p : ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null)) max = Math.max(max, p);
            return max;
        }
        return -1;
    }

    private void checkLoadMore() {
        Adapter adapter = getAdapter();
        // The load-more footer is blank (no height) until loading starts: the row before it counts as the end.
        int end = adapter == null ? -1 : adapter.getItemCount() - 1 - (wrapAdapter != null && loadMoreEnabled ? 1 : 0);
        if (end >= 0 && lastVisiblePosition() >= end) {
            startLoadMore();
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0) checkLoadMore();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && canScrollVertically(-1)) checkLoadMore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        boolean canPull = pullRefreshEnabled && refreshListener != null && !refreshing
                && wrapAdapter != null && isOnTop() && appbarState == AppBarStateChangeListener.State.EXPANDED;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastY == -1) lastY = e.getRawY();
                float delta = (e.getRawY() - lastY) / DRAG_RATE;
                lastY = e.getRawY();
                if (canPull) {
                    refreshHeader.onMove(delta);
                    if (refreshHeader.getVisibleHeight() > 0) return false;
                }
                break;
            default:
                lastY = -1;
                if (canPull && refreshHeader.onRelease()) startRefresh();
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewParent parent = getParent();
        while (parent != null && !(parent instanceof CoordinatorLayout)) parent = parent.getParent();
        if (parent instanceof CoordinatorLayout) {
            CoordinatorLayout coordinator = (CoordinatorLayout) parent;
            for (int i = coordinator.getChildCount() - 1; i >= 0; i--) {
                if (coordinator.getChildAt(i) instanceof AppBarLayout) {
                    ((AppBarLayout) coordinator.getChildAt(i)).addOnOffsetChangedListener(new AppBarStateChangeListener() {
                        @Override
                        public void onStateChanged(AppBarLayout appBarLayout, State state) {
                            appbarState = state;
                        }
                    });
                    break;
                }
            }
        }
    }
}
