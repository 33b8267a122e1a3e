/*
 * Scroll helper for a vertical LinearLayoutManager RecyclerView that brings a chosen item to the
 * top edge, not merely into view. The constructor registers the helper as its own scroll listener.
 * If the target view is not laid out, smoothScrollToPosition starts a smooth scroll toward it.
 * When the target lies below, mShouldScroll requests a second pass, and onScrollStateChanged
 * performs it once scrolling goes idle, by scrolling the target's top offset. If the target is
 * already laid out, that offset scroll runs at once.
 */
package com.evnotra.ivfassist.util;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

/**
 * 让RecycleView的scrollTo滚动到顶部,实现正常的准备效果
 *
 *使用步骤
 *
 * new VerticalOnScrollHelperListener(recyclerView);
 * viewHolder.itemView.setOnClickListener(v -> {
 *           verticalOnScrollHelperListener.smoothScrollToPosition(holder.getAdapterPosition());
 *       });
 */

public class VerticalOnScrollHelperListener extends RecyclerView.OnScrollListener {
    private RecyclerView recyclerView;
    private static final int POSITION_INVALID = -1;
    private int scrollToPosition = POSITION_INVALID;
    private boolean mShouldScroll = false;

    public VerticalOnScrollHelperListener(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.recyclerView.addOnScrollListener(this);
    }

    /**
     * 直接使用
     */
    public void smoothScrollToPosition(int position) {
        checkRecyclerView();
        scrollToPosition = position;
        // Posted so the lookup runs after any pending layout pass.
        recyclerView.post(() -> {
            if (recyclerView.getLayoutManager().findViewByPosition(position) == null) {
                int firstVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager())
                        .findFirstVisibleItemPosition();
                recyclerView.getLayoutManager().smoothScrollToPosition(recyclerView, null, position);
                // Only a downward scroll needs the follow-up pass; that is when the target arrives
                // at the bottom edge instead of the top.
                if (firstVisiblePosition < position) {
                    mShouldScroll = true;
                }
            } else {
                smoothScrollToIfViewVisible();
            }
        });
    }

    /**
     * Jumps without animation and puts the item's top at offset 0.
     */
    public void scrollToPosition(int position) {
        recyclerView.post(() -> {
            ((LinearLayoutManager) recyclerView.getLayoutManager())
                    .scrollToPositionWithOffset(position, 0);
        });
    }

    private void checkRecyclerView() {
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager
                && ((LinearLayoutManager) recyclerView.getLayoutManager()).getOrientation()
                == LinearLayoutManager.VERTICAL) {
           return;
        }
        // Thrown before any state is touched, so a wrong layout manager leaves the helper
        // unchanged.
        throw new RuntimeException("RecyclerView need VERTICAL LinearLayoutManager");
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // 先smoothScrollToPosition 第n条item, 然后对其进行top置顶.
        if (newState == RecyclerView.SCROLL_STATE_IDLE
                && mShouldScroll && scrollToPosition != POSITION_INVALID) {
            // Cleared before scrolling, so the idle event that ends the correcting scroll does not
            // trigger another pass.
            mShouldScroll = false;
            smoothScrollToIfViewVisible();
            scrollToPosition = POSITION_INVALID;
        }
    }

    private void smoothScrollToIfViewVisible() {
        View view = recyclerView.getLayoutManager().findViewByPosition(scrollToPosition);
        if (view != null) {
            // getTop is the view's distance from the list's top edge. A top of 300 scrolls the
            // list by 300, so the item ends at 0.
            int scrollDistance = view.getTop();
            recyclerView.smoothScrollBy(0, scrollDistance);
        }
    }

}
