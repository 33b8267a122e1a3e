/*
 * Adds spacing around grid items. Full-width items get a 30dp top gap and the others 10dp. The
 * first item gets 15dp instead, and every item gets 5dp on each side. Items in the last row get
 * 100dp at the bottom, and the start of that row is cached once it is found.
 */
package com.evnotra.ivfassist.ui.ivfwiki

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.DensityUtil

class WikiGridItemDecoration(private val spanCount: Int) : RecyclerView.ItemDecoration() {

    // Adapter position of the first item in the last row, cached once found
    private var lastRowStart = -1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager: GridLayoutManager? = parent.layoutManager as GridLayoutManager?
        val position = parent.getChildAdapterPosition(view)
        // With no layout manager the span size is 0, so the item takes the 10dp top gap.
        val spanSize = layoutManager?.spanSizeLookup?.getSpanSize(position) ?: 0

        outRect.top = DensityUtil.dpToPx(if (spanSize == spanCount) 30f else 10f)
        if (position == 0) outRect.top = DensityUtil.dpToPx(15f)
        outRect.right = DensityUtil.dpToPx(5f)
        outRect.left = DensityUtil.dpToPx(5f)

        if (isLastRowItem(layoutManager, state, position, spanSize))
            outRect.bottom = DensityUtil.dpToPx(100f)
    }

    private fun isLastRowItem(
            layoutManager: GridLayoutManager?,
            state: RecyclerView.State,
            position: Int,
            spanSize: Int
    ): Boolean {
        val itemCount = state.itemCount
        var result = false
        // Only the last spanCount positions can be in the last row. For example, with 10 items and
        // spanCount 3, position 6 leaves 4, so it returns false; position 7 leaves 3 and is
        // checked.
        if (itemCount - position > spanCount) {
            result = false
        } else {
            if (lastRowStart > 0) {
                // Once a start is cached, any position at or after it counts as last row.
                return position >= lastRowStart
            } else {
                val spanSizeLookup = layoutManager!!.spanSizeLookup
                val gridMaxSpanCount = layoutManager.spanCount
                val spanIndex = spanSizeLookup.getSpanIndex(position, gridMaxSpanCount)
                // For example, with 10 items and spanCount 3, position 7 with span size 1 and span
                // index 0 is true and is cached. Positions 8 and 9 then pass through the cache.
                result = spanSize == 1 && spanIndex == 0 || spanSize == spanCount && itemCount - position == 1
                if (result) lastRowStart = position
            }
        }
        return result
    }
}
