/*
 * Draws a five-star rating. setRanking clamps the value to the range 0 to MAX_RANKING, writes it
 * into the label with a suffix, and tints that many of the five images, counting from the first,
 * in rankColor and the rest in noRankColor.
 */
package com.evnotra.ivfassist.ui.hospital.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.binding.FiveImageBinding

/**
 * JvmOverloads generates the one-, two- and three-argument constructors, so the view can be built
 * in code or inflated from XML.
 */
class HospitalRankingBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: FiveImageBinding = FiveImageBinding.inflate(LayoutInflater.from(context), this)
    private val rankColor: Int = Color.parseColor("#FFCD4E")
    private val noRankColor: Int = Color.parseColor("#F1F1F3")

    init {
        orientation = HORIZONTAL
    }

    @SuppressLint("SetTextI18n")
    fun setRanking(ranking: Int) {
        // Clamping examples: -3 becomes 0, 7 becomes 5, and 3 stays 3.
        val realRanking = if (ranking < 0) {
            0
        } else {
            if (ranking > MAX_RANKING) MAX_RANKING else ranking
        }

        binding.label.text = "${realRanking}星"

        // For realRanking 3, indices 0 to 2 get rankColor and 3 and 4 get noRankColor; the order
        // of this list sets which images fill first.
        listOf(
            binding.firstImage, binding.secondImage, binding.thirdImage, binding.fourthImage, binding.fifthImage
        ).forEachIndexed { index, imageView ->
            imageView.imageTintList = ColorStateList.valueOf(
                if (realRanking > index) rankColor else noRankColor
            )
        }
    }

    companion object {
        /**
         * Equals the number of images tinted below, so raising it alone would let the label exceed
         * the stars shown.
         */
        const val MAX_RANKING = 5
    }
}
