// Stand-in for LRecyclerView's pull-to-refresh header contract (com.github.jdsjlzx, not served).
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface IRefreshHeader {

    /** The finger moved by delta pixels (already damped) while the list is at its top. */
    void onMove(float delta);

    /** The finger is lifted; returns true when the pull was far enough to start a refresh. */
    boolean onRelease();

    /** Shows the refreshing state (also used by LRecyclerView.refresh()). */
    void onRefreshing();

    void refreshComplete();

    View getHeaderView();

    int getVisibleHeight();
}
