/*
 * Shows a paged list of test-tube services for one country in a pull-to-refresh LRecyclerView,
 * with a header bound to the first page's bean and a footer bound to a list of latest orders.
 * newInstance stores the country id and order in the arguments. onViewCreated wires the views,
 * then restoreState either rebuilds the list from a saved bean or calls refresh, which runs
 * reloadFirstPage and so requestPage. The page counter and serviceBean are shared by the restore
 * path and the request callbacks. A local broadcast built by createOrderIntent changes orderType,
 * and the list reloads only when the value actually differs.
 */
package com.evnotra.ivfassist.ui.clinic;

import com.evnotra.ivfassist.R;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.RecyclerViewContainerBinding;

import com.evnotra.ivfassist.entity.TestTubeServiceBean;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.ui.base.BaseViewBindingFragment;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.util.Tools;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.List;

public class TestTubeCountryServiceFragment extends BaseViewBindingFragment<RecyclerViewContainerBinding> {

    /**
     * The refresh listener set in onViewCreated runs reloadFirstPage, so calling refresh() on this
     * view is how this class starts a reload.
     */
    LRecyclerView recyclerView;

    /**
     * Shown only for error code -9998, hidden after a success or any other error; clicking it
     * retries both loads.
     */
    View errorView;

    private CountryServiceAdapter adapter;
    private CountryServiceHeaderView headerView;
    private CountryServiceFooterView footerView;

    private OrderBroadCastRec orderReceiver;

    /**
     * The first page's bean, kept so onSaveInstanceState can serialize it; it stays null until a
     * first page arrives or saved state restores one.
     */
    private TestTubeServiceBean serviceBean;

    /**
     * Next page to request; a response while this is 1 is treated as the first page. A reload
     * resets it to 1, and each successful response or restore adds one.
     */
    private int page = 1;
    private int countryId;
    private int orderType;

    /**
     * Reads the cached latest-order list into the footer; only when that read fails does it fetch
     * from the server, cache the result asynchronously and fill the footer from it.
     */
    private void loadCachedServiceList() {
        PrefsUtil.observeTestTubeLastOrderInfos()
            .subscribe(new ResponseObserver<List>() {
                @Override
                public void onSuccess(List list) {
                    handleList(list);
                    super.onSuccess(list);
                }

                @Override
                public void onError(Throwable e) {
                    TServerImpl.getLatestOrderInfos2(getContext())
                        .subscribe(new ResponseObserver<List>() {
                            @Override
                            public void onNext(List list) {
                                // Caching here lets a later call read the list instead of hitting
                                // the server.
                                PrefsUtil.saveTestTubeLastOrderInfosAsync(list);
                                footerView.setData(list);
                                super.onNext(list);
                            }
                        });
                }
            });
    }

    private void handleList(List list) {
        footerView.setData(list);
    }

    /**
     * The keys "country" and "order" must match the ones onViewCreated reads.
     */
    public static TestTubeCountryServiceFragment newInstance(int countryId, int orderType) {
        TestTubeCountryServiceFragment fragment = new TestTubeCountryServiceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("country", countryId);
        bundle.putInt("order", orderType);
        fragment.setArguments(bundle);
        return fragment;
    }

    class OrderBroadCastRec extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the extra counts as order 0.
            int order = intent.getIntExtra("order", 0);
            setOrderType(order);
        }
    }

    private void setOrderType(int order) {
        // An unchanged order is ignored so no needless reload happens; otherwise the next
        // requestPage uses the new value.
        if (order != orderType) {
            orderType = order;
            recyclerView.refresh();
        }
    }

    // Broadcast that switches the sort order of the country service lists.
    static Intent createOrderIntent(int order) {
        // This action must equal the one in the IntentFilter registered in onViewCreated, or the
        // receiver never sees the intent.
        Intent intent = new Intent("com.evnotra.ivfassist.ui.clinic.TestTubeCountryServiceFragment.OrderBroadCastRec");
        intent.putExtra("order", order);
        return intent;
    }

    /**
     * At this point orderType still holds the argument value, so a saved order changed later by a
     * broadcast differs and forces a fresh load. With the same order and a saved bean, only the
     * first page is rebuilt: header set, items added, and page goes from 1 to 2 so the next
     * load-more asks for page 2. Otherwise a refresh loads page 1.
     */
    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            int oldOrder = savedInstanceState.getInt("order");
            if (orderType != oldOrder) {
                recyclerView.refresh();
                return;
            }
            TestTubeServiceBean serviceBean = (TestTubeServiceBean) savedInstanceState.getSerializable("TestTubeServiceBean");
            if (serviceBean != null) {
                headerView.setData(serviceBean);
                page++;
                adapter.addAll(serviceBean.optService_list(), true);
                this.serviceBean = serviceBean;
                return;
            }
        }
        recyclerView.refresh();
    }

    private void reloadFirstPage() {
        requestPage(true);
    }

    private void loadNextPage() {
        requestPage(false);
    }

    /**
     * A reload resets page to 1 and re-enables load-more before asking for 10 items of the current
     * country and order.
     */
    private void requestPage(boolean reload) {
        if (reload) {
            page = 1;
            recyclerView.setNoMore(false);
        }
        TServerImpl.getTestTubeService2(getContext(), countryId, page, 10, orderType)
            .subscribe(new ResponseObserver<TestTubeServiceBean>() {
                @Override
                public void onError(int code, String errorMsg) {
                    // Both branches end with refreshComplete so the list leaves its loading state;
                    // only codes other than -9998 reach the base handler.
                    if (code == -9998) {
                        errorView.setVisibility(View.VISIBLE);
                    } else {
                        errorView.setVisibility(View.GONE);
                        super.onError(code, errorMsg);
                    }
                    recyclerView.refreshComplete(0);
                }

                @Override
                public void onNext(TestTubeServiceBean testTubeServiceBean) {
                    handleBean(testTubeServiceBean);
                    super.onNext(testTubeServiceBean);
                }

                // Example: after a reload page is 1, so this bean becomes serviceBean and the
                // header; items are added with reload true and page becomes 2. An empty list still
                // advances page but sets noMore, which stops further load-more.
                private void handleBean(TestTubeServiceBean serviceBean) {
                    errorView.setVisibility(View.GONE);
                    if (page == 1) {
                        TestTubeCountryServiceFragment.this.serviceBean = serviceBean;
                        headerView.setData(serviceBean);
                    }
                    adapter.addAll(serviceBean.optService_list(), reload);
                    // Reports how many items this page brought.
                    recyclerView.refreshComplete(serviceBean.optService_list().size());
                    page++;
                    if (serviceBean.optService_list().isEmpty()) {
                        recyclerView.setNoMore(true);
                    }
                }
            });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the receiver from the latest onViewCreated is tracked, since each view creation
        // replaces the field.
        if (getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(orderReceiver);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // serviceBean may be null here; the order is saved so restoreState can compare it.
        outState.putSerializable("TestTubeServiceBean", serviceBean);
        outState.putInt("order", orderType);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = getBinding().recyclerView;
        errorView = getBinding().includedBinding.getRoot();
        errorView.setOnClickListener(this::onRetryClick);

        // Defaults are country 1 and order 0 when the arguments lack them.
        countryId = getArguments().getInt("country", 1);
        orderType = getArguments().getInt("order", 0);

        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(Tools.createDivider(requireContext(), ContextCompat.getColor(view.getContext(), R.color.line_divider), 1, 1));

        adapter = new CountryServiceAdapter(requireContext());
        // The wrapper lets the header and footer views sit around the adapter's items.
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);

        headerView = new CountryServiceHeaderView(getContext());
        lRecyclerViewAdapter.addHeaderView(headerView);

        footerView = new CountryServiceFooterView(getContext());
        lRecyclerViewAdapter.addFooterView(footerView);

        recyclerView.setAdapter(lRecyclerViewAdapter);

        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setOnRefreshListener(this::reloadFirstPage);

        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(this::loadNextPage);

        // Runs after the adapter, header, footer and listeners exist, because it uses them and may
        // start a refresh.
        restoreState(savedInstanceState);

        loadCachedServiceList();

        // When the view is recreated on the same fragment, the old receiver is removed first so
        // only one listens.
        if (orderReceiver != null) {
            LocalBroadcastManager.getInstance(view.getContext()).unregisterReceiver(orderReceiver);
        }
        orderReceiver = new OrderBroadCastRec();
        LocalBroadcastManager.getInstance(view.getContext()).registerReceiver(orderReceiver, new IntentFilter("com.evnotra.ivfassist.ui.clinic.TestTubeCountryServiceFragment.OrderBroadCastRec"));
    }

    /**
     * Retries the first page and the footer list together.
     */
    protected void onRetryClick(View v) {
        recyclerView.refresh();
        loadCachedServiceList();
    }
}
