/*
 * Adapter for the post-type list where each row shows a type name. The row at the chosen position
 * is drawn blue with a radio icon on the right, while the others are grey without one.
 * setChosenType moves the selection and redraws. getChosenTypeId returns the chosen type's typeid,
 * or -1 when getItem gives null.
 */
package com.evnotra.ivfassist.ui.bbs;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.PoPostType;
import com.evnotra.ivfassist.ui.base.AbsListAdapter;
import com.evnotra.ivfassist.util.DensityUtil;
import com.evnotra.ivfassist.util.ViewUtil;

import java.util.List;

/**
 * 帖子分类
 */
public class ChoosePostTypeAdapter extends AbsListAdapter<PoPostType> {

	private int chosenPosition = 0;

	public ChoosePostTypeAdapter(Context context, List<PoPostType> data) {
		super(context, data);
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {
		boolean chosen = false;

		if (position == chosenPosition) chosen = true;

		PostTypeViewHolder holder;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.post_type_list_item, null);

			holder = new PostTypeViewHolder();

			holder.titleView = ViewUtil.findChildView(view,R.id.tv_title);

			view.setTag(holder);
		} else {
			holder = (PostTypeViewHolder) view.getTag();
		}

		holder.titleView.setTextColor(chosen ? Color.parseColor("#3399FF") : Color.parseColor("#666666"));
		holder.titleView.setText(listData.get(position).name);
		// Right padding is 8 dp converted to pixels for the screen density.
		holder.titleView.setPadding(0, 0, DensityUtil.dip2px(context, 8.0F), 0);

		// A resource id of 0 means no drawable, which clears an icon a recycled row may still
		// show.
		int res = chosen ? R.drawable.common_icon_radio_on : 0;

		holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0);
		return view;
	}

	/**
	 * 设置选择项目
	 */
	public void setChosenType(int position) {
		this.chosenPosition = position;
		this.notifyDataSetChanged();
	}

	public int getChosenTypeId() {
		PoPostType co = getItem(chosenPosition);
		return co != null ? co.typeid : -1;
	}

	static class PostTypeViewHolder {

		TextView titleView;
	}
}
