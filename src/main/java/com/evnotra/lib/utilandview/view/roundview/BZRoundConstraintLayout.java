/*
 * ConstraintLayout whose background is a BZRoundDrawable built from the layout's bz_ attributes
 * during construction, so corners, border and fill can come from XML. The colour and radius
 * setters all change that same drawable in place rather than replacing the background. Click
 * listeners are wrapped so that a click less than 700 ms after the last delivered one is dropped.
 * While pressed, the view dims to 0.92 alpha unless that effect has been turned off.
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
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * 可设置圆角背景的 ConstraintLayout，也可通过代码设置圆角。
 * <pre>
 *    <com.evnotra.lib.utilandview.view.roundview.BZRoundConstraintLayout
 *     android:layout_width="wrap_content"
 *     android:layout_height="wrap_content" />
 *
 *    <com.evnotra.lib.utilandview.view.roundview.BZRoundConstraintLayout
 *         android:id="@+id/roundLayoutWithPressed"
 *         android:layout_width="wrap_content"
 *         android:layout_height="wrap_content"
 *         app:bz_backgroundColor="#FFFFFF"
 *         app:bz_radius="10dp" />
 * </pre>
 */
public class BZRoundConstraintLayout extends ConstraintLayout {
    /**
     * Created once in init and installed as the background. Every colour and radius setter below
     * edits this object, so if the background is replaced by other means these setters no longer
     * change what is drawn.
     */
    private BZRoundDrawable bzRoundDrawable;
    private final int MIN_CLICK_DELAY_TIME = 700;
    /**
     * Set only when a click is delivered, so dropped clicks do not extend the wait. Its starting
     * value of 0 lets the first click through.
     */
    private long lastClickTime;
    /**
     * 设置按压状态时颜色渐变效果
     */
    private boolean isPressedChanged = true;

    public BZRoundConstraintLayout(Context context) {
        this(context, null);
    }

    public BZRoundConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BZRoundConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        bzRoundDrawable = BZRoundDrawable.fromAttributes(context, attrs,defStyleAttr);
        setBackgroundKeepingPadding(this,bzRoundDrawable);
    }

    /**
     * Setting a background can replace the view's padding with the drawable's own padding. The
     * four values are therefore read first and written back afterwards.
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
     * Recolours the rounded fill only, so the corners and border stay instead of being replaced by
     * a square colour background.
     */
    @Override
    public void setBackgroundColor(@ColorInt int color) {
        bzRoundDrawable.setSolidColor(color);
    }

    /**
     * The parameters come in TL, TR, BL, BR order, but the radii array holds x/y pairs clockwise
     * from top-left, so bottomRight comes before bottomLeft.
     */
    public void setCornerRadius(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight,
                bottomLeft, bottomLeft});
    }

    public void setCornerRadii(@Nullable float[] radii) {
        bzRoundDrawable.setCornerRadii(radii);
    }

    public void setCornerRadius(@Px float radius) {
        bzRoundDrawable.setCornerRadius(radius);
    }

    /**
     * A null listener returns early and leaves any earlier listener in place. Example: clicks at
     * 1000, 1500 and 1700 ms deliver the first and the last. 1500 − 1000 = 500 is under 700, while
     * 1700 − 1000 = 700 passes.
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
     * Turning this off while the view is pressed leaves the current alpha as it is, because only
     * setPressed resets it.
     */
    public void setPressedChanged(boolean pressedChanged) {
        isPressedChanged = pressedChanged;
    }
}
