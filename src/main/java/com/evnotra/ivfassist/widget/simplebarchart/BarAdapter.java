/*
 * Renders BarEntry items as RecyclerView rows, each with top and bottom labels and a bar sized by
 * moving a ConstraintLayout guideline. Each entry's barPercent, filled by computePercent, is
 * raised to a small floor at bind time and combined with the shared barMargin to place the
 * guideline. The indexCard flag chooses the row layout when holders are created.
 */
package com.evnotra.ivfassist.widget.simplebarchart;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotra.ivfassist.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BarAdapter extends RecyclerView.Adapter<BarAdapter.BarViewHolder> {

    static class BarViewHolder extends RecyclerView.ViewHolder {
        private TextView topText;
        private TextView bottomText;
        private View barView;

        BarViewHolder(View itemView) {
            super(itemView);
            topText = itemView.findViewById(R.id.tv_bar_top);
            bottomText = itemView.findViewById(R.id.tv_bar_bottom);
            barView = itemView.findViewById(R.id.v_bar);
        }
    }

    private float barMargin = 0;
    private boolean indexCard = false;
    /**
     * Floor for the bar fraction, so entries with value 0 still draw a visible 1% bar.
     */
    private float minBarPercent = 1 / 100f;
    private List<BarEntry> entries = new ArrayList<>();

    private int getItemLayoutRes() {
        return indexCard ? R.layout.item_barchart_card : R.layout.item_barchart;
    }

    private void applyBarHeight(ConstraintLayout cl, float percent) {
        ConstraintSet set = new ConstraintSet();
        set.clone(cl);
        // Maps percent into the band between barMargin and 1 - barMargin; with margin 0.1, percent
        // 1 puts the guideline at 0.1, percent 0.5 at 0.5 and percent 0 at 0.9.
        set.setGuidelinePercent(R.id.guideline, 1 - percent * (1 - 2 * barMargin) - barMargin);
        cl.setConstraintSet(set);
    }

    @Override
    public void onBindViewHolder(BarViewHolder holder, int position) {
        BarEntry entry = entries.get(position);
        holder.topText.setText(entry.barTopTxt);
        holder.bottomText.setText(entry.barBottomTxt);
        holder.barView.setBackgroundResource(entry.barbgRes);
        float percent = Math.max(entry.barPercent, minBarPercent);
        applyBarHeight((ConstraintLayout) holder.itemView, percent);
    }

    @Override
    public BarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutRes(), parent, false);
        return new BarViewHolder(itemView);
    }

    /**
     * Copies the given list into the adapter's own list and redraws all rows; passing null throws
     * from addAll.
     */
    public void setEntries(List<BarEntry> newEntry) {
        entries.clear();
        entries.addAll(newEntry);
        notifyDataSetChanged();
    }

    /**
     * Only rows created after this call use the new layout, since no refresh is triggered;
     * switching back to false leaves barMargin at 0.
     */
    public void setIndexCard(boolean indexCard) {
        this.indexCard = indexCard;
        if (indexCard) {
            barMargin = 0;
        }
    }

    public void setBarMargin(float barMargin) {
        this.barMargin = barMargin;
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    public static class BarEntry implements Serializable {

        private CharSequence barTopTxt;
        private CharSequence barBottomTxt;
        private int barbgRes;
        private int value;
        private float barPercent;

        public BarEntry(CharSequence topTxt, CharSequence bottomTxt, int barbgRes, int value) {
            this.barTopTxt = topTxt == null ? "" : topTxt;
            this.barBottomTxt = bottomTxt == null ? "" : bottomTxt;
            this.barbgRes = barbgRes;
            this.value = value;
        }

        /**
         * With maxValue 0 the previous barPercent is kept, which is 0 for a new entry; otherwise
         * value 30 and max 120, for example, give 0.25.
         */
        public void computePercent(int maxValue) {
            if (maxValue != 0) {
                this.barPercent = value * 1f / maxValue;
            }
        }

        public int getValue() {
            return value;
        }
    }
}
