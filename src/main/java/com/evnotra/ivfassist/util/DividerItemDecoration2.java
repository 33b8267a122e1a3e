/*
 * Draws a single divider before adapter item 0 only: above it in a vertical list and to its left
 * in a horizontal one. getItemOffsets reserves the divider's intrinsic height or width for
 * position 0, and onDraw paints the divider into that reserved gap, but only while item 0 is the
 * first child on screen. The divider starts as the theme's listDivider, and createColorDivider
 * swaps in a solid-color PaintDrawable.
 */
package com.evnotra.ivfassist.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 支持color 的DividerItemDecoration
 */

public class DividerItemDecoration2 extends RecyclerView.ItemDecoration {
    /**
     * This theme attribute is read in the constructor to get the default divider drawable.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    /**
     * The rect is reused on each draw to receive the first child's decorated bounds, so no Rect is
     * allocated per frame.
     */
    private final Rect bounds = new Rect();

    private Drawable divider;
    private int orientation;

    public DividerItemDecoration2(Context context, int orientation) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);

        a.recycle();
        setOrientation(orientation);
    }

    /**
     * Draws a vertical line for horizontal lists. It spans the padded height when clipping to
     * padding, or the full height otherwise. It sits at the left edge of the first child's
     * decorated bounds, and those bounds include the left offset reserved in getItemOffsets.
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        // save and restore bracket the clipRect so the clip does not carry over into later drawing
        // on this canvas.
        c.save();

        int top;
        int bottom;
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();

            c.clipRect(parent.getPaddingLeft(), top,
                    parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }

        parent.getLayoutManager().getDecoratedBoundsWithMargins(parent.getChildAt(0), bounds);
        final int left = bounds.left;
        final int right = left + divider.getIntrinsicWidth();

        divider.setBounds(left, top, right, bottom);
        divider.draw(c);

        c.restore();
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int left;
        final int right;

        c.save();

        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            c.clipRect(left, parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        // Decorated bounds begin at the top of the reserved offset, so the divider fills exactly
        // that gap. For example, a 2px divider on a child whose bounds start at y 40 is drawn from
        // 40 to 42.
        parent.getDecoratedBoundsWithMargins(parent.getChildAt(0), bounds);
        final int top = bounds.top;
        final int bottom = top + divider.getIntrinsicHeight();

        divider.setBounds(left, top, right, bottom);
        divider.draw(c);

        c.restore();
    }

    /**
     * The decoration is built with the theme divider first, then given a color drawable whose
     * intrinsic width and height are both size pixels. The same size therefore works for either
     * orientation.
     */
    public static RecyclerView.ItemDecoration createColorDivider(Context context, int color, int size, int orientation) {
        DividerItemDecoration2 itemDecoration = new DividerItemDecoration2(context, orientation);
        ShapeDrawable shapeDrawable = new PaintDrawable(color);
        shapeDrawable.setIntrinsicHeight(size);
        shapeDrawable.setIntrinsicWidth(size);
        itemDecoration.setDrawable(shapeDrawable);
        return itemDecoration;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // Only position 0 gets an offset; every other item leaves outRect unchanged. Example: a
        // vertical list with a 2px divider gives item 0 a top inset of 2.
        if (parent.getChildAdapterPosition(view) == 0) {
            if (orientation == RecyclerView.VERTICAL) {
                outRect.set(0, divider.getIntrinsicHeight(), 0, 0);
            } else {
                outRect.set(divider.getIntrinsicWidth(), 0, 0, 0);
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() == null || parent.getChildCount() == 0
                || parent.getChildAdapterPosition(parent.getChildAt(0)) != 0) {
            // Nothing to do, also when adapter item 0 (the only one offset) is not the first child.
            return;
        }

        // Orientation names the list's direction. A VERTICAL list therefore needs a horizontal
        // line and calls drawHorizontal, and a horizontal list calls drawVertical.
        if (orientation == RecyclerView.VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }

    /**
     * Sets the orientation for this divider. This should be called with
     * {@link RecyclerView#HORIZONTAL} or {@link RecyclerView#VERTICAL}.
     *
     * @param orientation {@link RecyclerView#HORIZONTAL} or {@link RecyclerView#VERTICAL}
     */
    public void setOrientation(int orientation) {
        if (orientation != RecyclerView.HORIZONTAL && orientation != RecyclerView.VERTICAL) {
            throw new IllegalArgumentException(
                    "Invalid orientation. It should be either HORIZONTAL or VERTICAL");
        }
        this.orientation = orientation;
    }

    /**
     * Sets the {@link Drawable} for this divider.
     *
     * @param drawable Drawable that should be used as a divider.
     */
    public void setDrawable(Drawable drawable) {
        if (drawable == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        divider = drawable;
    }
}
