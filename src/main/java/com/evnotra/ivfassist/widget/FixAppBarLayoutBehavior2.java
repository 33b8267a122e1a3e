/*
 * An AppBarLayout behavior that stops a running fling as soon as a finger goes down and, when
 * built from XML attributes, lets the app bar be dragged at any time. On each down event it reads
 * the inherited private scroller by reflection and aborts it before normal touch handling goes on.
 * Nested scrolls go to the default behavior unless canScroll and blockScroll are both true.
 */
package com.evnotra.ivfassist.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;

/**
 * 按下时停止惯性滚动，并让AppBarLayout始终可拖动
 */
public class FixAppBarLayoutBehavior2 extends AppBarLayout.Behavior {
    private boolean blockScroll = false;
    private boolean canScroll = true;

    public FixAppBarLayoutBehavior2() {
        super();
    }

    public FixAppBarLayoutBehavior2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // canDrag always returns true, so the bar can be dragged directly whatever its scroll
        // state; the no-argument constructor keeps the default callback.
        setDragCallback(new DragCallback() {
            @Override
            public boolean canDrag(AppBarLayout appBarLayout) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        // Aborting here makes a touch during a fling freeze the bar where it is instead of letting
        // the fling finish.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            Object scroller = getPrivateFieldValue(this, "mScroller");
            // A failed lookup gives null, which fails this check, so the event goes on without an
            // abort.
            if (scroller instanceof OverScroller) {
                ((OverScroller) scroller).abortAnimation();
            }
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child,
                               View target, int dxConsumed, int dyConsumed,
                               int dxUnconsumed, int dyUnconsumed, int type) {
        // Skipping super drops the nested scroll for the bar, so it does not move for this event.
        if (!canScroll || !blockScroll) {
            super.onNestedScroll(coordinatorLayout, child, target,
                    dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child,
                                       View directTargetChild, View target, int nestedScrollAxes, int type) {
        return (!canScroll || !blockScroll) && super.onStartNestedScroll(parent, child, directTargetChild, target,
                nestedScrollAxes, type);
    }

    /**
     * 利用反射获取私有变量的值
     */
    private Object getPrivateFieldValue(Object obj, String fieldName) {
        Object object = null;
        try {
            // The field is looked up two superclass levels above the runtime class; any lookup or
            // access error is logged and null is returned.
            Field field = obj.getClass().getSuperclass().getSuperclass().getDeclaredField(fieldName);
            field.setAccessible(true);
            object = field.get(obj);
        } catch (Exception e) {
            Log.e("FixAppBarLayoutBehavior", "field " + fieldName + " not found");
        }
        return object;
    }
}
