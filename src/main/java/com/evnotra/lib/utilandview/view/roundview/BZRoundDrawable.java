/*
 * Builds the rounded, bordered background used by the round views from the BZRoundView attributes.
 * On request it also keeps the corners at half the shorter side, so the shape stays a pill.
 * fromAttributes reads every value and recycles the TypedArray, then picks a gradient or solid
 * fill, sets the stroke, and applies either one radius or four corner radii. Any fixed radius
 * turns automatic adjustment off. onBoundsChange applies the automatic radius each time the bounds
 * change.
 */
package com.evnotra.lib.utilandview.view.roundview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import com.evnotra.ivfassist.R;

public class BZRoundDrawable extends GradientDrawable {

    /**
     * When true, onBoundsChange overwrites the corner radius on every bounds change.
     * fromAttributes sets this flag on every path, so the true default only holds for instances
     * created directly.
     */
    private boolean radiusAdjustBounds = true;

    @SuppressLint("CustomViewStyleable")
    static BZRoundDrawable fromAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // defStyleAttr lets the theme supply default values. The array is recycled only after
        // every value has been read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BZRoundView, defStyleAttr,0);
        int borderColor = a.getColor(R.styleable.BZRoundView_bz_borderColor, Color.TRANSPARENT);
        int borderWidth = a.getDimensionPixelSize(R.styleable.BZRoundView_bz_borderWidth, 0);
        boolean isRadiusAdjustBounds = a.getBoolean(R.styleable.BZRoundView_bz_isRadiusAdjustBounds, false);
        int radius = a.getDimensionPixelSize(R.styleable.BZRoundView_bz_radius, 0);
        int radiusTopLeft = a.getDimensionPixelSize(R.styleable.BZRoundView_bz_radiusTopLeft, 0);
        int radiusTopRight = a.getDimensionPixelSize(R.styleable.BZRoundView_bz_radiusTopRight, 0);
        int radiusBottomLeft = a.getDimensionPixelSize(R.styleable.BZRoundView_bz_radiusBottomLeft, 0);
        int radiusBottomRight = a.getDimensionPixelSize(R.styleable.BZRoundView_bz_radiusBottomRight, 0);
        // 背景色
        int backgroundColor = a.getColor(R.styleable.BZRoundView_bz_backgroundColor, Color.TRANSPARENT);
        // 渐变色开始颜色值
        int gradientStartColor = a.getColor(R.styleable.BZRoundView_bz_gradientStartColor, Color.TRANSPARENT);
        // 渐变色结束颜色值
        int gradientEndColor = a.getColor(R.styleable.BZRoundView_bz_gradientEndColor, Color.TRANSPARENT);
        // 渐变色起止点方向
        int gradientOrientation = a.getInt(R.styleable.BZRoundView_bz_gradientOrientation, -1);
        // Codes 0 to 5 and 7 map to fixed orientations. A missing attribute (-1) and any other
        // value keep LEFT_RIGHT.
        GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;
        switch (gradientOrientation) {
            case 0:
                orientation = GradientDrawable.Orientation.TOP_BOTTOM;
                break;
            case 1:
                orientation = GradientDrawable.Orientation.TR_BL;
                break;
            case 2:
                orientation = GradientDrawable.Orientation.RIGHT_LEFT;
                break;
            case 3:
                orientation = GradientDrawable.Orientation.BR_TL;
                break;
            case 4:
                orientation = GradientDrawable.Orientation.BOTTOM_TOP;
                break;
            case 5:
                orientation = GradientDrawable.Orientation.BL_TR;
                break;
            case 7:
                orientation = GradientDrawable.Orientation.TL_BR;
                break;
        }
        a.recycle();

        BZRoundDrawable rd = new BZRoundDrawable();
        // 设置背景色
        if (gradientStartColor == Color.TRANSPARENT || gradientEndColor == Color.TRANSPARENT) {
            if (backgroundColor != Color.TRANSPARENT) {
                rd.setColor(backgroundColor);
            }
        } else {
            int[] gradientColor = {gradientStartColor, gradientEndColor};
            // 设置渐变色起始点及方向
            rd.setOrientation(orientation);
            // 设置渐变色色值
            rd.setColors(gradientColor);
        }
        rd.setStroke(borderWidth, borderColor);
        // Per-corner radii win as soon as any of them is positive. Example: bz_radius=10dp
        // together with bz_radiusTopLeft=4dp gives only a 4dp top-left corner, and the other three
        // stay square.
        if (radiusTopLeft <= 0 && radiusTopRight <= 0 && radiusBottomLeft <= 0 && radiusBottomRight <= 0) {
            rd.setCornerRadius(radius);
            // 已设置固定圆角时不再随尺寸自动调整圆角
            if (radius > 0) {
                isRadiusAdjustBounds = false;
            }
        } else {
            rd.setCornerRadii(new float[]{
                    radiusTopLeft, radiusTopLeft,
                    radiusTopRight, radiusTopRight,
                    radiusBottomRight, radiusBottomRight,
                    radiusBottomLeft, radiusBottomLeft});
            // Per-corner radii also disable automatic adjustment, so they are not overwritten by
            // later bounds changes.
            isRadiusAdjustBounds = false;
        }
        rd.setRadiusAdjustBounds(isRadiusAdjustBounds);
        return rd;

    }

    /**
     * Private, so only fromAttributes decides whether the radius follows the bounds.
     */
    private void setRadiusAdjustBounds(boolean radiusAdjustBounds) {
        this.radiusAdjustBounds = radiusAdjustBounds;
        invalidateSelf();
    }

    /**
     * Used by the round views' setBackgroundColor overrides to change the fill of the shared
     * drawable.
     */
    void setSolidColor(int color) {
        setColor(color);
    }

    /**
     * Runs after the superclass has taken the new bounds. Example: bounds of 300×80 give a minimum
     * of 80, and 80 >> 1 = 40, so both short ends become full semicircles.
     */
    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        if (radiusAdjustBounds) {
            setCornerRadius(Math.min(bounds.width(), bounds.height()) >> 1);
        }
    }

}
