/*
 * Hosts a horizontal RecyclerView of bars backed by BarAdapter. setData replaces null with an
 * empty list, scales every entry against the largest value, then hands the list to the adapter.
 * reSetAdapter swaps in a fresh adapter first, so a changed indexCard layout applies to every row.
 */
package com.evnotra.ivfassist.widget.simplebarchart;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotra.ivfassist.R;

import java.util.Collections;
import java.util.List;

public class SimpleBarChartView extends FrameLayout {

    private RecyclerView recyclerView;
    private BarAdapter adapter;

    public SimpleBarChartView(Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.layout_barchar, this);
        recyclerView = findViewById(R.id.rv);
        // reverseLayout is true, so item 0 is placed at the end side of the row rather than the
        // start.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BarAdapter();
        adapter.setBarMargin(0.1f);
        recyclerView.setAdapter(adapter);
    }

    private void setMaxValues(List<BarAdapter.BarEntry> newEntries) {
        // Seeding with the first value rather than 0 keeps the maximum correct when all values are
        // negative; an empty list gives 0 and both loops do nothing.
        int maxVal = newEntries.isEmpty() ? 0 : newEntries.get(0).getValue();
        for (BarAdapter.BarEntry entry : newEntries) {
            maxVal = Math.max(maxVal, entry.getValue());
        }
        // Entries are changed in place, so the caller's objects carry the new barPercent.
        for (BarAdapter.BarEntry entry : newEntries) {
            entry.computePercent(maxVal);
        }
    }

    public void reSetAdapter(List<BarAdapter.BarEntry> newEntries, boolean isIndexcard) {
        // The new adapter keeps its default bar margin of 0, not the 0.1 set in init.
        adapter = new BarAdapter();
        adapter.setIndexCard(isIndexcard);
        recyclerView.setAdapter(adapter);
        setData(newEntries);
    }

    public void setData(List<BarAdapter.BarEntry> newEntries) {
        if (newEntries == null) {
            newEntries = Collections.emptyList();
        }
        setMaxValues(newEntries);
        adapter.setEntries(newEntries);
    }

    public void setIsIndexCard(boolean isIndexCard) {
        adapter.setIndexCard(isIndexCard);
    }

    public SimpleBarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SimpleBarChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SimpleBarChartView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }
}
