/*
 * Shows the replies of one user as a paged list with pull-to-refresh and load-more. onViewCreated
 * sets up the list, takes the user id from the arguments and calls refresh(). Both gestures go
 * through loadData, which asks for pages of 10 replies and keeps the next page number in page.
 */
package com.evnotra.ivfassist.ui.usercenter;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.ui.base.BaseViewBindingFragment;
import com.evnotra.ivfassist.ui.more.ReplyAdapter;
import com.evnotra.ivfassist.util.Tools;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.List;

import app.binding.RecyclerWithHeaderBinding;
import app.util.DensityUtil;

public class UserReplyListFragment extends BaseViewBindingFragment<RecyclerWithHeaderBinding> {
	private ReplyAdapter adapter;
	private int uid;
	/**
	 * 1-based page to request next; set back to 1 by a refresh and increased only when a page has
	 * rows.
	 */
	private int page = 1;

	private void initViews() {
		RecyclerView.ItemDecoration itemDecoration = Tools.createDivider(getBinding().recyclerView.getContext(), 0,
				DensityUtil.dpToPx(10.0f), 1);
		getBinding().recyclerView.addItemDecoration(itemDecoration);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
		getBinding().recyclerView.setLayoutManager(layoutManager);
		adapter = new ReplyAdapter(getContext(), 2);
		LRecyclerViewAdapter recyclerViewAdapter = new LRecyclerViewAdapter(adapter);
		getBinding().recyclerView.setAdapter(recyclerViewAdapter);
		getBinding().recyclerView.setLoadMoreEnabled(true);
		getBinding().recyclerView.setPullRefreshEnabled(true);
		getBinding().recyclerView.setOnRefreshListener(this::onRefresh);
		getBinding().recyclerView.setOnLoadMoreListener(this::onLoadMore);

		getBinding().headerBinding.emptyText.setText("TA还没回复过帖子哦");
		getBinding().recyclerView.setEmptyView(getBinding().headerBinding.emptyView);
	}

	private void onRefresh() {
		loadData(true);
	}

	private void onLoadMore() {
		loadData(false);
	}

	private void loadData(boolean isRefresh) {
		if (isRefresh) {
			page = 1;
			// Clearing no-more on refresh lets load-more run again after an earlier empty page.
			getBinding().recyclerView.setNoMore(false);
		}
		TServerImpl.getReply2(getContext(), uid, page, 10).subscribe(new ResponseObserver<List>() {
			@Override
			public void onError(int code, String msg) {
				super.onError(code, msg);
				getBinding().recyclerView.refreshComplete(0);
			}

			@Override
			public void onNext(List result) {
				// The row count is reported before the empty check. Example: a refresh with 10
				// rows reports 10, moves page to 2 and adds the rows with true. A later empty page
				// reports 0, sets no-more and leaves page at 2.
				getBinding().recyclerView.refreshComplete(result.size());
				if (result.isEmpty()) {
					if (isRefresh) {
						// Only a refresh passes the empty list on, with the refresh flag; an empty
						// load-more keeps the current rows.
						adapter.addAll(result, true);
					}
					getBinding().recyclerView.setNoMore(true);
				} else {
					page++;
					adapter.addAll(result, isRefresh);
				}
				super.onNext(result);
			}
		});
	}

	public static UserReplyListFragment newInstance(int uid) {
		UserReplyListFragment fragment = new UserReplyListFragment();
		Bundle args = new Bundle();
		args.putInt("uid", uid);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews();
		Bundle arguments = getArguments();
		if (arguments != null) {
			// uid is set before refresh() so that a load it starts asks for this user.
			uid = arguments.getInt("uid", 0);
		}
		getBinding().recyclerView.refresh();
	}
}
