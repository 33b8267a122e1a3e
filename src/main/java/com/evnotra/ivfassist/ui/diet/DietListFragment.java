/*
 * Shows one category of food items in a paged list with pull-to-refresh and load-more. Both
 * gestures go through loadData, which requests pages of 10 and tracks the next page number in
 * page; a refresh resets it to 1, a load more continues from it. The first non-empty page is kept
 * in itemModel and saved with the instance state, so a recreated view shows it without a request
 * and goes on from page 2. The hosting code may share a view pool by calling setRecycledViewPool
 * before the view is created.
 */
package com.evnotra.ivfassist.ui.diet;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.ui.base.BaseViewBindingFragment;
import com.evnotra.ivfassist.ui.diet.bean.DietItemModel;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import app.util.ToastUtils;

import app.binding.FloatAppBarListBinding4;

public class DietListFragment extends BaseViewBindingFragment<FloatAppBarListBinding4> {

  private int categoryId;
  private boolean isPregnantVersion;
  private DietListAdapter listAdapter;
  private int page = 1;
  private DietItemModel itemModel;
  /**
   * Null unless set from outside before onViewCreated, where it is handed to the list.
   */
  private RecyclerView.RecycledViewPool recycledViewPool;

  private void loadData(boolean loadMore) {
    if (!loadMore) {
      page = 1;
      getBinding().list.setNoMore(false);
    }
    // A positive category id asks for search type 1; anything else asks for type 0.
    int searchType = categoryId > 0 ? 1 : 0;
    TServerImpl.getDietList(getContext(), isPregnantVersion, searchType, "", categoryId, page, 10)
        .subscribe(new ResponseObserver<DietItemModel>() {
          @Override
          public void onNext(DietItemModel data) {
            onItemsLoaded(data);
            super.onNext(data);
          }

          @Override
          public void onError(int code, String err) {
            super.onError(code, err);
            // Ends the refresh or load-more indicator even when the request fails; page is left
            // unchanged, so the next load more asks for the same page again.
            getBinding().list.refreshComplete(0);
          }

          public void onItemsLoaded(DietItemModel data) {
            // Only the first page is kept for state restoring
            if (page == 1 && !data.getList().isEmpty()) {
              itemModel = data;
            }
            // The second argument is true only for a refresh.
            listAdapter.addAll(data.getList(), !loadMore);
            getBinding().list.refreshComplete(data.getList().size());
            // An empty page stops further loading until a refresh turns it back on.
            getBinding().list.setNoMore(data.getList().isEmpty());
            // Incremented even after an empty page.
            ++page;

            if (loadMore && data.getList().isEmpty()) {
              ToastUtils.postShort("无更多数据");
            }
          }
        });
  }

  private void restoreState(Bundle savedState) {
    if (savedState != null) {
      // The field is overwritten only when there is saved state; when the view is rebuilt without
      // the fragment being destroyed, savedState is null and the field still holds the first page.
      itemModel = (DietItemModel) savedState.getSerializable("cache_data");
    }

    if (itemModel != null) {
      listAdapter.addAll(itemModel.getList(), true);
      // The cached model is the first page, so the next load more asks for page 2.
      page = 2;
    } else {
      // refresh and load first page
      getBinding().list.refresh();
    }
  }

  private void onRefresh() {
    loadData(false);
  }

  private void onLoadMore() {
    loadData(true);
  }

  public static DietListFragment newInstance(int categoryId, boolean isPregnantVersion) {
    Bundle args = new Bundle();
    args.putInt("category_id", categoryId);
    args.putBoolean("IS_PREGNANT_VERSION", isPregnantVersion);
    DietListFragment fragment = new DietListFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onDestroyView() {
    // Detach the adapter before the view goes away
    getBinding().list.swapAdapter(null, true);
    super.onDestroyView();
  }

  @Override public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    // Only the first page is saved, not pages appended later.
    outState.putSerializable("cache_data", itemModel);
  }

  @Override public void onViewCreated(@NonNull final View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Missing arguments give category 0 and the version flag false.
    categoryId = getArguments() != null ? getArguments().getInt("category_id") : 0;
    isPregnantVersion =
        getArguments() != null && getArguments().getBoolean("IS_PREGNANT_VERSION");
    listAdapter = new DietListAdapter(view.getContext(), isPregnantVersion, null);
    getBinding().list.setLayoutManager(new LinearLayoutManager(view.getContext()));
    getBinding().list.setRecycledViewPool(recycledViewPool);

    LRecyclerViewAdapter recyclerViewAdapter = new LRecyclerViewAdapter(listAdapter);
    getBinding().list.setAdapter(recyclerViewAdapter);
    getBinding().list.setLoadMoreEnabled(true);
    getBinding().list.setPullRefreshEnabled(true);

    getBinding().list.setOnRefreshListener(this::onRefresh);
    getBinding().list.setOnLoadMoreListener(this::onLoadMore);

    restoreState(savedInstanceState);
  }

  public void setRecycledViewPool(RecyclerView.RecycledViewPool recycledViewPool) {
    this.recycledViewPool = recycledViewPool;
  }
}
