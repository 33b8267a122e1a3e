// Stand-in for FloatingView's FloatingMagnetView (com.imuxuan.floatingview, not served): a frame the user can drag, which snaps to the nearer side edge.
package com.imuxuan.floatingview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class FloatingMagnetView extends FrameLayout {

    private MagnetViewListener listener;
    private float downX, downY, startTx, startTy;
    private boolean dragging;
    private final int touchSlop;

    public FloatingMagnetView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMagnetViewListener(MagnetViewListener listener) {
        this.listener = listener;
    }

    /** Tells the listener the view is going away. */
    public void onRemove() {
        if (listener != null) listener.onRemove(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        track(ev);
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && !dragging && listener != null) listener.onClick(this);
        return true;
    }

    private void track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                startTx = getTranslationX();
                startTy = getTranslationY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - downX, dy = ev.getRawY() - downY;
                if (!dragging && Math.hypot(dx, dy) > touchSlop) dragging = true;
                if (dragging) {
                    setTranslationX(startTx + dx);
                    setTranslationY(startTy + dy);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) snapToEdge();
                break;
        }
    }

    private void snapToEdge() {
        View parent = (View) getParent();
        if (parent == null) return;
        float left = getLeft() + getTranslationX();
        // Only the horizontal position settles here, and the vertical offset stays where the drag
        // left it with no bound, whereas the library's magnet view also keeps the view within the
        // screen vertically.
        float target = left + getWidth() / 2f < parent.getWidth() / 2f ? -getLeft() : parent.getWidth() - getWidth() - getLeft();
        animate().translationX(target).setDuration(200).start();
    }
}
