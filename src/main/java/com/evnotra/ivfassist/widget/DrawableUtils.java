/*
 * Builds drawables in code: a divider layer with one side inset, and a translucent dark bubble
 * with a triangular arrow. Both take sizes in dp and convert them to pixels through DensityUtil
 * before use.
 */
package com.evnotra.ivfassist.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import androidx.core.content.ContextCompat;

import com.evnotra.ivfassist.R;

import app.util.DensityUtil;

public abstract class DrawableUtils {

    public static Drawable createInsetDrawable(Context context, boolean lastOrFirst, int insetDp) {
        // The cast expects a layer-list resource; if getDrawable returns null, the inset is
        // skipped and null is returned.
        LayerDrawable layerDrawable = (LayerDrawable) ContextCompat.getDrawable(context, R.drawable.divider_horizontal_15dp);
        if (layerDrawable != null) {
            int insetPx = DensityUtil.dip2px(insetDp);
            // Only layer 0 is inset. true indents the right end, false the left. Example: insetDp
            // 15 with false gives a 15 dp left inset in pixels and a zero right inset.
            layerDrawable.setLayerInset(0, lastOrFirst? 0 : insetPx,
                    0,
                    lastOrFirst? insetPx : 0,
                    0);
        }
        return layerDrawable;
    }

    /**
     * A dark tip bubble whose arrow points down from its bottom edge, or up from its top edge when
     * arrowUp is true; the arrow's tip stands arrowOffsetDp from the left edge.
     */
    public static Drawable createBubbleDrawable(Context context, boolean arrowUp, int arrowOffsetDp) {
        // Arrow size is 5 dp and corner radius 4 dp, both in pixels from here on.
        return new BubbleDrawable(arrowUp, DensityUtil.dip2px(arrowOffsetDp), DensityUtil.dip2px(5), DensityUtil.dip2px(4));
    }

    private static class BubbleDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final boolean arrowUp;
        private final int arrowOffset;
        private final int arrowSize;
        private final int radius;

        BubbleDrawable(boolean arrowUp, int arrowOffset, int arrowSize, int radius) {
            this.arrowUp = arrowUp;
            this.arrowOffset = arrowOffset;
            this.arrowSize = arrowSize;
            this.radius = radius;
            paint.setColor(0xCC000000);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            // The body leaves an arrowSize strip on the arrow's side; the triangle's tip reaches
            // into it, to b.top when pointing up and b.bottom when pointing down.
            RectF body = new RectF(b.left, b.top + (arrowUp ? arrowSize : 0), b.right, b.bottom - (arrowUp ? 0 : arrowSize));
            // The path is reused across draws, so it is reset before the new shape is added.
            path.reset();
            path.addRoundRect(body, radius, radius, Path.Direction.CW);
            // Clamps the arrow centre so its base stays on the straight part of the edge, clear of
            // the rounded corners. Example: bounds 0 to 100, arrowSize 10, radius 8, offset 5
            // gives max(5, 18) = 18, then min(18, 82) = 18. If the body is narrower than twice
            // radius plus arrowSize, the upper limit wins.
            float x = Math.min(Math.max(b.left + arrowOffset, body.left + radius + arrowSize), body.right - radius - arrowSize);
            float edge = arrowUp ? body.top : body.bottom;
            path.moveTo(x - arrowSize, edge);
            path.lineTo(x, arrowUp ? b.top : b.bottom);
            path.lineTo(x + arrowSize, edge);
            path.close();
            canvas.drawPath(path, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Reported translucent because the paint colour carries partial alpha and setAlpha can
            // change it.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
