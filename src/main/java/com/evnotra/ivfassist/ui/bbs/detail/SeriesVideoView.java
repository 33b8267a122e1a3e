/*
 * Shows the videos of a series as a horizontal strip, with a title, a position counter such as
 * "3/8" and the current video highlighted. setData finds the current post id in the list, updates
 * the title and counter, and records whether that video is the last one. It then refills the
 * adapter, marks the selection and scrolls to it. Tapping an item opens that video's post detail,
 * carrying the series source id, and finishes the hosting activity.
 */
package com.evnotra.ivfassist.ui.bbs.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DensityUtil;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.PostMainFloorBean.SeriesVideo;
import com.evnotra.ivfassist.entity.PostMainFloorBean.SeriesVideo.SeriesVideoItem;
import com.evnotra.ivfassist.util.Tools;
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter;

import java.util.List;

/**
 * 系列视频控件
 */
public class SeriesVideoView extends ConstraintLayout {

    TextView tvListTitle;
    TextView tvListSize;
    RecyclerView rlVideoList;

    private SeriesVideoAdapter adapter;
    /**
     * Holds the result of the latest setData call and stays false until the first call.
     */
    private boolean isCurrentVideoAreLastVideo = false;

    public SeriesVideoView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    /**
     * Returns the index of the last item whose tid matches, or 0 when none matches, so an unknown
     * id highlights the first video. For example, tids 10, 11, 12 with tid 12 give 2.
     */
    private int getCurrentIndex(int tid, @NonNull List<SeriesVideoItem> list) {
        int index = 0;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            SeriesVideoItem item = list.get(i);
            if (item.getTid() == tid) {
                index = i;
            }
        }
        return index;
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs) {
        View view = inflate(context, R.layout.l_post_detail_video_list, this);
        view.setBackgroundResource(R.drawable.community_series_bg);

        tvListTitle = view.findViewById(R.id.tv_list_title);
        tvListSize = view.findViewById(R.id.tv_list_size);
        rlVideoList = view.findViewById(R.id.rl_video_list);

        rlVideoList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Adds a 10dp gap between items.
        rlVideoList.addItemDecoration(Tools.createDivider(context, 0, DensityUtil.dip2px(10.0F), 0));

        adapter = new SeriesVideoAdapter(context);
        rlVideoList.setAdapter(adapter);
    }

    public boolean isCurrentVideoAreLastVideo() {
        return isCurrentVideoAreLastVideo;
    }

    @SuppressLint("SetTextI18n")
    public void setData(int currentTid, @Nullable SeriesVideo seriesVideo, int sourceTid) {
        // A null series leaves the view showing whatever it showed before.
        if (seriesVideo == null) return;
        tvListTitle.setText(seriesVideo.getName());
        int currentIndex = getCurrentIndex(currentTid, seriesVideo.getList());
        // The counter is one-based: index 2 in a list of 5 shows "3/5".
        tvListSize.setText((currentIndex + 1) + "/" + seriesVideo.getList().size());
        // True only when the current video is the final one, for example index 4 of 5.
        isCurrentVideoAreLastVideo = (currentIndex + 1) == seriesVideo.getList().size();

        // sourceTid is set before the items so that every click handler reads the new value.
        adapter.setSourceTid(sourceTid);
        adapter.addAll(seriesVideo.getList(), true);
        // The selection is applied after the list is replaced. setSelectedIndex then redraws every
        // row with the new highlight.
        adapter.setSelectedIndex(currentIndex);
        rlVideoList.scrollToPosition(currentIndex);
    }

    public SeriesVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SeriesVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    static class SeriesVideoAdapter extends SimpleRecyclerAdapter {
        private int sourceTid = 0;
        /**
         * Defaults to 0, so the first item is checked until setSelectedIndex is called.
         */
        private int selectedIndex;

        SeriesVideoAdapter(Context context) {
            super(context, null);
        }

        @Override
        protected void onBindHolder(RecyclerViewHolder holder, int position) {
            SeriesVideoItem item = (SeriesVideoItem) this.getItem(position);
            TextView tv = (TextView) holder.itemView;
            tv.setText(item.getTitle());
            // Only the row at selectedIndex is checked. The click handler opens the tapped video,
            // so the item layout must be a CheckedTextView.
            holder.itemView.setOnClickListener(v -> openVideo(item, v));
            ((CheckedTextView) holder.itemView).setChecked(position == selectedIndex);
        }

        private void openVideo(SeriesVideoItem item, View v) {
            // The new detail screen is started first, then the current activity finishes. This
            // requires the view's context to be an Activity, or the cast fails.
            PostDetailFragment.startWithSeries(v.getContext(), item.getTid(), sourceTid);
            ((Activity) v.getContext()).finish();
        }

        @Override
        public int getItemResource(int i) {
            return R.layout.l_video_list_item;
        }

        public void setSelectedIndex(int index) {
            selectedIndex = index;
            // A full refresh is needed so the previously checked row is rebound and unchecked.
            notifyDataSetChanged();
        }

        public void setSourceTid(int sourceTid) {
            this.sourceTid = sourceTid;
        }
    }
}
