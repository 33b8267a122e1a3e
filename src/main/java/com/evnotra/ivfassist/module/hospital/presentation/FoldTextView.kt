/*
 * Shows a text block that folds to four lines behind a see-more toggle. setData stores the content
 * with two trailing spaces and measures it once the text view has a layout. It then builds a
 * truncated copy ending in an ellipsis and assigns isFolded, whose delegate rewrites the text and
 * link visibility. Clicking the link flips isFolded and reports the new state through
 * onFoldListener.
 */
package com.evnotra.ivfassist.module.hospital.presentation

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.evnotra.lib.utilandview.extension.setOnClick
import app.binding.TwoTextViewBinding
import kotlin.ranges.coerceAtLeast

/**
 * 折叠文本
 */
class FoldTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {

    internal val binding = TwoTextViewBinding.inflateInto(LayoutInflater.from(context), this)

    /**
     * Full content from the last setData call, compared with new input so repeated identical data
     * is skipped.
     */
    internal var originalStr: SpannableStringBuilder = SpannableStringBuilder("")
    /**
     * Folded form: either a prefix plus "..." or the same instance as originalStr when no
     * truncation is needed.
     */
    internal var ellipseStr: SpannableStringBuilder = SpannableStringBuilder("")
    var onFoldListener: ((Boolean) -> Unit)? = null
    /**
     * Starting at true does not trigger the delegate, so the first redraw comes from
     * setSeeMoreVisible.
     */
    private var isFolded : Boolean by FoldStateProperty(true, this)

    private fun setSeeMoreVisible(){
        // Measuring needs a finished layout and width; if they are not ready, the same work is
        // deferred to the next layout change.
        if (ViewCompat.isLaidOut(binding.tvNodeContent) && !binding.tvNodeContent.isLayoutRequested) {
            val paint = binding.tvNodeContent.paint
            //文本超过4行宽度时才显示“查看更多”
            binding.tvSeeMore.setVisibility(if (paint.measureText(originalStr.toString()) > binding.tvNodeContent.width * 4) View.VISIBLE else View.GONE)
            ellipseStr = if (binding.tvSeeMore.visibility == View.VISIBLE) {
                //取第4行行末的下标，前移5位后截断并补上省略号
                val lastLineEnd = (binding.tvNodeContent.layout.getLineEnd(3).coerceAtLeast(0) - 5).coerceAtLeast(0)
                SpannableStringBuilder(originalStr.subSequence(0, lastLineEnd)).append("...")
            } else {
                originalStr
            }
            isFolded = true
        } else {
            binding.tvNodeContent.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // Removed first so the deferred measurement runs only once.
                    v.removeOnLayoutChangeListener(this)
                    binding.tvSeeMore.setVisibility(if (binding.tvNodeContent.paint.measureText(originalStr.toString()) > binding.tvNodeContent.width * 4) View.VISIBLE else View.GONE)
                    ellipseStr = if (binding.tvSeeMore.visibility == View.VISIBLE) {
                        //取第4行行末的下标，前移5位后截断并补上省略号
                        val lastLineEnd = (binding.tvNodeContent.layout.getLineEnd(3).coerceAtLeast(0) - 5).coerceAtLeast(0)
                        SpannableStringBuilder(originalStr.subSequence(0, lastLineEnd)).append("...")
                    } else {
                        originalStr
                    }
                    isFolded = true
                }
            })
        }
    }

    fun setData(content: SpannableStringBuilder) {
        val finalStr: SpannableStringBuilder = content.append("  ")
        if (finalStr == originalStr) return
        originalStr = finalStr
        binding.tvNodeContent.text = finalStr
        setSeeMoreVisible()
        binding.tvSeeMore.setOnClick {
            isFolded = !isFolded
            onFoldListener?.invoke(isFolded)
        }
    }
}
