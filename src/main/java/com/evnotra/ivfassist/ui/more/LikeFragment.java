/*
 * Shows the user's liked feed items, 10 per request, with pull-to-refresh and load-more both
 * running requestList. A refresh restarts at page 1 and asks the parent MoreFragment to mark likes
 * as read. Each non-empty page loads author info into UserTagCache before the items are added. The
 * fragment also jumps to the top on request and tells the adapter about visibility changes for
 * video playback.
 */
package com.evnotra.ivfassist.ui.more;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.HomeFeedBean;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.ui.base.BaseViewBindingFragment;
import com.evnotra.ivfassist.ui.home.CommonListAdapter;
import com.evnotra.ivfassist.util.Tools;
import com.evnotra.ivfassist.util.UserTagCache;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.List;

import app.util.DensityUtil;

import app.binding.FloatAppBarListBinding4;

public class LikeFragment extends BaseViewBindingFragment<FloatAppBarListBinding4> implements MoreFragmentHelper.SetToTopAble {
    /**
     * The next page to request: reset to 1 on refresh and advanced only after a non-empty page.
     */
    private int page = 1;
    private CommonListAdapter adapter;

    private void initRecycler() {
        RecyclerView.ItemDecoration decoration = Tools.createDivider(getBinding().list.getContext(),
                0, DensityUtil.dpToPx(15.0F), LinearLayoutManager.VERTICAL);
        getBinding().list.addItemDecoration(decoration);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        getBinding().list.setLayoutManager(layoutManager);
        adapter = new CommonListAdapter(getContext(), 5);
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        getBinding().list.setAdapter(lRecyclerViewAdapter);
        getBinding().list.setLoadMoreEnabled(true);
        getBinding().list.setPullRefreshEnabled(true);
        getBinding().list.setOnLoadMoreListener(this::loadMore);
        getBinding().list.setOnRefreshListener(this::refreshList);
        // Called after both listeners are set, so the first load goes through refreshList.
        getBinding().list.refresh();
    }

    private void loadMore() {
        requestList(false);
    }

    private void refreshList() {
        requestList(true);
    }

    private void requestList(final boolean isClear) {
        if (isClear) {
            page = 1;
            getBinding().list.setNoMore(false);
            // The parent must be a MoreFragment or absent; without a parent, marking as read is
            // skipped.
            MoreFragment moreFragment = (MoreFragment) getParentFragment();
            if (moreFragment != null) {
                //下拉刷新消息，同时标记喜欢为已读
                moreFragment.markRead(2);
            }
        }

        TServerImpl.getMyLike2(getContext(), page, 10).subscribe(new ResponseObserver<List<HomeFeedBean>>() {
            @Override
            public void onError(int ret, String msg) {
                super.onError(ret, msg);
                // The page number is left unchanged, so the next load-more asks for the same page
                // again.
                getBinding().list.refreshComplete(0);
            }

            @Override
            public void onNext(@NonNull List<HomeFeedBean> beans) {
                // An empty page leaves the page number unchanged and stops the indicator; on a
                // refresh it also empties the list.
                if (beans.size() > 0) {
                    // Author ids are turned into String keys for the user-info lookup before the
                    // items reach the adapter.
                    UserTagCache.getInstance().loadUserInfos(beans, bean -> bean.getAuthorid() + "");
                    adapter.addAll(beans, isClear);
                    getBinding().list.refreshComplete(beans.size());
                    ++page;
                } else {
                    if (isClear) adapter.addAll(beans, true);
                    getBinding().list.refreshComplete(0);
                }
                super.onNext(beans);
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecycler();
    }

    @Override
    public void setToTop() {
        // Jumps without animation to the first position.
        getBinding().list.scrollToPosition(0);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Can be called before onViewCreated, when the adapter is still null, so the call waits
        // until the list has been set up.
        if (adapter != null && getBinding().list != null) {
            adapter.updateVideoPlayer(getBinding().list, getUserVisibleHint());
        }
    }

    public LRecyclerView getRecyclerView() {
        // Returns null while the fragment has no view.
        return getView() == null ? null : getView().findViewById(R.id.recyclerview);
    }
}
