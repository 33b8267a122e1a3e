package com.evnotra.lib.utilandview.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.Nullable;

/**
 * ListView whose header image grows while the list is pulled down past its top, and springs back
 * to its height when released.
 */
public class PullZooInListView extends ListView {
    private View zoomView;
    private int zoomHeight;

    public PullZooInListView(Context context) {
        super(context);
    }

    public PullZooInListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The view (in a header) that grows, and its normal height in pixels.
     */
    public void setImageBig(View view, int height) {
        zoomView = view;
        zoomHeight = height;
        setZoomViewHeight(height);
    }

    private void setZoomViewHeight(int height) {
        ViewGroup.LayoutParams params = zoomView.getLayoutParams();
        if (params != null) {
            params.height = height;
            zoomView.setLayoutParams(params);
        }
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
            int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        if (zoomView != null && isTouchEvent && deltaY < 0) {
            // Pulled down at the top: the image takes half of the pull.
            setZoomViewHeight(zoomView.getHeight() - deltaY / 2);
            return true;
        }
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX,
                maxOverScrollY, isTouchEvent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (zoomView != null && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                && zoomView.getHeight() > zoomHeight) {
            ValueAnimator animator = ValueAnimator.ofInt(zoomView.getHeight(), zoomHeight);
            animator.addUpdateListener(a -> setZoomViewHeight((int) a.getAnimatedValue()));
            animator.setDuration(200);
            animator.start();
        }
        return super.onTouchEvent(ev);
    }
}
