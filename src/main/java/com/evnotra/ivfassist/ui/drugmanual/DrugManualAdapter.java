/*
 * Binds drug manual list items into grid cards. Each card loads the item's picture with Glide,
 * using a wide placeholder while it loads, and shows the item's name and content text. Tapping a
 * card opens the detail page for that item's id. The main list and the search screen both use this
 * adapter.
 */
package com.evnotra.ivfassist.ui.drugmanual;

import android.content.Context;
import android.view.View;

import app.media.GlideApp;
import com.aliyun.vodplayer.R;
import com.evnotra.ivfassist.entity.DrugManualListBean;
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter;

class DrugManualAdapter extends SimpleRecyclerAdapter {
    DrugManualAdapter(Context context) {
        super(context, null);
    }

    @Override
    public int getItemResource(int viewType) {
        return R.layout.drug_manual_main_item;
    }

    @Override
    protected void onBindHolder(SimpleRecyclerAdapter.RecyclerViewHolder holder, int position) {
        // Items must be DrugManual beans, because the cast fails for any other type added to the
        // adapter.
        DrugManualListBean.DrugManual item = (DrugManualListBean.DrugManual) getItem(position);
        GlideApp.with(holder.itemView).load(item.pic).placeholder(R.drawable.core_img_placeholder_wide).into(holder.getImageView(2131297090));
        holder.getTextView(R.id.tv_title).setText(item.name);
        holder.getTextView(2131298479).setText(item.content);

        // The listener captures this position's item, so a recycled view gets a listener for its
        // new item each time it is bound.
        holder.itemView.setOnClickListener(v -> onItemClick(item, v));
    }

    private static void onItemClick(DrugManualListBean.DrugManual item, View v) {
        DrugManualDetailActivity.launch(v.getContext(), item.id);
    }
}
