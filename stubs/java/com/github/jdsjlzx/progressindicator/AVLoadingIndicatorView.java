// Stand-in for LRecyclerView's AVLoadingIndicatorView (com.github.jdsjlzx, not served): three dots that pulse while the view is shown.
package com.github.jdsjlzx.progressindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class AVLoadingIndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int frame;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes reach only View here: this stub always draws grey pulsing dots, while the library
     * view reads its indicator style and colour from XML attributes.
     */
    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.GRAY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        setMeasuredDimension(resolveSize(size * 2, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float r = Math.min(w / 8f, h / 2f);
        for (int i = 0; i < 3; i++) {
            float scale = i == frame % 3 ? 1f : 0.6f;
            canvas.drawCircle(getPaddingLeft() + w * (i + 0.5f) / 3f, getPaddingTop() + h / 2f, r * scale, paint);
        }
        if (isShown()) {
            frame++;
            postInvalidateDelayed(250);
        }
    }
}
