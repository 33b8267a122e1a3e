package measure;

import android.view.View;

/**
 * onMeasure helpers.
 */
public abstract class MeasureUtils {

    /**
     * An exact spec for the view's preferred size under the parent's spec: the preferred size when
     * the parent leaves it open, at most the parent's size under AT_MOST, the parent's size when
     * exact.
     */
    public static int resolveSpec(int measureSpec, int preferredSize) {
        return View.MeasureSpec.makeMeasureSpec(View.resolveSize(preferredSize, measureSpec),
                View.MeasureSpec.EXACTLY);
    }
}
