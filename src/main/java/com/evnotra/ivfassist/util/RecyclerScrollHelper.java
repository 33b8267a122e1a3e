/*
 * Scrolls a RecyclerView so that a given position ends at its top edge, either at once or
 * smoothly. The constructor registers the helper as a scroll listener, which the smooth path
 * needs. When the target is not laid out, the helper smooth-scrolls toward it, sets pendingScroll,
 * and at the next idle state aligns the target's top with the list's top. targetPosition and
 * pendingScroll carry this state from scrollToPositionSmooth to onScrollStateChanged.
 */
package com.evnotra.ivfassist.util;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 辅助RecyclerView滚动到指定位置
 */
public class RecyclerScrollHelper extends RecyclerView.OnScrollListener {
    private final RecyclerView recyclerView;
    /**
     * -1 means there is no target. The value is reset only after a deferred alignment has run.
     */
    private int targetPosition = -1;
    private boolean pendingScroll = false;

    public RecyclerScrollHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(this);
    }

    private void checkVerticalLinearLayout() {
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager) ||
                ((LinearLayoutManager) recyclerView.getLayoutManager())
                        .getOrientation() != RecyclerView.VERTICAL) {
            throw new RuntimeException("RecyclerView need VERTICAL LinearLayoutManager");
        }
    }

    private void scrollToPositionAtTop(int position) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    private void scrollToPositionOrAlign(int position) {
        boolean isTargetVisible = false;

        View targetView = recyclerView.getLayoutManager() != null ? recyclerView.getLayoutManager()
                .findViewByPosition(position) : null;
        if (targetView != null) {
            isTargetVisible = true;
        }

        if (isTargetVisible) {
            //targetView可见,直接用偏移值定位
            alignTargetToTop();
        } else {
            //targetView不可见
            int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager())
                    .findFirstVisibleItemPosition();
            recyclerView.getLayoutManager().smoothScrollToPosition(recyclerView, null, position);

            if (firstVisibleItemPosition < position) {
                //顶部位置在目标位置之上,需要在滑动结束后重新定位
                pendingScroll = true;
            }
        }
    }

    /**
     * getTop is the view's offset from the RecyclerView's top, so scrolling by it brings the view
     * to y 0. For example, a top of 320 scrolls down 320px, and a negative top scrolls up.
     */
    private void alignTargetToTop() {
        View targetView = recyclerView.getLayoutManager() != null ? recyclerView.getLayoutManager()
                .findViewByPosition(targetPosition) : null;
        if (targetView != null) {
            //目标位置在recyclerView上的y
            int maxTop = targetView.getTop();

            //滑到顶部
            recyclerView.smoothScrollBy(0, maxTop);
        }
    }

    public void scrollToPositionDeferred(int position) {
        // Posting runs the jump on a later main-thread pass instead of immediately. An offset of 0
        // puts the item at the top with no animation.
        recyclerView.post(() -> scrollToPositionAtTop(position));
    }

    public void scrollToPositionSmooth(int position) {
        checkVerticalLinearLayout();
        this.targetPosition = position;

        recyclerView.post(() -> scrollToPositionOrAlign(position));
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // pendingScroll is cleared before aligning because alignTargetToTop starts another smooth
        // scroll. Without this, that scroll's idle state would trigger a second alignment.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && pendingScroll && targetPosition != -1) {
            //清空pendingScroll
            pendingScroll = false;
            alignTargetToTop();

            //清空targetPosition
            targetPosition = -1;
        }
    }
}
