/*
 * Glide target that puts a loaded picture in place of one placeholder ImageSpan in the builder it
 * was given, then stores that builder as the view's originalStr. It sizes the picture with
 * formatSize and refreshes tvNodeContent only while the view is unfolded, since the folded text
 * has no images.
 */
package com.evnotra.ivfassist.module.hospital.presentation

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

internal class ImageSpanTarget(
    private val builder: SpannableStringBuilder,
    private val span: ImageSpan,
    private val view: HospitalIntroContentFoldView
) : CustomTarget<Drawable>() {

    override fun onLoadCleared(placeholder: Drawable?) {

    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        replaceImageSpan(resource, transition)
    }

    private fun replaceImageSpan(resource: Drawable, transition: Transition<in Drawable>?) {
        val start = builder.getSpanStart(span)
        val end = builder.getSpanEnd(span)
        // getSpanStart and getSpanEnd return -1 once the span is no longer in the builder; in that
        // case the loaded picture is ignored.
        if (start != -1 && end != -1) {
            view.formatSize(resource)
            builder.removeSpan(span)
            builder.setSpan(ImageSpan(resource), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            view.originalStr = builder
            if (!view.isFolded) {
                view.binding.tvNodeContent.text = view.originalStr
            }
        }
    }
}
