/*
 * Shows one AI reference. The subtitle is always visible; below it is a collapsible body whose
 * http and https URLs become tappable links. When kefu is set, a tappable label pointing at that
 * link is appended to the body. Tapping the divider shows or hides the body and turns the icon by
 * 180 degrees. Calling setData with null leaves whatever was shown before.
 */
package com.evnotra.ivfassist.ui.bbs.detail

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.evnotra.ivfassist.entity.PostReplyBean
import com.evnotra.ivfassist.ui.other.CommonActivity
import app.binding.ItemInfoBinding3 as ItemInfoBinding

class AiReferenceView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  private val binding = ItemInfoBinding.inflateInto(LayoutInflater.from(context), this)

  init {
    // The body starts collapsed, and only the divider tap reveals it.
    binding.title.isVisible = false
    binding.divider.setOnClickListener {
      toggleReferenceVisibility()
    }
  }

  /**
   * Both branches turn the icon by 180 degrees, so it alternates between two orientations that
   * follow the expanded and collapsed states.
   */
  private fun toggleReferenceVisibility() {
    if (binding.title.isVisible) {
      binding.title.isVisible = false
      binding.icon.animate().rotationBy(180f).start()
    } else {
      binding.title.isVisible = true
      binding.icon.animate().rotationBy(180f).start()
    }
  }

  fun setData(aiReference: PostReplyBean.AiReferencesEntity?) {
    if (aiReference == null) return
    binding.subtitle.text = aiReference.title
    val referenceText = aiReference.content
    val builder = SpannableStringBuilder(referenceText)
    val urlRegex = Regex("https?://\\S+")
    for (matchResult in urlRegex.findAll(referenceText)) {
      builder.setSpan(object : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
          super.updateDrawState(ds)
          ds.color = Color.parseColor("#5E7EFF")
          ds.isUnderlineText = true
        }

        override fun onClick(widget: View) {
          CommonActivity.openLink(context, matchResult.value)
        }
      }, matchResult.range.first, matchResult.range.last + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    if (aiReference.kefu != null) {
      // append returns the same builder, so span and builder are one object that now holds the URL
      // spans too.
      val span = builder.append(" 官方客服")
      span.setSpan(object : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
          super.updateDrawState(ds)
          ds.color = Color.parseColor("#5E7EFF")
          ds.isUnderlineText = false
        }

        override fun onClick(widget: View) {
          CommonActivity.openLink(context, aiReference.kefu)
        }
      }, referenceText.length + 1, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
      binding.title.text = span
      // ClickableSpan only gets taps when the TextView uses LinkMovementMethod, which is why both
      // branches set it.
      binding.title.movementMethod = LinkMovementMethod.getInstance()
    } else {
      binding.title.text = builder
      binding.title.movementMethod = LinkMovementMethod.getInstance()
    }
  }
}
