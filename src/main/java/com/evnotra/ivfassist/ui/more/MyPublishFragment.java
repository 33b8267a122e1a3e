/*
 * Shows a paged list of HomeFeedBean posts in a two-column staggered grid with pull-to-refresh and
 * load-more, under a header with a diary count, a gift value and the stored user's avatar.
 * onViewCreated wires the buttons and avatar, then setupList attaches the adapter and calls
 * refresh, which runs loadData(true). Each request fetches 10 items of the current page, and
 * refresh and load-more share the page and sectionFlags fields. After each response, onComplete
 * shows either the empty-state text or the list.
 */
package com.evnotra.ivfassist.ui.more;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.HomeFeedBean;
import com.evnotra.ivfassist.entity.MyPublishBean;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.ui.base.ViewBindingToolBarFragment;
import com.evnotra.ivfassist.ui.bbs.ReceivedGiftsListActivity;
import com.evnotra.ivfassist.ui.bbs.post.DiaryPostAdapter;
import com.evnotra.ivfassist.ui.other.CommonActivity;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.util.Tools;
import com.evnotra.ivfassist.util.UserTagCache;
import com.evnotra.ivfassist.widget.dialog.SendPostDialogFragment;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.List;

import app.util.StringUtils;

import app.media.GlideApp;

import app.binding.ProfileListBinding;

public class MyPublishFragment extends ViewBindingToolBarFragment<ProfileListBinding> implements MoreFragmentHelper.SetToTopAble {

    private DiaryPostAdapter adapter;
    // 1: diary counter, 2: gift value, 4: post list
    private int sectionFlags = 7;
    /**
     * Next 1-based page to request. A refresh resets it, and it advances only after a non-empty
     * page, so an empty or failed load asks for the same page again.
     */
    private int page = 1;

    private void setupList() {
        // GAP_HANDLING_NONE keeps items in the columns they were first laid out in instead of
        // moving them to close gaps.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        getBinding().recyclerView.setLayoutManager(layoutManager);

        adapter = new DiaryPostAdapter(requireContext());
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        getBinding().recyclerView.setAdapter(lRecyclerViewAdapter);

        getBinding().recyclerView.setLoadMoreEnabled(true);
        getBinding().recyclerView.setPullRefreshEnabled(true);

        getBinding().recyclerView.setOnLoadMoreListener(this::loadMore);
        getBinding().recyclerView.setOnRefreshListener(this::refresh);
        // Starts the first load through the refresh listener, so the initial fetch runs
        // loadData(true).
        getBinding().recyclerView.refresh();
    }

    private void loadMore() {
        loadData(false);
    }

    private void refresh() {
        loadData(true);
    }

    public static void start(Context context) {
        CommonActivity.launchWithIntent(context, MyPublishFragment.class, null);
    }

    private void loadData(final boolean isRefresh) {
        // A refresh restarts at page 1, turns load-more back on and calls markRead(0) on the
        // parent MoreFragment if there is one.
        if (isRefresh) {
            page = 1;
            getBinding().recyclerView.setNoMore(false);

            MoreFragment moreFragment = (MoreFragment) getParentFragment();
            if (moreFragment != null) moreFragment.markRead(0);
        }
        // sectionFlags is sent with the request and also decides which parts of the response
        // onNext reads. It is 7 on the first call and 4 on every later one, so a later refresh
        // updates only the list and leaves the header texts as they were.
        TServerImpl.getCommon2(context, page, 10, sectionFlags).subscribe(new ResponseObserver<MyPublishBean>() {

            @Override
            public void onNext(MyPublishBean myPublishBean) {
                super.onNext(myPublishBean);
                if ((sectionFlags & 1) != 0) {
                    getBinding().titleText.setText(myPublishBean.getIvf_diary_counter() + "篇试管日记");
                }
                if ((sectionFlags & 2) != 0) {
                    getBinding().firstText.setText("共收到价值 " + StringUtils.formatMoney(myPublishBean.getGift_value()) + " 元礼物");
                }
                if ((sectionFlags & 4) != 0) {
                    List<HomeFeedBean> diaryList = myPublishBean.getDiary_list();
                    // With no items, a refresh clears the adapter; in both cases load-more stops
                    // through setNoMore(true) until the next refresh.
                    if (diaryList == null || diaryList.size() <= 0) {
                        if (isRefresh) adapter.removeAll();
                        getBinding().recyclerView.refreshComplete(0);
                        getBinding().recyclerView.setNoMore(true);
                    } else {
                        // Asks UserTagCache for the authors' user info, keyed by author id as a
                        // string.
                        UserTagCache.getInstance().loadUserInfos(diaryList, (Tools.Jointor<HomeFeedBean>) homeFeedBean -> String.valueOf(homeFeedBean.getAuthorid()));
                        adapter.addAll(diaryList, isRefresh);
                        getBinding().recyclerView.refreshComplete(diaryList.size());
                        page++;
                    }
                }
                // only the post list is requested after the first response
                sectionFlags = 4;
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // With no items the empty-state text shows and the list hides; otherwise the list
                // shows and the text hides.
                getBinding().thirdText.setVisibility(adapter.getItemCount() == 0 ?
                        View.VISIBLE : View.GONE);
                getBinding().recyclerView.setVisibility(adapter.getItemCount() != 0 ?
                        View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                // Ends the refresh or load-more indicator on failure; page is left unchanged.
                getBinding().recyclerView.refreshComplete(0);
            }
        });
    }

    @Override
    public int getToolBarId() {
        return R.layout.my_publish_tool_bar;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds the visible items on return; adapter stays null until setupList runs.
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolBarHelper.findViewById(2131296937).setOnClickListener(this::onGiftsClick);
        getBinding().secondText.setOnClickListener(this::onPublishClick);
        GlideApp.with(getBinding().avatar).load(PrefsUtil.getUserInfo().getAvatar()).placeholder(R.drawable.bg_round_eee).into(getBinding().avatar);
        setupList();
    }

    public void onGiftsClick(View v) {
        ReceivedGiftsListActivity.launch(context);
    }

    public void onPublishClick(View v) {
        SendPostDialogFragment.Companion.show(getChildFragmentManager(), 0);
    }

    @Override
    public void setToTop() {
        getBinding().recyclerView.scrollToPosition(0);
    }
}
