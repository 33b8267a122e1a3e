package com.evnotra.ivfassist.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A row whose content (its last child) slides left to reveal the views behind it (its other
 * children): smoothOpen slides by the width of the view behind, smoothClose slides back.
 */
public class SwipeLayout extends FrameLayout {

    private static final int DURATION = 200;

    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    private int menuWidth() {
        return getChildCount() > 1 ? getChildAt(0).getWidth() : 0;
    }

    public void smoothOpen() {
        View content = content();
        if (content != null) {
            content.animate().translationX(-menuWidth()).setDuration(DURATION).start();
        }
    }

    public void smoothClose() {
        View content = content();
        if (content != null) {
            content.animate().translationX(0).setDuration(DURATION).start();
        }
    }
}
