/*
 * Shifts the whole TextView drawing right by half the unused width, so a left drawable and its
 * text sit centred together. The group width is taken from the drawable, its padding and the text
 * measured as one unbroken line.
 */
package com.evnotra.lib.utilandview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that centres its left drawable and its text together as one group, instead of pinning
 * the drawable to the left edge.
 */
public class DrawableCenterTextView extends AppCompatTextView {

    public DrawableCenterTextView(Context context) {
        super(context);
    }

    public DrawableCenterTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        if (left != null) {
            float textWidth = getPaint().measureText(getText().toString());
            float groupWidth = left.getIntrinsicWidth() + getCompoundDrawablePadding() + textWidth;
            // E.g. 200px of content with a 20px icon, 4px padding and 96px of text leaves 80px
            // free, so drawing shifts 40px right.
            float free = getWidth() - getPaddingLeft() - getPaddingRight() - groupWidth;
            int save = canvas.save();
            // Clamped at zero so text wider than the view is never shifted left past the padding.
            canvas.translate(Math.max(free, 0) / 2, 0);
            super.onDraw(canvas);
            canvas.restoreToCount(save);
        } else {
            super.onDraw(canvas);
        }
    }
}
