/*
 * Binds hospital rows for the IVF detail list. Each row gets a background chosen by position, a
 * cover image, an optional auth tag, a title and as many tag chips as fit on one line. Chips are
 * added in a posted runnable so the container's measured width can be read. Tapping a row opens
 * its link when one is set.
 */
package com.evnotra.ivfassist.module.globalivf.detail.presentation

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.ui.other.CommonActivity
import com.evnotra.ivfassist.util.UmengHelper
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter
import com.evnotra.lib.utilandview.extension.dpToPx
import com.evnotra.lib.utilandview.extension.dpToPxInt
import com.evnotra.lib.utilandview.extension.setOnClick
import com.evnotra.lib.utilandview.view.roundview.BZRoundTextView
import app.binding.IconRowBinding
import app.media.GlideApp
import ivf.detail.IvfDetailHospitalState

class IvfHospitalAdapter(context: Context) : SimpleRecyclerAdapter<IvfDetailHospitalState>(context, null) {
    override fun getItemResource(position: Int): Int {
        return R.layout.global_ivf_detail_hospital_item
    }

    private fun createTagView(text: String): BZRoundTextView {
        return BZRoundTextView(context).apply {
            setTextColor(Color.parseColor("#4A78EF"))
            textSize = 10f
            setPadding(dpToPxInt(4), dpToPxInt(6), dpToPxInt(4), dpToPxInt(6))
            setBackgroundColor(Color.parseColor("#0D3E74FE"))
            setCornerRadius(dpToPx(4f))
            includeFontPadding = false
            setLines(1)
            setText(text)
        }
    }

    private fun addTagView(layout: LinearLayout, view: View) {
        layout.addView(view, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            rightMargin = dpToPxInt(6)
        })
    }

    override fun onBindHolder(holder: SimpleRecyclerAdapter.RecyclerViewHolder, position: Int) {
        val itemData = data[position]
        IconRowBinding.bind(holder.itemView).apply {
            // The first row gets the top-rounded shape and the last row the bottom-rounded one;
            // with a single row, position 0 matches first, so only the top corners are rounded.
            root.setBackgroundResource(
                when (position) {
                    0 -> R.drawable.shape_top_10_white
                    getItemCount() - 1 -> R.drawable.shape_bottom_10_white
                    else -> R.color.white
                }
            )
            GlideApp.with(context)
                .load(itemData.cover)
                .placeholder(R.drawable.ic_default_gravida_avatar)
                .error(R.drawable.ic_default_gravida_avatar)
                .into(iconView)
            tvTag.visibility = if (itemData.isShowAuthTag) VISIBLE else GONE
            subtitleView.text = "${itemData.title} "
            // The title is capped at 180dp only while the auth tag is shown; otherwise its width
            // is unbounded.
            subtitleView.maxWidth = if (itemData.isShowAuthTag) dpToPxInt(180) else Int.MAX_VALUE
            // Removes chips left from a previously bound item before the posted runnable runs.
            llyTagContainer.removeAllViews()
            var tagsWidth = 0
            llyTagContainer.post {
                llyTagContainer.removeAllViews()
                // 只添加在容器宽度内放得下的标签
                itemData.tags.forEach {
                    val view = createTagView(it)
                    // Running total of text width plus 12dp per chip, which keeps growing even for
                    // skipped chips, so once one overflows all later ones are dropped. With a
                    // 300px container and three 120px chips the totals are 120, 240 and 360, so
                    // two are shown.
                    tagsWidth += view.paint.measureText(it).toInt() + dpToPxInt(12)
                    if (tagsWidth < llyTagContainer.width) {
                        addTagView(llyTagContainer, view)
                    }
                }
            }
            root.setOnClick {
                if (itemData.link.isNotEmpty()) {
                    CommonActivity.openLink(context, itemData.link)
                }
                // Sent on every tap, whether or not a link was opened.
                UmengHelper.trackIvfGlobalDetailAlias("JiGouXiangQing")
            }
        }
    }
}
