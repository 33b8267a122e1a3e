/*
 * Supplies the header section of the indexed list: a content row holding a nested RecyclerView of
 * chips, one chip per recommended CommonMedicate. onCreateContentViewHolder builds that nested
 * list with a non-scrolling chips layout and a chip adapter, and onBindContentViewHolder hands
 * that adapter the data list. Chip taps go to the click listener stored here, which is copied into
 * the chip adapter when the view holder is created, so setItemClickListener has to be called
 * before the header is first created.
 */
package com.evnotra.ivfassist.ui.drugmanager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.DensityUtil;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.CommonMedicateData;
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter;

import java.util.Collections;
import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableHeaderAdapter;

public class CommonMedicateHeaderAdapter extends IndexableHeaderAdapter {

    private IndexableAdapter.OnItemContentClickListener itemClickListener;

    CommonMedicateHeaderAdapter() {
        // Passes the header's index label, its section title and an empty initial data list to the
        // base class.
        super("推荐", "本阶段推荐", Collections.emptyList());
    }

    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Object o) {
        // The bound object is cast to a list of CommonMedicate, so the header data must hold such
        // lists rather than single items.
        bindChips(holder, (List<CommonMedicateData.CommonMedicate>) o);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        RecyclerView chips = new RecyclerView(parent.getContext());

        ChipsLayoutManager.Builder builder = ChipsLayoutManager.newBuilder(parent.getContext());
        // Scrolling is turned off so the chips wrap onto as many lines as they need, and the outer
        // list does the scrolling.
        builder.setScrollingEnabled(false);
        RecyclerView.LayoutManager layoutManager = builder.build();

        chips.setLayoutManager(layoutManager);

        // 10 dp is used for the side padding and for both the horizontal and the vertical gap
        // between chips.
        int margin = DensityUtil.dpToPx(10);
        chips.setPadding(margin, 0, margin, 0);
        chips.addItemDecoration(new SpacingItemDecoration(margin, margin));

        // The listener is read now. A listener set later does not reach this holder's chips.
        CommonMedicateChipsAdapter chipsAdapter = new CommonMedicateChipsAdapter(parent.getContext(), itemClickListener);
        chips.setAdapter(chipsAdapter);

        return new ChipsHeaderViewHolder(chips);
    }

    public void bindChips(RecyclerView.ViewHolder holder, List<CommonMedicateData.CommonMedicate> data) {
        RecyclerView chips = ((RecyclerView) holder.itemView);
        CommonMedicateChipsAdapter chipsAdapter = (CommonMedicateChipsAdapter) chips.getAdapter();
        // Reuses the chip adapter created with this holder, so binding never builds a new adapter.
        chipsAdapter.addAll(data, true);
    }

    void setItemClickListener(IndexableAdapter.OnItemContentClickListener onItemClick) {
        this.itemClickListener = onItemClick;
    }

    private static class CommonMedicateChipsAdapter extends SimpleRecyclerAdapter {
        private IndexableAdapter.OnItemContentClickListener clickListener;

        CommonMedicateChipsAdapter(Context context, IndexableAdapter.OnItemContentClickListener clickListener) {
            super(context, Collections.emptyList());
            this.clickListener = clickListener;
        }

        private void onChipClicked(CommonMedicateData.CommonMedicate item, View v) {
            if (clickListener != null) {
                // Both positions are passed as 0 because a chip has no place in the outer index.
                // The tapped CommonMedicate is passed as the item.
                clickListener.onItemClick(v, 0, 0, item);
            }
        }

        @Override
        public int getItemResource(int viewType) {
            return R.layout.item_common_medicate_chip;
        }

        @Override
        protected void onBindHolder(SimpleRecyclerAdapter.RecyclerViewHolder holder, int position) {
            CommonMedicateData.CommonMedicate item = (CommonMedicateData.CommonMedicate) getItem(position);
            ((TextView) holder.itemView).setText(item.getName());
            // The click listener is set again on each bind, so a recycled chip reports its current
            // item.
            holder.itemView.setOnClickListener(v -> onChipClicked(item, v));
        }
    }

    private static class ChipsHeaderViewHolder extends RecyclerView.ViewHolder {

        ChipsHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
