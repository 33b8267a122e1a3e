/*
 * Shows hospital intro text written with [img], [bold] and [url=...] tags as styled text, folded
 * to about four lines behind a see-more toggle. setData waits 100 ms, parses the tags into
 * originalStr, then calls setSeeMoreVisible. That method decides whether the toggle shows, builds
 * the shorter ellipseStr and sets isFolded, first waiting for the text view's layout if it has
 * none yet. Each image starts as a loading drawable in an ImageSpan, and ImageSpanTarget later
 * swaps in the loaded picture on the same builder. Both drawables are sized by formatSize to the
 * text view's width.
 */
package com.evnotra.ivfassist.module.hospital.presentation

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.util.RoundedCornersTransformation
import com.evnotra.lib.utilandview.extension.getDrawableCompat
import com.evnotra.lib.utilandview.extension.setOnClick
import com.bumptech.glide.Glide
import app.binding.TwoTextViewBinding

class HospitalIntroContentFoldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val TAG = "HospitalIntroContentFoldView"
    /**
     * Holds tvNodeContent, the text, and tvSeeMore, the toggle; it is internal so ImageSpanTarget
     * can update the text view.
     */
    internal val binding = TwoTextViewBinding.inflateInto(LayoutInflater.from(context), this)
    /**
     * Full parsed text with its image spans; setData replaces it, and ImageSpanTarget writes it
     * again whenever an image arrives.
     */
    internal var originalStr = SpannableStringBuilder("")
    /**
     * Text shown while folded: either the first four lines minus five characters plus "..." with
     * images removed, or originalStr itself when the toggle is hidden.
     */
    internal var ellipseStr = SpannableStringBuilder("")
    /**
     * Every assignment runs IntroFoldStateProperty.afterChange, even when the value is unchanged. That
     * resets tvNodeContent's text and tvSeeMore's visibility.
     */
    internal var isFolded by IntroFoldStateProperty(true,this)
    /**
     * Called after each toggle click with the new fold state.
     */
    var onFoldListener: ((Boolean) -> Unit)? = null

    /**
     * Scales the drawable to tvNodeContent's width while keeping its aspect ratio; for example,
     * width 600 and a 200x100 image give bounds of 600x300. Before layout the width is 0, so the
     * intrinsic size is used instead.
     */
    internal fun formatSize(drawable: Drawable) {
        val textWidth = binding.tvNodeContent.width
        val scaledHeight =
            (textWidth * (drawable.intrinsicHeight.toFloat() / drawable.intrinsicWidth)).toInt()
        drawable.setBounds(
            0,
            0,
            if (textWidth == 0) drawable.intrinsicWidth else textWidth,
            if (scaledHeight == 0) drawable.intrinsicHeight else scaledHeight
        )
    }

    /**
     * 解析包含图片，外链和加粗标签的自定义字符串
     * 策略：逐行替换方式处理多张图片，先直接插入字符串原始格式表征，取到Drawable对象后再星小范围修改
     */
    private fun parseStringToSpannable(input: CharSequence): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        // Group 1 is the open tag, group 2 the body, which may span lines, and group 3 the close
        // tag; the lazy quantifiers end each match at the first closing tag.
        val regex = "\\[(img|bold|url=.*?)]([\\s\\S]*?)\\[/(img|bold|url)]".toRegex()
        var lastEnd = 0

        for (matchResult in regex.findAll(input)) {
            val openTag = matchResult.groupValues[1]
            val closeTag = matchResult.groupValues[3]
            val matchRange = matchResult.range

            // 添加前文本
            builder.append(input.subSequence(lastEnd, matchRange.first))

            val urlTag = "url=.*?".toRegex()
            when {
                (openTag == "img") -> {

                    // A single space carries the image span, and the tag's body is taken as the
                    // image URL.
                    builder.append(" ")
                    val url = matchResult.groupValues[2].trim().toString()
                    // This placeholder fills the span until Glide finishes; the target later finds
                    // the span by the object itself, so text shifting in the meantime does not
                    // matter.
                    val drawable = context.getDrawableCompat(R.drawable.loadingstartdrawable)!!
                    formatSize(drawable)

                    val imageSpan = ImageSpan(drawable)
                    builder.setSpan(
                        imageSpan,
                        builder.length - 1,
                        builder.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    // The load finishes later and edits this same builder, which setData stores as
                    // originalStr.
                    Glide.with(context)
                        .asDrawable()
                        .load(url)
                        .transform(RoundedCornersTransformation(5))
                        .into(ImageSpanTarget(builder, imageSpan, this))

                    // The newline after each image puts the following text on its own line;
                    // removeImageSpans deletes it together with the image.
                    builder.append("\n")
                }

                (openTag == "bold") -> {
                    // 处理加粗文本
                    val start = builder.length
                    builder.append(matchResult.groupValues[2]) // 提取纯文本内容
                    builder.setSpan(
                        StyleSpan(Typeface.BOLD),
                        start,
                        builder.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                }

                (urlTag.containsMatchIn(openTag)) -> {
                    val tagParts = openTag.split("=", limit = 2)
                    val url = tagParts[1]
                    val text = matchResult.groupValues[2]
                    builder.append(text)
                    builder.setSpan(
                        URLSpan(url),
                        builder.length - text.length,
                        builder.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            // range.last is inclusive, so the next plain text starts one character past it.
            lastEnd = matchRange.last + 1
        }

        // 添加剩余文本
        builder.append(input.subSequence(lastEnd, input.length))
        return builder
    }

    /**
     * Removes each image's character and the newline after it, so the folded text holds only
     * words. Each span's position is read after the earlier deletions, because replace shifts
     * later spans.
     */
    private fun removeImageSpans(stringBuilder: SpannableStringBuilder) {
        val imageSpans = stringBuilder.getSpans(0, stringBuilder.length, ImageSpan::class.java)
        for (span in imageSpans) {
            val start = stringBuilder.getSpanStart(span)
            var end = stringBuilder.getSpanEnd(span)
            stringBuilder.removeSpan(span)
            if ("\n".contentEquals(stringBuilder[end].toString())) {
                end += 1
            }
            stringBuilder.replace(start, end, "")
        }
    }

    /**
     * Runs after 100 ms on the view's message queue, with two spaces added to the content. If the
     * parsed result equals originalStr, nothing else changes, so setting the same content twice
     * keeps the current state.
     */
    fun setData(content: String, isShowSeeMore: Boolean) {
        postDelayed({
            val strSpanBuilder = parseStringToSpannable("$content  ")
            if(strSpanBuilder == originalStr){
                return@postDelayed
            }
            originalStr = strSpanBuilder
            setSeeMoreVisible(isShowSeeMore)
            // Each click flips isFolded, whose delegate refreshes the text, and then reports the
            // new state.
            binding.tvSeeMore.setOnClick {
                isFolded = !isFolded
                onFoldListener?.invoke(isFolded)
            }
        }, 100)
    }

    private fun setSeeMoreVisible(isShowSeeMore: Boolean) {
        // With no toggle, the folded text is the full text and isFolded is false, so the whole
        // content shows.
        if (!isShowSeeMore) {
            ellipseStr = originalStr
            isFolded = false
            return
        }
        // Measuring needs the text view's real width and layout; if these are not ready, the work
        // waits for the next layout pass. The listener removes itself so that it runs only once.
        if(!ViewCompat.isLaidOut(binding.tvNodeContent) || binding.tvNodeContent.isLayoutRequested){
            binding.tvNodeContent.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    // The toggle shows when the text on one line would be wider than four line
                    // widths; for example, width 300 and text measuring 1500 exceed 1200. Images
                    // count as the plain characters they sit on.
                    binding.tvSeeMore.visibility =
                        if (binding.tvNodeContent.paint.measureText(originalStr.toString()) > binding.tvNodeContent.width * 4) VISIBLE else GONE

                    ellipseStr = if (binding.tvSeeMore.visibility == VISIBLE) {
                        val useSpan = SpannableStringBuilder(originalStr)
                        removeImageSpans(useSpan)
                        // The image-free text is set so that tvNodeContent.layout describes these
                        // lines when getLineEnd(3) is read.
                        binding.tvNodeContent.text = useSpan
                        // 截取前四行，并在末尾留出省略号的位置
                        val end = (binding.tvNodeContent.layout.getLineEnd(3)
                            .coerceAtLeast(0) - 5).coerceAtLeast(0)
                        // For example, if line four ends at 120, the cut is at 115, giving 115
                        // characters plus "...".
                        SpannableStringBuilder(useSpan.subSequence(0, end)).append("...")
                    } else {
                        originalStr
                    }
                    // Set last so that its delegate shows the ellipseStr or originalStr just
                    // computed.
                    isFolded = binding.tvSeeMore.visibility == VISIBLE
                }
            })
        }else{
            // Same steps as the listener above, run at once because the layout is already current.
            binding.tvSeeMore.visibility =
                if (binding.tvNodeContent.paint.measureText(originalStr.toString()) > binding.tvNodeContent.width * 4) VISIBLE else GONE

            ellipseStr = if (binding.tvSeeMore.visibility == VISIBLE) {
                val useSpan = SpannableStringBuilder(originalStr)
                removeImageSpans(useSpan)
                binding.tvNodeContent.text = useSpan
                // 截取前四行，并在末尾留出省略号的位置
                val end = (binding.tvNodeContent.layout.getLineEnd(3).coerceAtLeast(0) - 5).coerceAtLeast(0)
                SpannableStringBuilder(useSpan.subSequence(0, end)).append("...")
            } else {
                originalStr
            }
            isFolded = binding.tvSeeMore.visibility == VISIBLE
        }
    }
}
