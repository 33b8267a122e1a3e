/*
 * Provides a ListView adapter base that keeps its own copy of the items and leaves only the layout
 * choice and the binding to subclasses. getView first asks getItemView for a ready view and
 * otherwise inflates getItemResource. It wraps the result in a ListViewHolder stored as the view's
 * tag, then calls onBindHolder for both new and recycled rows. Each mutating method changes the
 * backing list and then calls notifyDataSetChanged so the list redraws.
 */
package com.evnotra.lib.utilandview.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * SimpleBaseAdapter --  不写holder代码，使用默认holder完成绑定
 */
public abstract class SimpleBaseAdapter<T> extends BaseAdapter {
	protected Context context;
	protected ArrayList<T> data;

	/**
	 * The incoming list is copied into a fresh ArrayList, so later changes to the caller's list
	 * are not seen; a null list gives an empty adapter.
	 */
	public SimpleBaseAdapter(Context context, @Nullable List<T> data) {
		this.context = context;
		this.data = new ArrayList<>();
		if (data != null) {
			this.data.addAll(data);
		}
	}

	public void add(T obj) {
		data.add(obj);
		notifyDataSetChanged();
	}

	public void addAll(List<T> objs) {
		addAll(objs, false);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	/**
	 * Returns the backing list itself, so edits made through it reach the view only after
	 * notifyDataSetChanged is called.
	 */
	public ArrayList<T> getData() {
		return data;
	}

	@Override
	public T getItem(int position) {
		// Positions at or past the end give null instead of throwing; for example, position 3 on a
		// three-item list returns null.
		return position >= data.size() ? null : data.get(position);
	}

	protected View getItemView(@NonNull ViewGroup parent, int viewType) {
		return null;
	}

	public abstract int getItemResource(int position);

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListViewHolder holder;
		int viewType = getItemViewType(position);
		if (convertView == null) {
			convertView = getItemView(parent, viewType);
			if (convertView == null) {
				// getItemResource is handed the view type here, not the position, whatever its
				// parameter is called.
				convertView = LayoutInflater.from(parent.getContext()).inflate(getItemResource(viewType), parent, false);
			}
			holder = new ListViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ListViewHolder) convertView.getTag();
		}
		onBindHolder(holder, position);
		return convertView;
	}

	/**
	 * 绑定holder
	 */
	protected abstract void onBindHolder(@NonNull ListViewHolder holder, int position);

	public void remove(T obj) {
		data.remove(obj);
		notifyDataSetChanged();
	}

	public void removeAll() {
		data.clear();
		notifyDataSetChanged();
	}

	public void addAll(List<T> objs, boolean removeAll) {
		if (removeAll) {
			data.clear();
		}
		data.addAll(objs);
		notifyDataSetChanged();
	}

	public void remove(int position) {
		data.remove(position);
		notifyDataSetChanged();
	}


	public static class ListViewHolder {
		private final SparseArray<View> views = new SparseArray<>();
		public View itemView;

		public ListViewHolder(View itemView) {
			this.itemView = itemView;
		}

		public ImageView getImageView(int id) {
			return getView(id);
		}

		public TextView getTextView(int id) {
			return getView(id);
		}

		/**
		 * Looks each id up once with findViewById and caches it in this holder; the cast is
		 * unchecked, so asking for the wrong View subtype only fails where the caller assigns the
		 * result.
		 */
		@SuppressWarnings("unchecked")
		public <V extends View> V getView(int id) {
			View view = views.get(id);
			if (view == null) {
				view = itemView.findViewById(id);
				views.put(id, view);
			}
			return (V) view;
		}
	}
}
