/*
 * Delegated Boolean that redraws a FoldTextView on each assignment: true shows the truncated text
 * capped at four lines, false shows the full text with no line cap.
 */
package com.evnotra.ivfassist.module.hospital.presentation

import android.view.View
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class FoldStateProperty(initialValue: Boolean, private val view: FoldTextView): ObservableProperty<Boolean>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        view.binding.tvNodeContent.text = if (newValue) view.ellipseStr else view.originalStr
        // The see-more link shows only when folded and truncation actually shortened the text.
        view.binding.tvSeeMore.visibility = if (newValue && view.ellipseStr.toString() != view.originalStr.toString()) View.VISIBLE else View.GONE
        view.binding.tvNodeContent.setMaxLines(if (newValue) 4 else Integer.MAX_VALUE)
    }
}
