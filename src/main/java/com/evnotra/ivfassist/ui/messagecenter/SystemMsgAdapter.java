/*
 * Binds system-message detail rows with one layout, caching child views in a ViewHolder kept as
 * the row's tag. Each row shows the date and title, and only a row with a non-zero tid shows the
 * view-post label and divider and opens that post when tapped.
 */
package com.evnotra.ivfassist.ui.messagecenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.db.im.DetailMessage;
import com.evnotra.ivfassist.ui.base.AbsListAdapter;
import com.evnotra.ivfassist.util.ForumUtil;

import java.util.List;

/**
 * 系统消息详情适配器<br/>
 * 
 */
public class SystemMsgAdapter extends AbsListAdapter<DetailMessage> {

	/**
	 * Found once per inflated row and stored as its tag, so later binds skip the view lookups.
	 */
	public static class ViewHolder { 
		TextView dateText;
		TextView contentText;
		TextView viewPostText;
		View divider;//分割线
	}

	public SystemMsgAdapter(Context context, List<DetailMessage> msgList) {
		super(context, msgList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mViewHolder = null;
		// A new row is inflated only when the list has no recycled view to offer.
		if (convertView == null) {
			mViewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.reward_assistant_item, null);
			mViewHolder.dateText = (TextView) convertView
					.findViewById(R.id.tv_date_line);
			mViewHolder.contentText = (TextView) convertView
					.findViewById(R.id.tv_reward_assistant_content);
			mViewHolder.divider = convertView.findViewById(R.id.v_divider);
			mViewHolder.viewPostText = (TextView) convertView
					.findViewById(R.id.tv_view_post);

			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}

		final DetailMessage message = listData.get(position);
		// Date and content are filled only when the title is non-empty, else cleared.
		if (message != null && !TextUtils.isEmpty(message.title)) {
			mViewHolder.dateText.setText(message.getReadableDateTime());
			mViewHolder.contentText.setText(message.title);
		} else {
			mViewHolder.dateText.setText("");
			mViewHolder.contentText.setText("");
		}
		boolean isShowViewPostFunc = false;
		// A tid of 0 means the message links to no post.
		if (message != null && message.getTid() != 0) {// 有tid才显示查看帖子功能
			isShowViewPostFunc = true;
		}
		// The listener is set to null when there is no tid, so a recycled row does not keep the
		// previous row's click action.
		convertView
				.setOnClickListener(isShowViewPostFunc ? new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 打开帖子
						ForumUtil.openPost(context, message.getTid());
					}
				} : null);
		// The label and the divider follow the same flag as the click action.
		mViewHolder.viewPostText.setVisibility(isShowViewPostFunc ? View.VISIBLE
				: View.GONE);
		mViewHolder.divider.setVisibility(isShowViewPostFunc ? View.VISIBLE
				: View.GONE);
		return convertView;
	}

}
