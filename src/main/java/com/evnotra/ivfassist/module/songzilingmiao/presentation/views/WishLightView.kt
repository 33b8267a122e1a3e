/*
 * Inflates an image and a progress bar into this LinearLayout. onLight switches the image between
 * the lit and unlit bulb drawables. setProgress passes its value straight to the progress bar.
 */
package com.evnotra.ivfassist.module.songzilingmiao.presentation.views

import com.evnotra.ivfassist.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.binding.LoadingImageBinding

/**
 * 灯泡图标与进度条
 */
class WishLightView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    /**
     * attachToRoot is true, so the inflated views become direct children of this layout.
     */
    private val binding =
        LoadingImageBinding.inflate(LayoutInflater.from(context), this, true)

    fun onLight(isLight: Boolean) {
        binding.imageView.setImageResource(
            if (isLight) {
                R.drawable.wish_light_on
            } else {
                R.drawable.wish_light_off
            }
        )
    }

    fun setProgress(progress: Int) {
        binding.progressBar.setProgress(progress)
    }

}
