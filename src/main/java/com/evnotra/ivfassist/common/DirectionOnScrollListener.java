/*
 * Turns scroll events from a ListView, a RecyclerView or a NestedScrollView into one callback,
 * fired only when the reported direction flips between up and down. All three listener paths share
 * the direction field. So one instance attached to several views compares each event against the
 * last direction from any of them. The touch slop is read lazily from the first view that reaches
 * onScroll or the RecyclerView state callback. RecyclerView scrolls are judged only while a drag
 * is in progress.
 */
package com.evnotra.ivfassist.common;

import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 所有类型的滚动监听，仅提供一个滚动方向的回调
 */
public abstract class DirectionOnScrollListener extends RecyclerView.OnScrollListener implements AbsListView.OnScrollListener,
                                                                                                NestedScrollView.OnScrollChangeListener {

    public static final int DIRECTION_NONE = 0;
    public static final int DIRECTION_UP = 1;
    public static final int DIRECTION_DOWN = 2;

    /**
     * Zero means not yet read. The slop is in pixels and filters out movement smaller than a
     * touch.
     */
    private int minScrollPixel = 0;

    /** 记录onRecyclerView/ListView 当前get到的第一个Item的滚动距离 */
    private int oldFirstVisibleItemViewTop = 0;
    /** 记录onRecyclerView/ListView 当前get到的第一个可见Item的下标 */
    private int oldFirstVisibleItem = 0;

    /** 滚动方向 */
    private int direction = DIRECTION_NONE;

    /** RecyclerView 的滚动状态 */
    private int recyclerViewState;

    /** 滚动方向变化回调 */
    public abstract void onScrollDirectionChange(int direction);

    @Override
    @CallSuper
    public void onScroll(@NonNull AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // lazy initiation
        if (minScrollPixel == 0) {
            minScrollPixel = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        }

        View firstView = view.getChildAt(0);
        if (firstView == null) return;

        int top = firstView.getTop();
        int newDirection;
        // Example with a slop of 8: the first item is the same and its top moved from 0 to -10, so
        // 0 - (-10) = 10 >= 8 and the list counts as scrolling down. A move of 5 either way gives
        // DIRECTION_NONE.
        if (firstVisibleItem > oldFirstVisibleItem
                || (firstVisibleItem == oldFirstVisibleItem && oldFirstVisibleItemViewTop - top >= minScrollPixel)) {
            newDirection = DIRECTION_DOWN;
        } else if (firstVisibleItem < oldFirstVisibleItem
                || (firstVisibleItem == oldFirstVisibleItem && top - oldFirstVisibleItemViewTop >= minScrollPixel)) {
            newDirection = DIRECTION_UP;
        } else {
            newDirection = DIRECTION_NONE;
        }

        // NONE never reaches the callback, so a pause keeps the last reported direction.
        if (newDirection != direction && (newDirection == DIRECTION_UP || newDirection == DIRECTION_DOWN)) {
            direction = newDirection;
            onScrollDirectionChange(direction);
        }

        oldFirstVisibleItemViewTop = top;
        oldFirstVisibleItem = firstVisibleItem;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // No slop filter applies here, and a zero change in scrollY counts as up.
        int newDirection = (scrollY - oldScrollY) > 0 ? DIRECTION_DOWN : DIRECTION_UP;
        if (newDirection != direction) {
            direction = newDirection;
            onScrollDirectionChange(direction);
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull AbsListView view, int scrollState) {

    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // recyclerViewState starts at 0, the idle state, so nothing is reported until
        // onScrollStateChanged records a drag. Movement in the settling state after a fling is
        // ignored.
        if (Math.abs(dy) > minScrollPixel && recyclerViewState == RecyclerView.SCROLL_STATE_DRAGGING) {
            int newDirection = dy > 0 ? DIRECTION_DOWN : DIRECTION_UP;
            if (newDirection != direction) {
                direction = newDirection;
                onScrollDirectionChange(direction);
            }
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // lazy initiation
        if (minScrollPixel == 0) {
            minScrollPixel = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
        }
        recyclerViewState = newState;
    }
}
