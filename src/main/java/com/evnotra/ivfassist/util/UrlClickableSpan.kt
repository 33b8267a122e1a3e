/*
 * Draws a clickable text span in a set color, #507DAE by default, with an optional underline, and
 * opens its url through CommonActivity.openLink when tapped.
 */
package com.evnotra.ivfassist.util

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorInt
import com.evnotra.ivfassist.ui.other.CommonActivity

/**
 * @param url 链接
 * @param color 字体色
 * @param underline 是否有下划线
 */
class UrlClickableSpan @JvmOverloads constructor(
    private val url: String?,
    @ColorInt private val color: Int = Color.parseColor("#507DAE"),
    private val underline: Boolean = false
) : ClickableSpan() {

    override fun onClick(widget: View) {
        CommonActivity.openLink(widget.context, url)
    }

    /**
     * super is not called, so these two settings replace ClickableSpan's default link color and
     * underline.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = underline
    }

}
