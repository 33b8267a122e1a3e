/*
 * Image view that keeps a fixed aspect ratio once setInitSize gives it a positive width and
 * height, computing its height from the measured width; until then it measures normally.
 */
package com.evnotra.ivfassist.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ScaleImageView extends AppCompatImageView {

    private int initWidth;
    private int initHeight;

    public ScaleImageView(Context context) {
        this(context, null);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (initWidth > 0 && initHeight > 0) {
            int w = MeasureSpec.getSize(widthMeasureSpec);
            int h = MeasureSpec.getSize(heightMeasureSpec);
            float ratio = initHeight * 1f / initWidth;
            // With an init size of 400x300 and a width of 800, the ratio 0.75 gives a height of
            // 600; a zero width falls back to the spec's height.
            setMeasuredDimension(w, w > 0 ? (int) (w * ratio) : h);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setInitSize(int width, int height) {
        this.initWidth = width;
        this.initHeight = height;
    }
}
