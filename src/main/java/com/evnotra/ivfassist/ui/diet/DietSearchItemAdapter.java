/*
 * Lists saved search keywords as rows, each showing its text next to a delete control. Tapping
 * delete passes that row's keyword to the registered listener, which the search activity uses to
 * remove it from storage and reload the list.
 */
package com.evnotra.ivfassist.ui.diet;

import com.evnotra.ivfassist.R;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evnotra.lib.utilandview.base.SimpleBaseAdapter;

public class DietSearchItemAdapter extends SimpleBaseAdapter<String> {
    private OnDeleteKeywordListener mOnDeleteKeywordListener;

    DietSearchItemAdapter(Context context) {
        super(context, null);
    }

    @Override
    protected void onBindHolder(@NonNull ListViewHolder holder, int position) {
        String item = getItem(position);
        ((TextView) holder.getView(2131298398)).setText(item);
        // The lambda captures this row's keyword and is set again on each bind, so a recycled row
        // deletes the entry it now shows. With no listener set, taps do nothing.
        holder.getView(2131296510).setOnClickListener(v -> {
            if (mOnDeleteKeywordListener != null) {
                mOnDeleteKeywordListener.onKeywordDelete(item);
            }
        });
    }

    void setOnDeleteKeywordListener(OnDeleteKeywordListener listener) {
        mOnDeleteKeywordListener = listener;
    }

    @Override
    public int getItemResource(int position) {
        return R.layout.item_diet_search_item;
    }

    /**
     * Implemented by the search activity, which owns the stored history.
     */
    public interface OnDeleteKeywordListener {
        void onKeywordDelete(String keyword);
    }
}
