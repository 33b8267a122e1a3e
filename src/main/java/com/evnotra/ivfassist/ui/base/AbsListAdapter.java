/*
 * Base ListView adapter that holds a list of items and a LayoutInflater made from the given
 * context. It tolerates a null list in its lookups, and addData either appends to or replaces the
 * list before notifying.
 */
package com.evnotra.ivfassist.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsListAdapter<T> extends BaseAdapter {
    protected List<T> listData;
    protected Context context;
    protected LayoutInflater layoutInflater;

    public AbsListAdapter(Context context, List<T> listData) {
        this.listData = listData;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public AbsListAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return listData == null ? 0 : listData.size();
    }


    @Override
    public T getItem(int position) {
        if (this.listData == null)
            return null;
        // Out-of-range positions return null instead of throwing.
        if (position < 0 || position >= this.listData.size())
            return null;
        return this.listData.get(position);
    }


    @Override
    public long getItemId(int position) {
        // The row id is the position itself, so ids are not stable across data changes.
        return position;
    }

    public void addData(List<T> listData, boolean isRefresh) {
        if (this.listData == null) {
            this.listData = new ArrayList<T>();
        }
        if (isRefresh) {
            // If the caller passes the adapter's own list with refresh on, it is copied first;
            // otherwise clear() would empty the source too and addAll would add nothing.
            if (listData == this.listData) {
                listData = new ArrayList<T>(listData);
            }
            this.listData.clear();
        }
        this.listData.addAll(listData);
        notifyDataSetChanged();
    }

    public void removeData(T object) {
        if (object == null) {
            return;
        }
        // Views are refreshed only when an element was actually removed.
        if (this.listData.remove(object)) {
            notifyDataSetChanged();
        }
    }
}
