/*
 * Shows one forum tab's feed as a paged, pull-to-refresh list, or a set-city prompt instead when
 * the tab is the same-city tab and no city exists. The tab descriptor comes in through the
 * fragment arguments. loadData asks for feeds by that tab's type, bind id, page and the current
 * sort order, and hands each batch to the adapter. Sort changes arrive as a local broadcast, which
 * is registered in onViewCreated and unregistered in onDestroyView; setOrder reloads only when the
 * order really changes. The set-city button picks a province and city, fetches the user's profile,
 * writes the place into it and uploads it, then calls the optional listener.
 */
package com.evnotra.ivfassist.ui.bbs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.BBSTabBean;
import com.evnotra.ivfassist.entity.BBSUserInfo;
import com.evnotra.ivfassist.entity.HomeFeedBean;
import com.evnotra.ivfassist.entity.PersonalInformation;
import com.evnotra.ivfassist.http.retrofit.ApiRequests;
import com.evnotra.ivfassist.http.retrofit.ApiSubscriber;
import com.evnotra.ivfassist.ui.base.SimpleBaseFragment;
import com.evnotra.ivfassist.util.UserTagCache;
import com.evnotra.lib.utilandview.dialog.addresspicker.AddressBean;
import com.evnotra.lib.utilandview.dialog.addresspicker.AddressPickerDialog;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.JsonElement;

import java.util.List;

public class BBSSingleTabFragment extends SimpleBaseFragment {

    /**
     * Sort codes sent with every feed request; the broadcast's "order" extra carries one of them,
     * and ORDER_NEWPOST is the default.
     */
    public static final int ORDER_NEWPOST = 0;
    public static final int ORDER_NEWREPLY = 1;
    public static final int ORDER_HOTPOST = 2;

    /**
     * Filled by the view binding, so these fields are null before binding and after unbind.
     */
    @BindView(R.id.lrv1)
    LRecyclerView lrv1;
    @BindView(R.id.ll_on_city)
    View llOnCity;

    private static final int PAGE_SIZE = 20;
    /**
     * Next page that load-more will ask for; it starts at 1 and moves only after a successful
     * batch.
     */
    int page = 1;
    /**
     * Sent with each request and changed through setOrder, even while no view exists.
     */
    private int order = ORDER_NEWPOST;

    BBSSingleTabAdapter tabAdapter;
    private OrderBroadcastReceiver orderBroadcastReceiver;
    /**
     * May be shared with other lists; kept here so it can be applied whether it arrives before or
     * after the view exists.
     */
    private RecyclerView.RecycledViewPool viewPool;
    private static final String KEY_TAB = "bbs_tab";

    private BBSTabBean tabBean;
    private OnSetCitySuccess onSetCitySuccess;


    /**
     * onViewCreated reads the tab back from the arguments under KEY_TAB, so the fragment must be
     * built through this method.
     */
    public static BBSSingleTabFragment newInstance(BBSTabBean tabBean) {
        Bundle args = new Bundle();
        BBSSingleTabFragment fragment = new BBSSingleTabFragment();
        args.putSerializable(KEY_TAB, tabBean);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * If the list already exists the pool is applied at once; otherwise onViewCreated applies the
     * stored one.
     */
    public void setViewPool(RecyclerView.RecycledViewPool viewPool) {
        this.viewPool = viewPool;
        if (lrv1 != null) {
            lrv1.setRecycledViewPool(viewPool);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.f_bbs_single_tab;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The tab is read only once the view exists, so isSameCityTabAndNoBindId returns false
        // before this point.
        tabBean = (BBSTabBean) getArguments().getSerializable(KEY_TAB);

        lrv1.setRecycledViewPool(viewPool);
        lrv1.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        tabAdapter = new BBSSingleTabAdapter(getContext());
        LRecyclerViewAdapter viewAdapter = new LRecyclerViewAdapter(tabAdapter);

        lrv1.setAdapter(viewAdapter);
        lrv1.setPullRefreshEnabled(true);
        // Pull-to-refresh reloads from page 1, while load-more continues from the stored page.
        lrv1.setOnRefreshListener(() -> loadData(true));
        lrv1.setLoadMoreEnabled(true);
        lrv1.setOnLoadMoreListener(() -> loadData(false));

        // A same-city tab with no city shows only the prompt and starts no request; any other tab
        // shows the list and calls refresh on it.
        if (tabBean.isSameCityTabAndNoCityExists()) {
            llOnCity.setVisibility(View.VISIBLE);
            lrv1.setVisibility(View.GONE);
        } else {
            llOnCity.setVisibility(View.GONE);
            lrv1.setVisibility(View.VISIBLE);
            lrv1.refresh();
        }

        // Each created view registers a new receiver; onDestroyView removes it, so recreated views
        // do not pile up receivers.
        orderBroadcastReceiver = new OrderBroadcastReceiver();
        IntentFilter filter = new IntentFilter("com.evnotra.ivfassist.ui.bbs.BBSSingleTabFragment.OrderBrocast");
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(getContext());
        manager.registerReceiver(orderBroadcastReceiver, filter);
    }

    private void loadData(boolean refresh) {
        // A refresh asks for page 1. Load-more keeps the current page, which only changes
        // after a successful batch.
        final int requestPage = refresh ? 1 : page;

        // Each request carries the tab's type and bind id, the chosen page, PAGE_SIZE and the
        // current order; onNext casts the result to a list of feed beans.
        ApiRequests.getTabFeeds(getContext(), tabBean.getType(), tabBean.getBind_id(), requestPage, PAGE_SIZE, order)
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object object) {
                        //noinspection unchecked
                        addFeeds((List<HomeFeedBean>) object);
                    }

                    private void addFeeds(List<HomeFeedBean> list) {
                        // The refresh flag goes to the adapter together with the batch.
                        tabAdapter.addAll(list, refresh);
                        // Author ids are turned into strings so the user-tag cache can load the
                        // authors of this batch.
                        UserTagCache.getInstance().loadUserInfos(list, bean -> String.valueOf(bean.getAuthorid()));
                        // Tells the list how many items arrived, which ends its refreshing or
                        // loading state.
                        lrv1.refreshComplete(list.size());
                        // Example: a load-more with page 3 asks for page 3 and on success sets
                        // page to 4; a refresh asks for page 1 and sets page to 2.
                        page = requestPage + 1;
                    }

                    @Override
                    public void onError(int errCode, String message) {
                        super.onError(errCode, message);
                        // An error ends the loading state with zero items and leaves page
                        // unchanged, so the next load-more asks for the same page again.
                        lrv1.refreshComplete(0);
                    }
                });
    }

    @OnClick(R.id.btn_set_city)
    protected void doSetCity() {
        AddressPickerDialog.showByNames(this.getChildFragmentManager(), "", "", new AddressPickerDialog.OnPlaceSetListener2() {
            @Override
            public void onPlaceSeted(AddressBean provinceBean, AddressBean cityBean) {
                final String province = provinceBean.getName();
                final String city = cityBean.getName();
                // The steps are chained: fetch the profile, set the picked province and city on
                // it, upload it, then notify the listener.
                ApiRequests.getBBSUserInfo(getContext())
                        .subscribe(new ApiSubscriber(){
                            @Override
                            public void onNext(Object object) {
                                super.onNext(object);
                                BBSUserInfo bbsUserInfo = BBSUserInfo.formJson(((JsonElement) object).toString());
                                assert bbsUserInfo != null;
                                PersonalInformation info = bbsUserInfo.getPersonInfor();
                                info.province = province;
                                info.city = city;
                                ApiRequests.updateUserInfo(getContext(), 2, info.toJsonString())
                                        .subscribe(new ApiSubscriber(){
                                            @Override
                                            public void onNext(Object object) {
                                                // The listener is optional and is called only from
                                                // the update call's onNext.
                                                if (onSetCitySuccess!=null)
                                                    onSetCitySuccess.onSetCitySuccess();
                                            }
                                        });
                            }
                        });

            }
        });
    }

    /**
     * 是否是同城（且未填写城市）。。
     */
    public boolean isSameCityTabAndNoBindId() {
        // Returns false while tabBean is unset, which is the case before onViewCreated.
        return tabBean != null && tabBean.isSameCityTabAndNoCityExists();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreated.
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(getContext());
        manager.unregisterReceiver(orderBroadcastReceiver);
    }

    public class OrderBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // An intent without the extra falls back to ORDER_NEWPOST.
            int order = intent.getIntExtra("order", BBSSingleTabFragment.ORDER_NEWPOST);
            setOrder(order);
        }
    }

    /**
     * The order is stored even without a view, so the next load uses it. A reload needs a view, a
     * changed order and a tab that is not the no-city one. Example: going from 0 to 2 on a normal
     * tab refreshes; 2 to 2 does not. lrv1 is non-null only after onViewCreated, so tabBean is set
     * by then.
     */
    public void setOrder(int order) {
        boolean b = this.order == order;
        this.order = order;
        if (lrv1 != null) {
            boolean orderNoChange = b;
            boolean onCurrentCityTab = tabBean.isSameCityTabAndNoCityExists();
            if (!(onCurrentCityTab || orderNoChange)) {
                lrv1.refresh();
            }
        }
    }

    public void setOnSetCitySuccess(OnSetCitySuccess onSetCitySuccess) {
        this.onSetCitySuccess = onSetCitySuccess;
    }

    /**
     * Called after the profile update with the new city returns a result.
     */
    interface OnSetCitySuccess{
        void onSetCitySuccess();
    }
}
