/*
 * Draws one filled band of a set color before a single adapter position in a RecyclerView.
 * getItemOffsets reserves offset pixels on that item's leading edge (top when vertical, left
 * otherwise). onDraw paints a rectangle that fills exactly that gap, spanning the parent inside
 * its padding. The setters change state that both callbacks read.
 */
package com.evnotra.ivfassist.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 分区分割线
 */
class SectionDividerDecoration : RecyclerView.ItemDecoration() {
    /**
     * Thickness of the gap and the band. The gap is truncated to Int, so 2.7f reserves 2 px but
     * draws a 2.7 px band.
     */
    private var offset = 0f
    /**
     * The default 0 puts the band above the first item. Views with no adapter position (-1) never
     * match.
     */
    private var sectionPosition = 0
    private val paint: Paint = Paint()
    private var orientation = LinearLayoutManager.VERTICAL

    init {
        paint.style = Paint.Style.FILL
    }

    fun setColor(color: Int) {
        paint.color = color
    }

    fun setOffset(offset: Float) {
        this.offset = offset
    }

    fun setSectionPosition(sectionPosition: Int) {
        this.sectionPosition = sectionPosition
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == sectionPosition) {
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Kotlin's indexed set calls Rect.set(0, offset, 0, 0), which reserves space only
                // above the item.
                outRect[0, offset.toInt(), 0] = 0
            } else {
                outRect[offset.toInt(), 0, 0] = 0
            }
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child: View = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            canvas.save()
            // Items scrolled out of view are not children, so the band is drawn only while its
            // item is laid out.
            if (position == sectionPosition) {
                if (orientation == LinearLayoutManager.VERTICAL) {
                    val left = parent.paddingLeft.toFloat()
                    // The band runs from offset above the child's top down to that top, filling
                    // the reserved gap. For example, top 100 with offset 8 draws from y 92 to 100.
                    val top = child.top - offset
                    val right = parent.width - parent.paddingRight.toFloat()
                    val bottom = child.top.toFloat()
                    canvas.drawRect(left, top, right, bottom, paint)
                } else {
                    val left = child.left - offset
                    val top = parent.paddingTop.toFloat()
                    val right = child.left.toFloat()
                    val bottom = parent.height - parent.paddingBottom.toFloat()
                    canvas.drawRect(left, top, right, bottom, paint)
                }
            }
            canvas.restore()
        }
    }
}
