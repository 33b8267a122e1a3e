/*
 * Lists drug manual entries in a three-column grid with pull-to-refresh and load-more paging. Both
 * gestures go through loadData. It resets the page counter on refresh, asks the server for 12
 * items at the current page, and on success passes the list and refresh flag to the adapter and
 * advances the page. Tapping the title view opens the search screen with no search word.
 */
package com.evnotra.ivfassist.ui.drugmanual;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import app.binding.RecyclerPageBinding3;
import app.util.DensityUtil;
import com.evnotra.ivfassist.entity.DrugManualListBean;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.ui.base.ViewBindingToolBarActivity;
import com.evnotra.ivfassist.util.GridDividerDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

public class DrugManualMainActivity extends ViewBindingToolBarActivity<RecyclerPageBinding3> {
    private DrugManualAdapter adapter;
    /**
     * Holds the next page to request. It starts at 1, a refresh resets it to 1, and each
     * successful response increments it.
     */
    private int page = 1;

    public static void launch(Context context) {
        Intent intent = new Intent(context, DrugManualMainActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding.titleView.setOnClickListener(this::onViewClicked);

        setTopBarTitle("药物手册");

        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        int dividerHeight = DensityUtil.dp2px(10.0F);
        GridDividerDecoration gridDividerDecoration = new GridDividerDecoration(dividerHeight, dividerHeight, 0);
        binding.recyclerView.addItemDecoration(gridDividerDecoration);
        adapter = new DrugManualAdapter(this);
        binding.recyclerView.setAdapter(new LRecyclerViewAdapter(adapter));
        binding.recyclerView.setLoadMoreEnabled(true);
        binding.recyclerView.setOnLoadMoreListener(() -> DrugManualMainActivity.this.loadData(false));
        binding.recyclerView.setPullRefreshEnabled(true);
        binding.recyclerView.setOnRefreshListener(() -> DrugManualMainActivity.this.refresh());
        // Starts the list's refresh, which the listener above maps to loadData(true) for the first
        // page.
        binding.recyclerView.refresh();
    }

    private void refresh() {
        loadData(true);
    }

    private void loadData(boolean refresh) {
        if (refresh) {
            page = 1;
            // Clears the no-more state so load-more works again after an earlier load reached the
            // end.
            binding.recyclerView.setNoMore(false);
        }
        TServerImpl.getDrugManualList2(this, null, page, 12)
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onNext(Object o) {
                        DrugManualListBean data = (DrugManualListBean) o;
                        onDataLoaded(data);
                        super.onNext(data);
                    }

                    public void onDataLoaded(DrugManualListBean data) {
                        adapter.addAll(data.getList(), refresh);
                        // Only an empty page ends paging, so a short last page still allows one
                        // more request. For example, 15 entries come back as pages of 12, 3 and
                        // then 0.
                        binding.recyclerView.setNoMore(data.getList().isEmpty());
                        // After a refresh requests page 1, page becomes 2, so the next load-more
                        // asks for page 2.
                        page++;
                        binding.recyclerView.setPullRefreshEnabled(false);
                        binding.recyclerView.refreshComplete(data.getList().size());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // On error the page is not advanced, so the next attempt asks for the same
                        // page again.
                        binding.recyclerView.refreshComplete(0);
                        super.onError(code, msg);
                    }
                });
    }

    public void onViewClicked(View view) {
        DrugManualSearchActivity.launch(view.getContext(), null);
    }
}
