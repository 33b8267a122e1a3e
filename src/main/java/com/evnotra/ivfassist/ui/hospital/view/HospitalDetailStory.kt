/*
 * Shows a hospital's story text in a single row. setData fills the text and binds a tap that opens
 * the story screen with the icon, name and story it was given, then logs a tracking tag. Each call
 * replaces the previous tap listener, so the latest values are the ones passed on.
 */
package com.evnotra.ivfassist.ui.hospital.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.TwoTextItemBinding
import com.evnotra.ivfassist.ui.hospital.HospitalStoryActivity
import com.evnotra.ivfassist.util.UmengHelper

class HospitalDetailStory(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private val binding: TwoTextItemBinding = TwoTextItemBinding.inflateInto(LayoutInflater.from(context), this)

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun setData(hospitalIcon: String?, hospitalName: String?, hospitalStory: String?) {
        binding.textView1.text = hospitalStory
        binding.layout.setOnClickListener {
            HospitalStoryActivity.start(context, hospitalIcon, hospitalName, hospitalStory)
            UmengHelper.trackHospitalWikiDetail("Story")
        }
    }
}
