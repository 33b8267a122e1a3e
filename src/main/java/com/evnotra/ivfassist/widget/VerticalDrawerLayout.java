package com.evnotra.ivfassist.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * A drawer that opens downwards: its first child slides down into view from above and back up
 * out of view. It starts closed, its first child laid out above its top. The listener hears when
 * it has opened or closed.
 */
public class VerticalDrawerLayout extends FrameLayout {

    public interface OnStatusChangeListener {
        void onOpen();

        void onClose();
    }

    private static final int DURATION = 250;

    private boolean openDrawer = false;
    private OnStatusChangeListener listener;
    private Fragment currentFragment;

    public VerticalDrawerLayout(Context context) {
        super(context);
    }

    public VerticalDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View drawer = getChildCount() > 0 ? getChildAt(0) : null;
        if (!openDrawer && drawer != null) {
            drawer.setTranslationY(-drawer.getHeight());
        }
    }

    public boolean isOpenDrawer() {
        return openDrawer;
    }

    public void setOnStatusChangeListener(OnStatusChangeListener listener) {
        this.listener = listener;
    }

    /** The page shown in the drawer. */
    public void setCurrentFragment(Fragment fragment) {
        this.currentFragment = fragment;
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    public void openDrawer() {
        View drawer = getChildCount() > 0 ? getChildAt(0) : null;
        openDrawer = true;
        if (drawer != null) {
            drawer.animate().translationY(0).setDuration(DURATION).start();
        }
        if (listener != null) {
            listener.onOpen();
        }
    }

    public void closeDrawer() {
        View drawer = getChildCount() > 0 ? getChildAt(0) : null;
        openDrawer = false;
        if (drawer != null) {
            drawer.animate().translationY(-drawer.getHeight()).setDuration(DURATION).start();
        }
        if (listener != null) {
            listener.onClose();
        }
    }
}
