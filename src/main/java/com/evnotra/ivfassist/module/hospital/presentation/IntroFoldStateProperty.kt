/*
 * Delegate for the fold flag of HospitalIntroContentFoldView: each assignment rewrites the view's
 * text and see-more label, while the initial value changes nothing, since afterChange runs only on
 * assignment.
 */
package com.evnotra.ivfassist.module.hospital.presentation

import android.view.View
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class IntroFoldStateProperty(initialValue: Boolean,val view: HospitalIntroContentFoldView) :
    ObservableProperty<Boolean>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        // True shows ellipseStr with the see-more label; false shows originalStr and hides the
        // label.
        val copyTopStr = if (newValue) view.ellipseStr else view.originalStr
        view.binding.tvNodeContent.text = copyTopStr
        view.binding.tvSeeMore.visibility = if (newValue) View.VISIBLE else View.GONE
    }
}
