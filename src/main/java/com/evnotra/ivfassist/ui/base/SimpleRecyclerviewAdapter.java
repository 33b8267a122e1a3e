/*
 * RecyclerView base adapter that keeps its own copy of the data; subclasses supply a layout
 * resource or a ready view and bind each row through a CustomViewHolder that caches findViewById
 * results. Mutating methods change the list at once, then either notify directly or post the
 * notification to a main-looper handler in the Async variants; add() instead moves both the change
 * and the notification onto the main thread.
 */
package com.evnotra.ivfassist.ui.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class SimpleRecyclerviewAdapter<T> extends RecyclerView.Adapter {
    protected Context context;
    protected List<T> data;
    protected Handler uiHandler;

    public SimpleRecyclerviewAdapter(Context context, @Nullable List<T> data) {
        this.context = context;
        // The input list is copied, so later changes to the caller's list do not reach the
        // adapter; null gives an empty list.
        this.data = (data == null) ? new ArrayList<>() : new ArrayList<>(data);
        // Bound to the main looper, so posted notifications run on the UI thread whatever thread
        // posts them.
        this.uiHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A non-null getItemView result replaces inflation; otherwise the getItemResource layout
        // is inflated against the parent without attaching, since RecyclerView attaches it itself.
        View view = getItemView(viewType) != null ? getItemView(viewType) : LayoutInflater.from(context).inflate(getItemResource(viewType), parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates CustomViewHolder instances.
        this.onBindHolder((CustomViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public abstract int getItemResource(int viewType);

    protected View getItemView(int viewType) {
        return null;
    }

    protected abstract void onBindHolder(CustomViewHolder holder, int position);

    public void addAll(List<T> dataList) {
        this.data.addAll(dataList);
        // The list changes now, but the adapter is told only when the posted runnable runs on the
        // main thread.
        notifyDataSetChangedAsync();
    }

    public void addAll(List<T> dataList, boolean clear) {
        if (clear) {
            this.data.clear();
        }
        this.data.addAll(dataList);
        notifyDataSetChanged();
    }

    public void add(T singleData) {
        Runnable addTask = () -> {
            data.add(singleData);
            notifyDataSetChanged();
        };
        // On the main thread the add runs at once; from any other thread the add and notify are
        // both posted, so the list is changed on the UI thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            addTask.run();
        } else {
            uiHandler.post(addTask);
        }
    }

    public void remove(T singleData) {
        data.remove(singleData);
        notifyDataSetChangedAsync();
    }

    public void remove(int position) {
        // With the ArrayList made in the constructor, an out-of-range position throws
        // IndexOutOfBoundsException.
        data.remove(position);
        notifyDataSetChangedAsync();
    }

    public void removeAll() {
        this.data.clear();
        notifyDataSetChangedAsync();
    }

    public void removeAllDirect() {
        this.data.clear();
        notifyDataSetChanged();
    }

    /**
     * @see #replaceAllSync(List)
     */
    @Deprecated
    public void replaceAll(List<T> newData) {
        this.data.clear();
        this.data.addAll(newData);
        notifyDataSetChangedAsync();
    }

    /**
     * 同步更新数据
     */
    public void replaceAllSync(List<T> newData) {
        this.data.clear();
        this.data.addAll(newData);
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        // Positions at or past the end return null; only the upper bound is checked.
        return position >= data.size() ? null : data.get(position);
    }

    public static class CustomViewHolder extends RecyclerView.ViewHolder {
        /**
         * Found views keyed by resource id, filled lazily on first request.
         */
        private SparseArray<View> views = new SparseArray<>();
        private View convertView;

        public CustomViewHolder(View convertView) {
            super(convertView);
            this.convertView = convertView;
        }

        public <V extends View> V getView(int resId) {
            View view = views.get(resId);
            // A null from findViewById is stored too, but reads as a miss, so such ids are
            // searched again on each call.
            if (view == null) {
                view = convertView.findViewById(resId);
                views.put(resId, view);
            }
            // Unchecked cast; asking for the wrong view type fails with ClassCastException where
            // the result is assigned.
            return (V) view;
        }
    }

    public List<T> getData() {
        // The live list is returned, so changes made through it bypass any notification.
        return data;
    }

    public void notifyDataSetChangedAsync() {
        uiHandler.post(() -> notifyDataSetChanged());
    }

    public void notifyItemChangedAsync(int position) {
        uiHandler.post(() -> notifyItemChanged(position));
    }
}
