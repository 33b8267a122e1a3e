/*
 * Provides the RecyclerView counterpart of the list adapter base. Items are copied into an
 * internal list, and views come from getItemView or else from inflating getItemResource(viewType).
 * Binding is handed to onBindHolder. RecyclerView calls the raw onBindViewHolder, which casts to
 * RecyclerViewHolder and forwards through the typed overload, so every holder must come from
 * onCreateViewHolder. Each change to the items ends with notifyDataSetChanged, which refreshes the
 * whole list.
 */
package com.evnotra.lib.utilandview.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class SimpleRecyclerAdapter<T> extends RecyclerView.Adapter {
	public Context context;
	protected ArrayList<T> data;

	/**
	 * Accepts a list of any subtype of T and copies it, so a null list gives an empty adapter.
	 */
	public SimpleRecyclerAdapter(Context context, List<? extends T> data) {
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

	public void addAll(List<? extends T> objs) {
		addAll(objs, false);
	}

	public ArrayList<T> getData() {
		return data;
	}

	public T getItem(int position) {
		return position >= data.size() ? null : data.get(position);
	}

	@Override
	public int getItemCount() {
		return data.size();
	}

	protected View getItemView(@NonNull ViewGroup parent, int viewType) {
		return null;
	}

	public abstract int getItemResource(int viewType);

	/**
	 * The cast holds because onCreateViewHolder only ever builds RecyclerViewHolder instances.
	 */
	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		onBindViewHolder((RecyclerViewHolder) holder, position);
	}

	@NonNull
	@Override
	public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = getItemView(parent, viewType);
		if (view == null) {
			view = LayoutInflater.from(parent.getContext()).inflate(getItemResource(viewType), parent, false);
		}
		return new RecyclerViewHolder(view);
	}

	/**
	 * 绑定holder
	 */
	protected abstract void onBindHolder(RecyclerViewHolder holder, int position);

	public void remove(T obj) {
		data.remove(obj);
		notifyDataSetChanged();
	}

	public void removeAll() {
		data.clear();
		notifyDataSetChanged();
	}

	public void addAll(List<? extends T> objs, boolean removeAll) {
		if (removeAll) {
			data.clear();
		}
		data.addAll(objs);
		notifyDataSetChanged();
	}

	/**
	 * Subclasses may override this overload to change binding; by default it only calls
	 * onBindHolder.
	 */
	public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
		onBindHolder(holder, position);
	}

	public void remove(int position) {
		data.remove(position);
		notifyDataSetChanged();
	}

	public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
		private final SparseArray<View> views = new SparseArray<>();

		public RecyclerViewHolder(View itemView) {
			super(itemView);
		}

		public ImageView getImageView(int id) {
			return getView(id);
		}

		public TextView getTextView(int id) {
			return getView(id);
		}

		/**
		 * Caches findViewById results per id in this holder, so a rebound row does not search its
		 * view tree again.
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
