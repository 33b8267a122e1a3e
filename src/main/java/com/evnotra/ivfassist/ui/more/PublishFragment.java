/*
 * Shows a paged list of HomeFeedBean posts, fetched with getMyThreadList for the uid stored in
 * PrefsUtil, in a vertical list with thin dividers, pull-to-refresh and load-more. onViewCreated
 * takes the list view from the binding and calls initList, whose refresh call starts the first
 * loadData(true). Refresh and load-more share the page counter. Each finished request reports to
 * the parent MoreFragment's showRedPointAnimation whether the list is empty, and visibility
 * changes are passed to the adapter's video player.
 */
package com.evnotra.ivfassist.ui.more;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotra.ivfassist.entity.HomeFeedBean;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.ui.base.BaseViewBindingFragment;
import com.evnotra.ivfassist.ui.home.CommonListAdapter;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.util.Tools;
import com.evnotra.ivfassist.util.UserTagCache;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.List;

import app.util.DensityUtil;

import app.binding.FloatAppBarListBinding4;

public class PublishFragment extends BaseViewBindingFragment<FloatAppBarListBinding4> implements MoreFragmentHelper.SetToTopAble {

    /**
     * Set from the binding in onViewCreated; initList and every loader callback rely on it.
     */
    LRecyclerView recyclerView;

    private CommonListAdapter adapter;
    /**
     * Next 1-based page to request; it advances only when a non-empty page arrives.
     */
    private int page = 1;

    private void initList() {
        // Divider half a dp thick, converted to pixels and drawn in light grey.
        RecyclerView.ItemDecoration line = Tools.createDivider(recyclerView.getContext(),
                0xfff2f2f2, DensityUtil.dip2px(0.5f), DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(line);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new CommonListAdapter(getContext(), 4);
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);

        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setPullRefreshEnabled(true);

        recyclerView.setOnLoadMoreListener(this::loadMore);
        recyclerView.setOnRefreshListener(this::refresh);
        recyclerView.refresh();
    }

    private void loadMore() {
        loadData(false);
    }

    private void refresh() {
        loadData(true);
    }

    private void loadData(final boolean isRefresh) {
        if (isRefresh) {
            page = 1;
            recyclerView.setNoMore(false);

            MoreFragment moreFragment = (MoreFragment) getParentFragment();
            if (moreFragment != null) {
                moreFragment.markRead(0);
            }
        }
        // Requests 10 posts of the current page for the uid stored in PrefsUtil.
        TServerImpl.getMyThreadList(getContext(), PrefsUtil.getUid(), page, 10, 1, false)
                .subscribe(new ResponseObserver<List<HomeFeedBean>>() {
                    @Override
                    public void onNext(List<HomeFeedBean> myPublishBeans) {
                        // A non-empty page loads its authors' user info, goes to the adapter with
                        // isRefresh, reports its size and moves on to the next page.
                        if (myPublishBeans.size() > 0) {
                            UserTagCache.getInstance().loadUserInfos(myPublishBeans, (Tools.Jointor<HomeFeedBean>) homeFeedBean -> String.valueOf(homeFeedBean.getAuthorid()));
                            adapter.addAll(myPublishBeans, isRefresh);
                            recyclerView.refreshComplete(myPublishBeans.size());
                            page++;
                        } else {
                            // An empty refresh hands the empty list to the adapter with true,
                            // replacing the old items. An empty load-more only ends the footer and
                            // leaves load-more on.
                            if (isRefresh) {
                                adapter.addAll(myPublishBeans, true);
                            }
                            recyclerView.refreshComplete(0);
                        }
                        super.onNext(myPublishBeans);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Tells the parent, through showRedPointAnimation, whether the list is now
                        // empty.
                        MoreFragment parent = (MoreFragment) getParentFragment();
                        if (parent != null) {
                            parent.showRedPointAnimation(isEmpty());
                        }
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        super.onError(errorCode, msg);
                        // Ends the indicator on failure; page stays as it was.
                        recyclerView.refreshComplete(0);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = getBinding().list;
        initList();
    }

    /**
     * Counts the adapter's items, so initList must already have created the adapter.
     */
    public boolean isEmpty() {
        return adapter.getItemCount() == 0;
    }

    @Override
    public void setToTop() {
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The visibility hint can change before onViewCreated, while the adapter and list are
        // still null, hence the guard. After that, the adapter's video player follows the
        // fragment's visibility.
        if (adapter != null && recyclerView != null) {
            adapter.updateVideoPlayer(recyclerView, getUserVisibleHint());
        }
    }
}
