/*
 * Shows a row of overlapping circular avatars inside a FrameLayout. Each URL becomes a 20dp oval
 * image with a 1dp white border. Each image is shifted 13dp further than the previous one, so
 * neighbours overlap by 7dp. setAvatars only adds child views.
 */
package com.evnotra.ivfassist.module.globalivf.main.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.evnotra.ivfassist.R
import com.evnotra.lib.utilandview.extension.dpToPxInt
import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import kotlin.jvm.JvmOverloads

class AvatarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    fun setAvatars(avatars: List<String>) {
        val imageViews = avatars.mapIndexed { index, avatarUrl ->
            avatar2ImageView(index, avatarUrl)
        }
        // Children added later draw on top. For 3 avatars, indices 2, 1 and 0 are added in that
        // order, so the first avatar, at offset 0, ends up on top.
        imageViews.reversed().forEach {
            addView(it)
        }
    }

    private fun avatar2ImageView(index: Int, avatar: String): ImageView {
        val imageView = RoundedImageView(context).apply {
            layoutParams = LayoutParams(dpToPxInt(20), dpToPxInt(20)).apply {
                // Index 2 starts at 26dp. Its 20dp width therefore covers 26 to 46dp, overlapping
                // index 1, which covers 13 to 33dp.
                marginStart = index * dpToPxInt(13)
            }
            isOval = true
            borderColor = 0xFFFFFFFF.toInt()
            borderWidth = dpToPxInt(1).toFloat()
            // The default avatar drawable is shown until Glide finishes loading the URL into this
            // view.
            Glide.with(this)
                .load(avatar)
                .placeholder(R.drawable.ic_default_avatar)
                .into(this)
        }
        return imageView
    }
}
