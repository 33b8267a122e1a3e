/*
 * Draws one result row of a vote: a description, a percentage text, and a rounded coloured bar
 * whose width follows the share. init inflates the row layout, fixes the row height at 44dp and
 * installs a PaintDrawable as the bar background. setBarColor recolours that drawable's paint.
 * setPercent writes the text at once and sizes the bar only after layout, because the row's width
 * is needed first.
 */
package com.evnotra.ivfassist.widget.vote;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.evnotra.ivfassist.R;

import java.text.DecimalFormat;

import app.util.DensityUtil;

public class VoteBarItemView extends RelativeLayout {
    FrameLayout flBar;
    TextView tvDesc;
    TextView tvPercent;

    private PaintDrawable barDrawable;

    public VoteBarItemView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public VoteBarItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(@NonNull Context context) {
        // The inflated layout must contain fl_bar, tv_desc and tv_percent, or the lookups below
        // return null.
        inflate(context, R.layout.cell_vote_bar_item, this);
        int height = DensityUtil.dp2px(44);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        flBar = findViewById(R.id.fl_bar);
        tvDesc = findViewById(R.id.tv_desc);
        tvPercent = findViewById(R.id.tv_percent);

        // The bar starts white and stays white until setBarColor changes this paint. The 3dp
        // radius rounds the corners, and the intrinsic sizes give the drawable a minimum
        // footprint.
        barDrawable = new PaintDrawable(Color.WHITE);
        barDrawable.setCornerRadius(DensityUtil.dp2px(3));
        barDrawable.setIntrinsicHeight(DensityUtil.dp2px(15));
        barDrawable.setIntrinsicWidth(DensityUtil.dp2px(2));
        ViewCompat.setBackground(flBar, barDrawable);
    }

    private void setPercentTxt(double percent) {
        // "0.0%" multiplies by 100 and keeps one decimal, so 0.256 shows as "25.6%" and 0 shows as
        // "0.0%".
        tvPercent.setText(new DecimalFormat("0.0%").format(percent));
    }

    public void setBarColor(@ColorInt int foregroundColor) {
        barDrawable.getPaint().setColor(foregroundColor);
        // The paint is changed in place, so the bar must be invalidated to redraw with the new
        // colour.
        flBar.invalidate();
    }

    public void setDesc(@Nullable String desc) {
        // Null or empty text leaves whatever the TextView already showed.
        if (!TextUtils.isEmpty(desc)) tvDesc.setText(desc);
    }

    public void setPercent(double percent) {
        setPercentTxt(percent);
        // getWidth() is 0 until the row has been laid out, so the width is computed in a posted
        // runnable that runs after the layout pass.
        post(() -> {
            // 82dp is held back for the percentage text. At density 3, a 500px row gives 500 - 246
            // = 254px of room. If there is no room yet, the bar keeps its current width.
            int barMaxWidth = getWidth() - DensityUtil.dp2px(82);
            if (barMaxWidth > 0) {
                // With 254px and a share of 0.25 the bar is 63px. A 0% share is clamped up to 2dp
                // (6px at density 3), so a bar always shows.
                int barWidth = Math.max(((int) (barMaxWidth * percent)), DensityUtil.dp2px(2));
                ViewGroup.LayoutParams lp = flBar.getLayoutParams();
                lp.width = barWidth;
                flBar.setLayoutParams(lp);
            }
        });
    }

    public void setPercentColor(int colorStr) {
        tvPercent.setTextColor(colorStr);
    }
}
