/*
 * A LinearLayout that inflates a hospital-guide binding into itself and fills it from a
 * Config.HospitalGuideIndex. It hides itself for null or empty data, rebuilds one outlined text
 * chip per tag, loads the avatar through GlideApp and makes the action button open the item's
 * jump_link. The Which value passed with the data picks the UmengHelper call made on each tap.
 */
package com.evnotra.ivfassist.ui.home

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.media.GlideApp
import app.util.DensityUtil
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.entity.Config
import com.evnotra.ivfassist.ui.other.CommonActivity
import com.evnotra.ivfassist.util.UmengHelper
import app.binding.HospitalGuideBinding

/**
 * 首页入口配置
 */
class EntryRegisteredConfigView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the layout becomes this view's own children.
     */
    private val binding = HospitalGuideBinding.inflate(LayoutInflater.from(context), this, true)

    enum class Which {
        PLAN, EXAMINATION, OVULATION, TRANSFER, PREGNANCY, BIRTH, CHECK
    }

    private fun getTagView(context: Context, tag: String): View {
        // One dp in pixels, scaled to give 4 dp horizontal and 2 dp vertical padding on each chip.
        val dpUnit = DensityUtil.dpToPx(1f)
        return TextView(context).apply {
            maxLines = 1
            textSize = 10f
            setPadding(dpUnit * 4, dpUnit * 2, dpUnit * 4, dpUnit * 2)
            setTextColor(Color.parseColor("#1D50A2"))
            setBackgroundResource(R.drawable.shape_round_outline_1dp_blue)
            text = tag
        }
    }

    /**
     * A null Which falls to the else branch and records nothing. CHECK uses a different tracking
     * call, and the other six pass their lowercase names.
     */
    private fun recordUmeng(which: Which?) {
        when (which) {
            Which.PLAN -> UmengHelper.trackCustomerServiceHome("plan")
            Which.EXAMINATION -> UmengHelper.trackCustomerServiceHome("examination")
            Which.OVULATION -> UmengHelper.trackCustomerServiceHome("ovulation")
            Which.TRANSFER -> UmengHelper.trackCustomerServiceHome("transfer")
            Which.PREGNANCY -> UmengHelper.trackCustomerServiceHome("pregnancy")
            Which.BIRTH -> UmengHelper.trackCustomerServiceHome("birth")
            Which.CHECK -> UmengHelper.trackCustomerServiceCheck("add")
            else -> {}
        }
    }

    fun setData(hospitalGuideIndex: Config.HospitalGuideIndex?, which: Which?) {
        // Set before the null check so a null item still hides the view. The old binding, tags and
        // listener are then left untouched.
        visibility =
            if (hospitalGuideIndex == null || hospitalGuideIndex.isEmpty()) GONE else VISIBLE
        hospitalGuideIndex?.also { bean ->
            binding.setHospitalGuideIndex(bean)
            binding.container.also { container ->
                container.removeAllViews() // 先删除所有子view，避免复用时出现重复
                // Null tags leave the container empty after the clear above.
                bean.tags?.forEach {
                    container.addView(getTagView(container.context, it))
                }
            }
            GlideApp.with(context).load(bean.avatar).into(binding.avatar)
            // Each call replaces the listener, so a tap uses the link and Which from the latest
            // setData.
            binding.actionButton.setOnClickListener {
                CommonActivity.openLink(context, bean.jump_link)
                recordUmeng(which)
            }
        }
    }
}
