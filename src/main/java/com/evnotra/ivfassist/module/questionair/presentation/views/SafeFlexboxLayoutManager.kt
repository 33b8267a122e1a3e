/*
 * Extends FlexboxLayoutManager so that generateLayoutParams turns any incoming ViewGroup params
 * into FlexboxLayoutManager.LayoutParams; both constructors pass straight to the superclass.
 */
package com.evnotra.ivfassist.module.questionair.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager

open class SafeFlexboxLayoutManager : FlexboxLayoutManager {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    // 直接包装为 FlexboxLayoutManager.LayoutParams
    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams {
        // The result is always the flexbox params type, whatever type lp had.
        return FlexboxLayoutManager.LayoutParams(lp)
    }
}
