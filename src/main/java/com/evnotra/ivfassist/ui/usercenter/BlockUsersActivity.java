/*
 * Lists the users the current user has blocked, 20 per page, and lets each one be unblocked.
 * onCreate builds the list and loads the first page directly, and load-more fetches later pages
 * through the same loadBlockedUsers method, which shares the page counter. Tapping a row opens
 * that user's space. Its unblock button calls the server, and on success removes the row, clears
 * the locally stored blocked flag for that user and shows a toast.
 */
package com.evnotra.ivfassist.ui.usercenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.ContainerListBinding;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import app.media.GlideApp;
import app.util.DateUtil;
import app.util.DensityUtil;
import app.util.ToastUtils;

import com.bumptech.glide.request.RequestOptions;
import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.BlockedUserInfo;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.ui.base.ViewBindingToolBarActivity;
import com.evnotra.ivfassist.util.DividerItemDecoration2;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.JsonElement;

import java.util.List;

public class BlockUsersActivity extends ViewBindingToolBarActivity<ContainerListBinding> {

    private BlockedUsersAdapter adapter;

    /**
     * Next page to request. It starts at 1 and goes up after each delivered page.
     */
    private int page = 1;

    /**
     * A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
     */
    public static void launch(Context context) {
    Intent intent = new Intent(context, BlockUsersActivity.class);
    if (!(context instanceof Activity)) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
}

    private void initUI() {
    setTopBarTitle("黑名单管理");
    getBinding().headerBinding.emptyText.setText("还没有人被拉黑");
    getBinding().headerBinding.emptyText.setTextColor(Color.BLACK);

    adapter = new BlockedUsersAdapter(this);

    // A 1-unit divider inset by 15dp. The second decoration below adds a transparent 10dp divider.
    DividerDecoration dividerDecoration = new DividerDecoration.Builder(this)
            .setHeight(1.0f)
            .setColorResource(R.color.bb_divider)
            .setPadding(DensityUtil.dpToPx(15.0f) * 1.0f)
            .build();
    getBinding().recyclerView.addItemDecoration(dividerDecoration);
    getBinding().recyclerView.addItemDecoration(
            DividerItemDecoration2.createColorDivider(this, Color.TRANSPARENT, DensityUtil.dpToPx(10.0f), 1)
    );
    getBinding().recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

    getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
    getBinding().recyclerView.setAdapter(new LRecyclerViewAdapter(adapter));
    getBinding().recyclerView.setLoadMoreEnabled(true);
    getBinding().recyclerView.setPullRefreshEnabled(true);
    getBinding().recyclerView.setOnLoadMoreListener(this::loadBlockedUsers);
    getBinding().recyclerView.setEmptyView(getBinding().headerBinding.emptyView);
}

    private void loadBlockedUsers()

    {
        // Always asks for 20 rows, the same size that the no-more check compares against.
        TServerImpl.getBlockedUsers2(this, false, page, 20)
                .subscribe(new ResponseObserver<List<BlockedUserInfo>>() {
                    @Override
                    public void onNext(List<BlockedUserInfo> infos) {
                        adapter.addAll(infos);
                        page++;
                        // 不需要下拉刷新
                        getBinding().recyclerView.setPullRefreshEnabled(false);
                        // A short page marks the end. Example: 13 rows sets no-more, while exactly
                        // 20 keeps load-more on, even if the next page turns out empty.
                        getBinding().recyclerView.setNoMore(infos.size() < 20);
                        super.onNext(infos);
                    }
                });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState){
    super.onCreate(savedInstanceState);

    initUI();
    // The first page is fetched directly here, not through a pull-to-refresh.
    loadBlockedUsers();
}

    static class BlockedUsersAdapter extends SimpleRecyclerAdapter<BlockedUserInfo> {

        BlockedUsersAdapter(Context context) {
            super(context, null);
        }

        @Override
        protected void onBindHolder(RecyclerViewHolder holder,int position)
        {
            // Frames the list once. Example: with 3 rows, row 0 shows only the top divider, row 2
            // only the bottom one, and row 1 neither. A single row shows both.
            boolean isFirstItem = position == 0;
            holder.getView(R.id.dividerTop).setVisibility(isFirstItem ? View.VISIBLE : View.INVISIBLE);
            boolean isLastItem = position == data.size() - 1;
            holder.getView(R.id.dividerBottom).setVisibility(isLastItem ? View.VISIBLE : View.INVISIBLE);

            BlockedUserInfo info = getItem(position);
            GlideApp.with(holder.itemView)
                    .load(info.avatar)
                    .apply(RequestOptions.circleCropTransform())
                    .into(holder.getImageView(R.id.ivAvatar));
            holder.getTextView(R.id.tvName).setText(info.username);
            holder.getTextView(R.id.tvTime).setText(DateUtil.formatTime(info.create_time));

            // The lambdas capture this row's info, and each rebind replaces them with the new
            // row's info.
            holder.getView(R.id.btnUnblock).setOnClickListener(v -> {
                onUnblockClick(info, v);
            });

            holder.itemView.setOnClickListener(v -> {
                onItemClick(info, v);
                    });
        }

        @Override
        public int getItemResource(int position) {
            return R.layout.item_blocked_user;
        }

        private static void onItemClick(BlockedUserInfo info,View view)
        {
            // Uses the blocked user's id, block_uid, not the id of the blocking user.
            UserSpaceActivity.launch(view.getContext(), info.block_uid);
        }

        private void onUnblockClick(BlockedUserInfo info,View view)
        {
            unblockUser(view.getContext(), info);
        }

        private void unblockUser(Context context,BlockedUserInfo info)
        {
            // The row is removed and the stored flag set to false only after the server confirms.
            // A failed call leaves the row in place.
            TServerImpl.submitUnblockUser(context, info.block_uid)
                    .subscribe(new ResponseObserver<JsonElement>() {
                        @Override
                        public void onNext(JsonElement element){
                        remove(info);

                        PrefsUtil.updateBlockedUserAsync(info.block_uid, false);

                        ToastUtils.postShort("已移除");
                        super.onNext(element);
                    }
                    });
        }
    }
}
