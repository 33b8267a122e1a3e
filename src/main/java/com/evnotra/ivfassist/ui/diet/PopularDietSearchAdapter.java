/*
 * Shows popular diet entries as plain text cells, where each whole cell is the text view. A tapped
 * entry is reported to one listener, which the search activity uses to search for that entry's
 * title.
 */
package com.evnotra.ivfassist.ui.diet;

import com.evnotra.ivfassist.R;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evnotra.ivfassist.ui.diet.bean.DietItem;
import com.evnotra.lib.utilandview.base.SimpleBaseAdapter;

public class PopularDietSearchAdapter extends SimpleBaseAdapter<DietItem> {
    private PopularDietSearchAdapter.OnItemClickListener<DietItem> clickListener;

    PopularDietSearchAdapter(Context context) {
        super(context, null);
    }

    @Override
    protected void onBindHolder(@NonNull ListViewHolder holder, int position) {
        DietItem item = getItem(position);
        ((TextView) holder.itemView).setText(item.title);
        // The item is captured on each bind so a reused cell reports the entry it now shows. A
        // click before any listener is set is ignored.
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) clickListener.onItemClick(item);
        });
    }

    public void setOnItemClickListener(PopularDietSearchAdapter.OnItemClickListener<DietItem> listener) {
        clickListener = listener;
    }

    @Override
    public int getItemResource(int position) {
        return R.layout.l_diet_popular_search_item;
    }

    /**
     * Generic in T, though this adapter only uses it with its own item type. The item comes from
     * getItem and is marked non-null.
     */
    interface OnItemClickListener<T> {
        void onItemClick(@NonNull T item);
    }
}
