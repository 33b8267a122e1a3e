/*
 * Shows a paged list of videos with pull-to-refresh and load-more. Both gestures call loadVideos,
 * which requests 5 items of the current page, appends or refreshes the adapter, and advances the
 * page only on success. Tapping an item opens the related post at a saved progress value when one
 * exists.
 */
package com.evnotra.ivfassist.ui.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aliyun.vodplayer.R;
import com.evnotra.ivfassist.entity.VideoListItem;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.ui.base.ViewBindingToolBarActivity;
import com.evnotra.ivfassist.ui.bbs.detail.PostDetailFragment;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.List;

import app.media.GlideApp;
import app.binding.FloatAppBarListBinding4;

/**
 * 小管视频
 */
public class VideoListActivity extends ViewBindingToolBarActivity<FloatAppBarListBinding4> {

    private VideoListAdapter listAdapter;

    /**
     * The next page to request. A refresh resets it to 1, and each successful reply increments it.
     */
    private int page = 1;

    private void initUI() {
        setTopBarTitle("小管视频");

        getBinding().list.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new VideoListAdapter(this);
        // The list gets the wrapping adapter that supplies the refresh header and load-more footer
        // around listAdapter.
        LRecyclerViewAdapter adapter = new LRecyclerViewAdapter(listAdapter);
        getBinding().list.setAdapter(adapter);
        getBinding().list.setLoadMoreEnabled(true);
        getBinding().list.setPullRefreshEnabled(true);
        getBinding().list.setOnRefreshListener(this::onRefresh);
        getBinding().list.setOnLoadMoreListener(this::onLoadMore);
        // Starts the first load by triggering onRefresh.
        getBinding().list.refresh();
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, VideoListActivity.class);
        // A non-activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private void onRefresh() {
        loadVideos(true);
    }

    private void onLoadMore() {
        loadVideos(false);
    }

    /**
     * On a refresh the no-more state is cleared and the page is reset before requesting, so
     * loading can resume after the end was reached.
     */
    private void loadVideos(boolean isRefresh) {
        if (isRefresh) {
            getBinding().list.setNoMore(false);
            page = 1;
        }

        TServerImpl.getVideoList2(this, page, 5).subscribe(new ResponseObserver<List<VideoListItem>>() {
            @Override
            public void onNext(List<VideoListItem> list) {
                // isRefresh is passed along so the adapter knows whether this reply came from a
                // refresh.
                listAdapter.addAll(list, isRefresh);
                getBinding().list.refreshComplete(list.size());
                // An empty page marks the end of the list and stops further load-more calls.
                getBinding().list.setNoMore(list.isEmpty());
                // Incremented only here, so a failed request leaves page unchanged and the next
                // load retries the same page.
                page++;
                super.onNext(list);
            }

            @Override
            public void onError(int errorCode, String errorString) {
                super.onError(errorCode, errorString);
                // Reports zero items so the refresh or load-more indicator stops after a failure.
                getBinding().list.refreshComplete(0);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initUI();
    }

    private static class VideoListAdapter extends SimpleRecyclerAdapter<VideoListItem> {

        VideoListAdapter(Context context) {
            // Starts with no items; data arrives only through addAll.
            super(context, null);
        }

        @Override
        protected void onBindHolder(@NonNull RecyclerViewHolder holder, int position) {
            VideoListItem item = getItem(position);
            holder.getTextView(R.id.tv_title).setText(item.getName());
            holder.getTextView(R.id.tv_views).setText(item.getReadableViews());
            GlideApp.with(holder.itemView).load(item.getCover_url()).into(holder.getImageView(R.id.img));
            holder.itemView.setOnClickListener(v -> openVideoPost(item, v));
        }

        private static void openVideoPost(VideoListItem item, View v) {
            // A stored progress of 0 opens the item's tid. Any other stored value is passed in
            // place of the tid, together with the item id.
            int progress = PrefsUtil.getSeriesVideoProgress(item.getId());
            PostDetailFragment.startWithSeries(v.getContext(), progress == 0 ? item.getTid() : progress, item.getId());
        }

        @Override
        public int getItemResource(int viewType) {
            return R.layout.item_recycler_video_list;
        }
    }

}
