/*
 * Shows the picked condition names, each with a delete icon. A tap on the icon removes the name
 * from the adapter's data, redraws the list and reports the name with the group last given to
 * setGroup. setGroup records the group index and hands the details to the base adapter's addAll.
 */
package com.evnotra.ivfassist.ui.enterperiod;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.appcompat.content.res.AppCompatResources;

import com.evnotra.ivfassist.R;
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter;

import java.util.List;

public class SelectStatusAdapter extends SimpleRecyclerAdapter {

    public interface OnDeleteDataListener {
        void onDelete(int groupIndex, String name);
    }

    private OnDeleteDataListener deleteListener;

    SelectStatusAdapter(Context context, List<String> data) {
        super(context, data);
    }

    public void setOnDeleteDataListener(OnDeleteDataListener listener) {
        this.deleteListener = listener;
    }

    /**
     * Stays 0 until setGroup is first called, and each delete reports this single value, not a
     * group stored per item.
     */
    private int groupIndex;

    public void setGroup(int groupIndex, List<String> details) {
        this.groupIndex = groupIndex;
        addAll(details,true);
    }

    @Override
    protected void onBindHolder(RecyclerViewHolder holder, int position) {
        TextView textView = (TextView) holder.getView(R.id.text_item);
        final String item = (String) data.get(position);
        textView.setText(item);
        ImageView imageView = (ImageView) holder.getView(R.id.image_delete);
        imageView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_title_back));
        imageView.setOnClickListener(v -> {
            // With no listener set, the delete icon does nothing.
            if (deleteListener != null) {
                // Removes the first entry equal to the name, by value rather than by position.
                data.remove(item);
                notifyDataSetChanged();
                deleteListener.onDelete(groupIndex, item);
            }
        });
    }

    @LayoutRes
    @Override
    public int getItemResource(int viewType) {
        return R.layout.item_text_delete;
    }
}
