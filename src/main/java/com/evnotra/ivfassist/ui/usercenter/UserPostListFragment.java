/*
 * Shows one user's posts as a paged list with pull-to-refresh and load-more. onViewCreated builds
 * the list, reads the user id from the arguments and calls refresh(). Refresh and load-more both
 * go through loadData, which requests pages of 10 posts and keeps the next page number in page.
 */
package com.evnotra.ivfassist.ui.usercenter;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotra.ivfassist.entity.HomeFeedBean;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.ui.base.BaseViewBindingFragment;
import com.evnotra.ivfassist.ui.home.CommonListAdapter;
import com.evnotra.ivfassist.util.Tools;
import com.evnotra.ivfassist.util.UserTagCache;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.List;

import app.binding.RecyclerWithHeaderBinding;
import app.util.DensityUtil;

public class UserPostListFragment extends BaseViewBindingFragment<RecyclerWithHeaderBinding> {
	private CommonListAdapter adapter;
	private int uid;
	/**
	 * 1-based number of the next page to request. It is reset to 1 on refresh and advanced only
	 * after a non-empty page, so an empty or failed load asks for the same page again.
	 */
	private int page = 1;

	private void initViews() {
		RecyclerView.ItemDecoration itemDecoration = Tools.createDivider(getBinding().recyclerView.getContext(),
				0xFFF2F2F2, DensityUtil.dpToPx(0.5f), 1);
		getBinding().recyclerView.addItemDecoration(itemDecoration);
		getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
		adapter = new CommonListAdapter(getContext(), 6);
		LRecyclerViewAdapter recyclerViewAdapter = new LRecyclerViewAdapter(adapter);
		getBinding().recyclerView.setAdapter(recyclerViewAdapter);
		getBinding().recyclerView.setLoadMoreEnabled(true);
		getBinding().recyclerView.setOnLoadMoreListener(this::onLoadMore);
		getBinding().recyclerView.setPullRefreshEnabled(true);
		getBinding().recyclerView.setOnRefreshListener(this::onRefresh);

		getBinding().headerBinding.emptyText.setText("TA还没发表过帖子哦");
		getBinding().recyclerView.setEmptyView(getBinding().headerBinding.emptyView);
	}

	private void onLoadMore() {
		loadData(false);
	}

	private void onRefresh() {
		loadData(true);
	}

	private void loadData(boolean isRefresh) {
		// With no user id there is nothing to query, so the pending refresh or load-more is just
		// finished with zero items.
		if (uid == 0) {
			getBinding().recyclerView.refreshComplete(0);
			return;
		}

		if (isRefresh) {
			page = 1;
			// A refresh clears any earlier no-more state, so load-more works again after the list
			// is reloaded.
			getBinding().recyclerView.setNoMore(false);
		}

		TServerImpl.getMyThreadList(getContext(), uid, page, 10, 0, true)
				.subscribe(new ResponseObserver<List<HomeFeedBean>>() {
					@Override
					public void onError(int code, String msg) {
						super.onError(code, msg);
						getBinding().recyclerView.refreshComplete(0);
					}

					@Override
					public void onNext(List<HomeFeedBean> list) {
						// Example: a refresh returning 10 posts hands them to the adapter with
						// true, reports 10 to the list and moves page from 1 to 2.
						if (list.size() > 0) {
							UserTagCache.getInstance().loadUserInfos(list, it -> String.valueOf(it.getAuthorid()));
							adapter.addAll(list, isRefresh);
							getBinding().recyclerView.refreshComplete(list.size());
							page++;
						} else {
							// An empty refresh still passes the empty list with the refresh flag,
							// so the adapter sees the reload; an empty load-more leaves the rows
							// as they are.
							if (isRefresh) {
								adapter.addAll(list, true);
							}
							getBinding().recyclerView.refreshComplete(0);
						}
						super.onNext(list);
					}
				});
	}

	public static UserPostListFragment newInstance(int uid) {
		Bundle args = new Bundle();
		args.putInt("uid", uid);
		UserPostListFragment fragment = new UserPostListFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews();

		// uid is read after initViews attached the listeners and before refresh(), so a load
		// started by refresh() queries this user.
		Bundle arguments = getArguments();
		if (arguments != null) {
			uid = arguments.getInt("uid", 0);
		}
		getBinding().recyclerView.refresh();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The hint can change before onViewCreated has run, while adapter is still null.
		if (adapter != null && getBinding().recyclerView != null) {
			adapter.updateVideoPlayer(getBinding().recyclerView, getUserVisibleHint());
		}
	}
}
