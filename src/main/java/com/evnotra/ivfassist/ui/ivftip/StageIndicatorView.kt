/*
 * Draws the IVF stage progress as a RecyclerView. A fixed list of seven stages is laid out in a
 * grid with one span per stage, so all stages share a single row. setStage marks one stage by
 * copying the base list with that entry checked and handing the copy to the adapter. The adapter
 * shows a stage's title and selects its dot only when that stage is checked.
 */
package com.evnotra.ivfassist.ui.ivftip

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.DensityUtil
import com.evnotra.ivfassist.R
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter

class StageIndicatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {
    /**
     * Entries are in display order, not stage order: stage 6 sits between stages 3 and 4, so
     * setStage(6) checks index 4.
     */
    private val stateList: List<IndicatorState> = kotlin.run {
        val list: MutableList<IndicatorState> = ArrayList()
        list.add(IndicatorState(0, "还未试管"))
        list.add(IndicatorState(1, "检查建档"))
        list.add(IndicatorState(2, "降调促排"))
        list.add(IndicatorState(3, "取卵移植"))
        list.add(IndicatorState(6, "移植失败"))
        list.add(IndicatorState(4, "验孕保胎"))
        list.add(IndicatorState(5, "试管毕业"))
        list
    }

    init {
        layoutManager = GridLayoutManager(context, stateList.size, RecyclerView.VERTICAL, false)
        isNestedScrollingEnabled = false
        addItemDecoration(getDividerItemDecoration())
        adapter = IndicatorAdapter(context, stateList)
    }

    private fun getDividerItemDecoration(): ItemDecoration {
        val w = DensityUtil.dpToPx(context, 2f)
        return object : ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: State
            ) {
                val itemPosition = parent.getChildLayoutPosition(view)
                // The first item gets no offset and each later item gets a left offset of w (2dp),
                // so gaps appear only between items.
                if (itemPosition == 0) {
                    outRect[0, 0, 0] = 0
                } else {
                    outRect[w, 0, 0] = 0
                }
            }
        }
    }

    fun setStage(stage: Int) {
        // Each call copies the unchecked stateList, so at most one stage is ever checked and any
        // earlier check is dropped. indexOfFirst returns -1 for an unknown stage, and the pos > 0
        // test also skips index 0, so stage 0 or an unknown value leaves the adapter unchanged.
        val pos = stateList.indexOfFirst { it.stage == stage }
        if (pos > 0) {
            val newStateList: MutableList<IndicatorState> = stateList.toMutableList()
            newStateList[pos] = stateList[pos].copy(isChecked = true)
            (adapter as IndicatorAdapter).addAll(newStateList, true)
        }
    }

    data class IndicatorState(
        val stage: Int,
        val title: String,
        val isChecked: Boolean = false
    )

    private inner class IndicatorAdapter(context: Context, list: List<IndicatorState>?) :
        SimpleRecyclerAdapter<IndicatorState>(context, list) {

        override fun getItemResource(i: Int) = R.layout.stage_indicator_view_item

        override fun onBindHolder(holder: SimpleRecyclerAdapter.RecyclerViewHolder, position: Int) {
            val item = getItem(position)
            with(holder) {
                val title = getTextView(R.id.title)
                title.text = item.title
                // isInvisible keeps the space of unchecked titles, so the row height does not
                // change when a stage is marked.
                title.isInvisible = !item.isChecked
                val dot = getImageView(R.id.dot)
                dot.isSelected = item.isChecked
            }
        }
    }
}
