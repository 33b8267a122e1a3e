/*
 * RecyclerView decoration that draws one divider before the first adapter item only, not between
 * items. getItemOffsets reserves space ahead of adapter position 0: at the top for VERTICAL, at
 * the left for HORIZONTAL. onDraw paints the divider into that space, but only while item 0 is the
 * first attached child. The divider defaults to the theme's listDivider drawable;
 * getColorItemDecoration replaces it with a solid-color PaintDrawable. mBounds is a scratch rect
 * reused on every draw.
 */
package com.evnotra.ivfassist.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

/**
 * 列表开头添加分隔线
 */
public class BeginItemDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL = LinearLayoutManager.HORIZONTAL;
    public static final int VERTICAL = LinearLayoutManager.VERTICAL;
    /**
     * Resolved against the context's theme in the constructor to get the default divider drawable.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private Drawable mDivider;
    private int mOrientation;
    private final Rect mBounds = new Rect();

    public BeginItemDecoration(Context context, int orientation) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();

        // Validation runs in the constructor too, so any orientation other than the two constants
        // fails at construction time.
        setOrientation(orientation);
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException(
                    "Invalid orientation. It should be either HORIZONTAL or VERTICAL");
        }
        mOrientation = orientation;
    }

    public void setDrawable(@NonNull Drawable drawable) {
        if (drawable == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        mDivider = drawable;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // With no layout manager, no attached children, or adapter item 0 scrolled out of first
        // place, there is nothing to draw against.
        if (parent.getLayoutManager() == null || parent.getChildCount() == 0
                || parent.getChildAdapterPosition(parent.getChildAt(0)) != 0) {
            return;
        }
        // setOrientation admits only two values, so anything not VERTICAL is HORIZONTAL here.
        if (mOrientation == VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    @SuppressLint("NewApi")
    private void drawVertical(Canvas canvas, RecyclerView parent) {
        // Saved before clipRect and restored at the end, so the clip does not affect later drawing
        // on the same canvas.
        canvas.save();
        int left;
        int right;

        // With clipToPadding, the divider spans only the area inside the horizontal padding and is
        // clipped to the padded box. Otherwise it spans the full width.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            canvas.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }
        View child = parent.getChildAt(0);
        // These bounds include the inset added in getItemOffsets, so mBounds.top is the top of the
        // reserved gap. With lineHeight 2, the child sits 2 px lower and the divider fills exactly
        // those 2 px above it.
        parent.getDecoratedBoundsWithMargins(child, mBounds);
        final int top = mBounds.top;
        final int bottom = mBounds.top + mDivider.getIntrinsicHeight();
        mDivider.setBounds(left, top, right, bottom);
        mDivider.draw(canvas);

        canvas.restore();
    }

    /**
     * {@link #setOrientation(int)}指定列表的layoutmanager, 是横向排列的
     */
    @SuppressLint("NewApi")
    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int top;
        final int bottom;
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            canvas.clipRect(parent.getPaddingLeft(), top,
                    parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }
        View child = parent.getChildAt(0);
        // Mirrors drawVertical on the x axis: the divider starts at the left edge of the decorated
        // bounds and spans intrinsic-width pixels.
        parent.getLayoutManager().getDecoratedBoundsWithMargins(child, mBounds);
        final int left = mBounds.left;
        final int right = mBounds.left + mDivider.getIntrinsicWidth();
        mDivider.setBounds(left, top, right, bottom);
        mDivider.draw(canvas);

        canvas.restore();
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        // Only adapter position 0 gets an inset, sized from the intrinsic height when vertical and
        // the intrinsic width when horizontal. getColorItemDecoration sets height and width to the same lineHeight.
        if (parent.getChildAdapterPosition(view) == 0) {
            if (mOrientation == VERTICAL) {
                // Argument order is left, top, right, bottom, so only the leading edge in the
                // scroll direction gets space.
                outRect.set(0, mDivider.getIntrinsicHeight(), 0, 0);
            } else {
                outRect.set(mDivider.getIntrinsicWidth(), 0, 0, 0);
            }
        }
    }

    /**
     * 示例方法
     *
     * @param color      分隔线的颜色
     * @param lineHeight 分隔线的宽度
     */
    public static RecyclerView.ItemDecoration getColorItemDecoration(Context context, int color,
                                                                     int lineHeight, int orientation) {
        // color is passed to PaintDrawable as an ARGB int. Both intrinsic sizes are set, so the
        // same drawable works whichever orientation is chosen.
        BeginItemDecoration decoration = new BeginItemDecoration(context, orientation);
        PaintDrawable drawable = new PaintDrawable(color);
        drawable.setIntrinsicHeight(lineHeight);
        drawable.setIntrinsicWidth(lineHeight);
        decoration.setDrawable(drawable);
        return decoration;
    }

}
