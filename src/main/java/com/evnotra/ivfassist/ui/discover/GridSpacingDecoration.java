/*
 * Sets the spacing around each cell of the strategy grid. Rows that fill both columns get a 30dp
 * top gap, other cells 10dp, and the first item 15dp. Single-span cells split a 10dp gap between
 * the columns.
 */
package com.evnotra.ivfassist.ui.discover;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DensityUtil;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
	@Override
	public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
		GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
		int position = parent.getChildAdapterPosition(view);
		// A missing layout manager gives span 0, which skips both span branches and keeps only the
		// top gap.
		int spanSize = layoutManager != null ? layoutManager.getSpanSizeLookup().getSpanSize(position) : 0;
		if (spanSize == 2) {
			outRect.top = DensityUtil.dip2px(30.0F);
		} else {
			outRect.top = DensityUtil.dip2px(10.0F);
		}

		if (position == 0) {
			outRect.top = DensityUtil.dip2px(15.0F);
		}

		// Spread the horizontal gap evenly across the columns.
		if (spanSize == 1) {
			int space = DensityUtil.dip2px(10.0F);
			int spanCount = layoutManager.getSpanCount();
			int spanIndex = layoutManager.getSpanSizeLookup().getSpanIndex(position, spanCount);
			// Example with 2 columns and space 10: index 0 gets left 0, right 5, and index 1 gets
			// left 5, right 0. That leaves 10 between the cells and none at the outer edges.
			outRect.left = space * spanIndex / spanCount;
			outRect.right = space - space * (spanIndex + 1) / spanCount;
		}
	}
}
