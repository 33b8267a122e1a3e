/*
 * Base list adapter that keeps its items in its own list and builds each row from a layout chosen
 * per view type, then hands the row to a subclass. getView asks the subclass for a layout id only
 * when no recycled view is given. It wraps the new view in a ViewHolder stored as its tag. It then
 * calls handleItem on every bind, with a flag telling whether the holder was reused. setData
 * either replaces or appends items and then refreshes the list.
 */
package com.evnotra.ivfassist.ui.bbs;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 1. 可添加多种数据格式类型
 * 2. 使用指定数据类型，避免对象转化异常
 * 3. 按条件setData，更新或覆盖
 */
public abstract class BaseViewHolderAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<T> mData = new ArrayList<T>();

    public BaseViewHolderAdapter(Activity context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        return mData.size();
    }

    @Override
    public final T getItem(int position) {
        return mData.get(position);
    }

    /**
     * 你的数据格式
     *
     * @param isUpdate true-清空并覆盖，false-追加
     */
    public final void setData(List<T> data, boolean isUpdate) {
        // With isUpdate false the new items are appended, e.g. 10 current items plus a page of 5
        // gives 15; a null list only triggers a refresh.
        if (isUpdate) {
            mData.clear();
        }
        if (data != null)
            mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public final long getItemId(int position) {
        // Ids are plain positions, so an item's id changes when items are inserted before it.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        boolean hasViewHolder = true;
        T item;
        ViewHolder holder;
        int type = getItemViewType(position);

        item = getItem(position);

        if (convertView == null) {
            hasViewHolder = false;
            int resId = getItemLayoutId(type);

            // 如果parent为null，root=convertView，会忽略设定的wrap_content
            convertView = mInflater.inflate(resId, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // Recycled views come from rows of the same view type, so the tag is the holder made
            // for that type's layout as long as the subclass reports view types consistently.
            holder = (ViewHolder) convertView.getTag();
        }
        handleItem(type, position, item, holder, hasViewHolder);

        return convertView;
    }

    /**
     * 标题，头像，照片等刷新处理
     */
    protected abstract void handleItem(int viewType, int position, T item, ViewHolder holder, boolean isHolder);

    protected abstract int getItemLayoutId(int viewType);

    /**
     * 用SparseArray缓存已查找的子View
     */
    protected static class ViewHolder {
        SparseArray<View> views = new SparseArray<View>();
        private View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /**
         * The cast argument only fixes the return type; views found by id are cached in the
         * SparseArray so later binds of the same row skip findViewById.
         */
        public <T extends View> T findView(int id, @SuppressWarnings("unused") Class<T> cast) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return (T) view;
        }
    }
}
