/*
 * Card view that shows a doctor's name, photo, hospital and clinic, title and specialty. Both
 * public setDoctorInfo overloads unpack their bean into the private overload. That overload fills
 * the inflated binding's text views and loads the avatar with Glide, while hideDivider shrinks the
 * divider line.
 */
package com.evnotra.ivfassist.widget

import com.evnotra.ivfassist.R
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.evnotra.ivfassist.entity.ConvDetailBean
import com.evnotra.ivfassist.entity.DoctorDetailInfo
import app.binding.ItemInfoBinding2
import app.media.GlideApp
import app.util.DensityUtil

class DoctorDetailView : ConstraintLayout {

  /**
   * Property initializers run before the constructor body, so the layout is inflated into this
   * view before padding and background are set.
   */
  private val binding: ItemInfoBinding2 = ItemInfoBinding2.inflate(LayoutInflater.from(context), this)

  @JvmOverloads
  constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
    val padding = DensityUtil.dpToPx(context, 15f)
    setPadding(0, padding, 0, 0)
    setBackgroundResource(R.color.white)
  }

  fun hideDivider() {
    // A divider without layout params makes this throw instead of resizing. With params, the
    // divider keeps its width and is set to 1 px high.
    val params = binding.divider.layoutParams
        ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
    params.height = 1
    binding.divider.layoutParams = params
  }

  fun setDoctorInfo(doctor: DoctorDetailInfo) {
    setDoctorInfo(doctor.dname, doctor.pic, doctor.hospital, doctor.clinic_name, doctor.good_at, doctor.title)
  }

  fun setDoctorInfo(doctor: ConvDetailBean.SimpleDoctorInfo) {
    setDoctorInfo(doctor.dname, doctor.pic, doctor.hospital, doctor.clinic_name, doctor.good_at, doctor.title)
  }

  @SuppressLint("SetTextI18n")
  private fun setDoctorInfo(
    dName: String,
    avatar: String,
    hospital: String,
    clinicName: String,
    goodeAt: String,
    title: String,
  ) {
    // Values go to views by this mapping, not by matching names: the name to priceText, title to
    // valueText, and goodeAt to titleText.
    binding.priceText.text = dName
    GlideApp.with(binding.icon).load(avatar).into(binding.icon)
    binding.valueText.text = title
    binding.subtitleText.text = "$hospital $clinicName"
    binding.titleText.text = goodeAt
  }
}
