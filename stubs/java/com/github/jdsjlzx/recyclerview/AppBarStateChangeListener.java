// Stand-in for LRecyclerView's AppBarStateChangeListener (com.github.jdsjlzx, not served): turns AppBarLayout offsets into expanded/collapsed/idle.
package com.github.jdsjlzx.recyclerview;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State { EXPANDED, COLLAPSED, IDLE }

    private State currentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        State state = offset == 0 ? State.EXPANDED
                : Math.abs(offset) >= appBarLayout.getTotalScrollRange() ? State.COLLAPSED : State.IDLE;
        if (state != currentState) {
            currentState = state;
            onStateChanged(appBarLayout, state);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
