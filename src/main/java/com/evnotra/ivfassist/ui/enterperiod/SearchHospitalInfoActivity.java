/*
 * Searches a list of hospitals kept as JSON in preferences. Each text change rebuilds the shown
 * list from the names that contain the typed text, and an empty query shows nothing. The list is
 * fetched again from the server when no cache exists, or when the cache is over seven days old and
 * a network is available. A server reply with a different version replaces the list, repeats the
 * current filter and saves the new cache and timestamp.
 */
package com.evnotra.ivfassist.ui.enterperiod;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.CacheHospitalInfo;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.ui.base.ViewBindingToolBarActivity;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.util.Tools;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.binding.SearchListBinding2;
import app.input.BaseTextWatcher;
import app.util.DateUtil;
import app.util.NetworkUtil;

import com.evnotra.ivfassist.http.ResponseObserver;

public class SearchHospitalInfoActivity extends ViewBindingToolBarActivity<SearchListBinding2> {

    /**
     * Replaced as a whole by loadHospitalCache and by the server reply, never changed in place.
     */
    private List<CacheHospitalInfo.InfoContent> hospitals = new ArrayList<>();
    private CacheHospitalAdapter hospitalAdapter;


    private void setupViews() {
        // The toolbar is hidden and the layout's own back icon closes the screen.
        toolBarHelper.hideToolbar();
        binding.iconBack.setOnClickListener(this::onCloseClick);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.recyclerView.addItemDecoration(Tools.createDivider(this, ContextCompat.getColor(this, R.color.color_source), 1, 1));
        hospitalAdapter = new CacheHospitalAdapter(this, new ArrayList<>());
        binding.recyclerView.setAdapter(hospitalAdapter);


        binding.searchInput.addTextChangedListener(new BaseTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                filterHospitals(editable.toString());
            }
        });
    }

    private void onCloseClick(View v) {
        finish();
    }


    public static void start(Activity activity, int requestCodeChooseHospital) {
        Intent intent = new Intent(activity, SearchHospitalInfoActivity.class);
        activity.startActivityForResult(intent, requestCodeChooseHospital);
    }

    /**
     * 根据关键字过滤并显示医院列表
     */
    private void filterHospitals(String search) {
        // Matching uses a case-sensitive substring test on the name, for example the query "协和"
        // keeps every name that contains it.
        List<CacheHospitalInfo.InfoContent> searchList = new ArrayList<>();
        if (!TextUtils.isEmpty(search)) {
            for (CacheHospitalInfo.InfoContent infoContent : hospitals) {
                if (infoContent.getName().contains(search)) {
                    searchList.add(infoContent);
                }
            }
        }
        hospitalAdapter.addAll(searchList, true);
    }


    private void loadHospitalCache() {
        String json;

        /** 医院缓存  本地缓存 */
        json = PrefsUtil.getHospitalInfo();
        // With no cached JSON the list stays empty until the server answers.
        if (!TextUtils.isEmpty(json)) {
            CacheHospitalInfo info = new Gson().fromJson(json, CacheHospitalInfo.class);
            hospitals = info.getList();
        }

        /** 超过七天，联网刷新 */
        long hospitalTime = PrefsUtil.getHospitalTimestamp();
        // Seven days is 60*60*24*7 = 604800 units. This is compared with DateUtil.nowSeconds() minus the
        // stored timestamp, so both values must use the same unit.
        boolean timeout = DateUtil.nowSeconds() - hospitalTime > 60 * 60 * 24 * 7;

        /** 软件刚安装时 */
        json = PrefsUtil.getHospitalInfo();
        // A missing cache always triggers a load, while an old cache triggers one only when
        // online; for example a cache eight days old with no network is kept as it is.
        boolean needLoad = TextUtils.isEmpty(json) || (timeout && NetworkUtil.isNetworkAvailable(this));

        /** 读取网络版本 */
        if (needLoad) {
            // Sends version 0 when nothing is cached, otherwise the cached version.
            int version = 0;
            CacheHospitalInfo info = null;
            if (!TextUtils.isEmpty(json)) {
                info = new Gson().fromJson(json, CacheHospitalInfo.class);
                version = info.getVersion();
            }
            // Copied into an effectively final local so the anonymous observer can read it.
            int finalVersion = version;
            TServerImpl.getCacheHosList(this, version).subscribe(new ResponseObserver<CacheHospitalInfo>() {
                @Override
                public void onNext(CacheHospitalInfo newInfo) {
                    // An equal version changes nothing, not even the timestamp, so a timed-out
                    // cache is requested again on the next visit.
                    if (finalVersion != newInfo.getVersion()) { /** 与本地版本不同 更新*/
                        hospitals = newInfo.getList();
                        filterHospitals(binding.searchInput.getText().toString());
                        PrefsUtil.saveHospitalInfo(newInfo);
                        PrefsUtil.saveHospitalTimestamp(DateUtil.nowSeconds());
                    }
                    super.onNext(newInfo);
                }
            });

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupViews must come first, because the server reply calls filterHospitals, which uses
        // the adapter and the search input.
        setupViews();
        loadHospitalCache();
    }
}
