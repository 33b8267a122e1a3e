/*
 * Draws a centred row of page dots for a ViewPager. setViewPagerAndRealCount attaches a
 * page-change listener that records the selected position and redraws; onMeasure sizes the view
 * from the dot count, and onDraw fills the dot for the current position modulo that count. The
 * count is the given real count or else the adapter's page count, so a looping pager with many
 * virtual pages still shows only the real number of dots.
 */
package com.evnotra.lib.utilandview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots, one per page of a ViewPager, with the current page's dot filled. For a pager
 * that repeats its pages (real count n), page i shows as dot i % n.
 */
public class CirclePageIndicator extends View {
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Dot radius and spacing are fixed at 3dp and 6dp, converted to pixels in the constructor.
     */
    private final float radius;
    private final float gap;
    private ViewPager viewPager;
    private int realCount;
    private int current;
    /**
     * Only a completed selection moves the highlight; scrolling between pages does not animate it.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            current = position;
            invalidate();
        }
    };

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        gap = 6 * density;
        fillPaint.setColor(Color.WHITE);
        pagePaint.setColor(0x66FFFFFF);
    }

    public void setViewPager(ViewPager viewPager) {
        setViewPagerAndRealCount(viewPager, 0);
    }

    /**
     * realCount 0 takes the adapter's page count.
     */
    public void setViewPagerAndRealCount(ViewPager viewPager, int realCount) {
        // Detaches from the previous pager so its page changes no longer move this indicator.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageListener);
        }
        this.viewPager = viewPager;
        this.realCount = realCount;
        viewPager.addOnPageChangeListener(pageListener);
        // Picks up the pager's current page now, since the listener only reports later changes.
        current = viewPager.getCurrentItem();
        // The dot count may have changed, so the size must be measured again, not just redrawn.
        requestLayout();
        invalidate();
    }

    private int getCount() {
        if (realCount > 0) {
            return realCount;
        }
        // Zero while no pager or adapter is set, which makes onDraw draw nothing.
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // E.g. 4 dots at density 1 (radius 3px, gap 6px): 4*6 + 3*6 = 42px plus padding.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + Math.max(count - 1, 0) * gap);
        // Adds a pixel to cover the fraction dropped by the int cast.
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius) + 1;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        if (count == 0) {
            return;
        }
        float rowWidth = count * 2 * radius + (count - 1) * gap;
        // Centres the row in the padded width; if the view is narrower than the row, left falls
        // below the left padding.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Maps a virtual page to its real dot, e.g. position 7 with 3 real pages selects dot 1.
        int selected = current % count;
        for (int i = 0; i < count; i++) {
            float cx = left + radius + i * (2 * radius + gap);
            canvas.drawCircle(cx, cy, radius, i == selected ? fillPaint : pagePaint);
        }
    }
}
