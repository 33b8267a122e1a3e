package decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps between the cells of a grid, horizontalSpacing between columns and verticalSpacing between
 * rows, and edgeSpacing around the grid. A spanCount of -1 takes the GridLayoutManager's. With a
 * colour other than 0 the gaps are painted.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontalSpacing;
    private final int verticalSpacing;
    private final int spanCount;
    private final int edgeSpacing;
    private final Paint paint = new Paint();

    public GridSpacingItemDecoration(int horizontalSpacing, int verticalSpacing, int spanCount) {
        this(horizontalSpacing, verticalSpacing, spanCount, 0, 0);
    }

    public GridSpacingItemDecoration(int horizontalSpacing, int verticalSpacing, int spanCount,
                                     int edgeSpacing, int color) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.spanCount = spanCount;
        this.edgeSpacing = edgeSpacing;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) return;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        GridLayoutManager grid = lm instanceof GridLayoutManager ? (GridLayoutManager) lm : null;
        int spans = spanCount > 0 ? spanCount : grid != null ? grid.getSpanCount() : 1;
        gridOffsets(outRect, position, state.getItemCount(), grid, spans,
                horizontalSpacing, verticalSpacing, edgeSpacing);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (paint.getAlpha() == 0) return;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        Rect bounds = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (lm == null) continue;
            lm.getDecoratedBoundsWithMargins(child, bounds);
            // The painted area is the cell's offsets, around the child itself.
            c.drawRect(bounds.left, bounds.top, bounds.right, child.getTop(), paint);
            c.drawRect(bounds.left, child.getBottom(), bounds.right, bounds.bottom, paint);
            c.drawRect(bounds.left, child.getTop(), child.getLeft(), child.getBottom(), paint);
            c.drawRect(child.getRight(), child.getTop(), bounds.right, child.getBottom(), paint);
        }
    }

    /**
     * Offsets of the cell at position: the column gap is shared between neighbouring cells (a cell
     * in column i of n gets e-i*(2e-h)/n on the left and h-e+(i+1)*(2e-h)/n on the right, with e
     * the edge spacing, so columns are equally wide), rows after the first
     * get the row gap on top, and cells on the outside get the edge spacing.
     */
    static void gridOffsets(Rect outRect, int position, int count, GridLayoutManager grid, int spans,
                            int horizontalSpacing, int verticalSpacing, int edgeSpacing) {
        int column;
        int row;
        int lastRow;
        int span = 1;
        if (grid != null) {
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            column = lookup.getSpanIndex(position, spans);
            row = lookup.getSpanGroupIndex(position, spans);
            lastRow = lookup.getSpanGroupIndex(count - 1, spans);
            span = lookup.getSpanSize(position);
        } else {
            column = position % spans;
            row = position / spans;
            lastRow = (count - 1) / spans;
        }
        int endColumn = column + span - 1;
        outRect.left = column == 0 ? edgeSpacing
                : edgeSpacing - column * (2 * edgeSpacing - horizontalSpacing) / spans;
        outRect.right = endColumn == spans - 1 ? edgeSpacing
                : horizontalSpacing - edgeSpacing
                        + (endColumn + 1) * (2 * edgeSpacing - horizontalSpacing) / spans;
        outRect.top = row == 0 ? edgeSpacing : verticalSpacing;
        outRect.bottom = row == lastRow ? edgeSpacing : 0;
    }
}
