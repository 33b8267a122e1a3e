/*
 * Draws an image span centered vertically on the text line instead of resting on the baseline.
 */
package app.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(Drawable b) {
        super(b);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();

        //获取文本在画布指定的y坐标
        Paint.FontMetricsInt metricsInt = paint.getFontMetricsInt();
        // The line runs from y+top to y+bottom, so its midpoint minus half the drawable height is
        // the offset: top -40, bottom 10, y 100 and height 20 give 75, centering the image at 85.
        int transY = (int) ((metricsInt.bottom - metricsInt.top) / 2f - b.getBounds().height() / 2f + y + metricsInt.top);

        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
