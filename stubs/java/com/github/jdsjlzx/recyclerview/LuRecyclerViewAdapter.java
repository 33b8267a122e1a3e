// Stand-in for LRecyclerView's LuRecyclerViewAdapter (com.github.jdsjlzx, not served): the wrapping adapter without the refresh-header slot.
package com.github.jdsjlzx.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

public class LuRecyclerViewAdapter extends LRecyclerViewAdapter {

    public LuRecyclerViewAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> innerAdapter) {
        super(innerAdapter, false);
    }
}
