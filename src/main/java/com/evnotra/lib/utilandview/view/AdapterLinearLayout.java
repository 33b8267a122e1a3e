package com.evnotra.lib.utilandview.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import java.util.ArrayList;

/**
 * LinearLayout whose children are the views of an Adapter, one per item, rebuilt whenever the
 * adapter reports a change. A child whose item keeps its view type is passed back to the adapter
 * for reuse, so it stays in place.
 */
public class AdapterLinearLayout extends LinearLayout {
    private Adapter adapter;
    /** View type of each child, by position. */
    private final ArrayList<Integer> viewTypes = new ArrayList<>();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }

        @Override
        public void onInvalidated() {
            populate();
        }
    };

    public AdapterLinearLayout(Context context) {
        super(context);
    }

    public AdapterLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        removeAllViews();
        viewTypes.clear();
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        populate();
    }

    private void populate() {
        ArrayList<Integer> oldTypes = new ArrayList<>(viewTypes);
        int managed = oldTypes.size();
        int count = adapter == null ? 0 : adapter.getCount();
        viewTypes.clear();
        for (int i = 0; i < count; i++) {
            View old = i < managed ? getChildAt(i) : null;
            int type = adapter.getItemViewType(i);
            View convertView = old != null && oldTypes.get(i) == type ? old : null;
            View view = adapter.getView(i, convertView, this);
            if (view != old) {
                if (old != null) {
                    removeViewAt(i);
                }
                addView(view, i);
            }
            viewTypes.add(type);
        }
        // Adapter views past the new count go; views added by others after them stay.
        for (int i = count; i < managed; i++) {
            removeViewAt(count);
        }
    }
}
