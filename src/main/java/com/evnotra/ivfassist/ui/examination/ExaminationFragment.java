/*
 * Drives the examination analysis screen. It styles the toolbar, fills two lists of examination
 * items, and shows a header scored from this cycle's records. Header scoring and list reloading
 * run as tasks on one background thread. Their results are posted through a main-looper handler
 * before any view is touched. After any activity result, both lists are reloaded and the header is
 * scored again. The executor is shut down in onDestroy, so it accepts no tasks after that.
 */
package com.evnotra.ivfassist.ui.examination;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.common.IvfApplication;
import com.evnotra.ivfassist.entity.Config;
import com.evnotra.ivfassist.entity.UserInfo;
import com.evnotra.ivfassist.http.ApiConfig;
import com.evnotra.ivfassist.ui.base.SimpleBaseActivity;
import com.evnotra.ivfassist.ui.base.ViewBindingToolBarFragment;
import com.evnotra.ivfassist.ui.home.EntryRegisteredConfigView;
import com.evnotra.ivfassist.ui.other.CommonActivity;
import com.evnotra.ivfassist.util.PrefsUtil;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import app.binding.EntryListBinding;
import app.util.StatusBarUtil;

/**
 * 体检
 */
public class ExaminationFragment extends ViewBindingToolBarFragment<EntryListBinding> {

    private ExaminationAdapter mainAdapter;
    private ExaminationAdapter extraAdapter;
    /**
     * A single worker thread, so header and list tasks run one at a time in the order they were
     * submitted.
     */
    ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    /**
     * Static and bound to the main looper, so every instance of this fragment posts its view
     * updates to the main thread.
     */
    private final static Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        reloadEntries();
        updateHeader();
    }

    /**
     * The light navigation style is applied again on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        toolBarHelper.updateNavigationStyle(true);
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both adapters must exist before updateHeader, because the posted header update reads
        // their data in hasAbnormalItem.
        setupToolbar();
        setupExtraList();
        setupMainList();

        updateHeader();

        Config config = IvfApplication.getInstance().getConfig();
        // The registered-guide frame is hidden when there is no config or its examination guide
        // list is empty.
        if (config == null || config.hospital_guide_examine.isEmpty()) {
            getBinding().frame.setVisibility(View.GONE);
        } else {
            getBinding().entryConfig.setData(config.hospital_guide_examine, EntryRegisteredConfigView.Which.CHECK);
        }
    }

    private void setupExtraList() {
        extraAdapter = new ExaminationAdapter(context, ExaminationEntity.getExaminationItems());
        getBinding().firstAdapterList.setAdapter(extraAdapter);
    }

    private void setupMainList() {
        mainAdapter = new ExaminationAdapter(context, ExaminationEntity.getSemenExaminationItems());
        getBinding().secondAdapterList.setAdapter(mainAdapter);
    }

    private void setupToolbar() {
        toolBarHelper.loadCycleInfo();

        toolBarHelper.updateNavigationStyle(true);
        toolbar.setTitleTextColor(Color.WHITE);
        UserInfo userInfo = PrefsUtil.getUserInfo();
        // The blue status bar is set only when the user's cycle equals the cycle being shown.
        if (userInfo.getUser_cycle() == userInfo.getShow_cycle()) {
            StatusBarUtil.setStatusBarColor((SimpleBaseActivity) context,
                    Color.parseColor("#5EB6F6"),
                    Color.parseColor("#5EB6F6"),
                    false);
        }
        toolbar.setBackgroundResource(R.drawable.shape_gradiant_status_bar);
        setTopBarTitle("体检分析");
        tvRight.setText("简介");
        tvRight.setTextColor(Color.WHITE);
        tvRight.setOnClickListener(this::openWiki);
    }

    private void updateHeader() {
        executor.execute(this::computeHeader);
    }

    private void computeHeader() {
        // The count is a sum of abnormal findings, while the letter and text come from the worst
        // grade, so they can disagree: a hormone record with two abnormal values on day 8 and no
        // other records gives count 2 with letter "?".
        int level = ExaminationLevelHelper.getOverallLevel();
        String title = ExaminationLevelHelper.getLevelLetter();
        String subtitle = ExaminationLevelHelper.getLevelDescription();
        // hasAbnormalItem is evaluated inside the posted lambda, so it reads adapter data on the
        // main thread.
        mainHandler.post(() -> showHeader(level, title, subtitle, level == 0 && hasAbnormalItem()));
    }

    private void showHeader(int level, String title, String subtitle, boolean showHint) {
        getBinding().fourthText.setText("" + level);
        getBinding().thirdText.setText(title);
        getBinding().secondText.setText(subtitle);
        getBinding().emptyView.setVisibility(level == 0 ? View.VISIBLE : View.GONE);
        getBinding().contentLayout.setVisibility(level == 0 ? View.GONE : View.VISIBLE);
        // A zero count with any recorded item shows "?" and the prompt instead of the empty view.
        if (showHint) {
            getBinding().fourthText.setText("?");
            getBinding().secondText.setText("填写下方必填项目获取检查结果");
            getBinding().emptyView.setVisibility(View.GONE);
            getBinding().contentLayout.setVisibility(View.VISIBLE);
        }
    }

    private void reloadEntries() {
        executor.execute(this::loadEntries);
    }

    private void loadEntries() {
        final List<ExaminationEntity> first = ExaminationEntity.getSemenExaminationItems();
        final List<ExaminationEntity> extra = ExaminationEntity.getExaminationItems();
        // Skips posting when the fragment is no longer attached to an activity.
        if (getActivity() != null) {
            mainHandler.post(() -> addEntries(first, extra));
        }
    }

    private void addEntries(List<ExaminationEntity> first, List<ExaminationEntity> extra) {
        // The semen items go to mainAdapter and the general items to extraAdapter, matching the
        // two setup methods.
        mainAdapter.addAll(first, true);
        extraAdapter.addAll(extra, true);
    }

    private boolean hasAbnormalItem() {
        // Returns true at the first item in either list whose record count is above zero; empty
        // lists give false.
        for (int i = 0; i < extraAdapter.getData().size(); i++) {
            ExaminationEntity item = extraAdapter.getData().get(i);
            if (item.getRecordTimes() > 0) return true;
        }
        for (int i = 0; i < mainAdapter.getData().size(); i++) {
            ExaminationEntity item = mainAdapter.getData().get(i);
            if (item.getRecordTimes() > 0) return true;
        }
        return false;
    }

    @Override
    public int getToolBarId() {
        return R.layout.toolbar_examination;
    }

    private void openWiki(View view) {
        // Opens the examination wiki page under the API base URL.
        CommonActivity.openLink(context, ApiConfig.BASE_URL + "ivf/wiki/#/examination");
    }

    public static void start(Context context) {
        // Hosts this fragment inside CommonActivity with no arguments.
        CommonActivity.launchWithIntent(context, ExaminationFragment.class, null);
    }
}
