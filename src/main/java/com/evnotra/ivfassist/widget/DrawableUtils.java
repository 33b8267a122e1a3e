package com.evnotra.ivfassist.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import androidx.core.content.ContextCompat;

import com.evnotra.ivfassist.R;

import app.util.DensityUtil;

public abstract class DrawableUtils {

    /**
     * Insets the divider's first layer by insetDp on the left, or on the right when lastOrFirst is
     * true. The resource must be a layer-list or the cast throws.
     */
    public static Drawable createInsetDrawable(Context context, boolean lastOrFirst, int insetDp) {
        LayerDrawable layerDrawable = (LayerDrawable) ContextCompat.getDrawable(context, R.drawable.divider_horizontal_15dp);
        if (layerDrawable != null) {
            int insetPx = DensityUtil.dip2px(insetDp);
            layerDrawable.setLayerInset(0, lastOrFirst? 0 : insetPx,
                    0,
                    lastOrFirst? insetPx : 0,
                    0);
        }
        return layerDrawable;
    }
}
