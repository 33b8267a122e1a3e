/*
 * Shows an indexed, searchable list of common drugs plus the user's own added drugs, and returns
 * the chosen drug to the caller. fetchDrugList asks the server using the stored version time; a
 * non-empty reply is cached and merged, while an empty reply or an error falls back to the cached
 * list. startFilter keeps every drug for search, filters the launch stage's drugs on a computation
 * thread, and on the UI thread shows them as a header above the full list. A tap in either list,
 * or a result from the search screen, finishes with that drug as the result.
 */
package com.evnotra.ivfassist.ui.drugmanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.reactivex.schedulers.Schedulers;

import com.evnotra.ivfassist.entity.CommonMedicateData;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.ui.base.ViewBindingToolBarActivity;
import com.evnotra.ivfassist.util.PrefsUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.binding.IndexableSearchBinding;
import app.util.BeanConverter;
import app.util.ToastUtils;

/**
 * description：选择某个药物界面
 */

public class DrugPickerActivity extends ViewBindingToolBarActivity<IndexableSearchBinding> {
    private CommonMedicateIndexAdapter adapter;
    /**
     * Filled by startFilter and handed to the search screen; it stays empty until a list has
     * loaded, so a search opened earlier receives no drugs.
     */
    private final ArrayList<CommonMedicateData.CommonMedicate> allDrugs = new ArrayList<>();

    public static void launch(Activity activity, int stage, int requestCode) {
        Intent intent = new Intent(activity, DrugPickerActivity.class);
        // The stage decides which drugs appear in the header; the caller's requestCode comes back
        // to it in its onActivityResult.
        intent.putExtra("INIT_STAGE", stage);
        activity.startActivityForResult(intent, requestCode);
    }

    private void fetchDrugList() {
        TServerImpl.getCommonMedicate2(getContext(), PrefsUtil.getCommonMedicatesTime())
                .subscribe(new ResponseObserver<CommonMedicateData>() {
                    @Override
                    public void onNext(CommonMedicateData data) {
                        // Only a non-empty reply replaces the cache and the stored version; the
                        // merged list puts the user's own drugs after the server's.
                        if (!data.optData().isEmpty()) {
                            PrefsUtil.saveCommonMedicatesAsync(data);
                            PrefsUtil.saveCommonMedicatesTime(data.getVersion());
                            ArrayList<CommonMedicateData.CommonMedicate> drugs = new ArrayList<>(data.optData());
                            drugs.addAll(PrefsUtil.getCustomerAddedMedicates());
                            startFilter(drugs);
                        } else showError("药物列表为空!");
                        super.onNext(data);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // A failed request goes through the same cache fallback and uses the code
                        // and message as the toast text if no cache exists.
                        showError(code + ": " + msg);
                    }
                });
    }

    // 网络获取失败时改用本地缓存的药物列表，缓存也为空才提示错误
    private void showError(@Nullable final String fetchErr) {
        // The cached JSON is read and parsed on an IO thread, and the filtering is started back on
        // the UI thread.
        io.reactivex.Completable.fromAction(() -> {
            CommonMedicateData medicates = BeanConverter.fromJson(
                    PrefsUtil.getCommonMedicates(), CommonMedicateData.class);
            if (medicates != null && !medicates.optData().isEmpty()) {
                ArrayList<CommonMedicateData.CommonMedicate> drugs = new ArrayList<>(medicates.optData());
                drugs.addAll(PrefsUtil.getCustomerAddedMedicates());
                runOnUiThread(() -> startFilter(drugs));
            } else if (!TextUtils.isEmpty(fetchErr)) {
                ToastUtils.postShort(fetchErr);
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    private void startFilter(final List<CommonMedicateData.CommonMedicate> drugs) {
        // allDrugs keeps the whole merged list, unfiltered, for the search screen.
        allDrugs.addAll(drugs);
        io.reactivex.Completable.fromAction(() -> filterByStage(drugs)).subscribeOn(Schedulers.computation()).subscribe();
    }

    @SuppressWarnings("Java8CollectionRemoveIf")
    private void filterByStage(final List<CommonMedicateData.CommonMedicate> drugs) {
        // Without INIT_STAGE the stage is 0; only drugs whose stage equals it go into the header,
        // sorted by CommonMedicate's natural order.
        int stage = getIntent().getIntExtra("INIT_STAGE", 0);
        final ArrayList<CommonMedicateData.CommonMedicate> selectedDrugs = new ArrayList<>();
        for (CommonMedicateData.CommonMedicate c : drugs) {
            if (c.getStage() == stage) {
                selectedDrugs.add(c);
            }
        }
        Collections.sort(selectedDrugs);
        // This runs on the computation scheduler, so the view update is posted back to the UI
        // thread.
        runOnUiThread(() -> showDrugs(selectedDrugs, drugs));
    }

    private void showDrugs(List<CommonMedicateData.CommonMedicate> selectedDrugs,
                           List<CommonMedicateData.CommonMedicate> drugs) {
        // No header is added when no drug matches the stage, but the full list is set either way.
        if (!selectedDrugs.isEmpty()) {
            CommonMedicateHeaderAdapter headerAdapter = new CommonMedicateHeaderAdapter();
            headerAdapter.setItems(Collections.singletonList(selectedDrugs));
            headerAdapter.setItemClickListener((v, originalPosition, currentPosition, entity) ->
                    onHeaderItemClick(v, originalPosition, currentPosition, (CommonMedicateData.CommonMedicate) entity));
            binding.indexableLayout.addHeaderAdapter(headerAdapter);
        }
        adapter.setData(drugs);
    }

    private void initList() {
        binding.indexableLayout.setOverlayStyle_Center();
        binding.indexableLayout.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new CommonMedicateIndexAdapter();
        binding.indexableLayout.setAdapter(adapter);
        adapter.setItemClickListener((v, originalPosition, currentPosition, entity) ->
                onItemClick(v, originalPosition, currentPosition, (CommonMedicateData.CommonMedicate) entity));
    }

    private void onItemClick(View v, int originalPosition, int currentPosition,
                             CommonMedicateData.CommonMedicate entity) {
        returnResult(entity);
    }

    private void onHeaderItemClick(View v, int originalPosition, int currentPosition,
                                   CommonMedicateData.CommonMedicate entity) {
        returnResult(entity);
    }

    private void returnResult(final CommonMedicateData.CommonMedicate medicate) {
        // A null entity leaves the screen open and sets no result.
        if (medicate != null) {
            Intent intent = new Intent();
            // The cast selects the Parcelable overload, which AddOrModifyDrugActivity reads back
            // with getParcelableExtra.
            intent.putExtra("Medicate", (Parcelable) medicate);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1234 is the request code openSearch uses; the drug from the search screen is read as
        // Serializable and returned as if it had been tapped here.
        if (requestCode == 1234 && resultCode == RESULT_OK) {
            CommonMedicateData.CommonMedicate medicate = (CommonMedicateData.CommonMedicate) data.getSerializableExtra("Medicate");
            returnResult(medicate);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTopBarTitle("使用药物");

        initList();
        // initList runs first so that the adapter exists when the fetched data arrives.
        fetchDrugList();

        binding.llSearch.setOnClickListener(this::openSearch);
    }

    protected void openSearch(View v) {
        SearchDrugActivity.launchForResult(this,
                getIntent().getIntExtra("INIT_STAGE", 0),
                allDrugs, 1234);
    }
}
