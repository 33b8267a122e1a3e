/*
 * The AppBarLayout can be dragged directly, and nested scrolls stop reaching it once it is fully
 * collapsed. The collapsed flag is kept up to date by an offset listener, which is attached the
 * first time a nested scroll starts. Both nested-scroll callbacks check that flag.
 */
package com.evnotra.ivfassist.ui.more;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * 处理AppBarLayout滑动失效
 */
public class FloatBehavior extends AppBarLayout.Behavior {
    private boolean listenerAdded = false;
    private boolean collapsed = false;

    /**
     * Keeps the default drag callback; only the attribute constructor, used when the behavior
     * comes from layout XML, makes canDrag always return true.
     */
    public FloatBehavior() {

    }

    public FloatBehavior(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setDragCallback(new DragCallback() {

            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return true;
            }
        });
    }

    private void updateCollapsed(AppBarLayout appBarLayout, int verticalOffset) {
        // Collapsed means the absolute offset has reached the total scroll range: with a range of
        // 300, an offset of -300 gives true and -299 gives false; a range of 0 always gives true.
        collapsed = Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange();
    }

    public boolean isCollapsed() {
        return this.collapsed;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        if (!this.collapsed) {
            super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        // Added once, to the child of the first nested-scroll start, so collapsed stays false
        // until the first scroll.
        if (!this.listenerAdded) {
            this.listenerAdded = true;
            child.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> updateCollapsed(appBarLayout, verticalOffset));
        }

        // When collapsed, super is not called and false is returned, so this behavior declines the
        // nested scroll.
        return !this.collapsed && super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }
}
