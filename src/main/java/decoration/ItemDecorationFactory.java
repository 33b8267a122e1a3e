package decoration;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Ready-made decorations for grids.
 */
public abstract class ItemDecorationFactory {

    /** A grid with the given column and row gaps and edge spacing around it. */
    public static RecyclerView.ItemDecoration createGrid(int horizontalSpacing, int verticalSpacing,
                                                         int spanCount, int edgeSpacing) {
        return new GridSpacingItemDecoration(horizontalSpacing, verticalSpacing, spanCount, edgeSpacing, 0);
    }

    /**
     * A grid whose cells are parted by lines of the given size and colour (0 leaves them
     * unpainted), with edgeSpacing around the grid.
     */
    public static RecyclerView.ItemDecoration createDivider(int edgeSpacing, int size, int spanCount, int color) {
        return new GridSpacingItemDecoration(size, size, spanCount, edgeSpacing, color);
    }
}
