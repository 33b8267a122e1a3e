/*
 * Searches drug manual entries by keyword and shows the results in the same three-column card
 * grid. Widget action 3 re-enables pull refresh and triggers a refresh, which runs doSearch(true)
 * with the widget's current word. Load-more runs doSearch(false) to fetch the next page of 10. A
 * word passed through launch is placed in the widget and searched at once.
 */
package com.evnotra.ivfassist.ui.drugmanual;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;

import app.binding.SearchListBinding4;
import app.util.DensityUtil;
import com.evnotra.ivfassist.entity.DrugManualListBean;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.ui.base.ViewBindingToolBarActivity;
import com.evnotra.ivfassist.util.GridDividerDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

public class DrugManualSearchActivity extends ViewBindingToolBarActivity<SearchListBinding4> {
    private DrugManualAdapter adapter;
    /**
     * Holds the next page for the current word. A new search resets it to 1, and each successful
     * response increments it.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        toolBarHelper.hideToolbar();
        binding.searchWidget.setOnButtonClickListener(this::onSearchAction);

        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        int dividerHeight = DensityUtil.dp2px(10.0F);
        GridDividerDecoration gridDividerDecoration = new GridDividerDecoration(dividerHeight, dividerHeight, 0);
        binding.recyclerView.addItemDecoration(gridDividerDecoration);
        adapter = new DrugManualAdapter(this);
        binding.recyclerView.setAdapter(new LRecyclerViewAdapter(adapter));
        binding.recyclerView.setLoadMoreEnabled(true);
        binding.recyclerView.setOnLoadMoreListener(() -> loadMore());
        binding.recyclerView.setPullRefreshEnabled(true);
        binding.recyclerView.setOnRefreshListener(() -> refresh());

        String search_word = getIntent().getStringExtra("search_word");
        // Without a word, no request is made until the user searches.
        if (!TextUtils.isEmpty(search_word)) {
            binding.searchWidget.setSearchWord(search_word);
            // Runs the search as if the widget's button were pressed, so a preset word takes the
            // same path as a typed one.
            binding.searchWidget.doClickSearch();
        }
    }

    private void loadMore() {
        doSearch(false);
    }

    private void refresh() {
        doSearch(true);
    }

    public static void launch(Context context, String search) {
        Intent intent = new Intent(context, DrugManualSearchActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // A null or empty word is left out of the intent, and onCreate treats that the same as no
        // word.
        if (!TextUtils.isEmpty(search)) {
            intent.putExtra("search_word", search);
        }
        context.startActivity(intent);
    }

    private void doSearch(boolean refresh) {
        if (refresh) {
            page = 1;
            binding.recyclerView.setNoMore(false);
        }
        // The word is read from the widget on every call, so load-more uses the widget's current
        // text even if it was edited after the last search.
        TServerImpl.getDrugManualList2(this, binding.searchWidget.getSearchWord(), page, 10)
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onNext(Object o) {
                        DrugManualListBean data = (DrugManualListBean) o;
                        onDataLoaded(data);
                        super.onNext(data);
                    }

                    public void onDataLoaded(DrugManualListBean data) {
                        adapter.addAll(data.getList(), refresh);
                        // Only an empty page ends paging here, as in the main list.
                        binding.recyclerView.setNoMore(data.getList().isEmpty());
                        page++;
                        binding.recyclerView.setPullRefreshEnabled(false);
                        binding.recyclerView.refreshComplete(data.getList().size());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // On error the page stays the same, so the next load-more retries it.
                        binding.recyclerView.refreshComplete(0);
                        super.onError(code, msg);
                    }
                });

    }

    // 1 closes the page, 3 starts a new search.
    private void onSearchAction(int action) {
        // Actions other than 1 or 3 are ignored.
        if (action == 1) {
            finish();
        } else if (action == 3) {
            // Each successful load turns pull refresh off, so it is switched back on before
            // refresh() starts the new search from page 1.
            binding.recyclerView.setPullRefreshEnabled(true);
            binding.recyclerView.refresh();
        }
    }
}
