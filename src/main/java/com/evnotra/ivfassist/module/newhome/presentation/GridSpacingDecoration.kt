package com.evnotra.ivfassist.module.newhome.presentation

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnotra.lib.utilandview.extension.dpToPxInt

/**
 * RecyclerView视图项间距装饰类
 *
 * 用于在网格布局中动态调整item的间距，自动处理特殊布局的间距规则
 *
 * @property spanCount 网格的列数（每行最大item数量）
 */
class GridSpacingDecoration(
    private val spanCount: Int
) : RecyclerView.ItemDecoration() {
    /**
     * Stays -1 until a last-row start is found. It is reset to -1 whenever the item count
     * changes, so the cached start always matches the current item count.
     */
    private var lastRowStart = -1

    /**
     * Item count for which [lastRowStart] was cached.
     */
    private var lastItemCount = -1

    /**
     * 判断item是否需要底部间距
     * 判断逻辑：1. 位于最后一行 2. 是最后一行的起始item或最后一个通栏item
     *
     * @param layoutManager 网格布局管理器
     * @param state RecyclerView状态
     * @param position 当前item位置
     * @param spanSize 当前item占用的列数
     * @return 是否需要底部间距(35dp)
     */
    private fun shouldAddBottomSpacing(
        layoutManager: GridLayoutManager?,
        state: RecyclerView.State,
        position: Int,
        spanSize: Int
    ): Boolean {
        if (state.itemCount != lastItemCount) {
            lastItemCount = state.itemCount
            lastRowStart = -1
        }

        // 如果不是最后一行，则返回 false
        if (state.itemCount - position > spanCount) {
            return false
        }

        // 如果已经找到最后一行的起始位置，则直接判断当前位置是否大于等于起始位置
        if (lastRowStart > 0) {
            return position >= lastRowStart
        }

        // 是最后一行
        val spanIndex = layoutManager!!.spanSizeLookup.getSpanIndex(position, layoutManager.spanCount)
        // 普通的单列item, 并且是最后一行的第一个
        val startsLastRow = spanSize == 1 && spanIndex == 0
        // 通栏的item, 并且是最后一个
        val isLastFullWidth = spanSize == spanCount && state.itemCount - position == 1
        val isLastRowStart = startsLastRow || isLastFullWidth
        if (isLastRowStart) {
            // The cached start lets later items in the last row skip the span lookup.
            lastRowStart = position
        }
        return isLastRowStart
    }

    /**
     * 重写获取item偏移量方法
     * 核心间距处理逻辑入口
     *
     * @param outRect 需要设置的偏移量矩形
     * @param view 当前item视图
     * @param parent RecyclerView
     * @param state RecyclerView状态
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val layoutManager = parent.layoutManager as GridLayoutManager?
        val position = parent.getChildAdapterPosition(view)
        // With no GridLayoutManager the span size is 0, so the full-width test fails and the top
        // gets the 12dp value.
        val spanSize = layoutManager?.spanSizeLookup?.getSpanSize(position) ?: 0

        // 基础间距设置
        outRect.top = if (spanSize == spanCount) 24.dpToPxInt() else 12.dpToPxInt()
        outRect.right = 12.dpToPxInt()

        // 第一个item特殊处理
        if (position == 0) {
            // Position 0 replaces both the base top and the base right set above.
            outRect.top = 16.dpToPxInt()
            // 左侧间距调整
            outRect.left = 6.dpToPxInt()
            // 右侧间距加大
            outRect.right = 18.dpToPxInt()
        }

        // 底部间距处理
        if (shouldAddBottomSpacing(layoutManager, state, position, spanSize)) {
            outRect.bottom = 35.dpToPxInt()
        }
    }
}
