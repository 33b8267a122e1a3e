/*
 * Renders a list of typed content beans as a vertical stack of text blocks and images that can be
 * collapsed behind a fold. setTypedContents groups the beans and decides whether folding applies.
 * Each run of text, bold and url beans becomes one group, and each image gets its own group.
 * setupViews then turns the groups into child views. While folding applies, only the first text
 * group is shown, inside a FoldTextView, and that view's listener turns folding off and rebuilds
 * so every group is shown in order.
 */
package com.evnotra.ivfassist.module.hospital.presentation

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.entity.TypedContentBean
import com.evnotra.ivfassist.util.UrlClickableSpan
import app.media.GlideApp
import app.util.DensityUtil
import app.util.StringUtils
import java.util.LinkedList

class HospitalTypedContentFoldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var isExpand: Boolean = false
    private var isShowExpandBtn: Boolean = true
    /**
     * Groups built by setTypedContents in display order. The first bean's display type decides how
     * its whole group is rendered.
     */
    private val formatedBeanlists: LinkedList<MutableList<TypedContentBean>> = LinkedList()
    private var boldTxtColor = Color.BLACK

    init {
        orientation = VERTICAL
    }


    /**
     * The color is read only while text is being built, so it affects views created after this
     * call. Call it before setTypedContents to style the current content.
     */
    fun setBoldTxtColor(color: Int) {
        boldTxtColor = color
    }

    private fun bean2View(llContainer: LinearLayout, beans: List<TypedContentBean>): View? {
        // The view type depends on the first bean alone. A null or unknown type yields no view,
        // and setupViews then adds nothing for that group.
        return when (beans[0].displayType ?: return null) {
            "img" -> imageType2View(llContainer, beans)
            "text", "bold", "url", "title" -> txtType2View(llContainer, beans)
            else -> null
        }
    }

    /**
     * Joins the bean contents with no separator and styles each bean by its own type. Bold becomes
     * bold in boldTxtColor, title becomes 20dp black, url gets a clickable span for its url, and
     * any other type stays plain.
     */
    private fun contentBean2CharSequence(beans: List<TypedContentBean>): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        beans.forEach { contentBean ->
            var ss = SpannableString(contentBean.content)
            when (contentBean.displayType) {
                "bold" -> ss = StringUtils.applySpans(ss, StyleSpan(Typeface.BOLD), ForegroundColorSpan(boldTxtColor))
                "title" -> ss = StringUtils.applySpans(ss, AbsoluteSizeSpan(20, true), ForegroundColorSpan(Color.BLACK))
                "url" -> ss = StringUtils.applySpans(ss, UrlClickableSpan(contentBean.url))
            }
            builder.append(ss)
        }
        return builder
    }

    private fun imageType2View(llContainer: LinearLayout, beans: List<TypedContentBean>): View {
        val imageView = ImageView(llContainer.context).apply {
            setPadding(0, 0, 0, DensityUtil.dp2px(5F))
            adjustViewBounds = true
        }
        GlideApp.with(llContainer).load(beans[0].content).error(R.mipmap.default_image).into(imageView)
        // A width that is not positive, or that is at least the screen width, fills the parent.
        // Any other width is used as given in pixels. For example, 300 on a 1080-px screen stays
        // 300, while 1200 becomes MATCH_PARENT.
        val width = when {
            beans[0].width <= 0 -> {
                ViewGroup.LayoutParams.MATCH_PARENT
            }
            beans[0].width >= DensityUtil.getScreenWidth() -> {
                ViewGroup.LayoutParams.MATCH_PARENT
            }
            else -> {
                beans[0].width
            }
        }
        // A full-width image wraps its height so that adjustViewBounds can keep the aspect ratio.
        // Otherwise a positive bean height is used, so a bean of 300 x 0 gives 300 x WRAP_CONTENT.
        val height = when {
            width == ViewGroup.LayoutParams.MATCH_PARENT -> {
                ViewGroup.LayoutParams.WRAP_CONTENT
            }
            beans[0].height <= 0 -> {
                ViewGroup.LayoutParams.WRAP_CONTENT
            }
            else -> {
                beans[0].height
            }
        }
        imageView.layoutParams = LayoutParams(width, height).apply {
            topMargin = DensityUtil.dp2px(15F)
        }
        return imageView
    }


    private fun setupViews() {
        removeAllViews()
        // The fold is used only when a text group exists, and in that case no images are shown.
        // Content made only of images always takes the full path.
        if (isShowExpandBtn && isExpand && formatedBeanlists.any { it.first().displayType != "img" }) {
            val beans = formatedBeanlists.first { it.first().displayType != "img" }
            addView(txtType2FoldView(this, beans))
        } else {
            for (beans in formatedBeanlists) {
                if (beans.isEmpty()) continue
                bean2View(this, beans)?.let { addView(it) }
            }
        }
    }

    private fun txtType2FoldView(llContainer: LinearLayout, beans: List<TypedContentBean>): View {
        return FoldTextView(llContainer.context).apply {
            setPadding(0, DensityUtil.dp2px(4F), 0, DensityUtil.dp2px(4F))
            // Clearing isShowExpandBtn makes the rebuild take the full branch. That removes this
            // FoldTextView and adds every group.
            onFoldListener = {
                isShowExpandBtn = false
                this@HospitalTypedContentFoldView.setupViews()
            }
            setData(contentBean2CharSequence(beans))
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        }
    }

    private fun txtType2View(llContainer: LinearLayout, beans: List<TypedContentBean>): View {
        return TextView(llContainer.context).apply {
            setPadding(0, DensityUtil.dp2px(4F), 0, DensityUtil.dp2px(4F))
            textSize = 14F
            // UrlClickableSpan only reacts to taps when a LinkMovementMethod is set.
            movementMethod = LinkMovementMethod.getInstance()
            setTextColor(Color.parseColor("#333333"))
            text = contentBean2CharSequence(beans)
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        }
    }

    fun setTypedContents(contents: List<TypedContentBean>) {
        formatedBeanlists.clear()
        isExpand = false
        // Beans whose type is not img, text, bold or url join no group and are never rendered.
        contents.forEach { bean ->
            when (bean.displayType) {
                "img" -> {
                    formatedBeanlists.addLast(mutableListOf(bean))
                    isExpand = true
                }
                "text", "bold", "url" -> {
                    // A text-like bean joins the last group unless there is no group yet or the
                    // last one is an image. Text split by an image, such as text, img, bold,
                    // therefore yields three groups.
                    var lastBeans = if (formatedBeanlists.isEmpty()) null else formatedBeanlists.last()
                    if (lastBeans == null || "img" == lastBeans[0].displayType) {
                        lastBeans = mutableListOf()
                        formatedBeanlists.addLast(lastBeans)
                    }
                    lastBeans.add(bean)
                    // isExpand is set by any image, or by any text bean whose content is longer
                    // than 95 characters, and a later bean does not clear it.
                    if (bean.content.length > 95) isExpand = true
                }
            }
        }
        setupViews()
    }
}
