package com.evnotra.lib.utilandview.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.Adapter;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * LinearLayout whose first children are the views of an Adapter, one per item, made anew
 * whenever the adapter reports a change. Views added after them by other code stay in place.
 */
public class AdapterLinearLayout extends LinearLayout {
    private Adapter adapter;
    /** How many of the first children came from the adapter. */
    private int adapterViewCount;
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
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        populate();
    }

    private void populate() {
        for (int i = 0; i < adapterViewCount; i++) {
            removeViewAt(0);
        }
        adapterViewCount = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < adapterViewCount; i++) {
            addView(adapter.getView(i, null, this), i);
        }
    }
}
