package util;

import android.view.View;

/**
 * onMeasure helpers.
 */
public abstract class MeasureSpecUtil {

    /** The spec with its size capped at maxSize; an open (UNSPECIFIED) spec becomes AT_MOST maxSize. */
    public static int limitHeight(int measureSpec, int maxSize) {
        int mode = View.MeasureSpec.getMode(measureSpec);
        if (mode == View.MeasureSpec.UNSPECIFIED) {
            return View.MeasureSpec.makeMeasureSpec(maxSize, View.MeasureSpec.AT_MOST);
        }
        int size = Math.min(View.MeasureSpec.getSize(measureSpec), maxSize);
        return View.MeasureSpec.makeMeasureSpec(size, mode);
    }
}
