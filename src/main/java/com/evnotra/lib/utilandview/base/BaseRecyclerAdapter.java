/*
 * Makes every row holder a BaseRecyclerAdapter.ViewHolder so that subclasses bind against that
 * type. A view from getItemView is used when one is given; otherwise the layout from
 * getItemResource is inflated.
 */
package com.evnotra.lib.utilandview.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * SimpleRecyclerAdapter whose subclasses bind a BaseRecyclerAdapter.ViewHolder.
 */
public abstract class BaseRecyclerAdapter<T> extends SimpleRecyclerAdapter<T> {

	public BaseRecyclerAdapter(Context context, List<? extends T> data) {
		super(context, data);
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = getItemView(parent, viewType);
		if (view == null) {
			// The row is inflated against parent to get its layout params but is not attached,
			// because RecyclerView attaches rows itself.
			view = LayoutInflater.from(parent.getContext()).inflate(getItemResource(viewType), parent, false);
		}
		return new ViewHolder(view);
	}

	@Override
	protected void onBindHolder(RecyclerViewHolder holder, int position) {
		// This cast holds for holders made by onCreateViewHolder above.
		onBindHolder((ViewHolder) holder, position);
	}

	/**
	 * 绑定holder
	 */
	protected abstract void onBindHolder(ViewHolder holder, int position);

	public static class ViewHolder extends RecyclerViewHolder {
		public ViewHolder(View itemView) {
			super(itemView);
		}
	}
}
