// Stand-in for LRecyclerView's LuRecyclerView (com.github.jdsjlzx, not served): the list with load-more only, used with LuRecyclerViewAdapter.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

public class LuRecyclerView extends LRecyclerView {

    public LuRecyclerView(Context context) {
        this(context, null);
    }

    public LuRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setPullRefreshEnabled(false);
    }

    @Override
    public void setPullRefreshEnabled(boolean enabled) {
        super.setPullRefreshEnabled(false);
    }
}
