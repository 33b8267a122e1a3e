/*
 * Builds subtitle display text: show type 1 gives a served-count line with a dot image and a
 * coloured count, and any other type returns content, which may be null.
 */
package com.evnotra.ivfassist.entity

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import com.evnotra.ivfassist.R

data class SubTitle(
    val served_num: Int = 0,
    val content: String?,
    val show_type: Int
) : JsonTag {  //1 展示多少人已服务，2，展示副标题

    fun getSubTitleContent(context: Context): CharSequence? {
        // ALIGN_CENTER exists only from API 29, so older versions align the dot to the bottom.
        val alignType =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ImageSpan.ALIGN_CENTER else ImageSpan.ALIGN_BOTTOM
        return when (show_type) {
            // For example, served_num 120 gives "已服务   ", then a dot drawn over the "img"
            // placeholder, then " 120" in colour.
            1 -> SpannableStringBuilder("已服务   ")
                .append("img", ImageSpan(context, R.drawable.shape_dot, alignType), SPAN_EXCLUSIVE_EXCLUSIVE)
                .append(" $served_num", ForegroundColorSpan(Color.parseColor("#1D50A2")), SPAN_EXCLUSIVE_EXCLUSIVE)
            else -> content
        }
    }
}
