/*
 * A vertical list of vote options in a RecyclerView, with two adapter-wide modes. In TYPE_UNVOTE
 * each row is a tappable name. In TYPE_VOTE_COMPLETED each row is a VoteBarItemView showing the
 * count, name and share. setVoteData copies Voteables into VoteItems, each with a cycling colour,
 * its share of the total count and a selected flag, and hands them to the adapter. A tap in
 * unvoted mode adds one to that item's count, recomputes every share, switches the whole list to
 * result mode and tells the OnVoteListener. Because the mode lives in the adapter rather than in
 * each item, all rows switch together.
 */
package com.evnotra.ivfassist.widget.vote;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotra.ivfassist.util.Tools;
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter;
import com.mobile.auth.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.util.DensityUtil;

/**
 * 投票view
 */
public class VoteView extends RecyclerView {

    /**
     * Colours are assigned by position modulo 4, so the fifth option reuses the first colour.
     */
    private static final int[] COLORARRAY = new int[]{Color.parseColor("#69E069"), Color.parseColor("#4DC4FF"),
            Color.parseColor("#FF738A"), Color.parseColor("#FFA666")};

    /**
     * Restricts setType and the adapter's mode to the two constants below. It is checked only at
     * compile time.
     */
    @IntDef({TYPE_VOTE_COMPLETED, TYPE_UNVOTE})
    @Retention(RetentionPolicy.SOURCE)
    @interface Type {}
    public final static int TYPE_VOTE_COMPLETED = 1;
    public final static int TYPE_UNVOTE = 2;

    private VoteAdapter adapter;

    public VoteView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public VoteView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(@NonNull Context context) {
        // Together with auto-measure on the layout manager, this lets the list wrap its rows when
        // it sits inside another scrolling parent.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayoutManager manager = new LinearLayoutManager(context, VERTICAL, false);
        manager.setAutoMeasureEnabled(true);
        setLayoutManager(manager);
        addItemDecoration(Tools.createDivider(context, ContextCompat.getColor(context, R.color.gray750), 1, 1));
        // Nested scrolling is turned off so an outer scroll container handles drags instead of
        // this list.
        setNestedScrollingEnabled(false);
        setFocusableInTouchMode(false);
        requestFocus();
        setAdapter(adapter = new VoteAdapter(context));
    }

    /**
     * A null listener is accepted. Taps still count the vote; only the notification is skipped.
     */
    public void setOnVoteListener(@Nullable OnVoteListener l) {
        adapter.setListener(l);
    }

    /**
     * 设置view的type
     *
     * @param viewType TYPE_VOTE_COMPLETED TYPE_UNVOTE
     */
    public void setType(@Type int viewType) {
        // Switching modes rebinds every row, because the adapter calls notifyDataSetChanged.
        adapter.setViewType(viewType);
    }

    /**
     * Sums all counts and passes that sum as the total. For counts 3 and 1 the total is 4. A null
     * list changes nothing, and the previous data stays.
     */
    public void setVoteData(@Nullable List<? extends Voteable> voteableGroup, int selectedIndex) {
        if (voteableGroup != null) {
            int countSum = 0;
            for (Voteable voteable : voteableGroup) {
                countSum += voteable.getCount();
            }
            setVoteData(voteableGroup, countSum, selectedIndex);
        }
    }

    /**
     * 设置投票数据
     */
    public void setVoteData(@Nullable List<? extends Voteable> voteableGroup, int countSum, int selectedIndex) {
        // countSum is taken as given, so a caller can pass a total that differs from the sum of
        // the counts, for example to include votes for options not shown.
        if (voteableGroup != null) {
            List<VoteItem> items = new ArrayList<>();
            for (int i = 0, size = voteableGroup.size(); i < size; i++) {
                Voteable voteable = voteableGroup.get(i);
                // i % 4 cycles through COLORARRAY, so index 5 gets colour 1.
                int color = COLORARRAY[i % COLORARRAY.length];
                // With counts 3 and 1 and a total of 4, the shares are 0.75 and 0.25. A total of 0
                // or less gives 0 instead of dividing by zero.
                double percent = countSum > 0 ? (voteable.getCount() / (1.0 * countSum)) : 0;
                // selectedIndex is compared with each Voteable's getId(), not with its position in
                // the list.
                VoteItem item = new VoteItem(voteable.getName(), color, voteable.getCount(), percent, voteable.getId() == selectedIndex, voteable);
                items.add(item);
            }
            adapter.addAll(items, true);
            // Asks for a new measurement, since the number of rows and so the wrapped height may
            // have changed.
            requestLayout();
        }
    }

    /**
     * The adapter holds the current mode and the listener. It builds rows in code and turns a tap
     * into a vote.
     */
    class VoteAdapter extends SimpleRecyclerAdapter<VoteItem> {
        @Type
        private int viewType = TYPE_UNVOTE;

        private OnVoteListener listener;

        VoteAdapter(Context context) {
            super(context, Collections.emptyList());
        }

        /**
         * No layout resource is given here, because getItemView builds each row directly.
         */
        @Override
        public int getItemResource(int viewType) {
            return 0;
        }

        @Override
        protected View getItemView(ViewGroup parent, int viewType) {
            if (viewType == TYPE_VOTE_COMPLETED) {
                // Result rows are the bar view; every other mode gets a plain centred TextView of
                // the same 44dp height.
                return new VoteBarItemView(context);
            } else {
                return createTextView(context);
            }
        }

        private TextView createTextView(Context context) {
            TextView tv = new TextView(context);
            tv.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            tv.setTextSize(16f);
            tv.setGravity(Gravity.CENTER);
            tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(44)));
            return tv;
        }

        @Override
        public int getItemViewType(int position) {
            // Every position reports the adapter-wide mode, so after a switch RecyclerView creates
            // rows of the new kind instead of binding old ones as the other kind.
            return viewType;
        }

        @Override
        protected void onBindHolder(SimpleRecyclerAdapter.RecyclerViewHolder holder, int position) {
            VoteItem item = data.get(position);
            if (viewType == TYPE_UNVOTE) {
                ((TextView) holder.itemView).setText(item.getName());
                holder.itemView.setOnClickListener(v -> onItemClick(item, v));
            } else {
                VoteBarItemView view = (VoteBarItemView) holder.itemView;
                view.setBarColor(item.getColor());
                // The description reads as the count, then "票", two spaces and the name, for
                // example "3票  Option A".
                view.setDesc(item.getCount() + "票" + "  " + item.getName());
                view.setPercent(item.getPercent());
                // The selected option's percentage is shown in the highlight colour; all others
                // are black.
                view.setPercentColor(Color.parseColor(item.selected ? "#FF738A" : "#000000"));

                // The click handler is cleared so that rows in result mode cannot add another
                // vote.
                holder.itemView.setOnClickListener(null);
            }
        }

        /**
         * 点击判定为用户投票操作，items自增 item.count++，并重新recalculatePercents，最后设置回调
         */
        private void onItemClick(VoteItem item, View v) {
            // Only this VoteItem's copy of the count grows. The listener is given the original
            // Voteable, whose own count this code does not change.
            item.count++;
            recalculatePercents();
            if (listener != null) {
                listener.onVote(VoteView.this, Collections.singletonList(item.voteable));
            }
        }

        /**
         * Example: counts 3 and 1 with a tap on the second become 3 and 2, a total of 5, so the
         * shares are 0.6 and 0.4. Switching the mode then rebinds every row with the new shares.
         */
        void recalculatePercents() {
            int sum = 0;
            for (VoteItem item : data) sum += item.getCount();
            for (VoteItem item : data) item.percent = sum > 0 ? (item.count / (1.0 * sum)) : 0;
            setViewType(TYPE_VOTE_COMPLETED);
        }

        void setViewType(@Type int type) {
            this.viewType = type;
            // Every row's view type changes together, so a full refresh is needed rather than
            // per-item updates.
            notifyDataSetChanged();
        }

        void setListener(OnVoteListener listener) {
            this.listener = listener;
        }
    }

    /**
     * A display snapshot of one Voteable. It adds the assigned colour and the selected flag, and
     * keeps a count and share that change when the user votes.
     */
    private static class VoteItem {
        String name;
        int color;
        int count;
        double percent;
        boolean selected;

        Voteable voteable;

        VoteItem(String name, int color, int count, double percent, boolean selected, Voteable voteable) {
            this.name = name;
            this.color = color;
            this.count = count;
            this.percent = percent;
            this.selected = selected;
            this.voteable = voteable;
        }

        public int getColor() {
            return color;
        }

        public int getCount() {
            return count;
        }

        public String getName() {
            return name;
        }

        public double getPercent() {
            return percent;
        }
    }
}
