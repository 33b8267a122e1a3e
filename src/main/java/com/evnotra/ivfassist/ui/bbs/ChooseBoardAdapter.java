/*
 * Adapter for the board picker that renders two row kinds: group rows (gid 0) with the big-board
 * layout and sub-board rows with a selectable layout. It tracks one chosen position; setChosenType
 * moves it and redraws. Only a sub-board row at that position is drawn pink with an arrow. The
 * getChosen methods read the item at the chosen position and fall back to -1 or an empty name when
 * getItem returns null.
 */
package com.evnotra.ivfassist.ui.bbs;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.CommunityStructure;
import com.evnotra.ivfassist.ui.base.AbsListAdapter;
import com.evnotra.ivfassist.util.ViewUtil;

import java.util.List;

/**
 * 讨论区板块选择
 */
public class ChooseBoardAdapter extends AbsListAdapter<CommunityStructure> {

	/**
	 * Index into listData counting group rows too; starts at 0.
	 */
	private int chosenPosition = 0;

	public final static int BIG_BOARD = 0;
	public final static int SUB_BOARD = 1;

	public ChooseBoardAdapter(Context context, List<CommunityStructure> data) {
		super(context, data);
	}

	/**
	 * 设置选择项目
	 */
	public void setChosenType(int position) {
		this.chosenPosition = position;
		this.notifyDataSetChanged();
	}

	@Override
	public int getItemViewType(int position) {
		//gid==0 为大版块
		CommunityStructure boardSubFid = listData.get(position);
		return boardSubFid.gid == 0 ? BIG_BOARD : SUB_BOARD;
	}

	@Override
	public int getViewTypeCount() {
		// Must match the two values getItemViewType returns, so recycled views are only reused for
		// rows of the same kind and the BoardViewHolder tag fits the layout.
		return 2;
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {
		CommunityStructure subFid = listData.get(position);

		int type = getItemViewType(position);
		if (type == BIG_BOARD)
			view = getBigBoardView(position, view, subFid);
		else if (type == SUB_BOARD)
			view = getSubBoardView(position, view, subFid);
		return view;
	}

	/**
	 * 大版块的View
	 */
	private View getBigBoardView(final int position, View v, final CommunityStructure subFid) {
		BoardViewHolder holder;
		if (v == null) {
			// Inflated with a null root, so the item layout's own layout_ attributes are not
			// applied against the list.
			v = LayoutInflater.from(context).inflate(R.layout.big_board_list_item, null);

			holder = new BoardViewHolder();

			holder.titleView = ViewUtil.findChildView(v, R.id.tv_title);

			v.setTag(holder);
		} else {
			holder = (BoardViewHolder) v.getTag();
		}

		holder.titleView.setText(subFid.fname);
		return v;
	}

	/**
	 * 子版块的View
	 */
	private View getSubBoardView(final int position, View v, final CommunityStructure subFid) {
		boolean chosen = false;

		if (position == chosenPosition) chosen = true;

		BoardViewHolder holder;
		if (v == null) {
			v = LayoutInflater.from(context).inflate(R.layout.post_type_list_item, null);

			holder = new BoardViewHolder();

			holder.titleView = ViewUtil.findChildView(v, R.id.tv_title);

			v.setTag(holder);
		} else {
			holder = (BoardViewHolder) v.getTag();
		}

		// Colour and drawable are set on every bind, not only for the chosen row, because a
		// recycled row may still carry the highlight from an earlier position.
		holder.titleView.setTextColor(chosen ? Color.parseColor("#FF668C") : Color.parseColor("#666666"));
		holder.titleView.setText(subFid.fname);

		int res = chosen ? R.drawable.common_promptarrow_pink_left : 0;

		holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0);
		return v;
	}

	public int getChosenBoardId() {
		CommunityStructure co = getItem(chosenPosition);
		return co != null ? co.fid : -1;
	}

	static class BoardViewHolder {

		TextView titleView;
	}

	public String getChosenBoardName() {
		CommunityStructure co = getItem(chosenPosition);
		return co != null ? co.fname : "";
	}

}
