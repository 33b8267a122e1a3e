/*
 * Shows a doctor's specialties and introduction, both passed in as fragment arguments. Each
 * section is hidden when its text is missing. An empty-state panel appears only when both are
 * missing.
 */
package com.evnotra.ivfassist.ui.usercenter

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.evnotra.ivfassist.ui.base.BaseViewBindingFragment
import app.binding.StatsPanelBinding

class DoctorIntroduceFragment : BaseViewBindingFragment<StatsPanelBinding>(){

    /**
     * Both values are read lazily from the arguments that newInstance sets. The keys must match
     * the ones in bundleOf there, including their different casing.
     */
    private val goodAt: String? by lazy { arguments?.getString("doctor_good_at") }
    private val intro: String? by lazy { arguments?.getString("DOCTOR_INTRO") }

    companion object {
        @JvmStatic
        fun newInstance(goodAt: String?, intro: String?): DoctorIntroduceFragment {
            val fragment = DoctorIntroduceFragment()
            fragment.arguments = bundleOf("DOCTOR_INTRO" to intro, "doctor_good_at" to goodAt)
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null and empty both count as missing, so an empty string hides the label and the text
        // just as null does.
        val isNotGoodAt = goodAt.isNullOrEmpty()
        binding.tvLabelGoodAt.isGone = isNotGoodAt
        binding.tvDoctorGoodAt.isGone = isNotGoodAt
        binding.tvDoctorGoodAt.text = goodAt

        val isNotIntro = intro.isNullOrEmpty()
        binding.tvLabelIntro.isGone = isNotIntro
        binding.tvDoctorIntro.isGone = isNotIntro
        binding.tvDoctorIntro.text = intro

        binding.lEmptyView.emptyText.text = "该医生的介绍正在完善当中"
        // If goodAt is empty and intro is set, only the intro section shows and the panel stays
        // hidden. If both are empty, all four views are hidden and the panel shows.
        binding.lEmptyView.llEmpty.isVisible = isNotGoodAt && isNotIntro
    }

}
