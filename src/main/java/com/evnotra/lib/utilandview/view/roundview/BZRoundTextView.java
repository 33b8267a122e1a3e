/*
 * AppCompatTextView that draws its background with a BZRoundDrawable built from the bz_
 * attributes, so text sits on a rounded shape that can have a border or gradient fill. init runs
 * after the superclass constructor: it installs the drawable as background and restores the
 * padding that the style or XML set. The colour and radius setters change that one drawable in
 * place. Clicks are throttled to one per 700 ms, and a pressed view fades to 0.92 alpha unless
 * disabled through setPressedChanged.
 */
package com.evnotra.lib.utilandview.view.roundview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可实现圆角文本的 TextView
 * <pre>
 * <com.evnotra.lib.utilandview.view.roundview.BZRoundTextView
 *         android:id="@+id/tvBackgroundDemo"
 *         android:layout_width="match_parent"
 *         android:layout_height="wrap_content"
 *         android:gravity="center"
 *         android:padding="10dp"
 *         android:text="背景设置"
 *         android:textColor="#EC2323" />
 *
 *  <!--设置按压状态时颜色渐变效果-->
 *         <com.evnotra.lib.utilandview.view.roundview.BZRoundTextView
 *             android:layout_width="match_parent"
 *             android:layout_height="wrap_content"
 *             android:layout_margin="10dp"
 *             android:gravity="center"
 *             android:padding="10dp"
 *             android:text="设置按压状态时颜色渐变效果"
 *             app:bz_backgroundColor="#E6EAF3"
 *             app:bz_radius="10dp" />
 *
 *   <!--渐变色背景设置-->
 *         <com.evnotra.lib.utilandview.view.roundview.BZRoundTextView
 *             android:layout_width="match_parent"
 *             android:layout_height="wrap_content"
 *             android:layout_margin="10dp"
 *             android:gravity="center"
 *             android:padding="10dp"
 *             android:text="渐变色背景设置"
 *             app:bz_backgroundColor="#FF4C13"
 *             app:bz_gradientEndColor="#FF8438"
 *             app:bz_gradientStartColor="#FF1746"
 *             app:bz_radius="10dp" />
 * </pre>
 */
public class BZRoundTextView extends AppCompatTextView {

    /**
     * The single background drawable shared by all setters. If the background is replaced by other
     * means, these setters keep editing a drawable that is no longer drawn.
     */
    private BZRoundDrawable bzRoundDrawable;
    private final int MIN_CLICK_DELAY_TIME = 700;
    /**
     * Updated only when a click is delivered, so dropped clicks do not lengthen the wait. Starting
     * at 0 lets the first click pass.
     */
    private long lastClickTime;
    /**
     * 设置按压状态时颜色渐变效果
     */
    private boolean isPressedChanged = true;

    public BZRoundTextView(Context context) {
        this(context, null);
    }

    public BZRoundTextView(Context context, AttributeSet attrs) {
        // Passing textViewStyle keeps the theme's default TextView appearance. The same
        // defStyleAttr also lets the theme supply BZRoundView defaults.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BZRoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        bzRoundDrawable = BZRoundDrawable.fromAttributes(context, attrs,defStyleAttr);
        setBackgroundKeepingPadding(this,bzRoundDrawable);
    }

    /**
     * Padding is read before setBackground and written back after it, because setting a background
     * can swap in the drawable's own padding and lose the XML padding.
     */
    private void setBackgroundKeepingPadding(View view, @NonNull Drawable drawable) {
        final int pl = view.getPaddingLeft();
        final int pt = view.getPaddingTop();
        final int pr = view.getPaddingRight();
        final int pb = view.getPaddingBottom();
        view.setBackground(drawable);
        view.setPadding(pl, pt, pr, pb);
    }

    /**
     * Recolours the rounded fill in place rather than installing a square colour drawable, so the
     * corners and border remain.
     */
    @Override
    public void setBackgroundColor(@ColorInt int color) {
        bzRoundDrawable.setSolidColor(color);
    }

    /**
     * GradientDrawable expects x/y pairs clockwise from top-left, so the two bottom corners swap
     * places in the array. Example: setCornerRadius(8, 8, 0, 0) rounds only the top edge.
     */
    public void setCornerRadius(float topLeft, float topRight, float bottomLeft,
                                     float bottomRight) {
        setCornerRadii(new float[]{topLeft,topLeft,topRight,topRight,bottomRight,bottomRight,
                bottomLeft, bottomLeft});
    }

    public void setCornerRadii(@Nullable float[] radii) {
        bzRoundDrawable.setCornerRadii(radii);
    }
    public void setCornerRadius(@Px float radius) {
        bzRoundDrawable.setCornerRadius(radius);
    }
    /**
     * A null listener is ignored and does not clear an existing one. Example: clicks at 5000, 5500
     * and 5700 ms deliver the first and the last. 5500 − 5000 = 500 is under 700, while 5700 −
     * 5000 = 700 is enough.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener listener) {
        if (listener == null) {
            return;
        }
        super.setOnClickListener((it) -> {
            long current = System.currentTimeMillis();
            if (current - this.lastClickTime >= this.MIN_CLICK_DELAY_TIME) {
                listener.onClick(it);
                this.lastClickTime = current;
            }
        });
    }

    /**
     * 按压状态颜色渐变效果
     */
    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (isPressedChanged) {
            setAlpha(pressed ? 0.92f : 1f);
        }
    }
    /**
     * Disabling this while pressed keeps the dimmed alpha, because only setPressed sets it back to
     * 1.
     */
    public void setPressedChanged(boolean pressedChanged) {
        isPressedChanged = pressedChanged;
    }
}
