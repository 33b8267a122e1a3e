/*
 * Installs a BZRoundDrawable built from the layout's XML attributes as the background without
 * losing padding, then sends background-colour changes into that drawable, throttles click
 * callbacks and dims the view while pressed.
 */
package com.evnotra.lib.utilandview.view.roundview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 可设置圆角背景的 LinearLayout，属性同 BZRoundConstraintLayout（app:bz_radius、app:bz_backgroundColor …）。
 */
public class BZRoundLinearLayout extends LinearLayout {
    /**
     * Set once in the constructor; setBackgroundColor writes into it, so it has to exist before
     * that method is called.
     */
    private BZRoundDrawable bzRoundDrawable;
    /**
     * Minimum gap in milliseconds between two click callbacks.
     */
    private final int MIN_CLICK_DELAY_TIME = 700;
    /**
     * Time of the last click passed on; it starts at 0, so the first click always gets through.
     */
    private long lastClickTime;

    public BZRoundLinearLayout(Context context) {
        this(context, null);
    }

    public BZRoundLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BZRoundLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All constructors end here, so the drawable always reads the same attrs and default style
        // as the layout itself.
        bzRoundDrawable = BZRoundDrawable.fromAttributes(context, attrs, defStyleAttr);
        setBackgroundKeepingPadding(this, bzRoundDrawable);
    }

    private void setBackgroundKeepingPadding(View view, @NonNull Drawable drawable) {
        final int pl = view.getPaddingLeft();
        final int pt = view.getPaddingTop();
        final int pr = view.getPaddingRight();
        final int pb = view.getPaddingBottom();
        // setBackground may apply the drawable's own padding, so the four values read above are
        // put back right after.
        view.setBackground(drawable);
        view.setPadding(pl, pt, pr, pb);
    }

    /**
     * Changes only the fill of the rounded drawable, so the corners and border stay.
     */
    @Override
    public void setBackgroundColor(@ColorInt int color) {
        bzRoundDrawable.setSolidColor(color);
    }

    /**
     * A null listener is ignored; clicks closer than 700 ms to the last accepted one are dropped.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener listener) {
        if (listener == null) {
            return;
        }
        super.setOnClickListener((it) -> {
            long current = System.currentTimeMillis();
            // Example: a click accepted at 10000 ms blocks one at 10500 ms (gap 500) and lets one
            // at 10700 ms through; dropped clicks leave lastClickTime as it was, so they do not
            // extend the wait.
            if (current - this.lastClickTime >= (long) this.MIN_CLICK_DELAY_TIME) {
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
        // Overwrites any alpha set elsewhere: 0.92 while pressed, 1 on release.
        setAlpha(pressed ? 0.92f : 1f);
    }
}
