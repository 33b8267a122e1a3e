/*
 * Lists the medication plans of the user's shown cycle in a pull-to-refresh list and offers a
 * button to add a new plan. Each onResume switches pull refresh on and calls refresh, whose
 * listener runs loadData. The query runs on an IO thread and the result reaches the adapter on the
 * main thread, after which pull refresh is switched off again, so coming back from the add screen
 * reloads the list.
 */
package com.evnotra.ivfassist.ui.drugmanager;

import com.evnotra.ivfassist.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotra.ivfassist.db.sync.Medicate;
import com.evnotra.ivfassist.db.sync.base.Module;
import com.evnotra.ivfassist.db.utils.DbUtils;
import com.evnotra.ivfassist.entity.UserInfo;
import com.evnotra.ivfassist.ui.base.ViewBindingToolBarActivity;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.SingleEmitter;
import io.reactivex.functions.Consumer;

import java.util.List;

import app.binding.RecyclerListBinding;

import io.reactivex.Single;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * description：全部用药计划列表
 */

public class AllDrugPlansListActivity extends ViewBindingToolBarActivity<RecyclerListBinding> {
    private MedicateListAdapter adapter;

    public static void launch(Context context) {
        Intent intent = new Intent(context, AllDrugPlansListActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTopBarTitle("全部用药");

        initRecyclerView();
        binding.recyclerView.setOnRefreshListener(this::loadData);
        binding.btnAdd.setOnClickListener(this::onViewClicked);
    }

    private void initRecyclerView() {
        // 处理divider
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.records_divider_drug_plans));
        binding.recyclerView.addItemDecoration(divider);

        // 处理adapter
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new MedicateListAdapter(this);
        // LRecyclerViewAdapter wraps the inner adapter for the refreshing list, while the data
        // itself goes into the inner MedicateListAdapter in onDataLoaded.
        LRecyclerViewAdapter mAdapter = new LRecyclerViewAdapter(adapter);
        binding.recyclerView.setAdapter(mAdapter);
        binding.recyclerView.setEmptyView(binding.emptyView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pull refresh is switched on only for this refresh; onDataLoaded switches it off once the
        // list has been filled.
        binding.recyclerView.setPullRefreshEnabled(true);
        binding.recyclerView.refresh();
    }

    private void loadData() {
        Single.<List<Medicate>>create(emitter -> queryMedicates(emitter))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<List<Medicate>>) this::onDataLoaded);
    }

    private void onDataLoaded(List<Medicate> medicates) {
        adapter.addAll(medicates, true);
        // The loaded count is passed to close the refresh, and it is 0 when the cycle has no
        // plans.
        binding.recyclerView.refreshComplete(medicates.size());
        binding.recyclerView.setPullRefreshEnabled(false);
    }

    /**
     * Runs on the IO scheduler: the show cycle from the saved user info selects which plans
     * DbUtils returns.
     */
    private static void queryMedicates(SingleEmitter e) {
        UserInfo userInfo = PrefsUtil.getUserInfo();
        int showCycle = userInfo.getShow_cycle();
        List<Medicate> list = DbUtils.queryAllByCycle(Module.Medicate, showCycle);
        e.onSuccess(list);
    }

    public void onViewClicked(View v) {
        // A null medicate means add mode, and the new plan starts in stage 2.
        AddOrModifyDrugActivity.launch(this, null, 2);
    }
}
