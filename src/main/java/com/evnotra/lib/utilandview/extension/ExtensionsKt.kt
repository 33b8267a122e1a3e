/*
 * Groups Kotlin extension helpers for Android: lambda-based animation and click listeners, dp and
 * sp to pixel conversion, layout size setters, span application, LiveData re-observation, an
 * EditText text stream for a producer scope, and toast shortcuts. The functions hold no shared
 * state. The receiver-style variants delegate to the top-level functions. @JvmName gives them
 * separate JVM names because each would otherwise compile to the same static signature as its
 * top-level twin.
 */
package com.evnotra.lib.utilandview.extension

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.animation.Animation
import android.widget.EditText
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.util.ToastUtils
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

// Animation回调
inline fun Animation.setAnimationCallbacks(
    crossinline animationRepeat: (Animation?) -> Unit = {},
    crossinline animationEnd: (Animation?) -> Unit = {},
    crossinline animationStart: (Animation?) -> Unit = {}
) {
    // Each listener method forwards to its lambda, and any callbacks that are left out default to
    // no-ops. Setting this listener replaces one set earlier.
    setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation?) = animationRepeat(animation)
        override fun onAnimationEnd(animation: Animation?) = animationEnd(animation)
        override fun onAnimationStart(animation: Animation?) = animationStart(animation)
    })
}

// View的点击事件
@Suppress("UNCHECKED_CAST")
inline fun <T : View> T.setOnClick(crossinline onClick: (v: T) -> Unit) {
    // The unchecked cast holds because the listener is attached to this same view, whose type is
    // T.
    setOnClickListener { onClick(it as T) }
}

// 通过Context获取颜色
fun Context.getColorCompat(@ColorRes colorId: Int) = ContextCompat.getColor(this, colorId)

/**
 * The conversion truncates toward zero: 3 dp at density 2.625 gives 7.875 px, which is returned as
 * 7.
 */
fun dpToPxInt(dpVal: Int) = dpToPx(dpVal.toFloat()).toInt()

/**
 * Density comes from Resources.getSystem(), so the conversion needs no Context.
 */
fun dpToPx(dpVal: Float) =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, Resources.getSystem().displayMetrics)

@JvmName("dpToPxIntOf")
fun Int.dpToPxInt() = dpToPxInt(this)

@JvmName("dpToPxOf")
fun Float.dpToPx() = dpToPx(this)

fun Context.getDrawableCompat(@DrawableRes id: Int) = ContextCompat.getDrawable(this, id)

val Context.screenWidth get() = this.resources.displayMetrics.widthPixels

@JvmName("getScreenWidthOf")
fun Context.getScreenWidth() = screenWidth

/**
 * It truncates the same way as dpToPxInt, and sp values also scale with the user's font size
 * setting.
 */
fun spToPxInt(spVal: Int) = spToPx(spVal.toFloat()).toInt()

fun spToPx(spVal: Float) =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spVal, Resources.getSystem().displayMetrics)

@JvmName("spToPxIntOf")
fun Int.spToPxInt() = spToPxInt(this)

// 正数字符串 由数字组成
fun String.isNumeric() = this.matches(Regex("^[0-9]+$"))

// String为空则转为""
fun nullToEmpty(value: String?) = if (value.isNullOrEmpty()) "" else value

// 清除订阅LiveData订阅者，Observer只订阅一次后调用
fun <T> LiveData<T>.observeFresh(owner: LifecycleOwner, observer: Observer<T>) {
    // Removing every observer this owner registered first stops repeated calls from stacking
    // duplicates, but it also removes any other observers tied to the same owner.
    this.removeObservers(owner)
    this.observe(owner, observer)
}

// 设置View高度
fun View.setHeight(height: Int) {
    // The call does nothing when the view has no layout params yet, for example before it is added
    // to a parent. Reassigning the params requests a new layout.
    this.layoutParams?.apply {
        this.height = height
        this@setHeight.layoutParams = this
    }
}

// 设置控件宽高
fun View.setSize(width: Int, height: Int) {
    this.layoutParams?.apply {
        this.width = width
        this.height = height
        this@setSize.layoutParams = this
    }
}

/**
 * Both spans cover from up to, but not including, to. Because they are exclusive at each end, text
 * inserted at either edge gets no styling.
 */
fun SpannableStringBuilder.applySpans(colorSpan:Any, sizeSpan: Any?, from: Int, to: Int) {
    setSpan(colorSpan, from, to, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    sizeSpan?.let {
        setSpan(sizeSpan, from, to, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

fun View.setWidth(width: Int) {
    this.layoutParams?.apply {
        this.width = width
        this@setWidth.layoutParams = this
    }
}

// 将EditText的文本变化发送出去，关闭时移除监听
internal suspend fun ProducerScope<String>.collectTextChanges(et: EditText) {
    // After every change it sends the whole current text, not only the edited part.
    val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            offer(et.text.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    }
    et.addTextChangedListener(textWatcher)
    // This call suspends until the channel closes or the scope is cancelled, then detaches the
    // watcher so the EditText stops offering text.
    awaitClose { et.removeTextChangedListener(textWatcher) }
}

/**
 * The context is only checked for null before ToastUtils posts the text. A null context shows
 * nothing and returns null.
 */
fun showToast(context: Context?, text: CharSequence) =
    context?.let { ToastUtils.postShort(text.toString()) }

@JvmName("showToastOn")
fun Context.showToast(text: CharSequence) = showToast(this, text)


/**
 * A fragment whose activity is null shows nothing.
 */
fun showFragmentToast(fragment: Fragment?, text: CharSequence) =
    fragment?.let { showToast(it.activity, text) }

@JvmName("showFragmentToastOn")
fun Fragment.showFragmentToast(text: CharSequence) = showFragmentToast(this, text)
