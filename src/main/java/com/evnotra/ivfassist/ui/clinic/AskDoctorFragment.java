/*
 * Shows a paged list of recommended question replies under a header, with pull-to-refresh,
 * load-more and a floating consult button. onViewCreated wires up the toolbar, list, divider,
 * header and listeners, then calls refresh to start the first load. Both refresh and load-more go
 * through loadData, and they share the page counter: a refresh sets it back to 1, and each
 * successful response moves it forward. Error code -9998 shows the empty panel, and tapping that
 * panel reloads the header and refreshes the list.
 */
package com.evnotra.ivfassist.ui.clinic;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.common.DirectionOnScrollListener;
import com.evnotra.ivfassist.http.ApiConfig;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.ui.base.ViewBindingToolBarFragment;
import com.evnotra.ivfassist.ui.clinic.askdoctor.AskInfoActivity;
import com.evnotra.ivfassist.ui.onlinehospital.AskDoctorQuestionAdapter;
import com.evnotra.ivfassist.ui.other.CommonActivity;
import com.evnotra.ivfassist.util.AnimationHelper;
import com.evnotra.ivfassist.util.UmengHelper;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.List;

import app.binding.ImageButtonRecyclerBinding;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;

import app.util.DensityUtil;
import app.util.StatusBarUtil;

/**
 * 问医生
 */
public class AskDoctorFragment extends ViewBindingToolBarFragment<ImageButtonRecyclerBinding> {

    LRecyclerView recyclerView;
    View consultButton;
    View emptyView;

    private AskDoctorHeader header;
    private AskDoctorQuestionAdapter adapter;
    /**
     * 1-based index of the next page to request; each request asks for 10 items.
     */
    private int page = 1;

    @Override
    public int getToolBarId() {
        return R.layout.tool_bar;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTopBarTitle("问医生");
        toolBarHelper.findViewById(R.id.rl_right).setOnClickListener(this::onServiceClicked);
        StatusBarUtil.setStatusBarColor(requireActivity(), Color.WHITE, Color.WHITE, true);

        recyclerView = getBinding().listView;
        consultButton = getBinding().backButton;
        consultButton.setOnClickListener(this::onConsultClicked);

        emptyView = getBinding().includedPanel.getRoot();
        emptyView.setOnClickListener(this::onHeaderClicked);


        // define recycler view
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        DividerDecoration.Builder builder = new DividerDecoration.Builder(view.getContext());
        // The divider is inset by 15dp converted to pixels; multiplying by 1.0F only turns the int
        // into a float.
        builder.setPadding(DensityUtil.dip2px(15.0F) * 1.0F);
        builder.setColorResource(R.color.ai_divider);
        builder.setHeight(1.0F);
        recyclerView.addItemDecoration(builder.build());

        // The adapter starts with no data, and rows arrive through addAll in loadData. Wrapping it
        // in LRecyclerViewAdapter lets the header view sit above the rows.
        adapter = new AskDoctorQuestionAdapter(requireContext(), null);
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);
        header = new AskDoctorHeader(requireContext());
        lRecyclerViewAdapter.addHeaderView(header);

        //设置下拉刷新是否可用
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setOnRefreshListener(this::refreshList);
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(this::loadNextPage);


        // Passes each change in scroll direction to AnimationHelper, which shows or hides the
        // consult button with an animation.
        recyclerView.addOnScrollListener(new DirectionOnScrollListener() {
            @Override
            public void onScrollDirectionChange(int direction) {
                AnimationHelper.setVisibilityWithAnimation(consultButton, direction);
            }
        });

        // Starts the first load through the list's refresh path, so the first request uses page 1.
        recyclerView.refresh();

    }

    private void loadNextPage() {
        loadData(false);
    }


    private void refreshList() {
        loadData(true);
    }

    private void loadData(boolean refresh) {
        if (refresh){
            page = 1;
            // Clears the no-more flag so load-more works again after an earlier empty page had
            // ended the list.
            recyclerView.setNoMore(false);
        }
        TServerImpl.getRecommendQuestionReplies(getContext(), "", page, 10)
                .subscribe(new ResponseObserver<List>() {
            @Override
            public void onNext(List beans) {

                emptyView.setVisibility(View.GONE);

                recyclerView.setPullRefreshEnabled(false);

                adapter.addAll(beans, refresh);
                recyclerView.refreshComplete(beans.size());

                // An empty page marks the end of the list, so load-more stops asking for further
                // pages until the next refresh.
                if (beans.isEmpty()) {
                    recyclerView.setNoMore(true);
                }
                page++;
                super.onNext(beans);
            }

            @Override
            public void onError(int code, String message) {
                // -9998: 空数据，显示空页面
                if (code == -9998) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    super.onError(code, message);
                }
                // Both error branches end the refresh or load-more indicator and report zero new
                // items.
                recyclerView.refreshComplete(0);
            }
        });
    }


    private void onServiceClicked(View view) {
        CommonActivity.openLink(requireContext(), ApiConfig.MAIL);
    }

    /**
     * 悬浮问医生按钮
     *
     * @param v 悬浮按钮
     */
    protected void onConsultClicked(View v) {
        UmengHelper.trackServiceConsult("ConsultButton");
        AskInfoActivity.launch(getActivity());
    }

    /**
     * Acts as the retry action for the empty panel: it reloads the header's data and restarts the
     * list from page 1.
     */
    protected void onHeaderClicked(View view) {
        header.loadData();

        recyclerView.refresh();
    }
}
