/*
 * Search placeholder text view with fixed text, size, colour, left search icon and rounded
 * background, always measured at exactly 44dp high. Every constructor runs init after the
 * superclass constructor, so these settings replace whatever the XML attributes gave for the same
 * properties.
 */
package com.evnotra.ivfassist.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnotra.ivfassist.R;
import com.evnotra.lib.utilandview.view.DrawableCenterTextView;

import app.util.DensityUtil;

public class SearchTextView extends DrawableCenterTextView {

    public SearchTextView(Context context) {
        super(context);
        init(context, null);
    }

    public SearchTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SearchTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs) {
        setText("搜索");
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        setTextColor(Color.parseColor("#9C9C9D"));
        setCompoundDrawablesWithIntrinsicBounds(R.drawable.topbar_ic_search, 0, 0, 0);
        setBackgroundResource(R.drawable.shape_round_rect_188);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is replaced by an EXACTLY spec of 44dp converted to pixels, so
        // wrap_content or match_parent heights have no effect, while the width spec passes through
        // unchanged.
        super.onMeasure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(DensityUtil.dipToPx(getContext(), 44.0F), MeasureSpec.EXACTLY)
        );
    }
}
