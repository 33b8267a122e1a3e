/*
 * Adds a recommended-drugs header section above the indexed drug list. The header holds a single
 * entry, a list of drugs, shown as a nested RecyclerView of chips. Binding hands that list to the
 * inner RecommondItemAdapter, and tapping a chip forwards the drug to the click listener. The
 * listener is copied into the inner adapter when the content holder is created, so
 * setContentClickListener has to be called before that holder is first created.
 */
package com.evnotra.ivfassist.ui.drugmanager;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.CommonMedicateData.CommonMedicate;
import com.evnotra.ivfassist.ui.base.SimpleRecyclerviewAdapter;
import com.evnotra.lib.utilandview.utils.DensityUtils;

import java.util.Collections;
import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter.OnItemContentClickListener;
import me.yokeyword.indexablerv.IndexableHeaderAdapter;

public class RecommendDrugHeaderAdapter extends IndexableHeaderAdapter<List<CommonMedicate>> {

    private OnItemContentClickListener<CommonMedicate> contentClickListener;

    RecommendDrugHeaderAdapter() {
        // The first two arguments are the index label and the section title; the header's data
        // list starts empty.
        super("推荐", "本阶段推荐", Collections.<List<CommonMedicate>>emptyList());
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        RecyclerView recyclerView = new RecyclerView(parent.getContext());
        ChipsLayoutManager.Builder builder = ChipsLayoutManager.newBuilder(parent.getContext());
        // With scrolling turned off, the chip grid does not scroll on its own and moves with the
        // outer list.
        builder.setScrollingEnabled(false);
        recyclerView.setLayoutManager(builder.build());
        int padding = DensityUtils.dip2px(10.0F);
        recyclerView.setPadding(padding,0,padding,0);
        // The same 10 dp value is used both for the side padding and for the horizontal and
        // vertical gaps between chips.
        recyclerView.addItemDecoration(new SpacingItemDecoration(padding, padding));
        RecommondItemAdapter adapter = new RecommondItemAdapter(parent.getContext(), contentClickListener);
        recyclerView.setAdapter(adapter);
        return new HeaderVH(recyclerView);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder viewHolder, List<CommonMedicate> entityList) {
        RecyclerView recyclerView = (RecyclerView) viewHolder.itemView;
        RecommondItemAdapter adapter = (RecommondItemAdapter) recyclerView.getAdapter();
        // Each bind replaces the inner adapter's data with this header entry's drug list.
        adapter.replaceAll(entityList);
    }

    void setContentClickListener(OnItemContentClickListener<CommonMedicate> contentClickListener) {
        this.contentClickListener = contentClickListener;
    }

    @Override
    public int getItemViewType() {
        return 0;
    }

    class RecommondItemAdapter extends SimpleRecyclerviewAdapter<CommonMedicate> {

        private OnItemContentClickListener<CommonMedicate> itemContentClickListener;

        RecommondItemAdapter(Context context, OnItemContentClickListener<CommonMedicate> itemContentClickListener) {
            super(context, Collections.<CommonMedicate>emptyList());
            this.itemContentClickListener = itemContentClickListener;
        }

        @Override
        protected void onBindHolder(CustomViewHolder holder, int position) {
            CommonMedicate commonMedicate = getItem(position);
            ((TextView) holder.itemView).setText(commonMedicate.getName());

            holder.itemView.setOnClickListener(view -> onItemClick(commonMedicate, view));
        }

        @Override
        public int getItemResource(int position) {
            return R.layout.l_recom_drug_item;
        }

        final void onItemClick(CommonMedicate entity, View view) {
            if (itemContentClickListener != null) {
                // Both position arguments are passed as 0, so a listener cannot tell chips apart
                // by position and must use the entity.
                itemContentClickListener.onItemClick(view, 0, 0, entity);
            }
        }
    }

    private class HeaderVH extends RecyclerView.ViewHolder {

        HeaderVH(View itemView) {
            super(itemView);
        }
    }
}
