/*
 * Sets the offsets around each child of a RecyclerView from its adapter position and the layout
 * manager. Grids reuse GridSpacingItemDecoration.gridOffsets, a horizontal LinearLayoutManager
 * spaces items left to right, and anything else is treated as a vertical list.
 */
package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps between the items of a list or grid: horizontalSpacing between columns, verticalSpacing
 * between rows, and edgeSpacing around the outside. In a grid the column gaps are shared so that
 * every column keeps the same width.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontalSpacing;
    private final int verticalSpacing;
    private final int edgeSpacing;

    public SpacingItemDecoration(int horizontalSpacing, int verticalSpacing, int edgeSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.edgeSpacing = edgeSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view that is being removed or is not yet bound has no adapter position, and its
        // outRect is left as passed.
        if (position == RecyclerView.NO_POSITION) return;
        int count = state.getItemCount();
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) lm;
            // The manager's span count is always used here; no spanCount override exists in this
            // class.
            GridSpacingItemDecoration.gridOffsets(outRect, position, count, grid, grid.getSpanCount(),
                    horizontalSpacing, verticalSpacing, edgeSpacing);
        } else if (lm instanceof LinearLayoutManager
                && ((LinearLayoutManager) lm).getOrientation() == RecyclerView.HORIZONTAL) {
            // Only the first item gets edge spacing on the left, so each gap sits once between
            // neighbours; with a single item, both sides get edge spacing.
            outRect.left = position == 0 ? edgeSpacing : horizontalSpacing;
            outRect.right = position == count - 1 ? edgeSpacing : 0;
            outRect.top = edgeSpacing;
            outRect.bottom = edgeSpacing;
        } else {
            // Example with count 3, verticalSpacing 8 and edgeSpacing 16: the tops are 16, 8, 8
            // and the bottoms 0, 0, 16.
            outRect.top = position == 0 ? edgeSpacing : verticalSpacing;
            outRect.bottom = position == count - 1 ? edgeSpacing : 0;
            outRect.left = edgeSpacing;
            outRect.right = edgeSpacing;
        }
    }
}
