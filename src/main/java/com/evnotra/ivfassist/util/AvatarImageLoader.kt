/*
 * Loads an avatar URL into the given ImageView with Glide, showing the default avatar drawable
 * while the image loads.
 */
package com.evnotra.ivfassist.util

import android.widget.ImageView
import com.evnotra.ivfassist.R
import app.media.GlideApp

internal class AvatarImageLoader(private val view: ImageView) : (String) -> Unit {
    override fun invoke(url: String) {
        GlideApp.with(view)
            .load(url)
            .placeholder(R.drawable.ic_avatar_default)
            .into(view)
    }
}
