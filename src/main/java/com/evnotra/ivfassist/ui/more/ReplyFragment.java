/*
 * Shows a paged list of ReplyBean items with ReplyAdapter in mode 1, so rows carry unread badges.
 * onViewCreated takes the list view from the binding, and initList starts the first loadData(true)
 * through the refresh listener. Later pages come from load-more and share the page counter. A
 * refresh also calls markRead(1) on the parent MoreFragment.
 */
package com.evnotra.ivfassist.ui.more;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotra.ivfassist.entity.ReplyBean;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.ui.base.BaseViewBindingFragment;
import com.evnotra.ivfassist.util.Tools;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.List;

import app.util.DensityUtil;

import app.binding.FloatAppBarListBinding4;

public class ReplyFragment extends BaseViewBindingFragment<FloatAppBarListBinding4> implements MoreFragmentHelper.SetToTopAble {

    /**
     * Taken from the binding in onViewCreated before initList uses it.
     */
    LRecyclerView recyclerView;

    private ReplyAdapter adapter;
    /**
     * Next 1-based page; a refresh resets it, and it advances only after a non-empty page.
     */
    private int page = 1;

    private void initList() {
        RecyclerView.ItemDecoration line = Tools.createDivider(recyclerView.getContext(),
                0xfff2f2f2, DensityUtil.dip2px(0.5f), DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(line);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // Mode 1 turns on the adapter's stored-count unread badges and click tracking.
        adapter = new ReplyAdapter(getContext(), 1);
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);

        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setPullRefreshEnabled(true);

        recyclerView.setOnRefreshListener(this::refresh);
        recyclerView.setOnLoadMoreListener(this::loadMore);
        recyclerView.refresh();
    }

    private void refresh() {
        loadData(true);
    }

    private void loadMore() {
        loadData(false);
    }

    private void loadData(final boolean isRefresh) {
        if (isRefresh) {
            page = 1;
            recyclerView.setNoMore(false);

            MoreFragment moreFragment = (MoreFragment) getParentFragment();
            if (moreFragment != null) moreFragment.markRead(1);
        }
        // Requests the current page with 10 items per page.
        TServerImpl.getReply2(getContext(), 0, page, 10).subscribe(new ResponseObserver<List<ReplyBean>>() {

            @Override
            public void onNext(List<ReplyBean> replyBeans) {
                // An empty page clears the list on refresh and stops load-more until the next
                // refresh. A non-empty page is added with isRefresh, its size goes to
                // refreshComplete, and page advances.
                if (replyBeans.size() == 0) {
                    if (isRefresh) adapter.addAll(replyBeans, true);
                    recyclerView.refreshComplete(0);
                    recyclerView.setNoMore(true);
                } else {
                    adapter.addAll(replyBeans, isRefresh);
                    recyclerView.refreshComplete(replyBeans.size());
                    page++;
                }
                super.onNext(replyBeans);
            }

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                // Ends the indicator on failure; page is kept, so the retry asks for the same
                // page.
                recyclerView.refreshComplete(0);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinding makes ReplyAdapter recompute unread badges from the stored counts, for example
        // after a reply was opened and its count saved.
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = getBinding().list;
        initList();
    }

    @Override
    public void setToTop() {
        recyclerView.scrollToPosition(0);
    }
}
