/*
 * Shows a paged list of favourites, 20 per page, for the tid passed in the intent. initUI wires
 * pull-to-refresh and load-more to requestList and starts the first refresh. Each response either
 * replaces or extends the adapter contents and advances the page. It then shows one of three
 * views: the list, the empty layout or the error layout. Tapping the error layout refreshes again.
 */
package com.evnotra.ivfassist.ui.more;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.ui.base.ViewBindingToolBarActivity;
import com.evnotra.ivfassist.util.Tools;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.List;

import databinding.FavoriteListBinding;

public class FavoriteListActivity extends ViewBindingToolBarActivity<FavoriteListBinding> {

    /**
     * The next page to request: reset to 1 on refresh and incremented after every successful
     * response, even an empty one.
     */
    private int page = 1;
    private final int pageSize = 20;
    private int tid;
    private FavoriteAdapter adapter;

    private void initTitle() {
        setTopBarTitle("喜欢列表");
    }

    private void refreshList() {
        requestList(true);
    }

    private void loadMore() {
        requestList(false);
    }

    /**
     * isClear is true for a refresh, which restarts paging and replaces the adapter contents;
     * false appends the next page.
     */
    private void requestList(final boolean isClear) {
        if (isClear) {
            page = 1;
            getBinding().list.setNoMore(false);
        }

        TServerImpl.loadFavoriteList2(this, tid, page, pageSize)
                .subscribe(new ResponseObserver<List>() {
                    @Override
                    public void onError(int ret, String msg) {
                        super.onError(ret, msg);
                        // Any error shows the error layout, even when earlier pages are already
                        // loaded; refreshComplete(0) stops the indicator.
                        showOnlyView(getBinding().errorLayout.getRoot());
                        getBinding().list.refreshComplete(0);
                    }

                    @Override
                    public void onNext(@NonNull List favorites) {
                        adapter.addAll(favorites, isClear);
                        getBinding().list.refreshComplete(favorites.size());
                        // An empty page turns on the no-more state, but the page number still
                        // advances: an empty page 3 leaves page at 4.
                        if (favorites.isEmpty()) {
                            getBinding().list.setNoMore(true);
                        }
                        page++;
                        // Decided by the adapter's total, not by this page: an empty refresh shows
                        // the empty layout, while an empty load-more after earlier items keeps the
                        // list visible.
                        if (adapter.getItemCount() > 0) {
                            showOnlyView(getBinding().list);
                        } else {
                            showOnlyView(getBinding().emptyLayout.getRoot());
                        }

                        super.onNext(favorites);
                    }
                });
    }

    /**
     * Hides the list, error and empty views, then shows the given one, so only one of the three is
     * visible when one of them is passed.
     */
    private void showOnlyView(View viewToShow) {
        getBinding().list.setVisibility(View.GONE);
        getBinding().errorLayout.getRoot().setVisibility(View.GONE);
        getBinding().emptyLayout.getRoot().setVisibility(View.GONE);
        viewToShow.setVisibility(View.VISIBLE);
    }

    private void initUI() {
        RecyclerView.LayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        getBinding().list.setLayoutManager(manager);
        getBinding().list.addItemDecoration(Tools.createDivider(getContext(), ContextCompat.getColor(getContext(), R.color.colorLine), 1, 1));
        adapter = new FavoriteAdapter(getContext());
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        getBinding().list.setAdapter(lRecyclerViewAdapter);
        getBinding().list.setPullRefreshEnabled(true);
        getBinding().list.setOnRefreshListener(this::refreshList);
        getBinding().list.setLoadMoreEnabled(true);
        getBinding().list.setOnLoadMoreListener(this::loadMore);

        //刷新界面
        getBinding().list.refresh();

        getBinding().errorLayout.getRoot().setOnClickListener(this::onRetryClick);
    }

    public static void launch(Context context, int tid) {
        Intent intent = new Intent(context, FavoriteListActivity.class);
        intent.putExtra("tid", tid);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    protected void onRetryClick(View view) {
        getBinding().list.refresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initTitle();
        // tid defaults to 0 when the extra is missing; it is read before initUI because initUI
        // starts the request that uses it.
        tid = getIntent().getIntExtra("tid", 0);
        initUI();
    }

}
