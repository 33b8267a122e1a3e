/*
 * Shows the quick-reserve row on the hospital detail screen. The init block inflates the row into
 * this layout at full width. playAnim runs a short reversing animation on the row. setData makes a
 * tap on the row open the reservation link and log two tracking events.
 */
package com.evnotra.ivfassist.ui.hospital.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.ui.other.CommonActivity
import com.evnotra.ivfassist.util.UmengHelper
import app.binding.InfoRowBinding

/**
 * 预约试管 快捷预约界面
 */
class HospitalDetailAppointment(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private val binding: InfoRowBinding

    init {
        binding = InfoRowBinding.inflateInto(LayoutInflater.from(context), this)

        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        clipToPadding = false
    }

    fun playAnim() {
        val repeatAnimation = AnimationUtils.loadAnimation(context, R.anim.anima_hospital_reserve)
        repeatAnimation.repeatMode = Animation.REVERSE
        // With a repeat count of 3 the animation plays four times, forward, reverse, forward and
        // reverse, so it ends in its starting state.
        repeatAnimation.repeatCount = 3
        binding.rowLayout.startAnimation(repeatAnimation)
    }

    /**
     * Each call replaces the row's click listener, so the most recent link wins.
     */
    fun setData(phoneNum: String, quickReserveLink: String) {
        binding.rowLayout.setOnClickListener {
            CommonActivity.openLink(context, quickReserveLink)
            UmengHelper.trackHospitalWikiDetail("QuickReservation")
            UmengHelper.trackHospitalDetailService("quick")
        }
    }
}
