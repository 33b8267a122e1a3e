/*
 * Binds post-thread detail rows with two layouts: the row with first == 1 shows the thread title,
 * user and time, and every other row shows a reply with an avatar, an optional quote, the text and
 * buttons to jump to the floor or to reply. getViewTypeCount and getItemViewType keep the two
 * layouts apart, so a recycled convertView always has the layout that getPostView or getReplyView
 * expects.
 */
package com.evnotra.ivfassist.ui.messagecenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.db.im.DetailMessage;
import com.evnotra.ivfassist.db.im.Message;
import com.evnotra.ivfassist.http.ImageLoader;
import com.evnotra.ivfassist.ui.base.AbsListAdapter;
import com.evnotra.ivfassist.ui.bbs.CommunityPostReplyActivity;
import com.evnotra.ivfassist.ui.other.CommonActivity;
import com.evnotra.ivfassist.util.AvatarUtil;
import com.evnotra.ivfassist.util.SharedPrefsUtil;
import com.evnotra.lib.utilandview.utils.ViewUtil;

import java.util.List;

/**
 * 帖子消息适配器<br/>
 * 
 */
public class PostMsgAdapter extends AbsListAdapter<DetailMessage> {
	private SharedPrefsUtil spfUtil = null; // 配置文件
	/**
	 * Regex for splitting a quote into lines; "alice\nhello" gives ["alice", "hello"], used as
	 * username and content.
	 */
	public final static String POST_QUOTE_SEPARATOR = "\r|\n|\r\n";// 帖子引用内容分割符
	/**
	 * View type values must stay within 0 to getViewTypeCount() - 1.
	 */
	private static final int VIEWTYPE_REPLY = 0; // 类型--回复帖子
	private static final int VIEWTYPE_POST = 1; // 类型--主题帖子
	private Context mContext = null;

	public PostMsgAdapter(Context context, List<DetailMessage> msgList) {
		super(context, msgList);
		spfUtil = SharedPrefsUtil.getInstance(); // 初始化sharedprefs配置
		// The context must be an Activity, because the reply button casts it to one.
		mContext = context;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		DetailMessage msg = listData.get(position);
		// A null row or any first value other than 1 uses the reply layout.
		return msg != null && msg.first == 1 ? VIEWTYPE_POST : VIEWTYPE_REPLY;// 帖子消息布局
																				// or
																				// 回复布局
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final DetailMessage msg = listData.get(position);
		switch (getItemViewType(position)) {
		case VIEWTYPE_POST:
			convertView = getPostView(convertView, msg);
			break;
		case VIEWTYPE_REPLY:
			convertView = getReplyView(convertView, msg);
			break;

		default:
			convertView = getReplyView(convertView, msg);

			break;
		}
		return convertView;
	}

	/** 帖子消息view */
	private View getPostView(View convertView, final DetailMessage msg) {
		// Only a view of the same type comes back here, so its child views are present.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.l_detailmsg_post, null);
		}
		TextView tvTitle = (TextView) ViewUtil.findView(convertView, R.id.tvTitle);
		tvTitle.setText(msg.title);
		tvTitle.setTextColor(Color.parseColor("#666666"));
		((TextView) ViewUtil.findView(convertView, R.id.tvUser)).setText(msg.username);
		((TextView) ViewUtil.findView(convertView, R.id.tvTime)).setText(msg.getReadableDateTime());
		return convertView;
	}

	/** 回复帖子消息view */
	private View getReplyView(View convertView, final DetailMessage msg) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.l_detailmsg_reply, null);
		}
		Log.d("test", msg.toString());
		ImageView ivHead = (ImageView) ViewUtil.findView(convertView, R.id.ivHead);
		// The avatar URL is built from uid, and the default head image shows while loading and on
		// error.
		String avatarUrl = AvatarUtil.getAvatarUrl(msg.uid);
		ImageLoader.getInstance().load(avatarUrl).placeholder(R.drawable.post_item_head).error(R.drawable.post_item_head).into(ivHead);
		((TextView) ViewUtil.findView(convertView, R.id.tvUser)).setText(msg.username);
		final TextView tvReply = (TextView) ViewUtil.findView(convertView, R.id.tvReply);
		Button btnFloor = (Button) ViewUtil.findView(convertView, R.id.btn_go_floor);
		RelativeLayout reLayQuot = (RelativeLayout) ViewUtil.findView(convertView, R.id.rl_reply_quot);
		TextView tvReplyQuotUserName = (TextView) ViewUtil.findView(convertView,
				R.id.tv_reply_quote_username);
		TextView tvReplyQuotContent = (TextView) ViewUtil.findView(convertView,
				R.id.tv_reply_quote_content);
		final TextView tvQuoto = (TextView) ViewUtil.findView(convertView, R.id.tvQuto);
		ImageView ivHavePic = (ImageView) ViewUtil.findView(convertView, R.id.iv_havepic);
		// Cleared because a recycled row may still hold the previous row's text; it is set again
		// only when a "text" part exists.
		tvReply.setText("");
		btnFloor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CommonActivity.openPostOrReply(mContext, msg.tid, msg.pid,
						false);
			}
		});
		// A quote of type "quote" is split into lines: the first line goes to the username field
		// and the second, if any, to the content; content made only of line breaks splits into
		// zero parts and hides the block.
		if (msg.getSingleQuote() != null) {
			if (msg.getSingleQuote().type.equals("quote")) {
				String[] postQuoteConts = msg.getSingleQuote().content
						.split(POST_QUOTE_SEPARATOR);
				if (postQuoteConts.length > 0) {
					reLayQuot.setVisibility(View.VISIBLE);
					tvReplyQuotUserName.setText(postQuoteConts[0]);
					String text = postQuoteConts.length > 1 ? postQuoteConts[1]
							: "";
					tvReplyQuotContent.setText(text);
				} else {
					reLayQuot.setVisibility(View.GONE);
				}
			}
		} else {
			reLayQuot.setVisibility(View.GONE);
		}
		// Parts are read in order, so a later part of the same type overwrites an earlier one; a
		// "[图片]" marker is removed from the text and the picture icon is shown.
		boolean isShowQuot = false;
		if (msg.message != null) {
			for (Message message : msg.message) {
				if ("quote".equals(message.type)) {
					tvQuoto.setText("\"" + message.content + "\"");
					isShowQuot = true;
				} else if ("text".equals(message.type)) {
					String text = message.content;
					if (text.contains("[图片]")) {
						text = text.replace("[图片]", "");
						ivHavePic.setVisibility(View.VISIBLE);
					} else {
						ivHavePic.setVisibility(View.GONE);
					}
					tvReply.setText(text);
				}
			}
		}
		// The quote line shows only when at least one "quote" part was found.
		tvQuoto.setVisibility(isShowQuot ? View.VISIBLE : View.GONE);

		((TextView) ViewUtil.findView(convertView, R.id.tvTime)).setText(msg.getReadableDateTime());
		// The reply screen gets the tid, the pid and the text now shown in the row.
		ViewUtil.setClickListener(convertView, R.id.btnReply, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CommunityPostReplyActivity.start((Activity) context, msg.tid, msg.pid, 0,
						tvReply.getText().toString(), 0);
			}
		});

		return convertView;
	}

}
