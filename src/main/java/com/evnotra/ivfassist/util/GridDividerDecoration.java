/*
 * Item decoration for LRecyclerView that reserves gaps around content items and paints coloured
 * bars into them. getItemOffsets gives headers, the refresh header and footers no space, splits
 * the horizontal gap across grid columns, and leaves a bottom gap under each item. onDrawOver then
 * paints a bar under each content child and one to the right of each child outside the last
 * column. The parent and its adapter are cast to the LRecyclerView types, so any other
 * RecyclerView or adapter causes a ClassCastException.
 */
package com.evnotra.ivfassist.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

/**
 * 设置瀑布流间距
 */

public class GridDividerDecoration extends RecyclerView.ItemDecoration {
    private int dividerWidth, dividerHeight;
    private Paint paint;

    public GridDividerDecoration(int divider_width, int divider_height, int color) {
        this.dividerWidth = divider_width;
        this.dividerHeight = divider_height;
        paint = new Paint();
        paint.setColor(color);
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // -1 marks a layout manager that is neither a grid nor a staggered grid.
        int spanCount = -1;
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    public void drawHorizontalDividers(Canvas canvas, RecyclerView parent) {
        int itemCount = parent.getChildCount();
        LRecyclerView lRecyclerView = (LRecyclerView) parent;
        LRecyclerViewAdapter mAdapter = (LRecyclerViewAdapter) parent.getAdapter();
        for (int i = 0; i < itemCount; i++) {
            int adapterPos = parent.getChildAdapterPosition(parent.getChildAt(i));
            // && binds tighter than ||, so a header or refresh header is skipped only while the
            // list is at the top, and a footer is skipped in every case.
            if (lRecyclerView.isOnTop() && (mAdapter.isHeader(adapterPos) || mAdapter.isRefreshHeader(adapterPos)) || mAdapter.isFooter(adapterPos)) {
                canvas.drawRect(0, 0, 0, 0, paint);
            } else {
                final View child = parent.getChildAt(i);
                // The bar fills the dividerHeight gap that getItemOffsets leaves below the child,
                // across the child's full width.
                final int top = child.getBottom();
                final int bottom = top + dividerHeight;
                final int left = child.getLeft();
                final int right = child.getRight();
                canvas.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    public void drawVerticalDividers(Canvas canvas, RecyclerView parent) {
        int itemCount = parent.getChildCount();
        LRecyclerView lRecyclerView = (LRecyclerView) parent;
        LRecyclerViewAdapter mAdapter = (LRecyclerViewAdapter) parent.getAdapter();
        for (int i = 0; i < itemCount; i++) {
            int adapterPos = parent.getChildAdapterPosition(parent.getChildAt(i));
            if (lRecyclerView.isOnTop() && (mAdapter.isHeader(adapterPos) || mAdapter.isRefreshHeader(adapterPos)) || mAdapter.isFooter(adapterPos)) {
                canvas.drawRect(0, 0, 0, 0, paint);
            } else {
                View childAt = parent.getChildAt(i);
                int spanCount = getSpanCount(parent);

                // Subtracts the header count plus one from the adapter position, so content positions
                // count from 0 in the column math.
                int position=adapterPos-mAdapter.getHeaderViews().size()-1;
                // With spanCount 3, content positions 0, 1 and 2 fall in columns 0, 1 and 2.
                // Position 5 gives 5 % 3 == 2, which is the last column, so it gets no right-hand
                // bar.
                if (position % spanCount != spanCount - 1) {
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) childAt.getLayoutParams();
                    int top = childAt.getTop();
                    // The bar reaches dividerHeight below the child so it also fills the corner
                    // where the horizontal and vertical gaps meet.
                    int bottom = childAt.getBottom() + dividerHeight;
                    // rightMargin is added so the bar starts past the child's margin, inside the
                    // column gap.
                    int left = childAt.getRight() + params.rightMargin;
                    int right = left + dividerWidth;
                    canvas.drawRect(left, top, right, bottom, paint);
                }
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int itemPosition = parent.getChildAdapterPosition(view);
        int spanCount = getSpanCount(parent);
        int totalCount = parent.getAdapter().getItemCount();
        LRecyclerViewAdapter mAdapter = (LRecyclerViewAdapter) parent.getAdapter();
        if (mAdapter.isFooter(itemPosition) || mAdapter.isHeader(itemPosition) || mAdapter.isRefreshHeader(itemPosition)) {
            outRect.set(0, 0, 0, 0);
        } else if (parent.getLayoutManager() instanceof GridLayoutManager
                || parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            // This must match the subtraction in drawVerticalDividers so that the offsets and the
            // painted bars agree on each item's column.
            int position=itemPosition-mAdapter.getHeaderViews().size()-1;
            int column = position % spanCount;
            // With dividerWidth 30 and spanCount 3: column 0 gets left 0 and right 20, column 1
            // gets 10 and 10, and column 2 gets 20 and 0. Each gap between neighbours totals 30,
            // and each item gives up 20 px, so all columns stay the same width.
            int left = column * dividerWidth / spanCount;
            int right = dividerWidth - (column + 1) * dividerWidth / spanCount;
            int bottom = dividerHeight;
            outRect.set(left, 0, right, bottom);
        } else {
            // For list layouts, the item at position count minus 2 gets no bottom
            // space.
            totalCount = totalCount - 2;
            if (itemPosition == totalCount) { // 最后一个item不留间距
                outRect.set(0, 0, 0, 0);
            } else {
                outRect.set(0, 0, 0, dividerHeight);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawHorizontalDividers(c, parent);
        drawVerticalDividers(c, parent);
    }
}
