/*
 * Draws a rounded track and thumb for a horizontal RecyclerView. setupRecyclerView adds a scroll
 * listener that only invalidates; onDraw reads the list's scroll range, extent and offset on each
 * pass and places the thumb from them.
 */
package com.evnotra.lib.utilandview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A short track with a thumb showing how far a horizontal RecyclerView is scrolled: the thumb's
 * share of the track is the visible share of the content.
 */
public class SlideIndicatorView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private RecyclerView recyclerView;

    public SlideIndicatorView(Context context) {
        this(context, null);
    }

    public SlideIndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(0xFFE5E5E5);
        thumbPaint.setColor(0xFFFF6F8E);
    }

    public void setupRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the height makes both ends of the track and thumb fully rounded.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        if (recyclerView == null) {
            return;
        }
        int range = recyclerView.computeHorizontalScrollRange();
        int extent = recyclerView.computeHorizontalScrollExtent();
        int offset = recyclerView.computeHorizontalScrollOffset();
        // Nothing to scroll, or no content yet: the thumb fills the whole track.
        if (range <= 0 || extent >= range) {
            canvas.drawRoundRect(rect, radius, radius, thumbPaint);
            return;
        }
        // E.g. width 100, range 1000, extent 250 gives a 25px thumb; the offset is scaled over the
        // scrollable span range - extent, so offset 375 of 750 places it at 75 * 0.5 = 37.5 and
        // full scroll ends it flush right.
        float thumbWidth = getWidth() * extent / (float) range;
        float left = (getWidth() - thumbWidth) * offset / (float) (range - extent);
        rect.set(left, 0, left + thumbWidth, getHeight());
        canvas.drawRoundRect(rect, radius, radius, thumbPaint);
    }
}
