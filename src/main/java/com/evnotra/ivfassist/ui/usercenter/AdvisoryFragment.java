/*
 * Shows a doctor's public advisories as a paged list with pull-to-refresh and load-more. The
 * doctor id goes from newInstance into the argument bundle, then into doctorId in onViewCreated,
 * which starts a refresh that the refresh listener turns into requestData(true). Refresh and
 * load-more share the page counter: a refresh resets it to 1, and each delivered page moves it up
 * by one. With a doctor id of 0, which is also the value when the argument is missing, each
 * request ends the loading indicator and fetches nothing.
 */
package com.evnotra.ivfassist.ui.usercenter;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.RecyclerWithHeaderBinding;

import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.ui.base.BaseViewBindingFragment;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.List;

public class AdvisoryFragment extends BaseViewBindingFragment<RecyclerWithHeaderBinding> {

    private AdvisoryAdapter adapter;

    /**
     * Next page to fetch. Refresh sets it back to 1, and every successful response, even an empty
     * one, adds one.
     */
    private int page = 1;

    /**
     * Stays 0 without arguments, and requestData treats 0 as nothing to load.
     */
    private int doctorId;

    /**
     * Stores the id under the same "doctorid" key that onViewCreated reads back.
     */
    public static AdvisoryFragment newInstance(int doctorid){
        Bundle bundle = new Bundle();
        bundle.putInt("doctorid",doctorid);
        AdvisoryFragment fragment = new AdvisoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before refresh() below, so the adapter and refresh listener exist when the
        // refresh fires.
        initRecyclerView();

        Bundle arguments = getArguments();
        if(arguments != null){
            doctorId = arguments.getInt("doctorid",0);
        }

        // Loads nothing directly; it relies on the refresh listener set in initRecyclerView to
        // call requestData(true).
        getBinding().recyclerView.refresh();
    }


    private void initRecyclerView() {
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter starts empty, and rows arrive only through addAll in requestData.
        adapter = new AdvisoryAdapter(getBinding().recyclerView.getContext(), null);
        LRecyclerViewAdapter recyclerAdapter = new LRecyclerViewAdapter(adapter);
        getBinding().recyclerView.setAdapter(recyclerAdapter);

        getBinding().recyclerView.setLoadMoreEnabled(true);
        getBinding().recyclerView.setOnLoadMoreListener(this::loadMore);

        getBinding().recyclerView.setPullRefreshEnabled(true);
        getBinding().recyclerView.setOnRefreshListener(this::refresh);

        getBinding().headerBinding.emptyText.setText("暂时没有公开的咨询");
        getBinding().recyclerView.setEmptyView(getBinding().headerBinding.emptyView);
    }

    private void loadMore() {
        requestData(false);
    }

    private void refresh() {
        requestData(true);
    }

    /**
     * With isRefresh true, it starts again from page 1 and clears the no-more state. With false,
     * it fetches the current value of page for appending.
     */
    private void requestData(boolean isRefresh) {
        if (doctorId == 0){
            // Reporting zero items stops the refresh or load-more indicator, even though no
            // request is made.
            getBinding().recyclerView.refreshComplete(0);
            return;
        }

        if (isRefresh) {
            page = 1;
            getBinding().recyclerView.setNoMore(false);
        }
        TServerImpl.getAdvisoryList2(getContext(), doctorId, page)
                .subscribe(new ResponseObserver<List>() {
                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        getBinding().recyclerView.refreshComplete(0);
                    }

                    @Override
                    public void onNext(List list){
                        // The same flag decides whether addAll replaces the rows or appends to
                        // them.
                        adapter.addAll(list, isRefresh);
                        getBinding().recyclerView.refreshComplete(list.size());
                        // Example: a refresh fetches page 1 and leaves page at 2 for the next
                        // load-more. An empty page still increments it, but also sets no-more so
                        // load-more stops.
                        page++;
                        if (list.isEmpty()) {
                            getBinding().recyclerView.setNoMore(true);
                        }
                        super.onNext(list);
                    }
                });
    }


}
