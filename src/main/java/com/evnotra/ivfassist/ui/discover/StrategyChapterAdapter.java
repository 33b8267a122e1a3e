/*
 * Feeds the flattened strategy list to a grid. Chapter title entries become full-row text views,
 * and chapter items become box views that open StrategyDetailActivity. getItemViewType decides
 * each position's type, and both view creation and getSpanSize read from it. Every list entry must
 * be a StrategyChapterItem, because getItemViewType casts each one.
 */
package com.evnotra.ivfassist.ui.discover;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.StrategyBean;
import com.evnotra.ivfassist.widget.CommonBoxItemView;
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter;

import java.util.List;

class StrategyChapterAdapter extends SimpleRecyclerAdapter {

	StrategyChapterAdapter(Context context, List items) {
		super(context, items);
	}

	private static void openDetail(StrategyBean.StrategyChapterItem item, View view) {
		// Each item's id is passed as the detail id to load.
		StrategyDetailActivity.launch(view.getContext(), item.id);
	}

	private void bindChapterItem(RecyclerViewHolder holder, StrategyBean.StrategyChapterItem item) {
		CommonBoxItemView view = (CommonBoxItemView) holder.itemView;
		view.setMainText(item.title);
		view.setSubText(item.sub_title);
		view.setImage(item.icon);
		view.setOnClickListener(v -> openDetail(item, v));
	}

	private void bindChapterTitle(RecyclerViewHolder holder, StrategyBean.StrategyChapterItem item) {
		TextView view = (TextView) holder.itemView;
		view.setText(item.title);
	}

	// Chapter titles take the full row, items share it two per row.
	int getSpanSize(int position) {
		// Type 0, a chapter item, takes 1 of the 2 spans. A title takes both.
		return getItemViewType(position) == 0 ? 1 : 2;
	}

	@Override
	protected View getItemView(ViewGroup parent, int viewType) {
		View view;
		// viewType 1 is a chapter title, inflated from a layout. Any other type gets a
		// CommonBoxItemView built in code.
		if (viewType == 1) {
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_strategy_list_chapter, parent, false);
		} else {
			view = new CommonBoxItemView(parent.getContext());
		}
		return view;
	}

	@Override
	public int getItemResource(int position) {
		// Views are built in getItemView, so this returns no layout resource.
		return 0;
	}

	@Override
	public int getItemViewType(int position) {
		return ((StrategyBean.StrategyChapterItem) getItem(position)).isChapterTitle() ? 1 : 0;
	}

	@Override
	protected void onBindHolder(RecyclerViewHolder holder, int position) {
		StrategyBean.StrategyChapterItem item = (StrategyBean.StrategyChapterItem) getItem(position);
		int viewType = getItemViewType(position);
		// The type is recomputed here so each entry is cast to the view class that getItemView
		// created for it.
		if (viewType == 1) {
			bindChapterTitle(holder, item);
		} else if (viewType == 0) {
			bindChapterItem(holder, item);
		}
	}
}
