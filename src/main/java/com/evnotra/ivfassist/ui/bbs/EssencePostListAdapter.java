/*
 * Fills each row of a featured post list with the author's image, the subject preceded by an
 * essence icon, the author name, and the view and reply counts. Rows are recycled through a
 * ViewHolder kept in the view tag.
 */
package com.evnotra.ivfassist.ui.bbs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.EssencePost;
import com.evnotra.ivfassist.http.ImageLoader;
import com.evnotra.ivfassist.ui.base.AbsListAdapter;
import com.evnotra.ivfassist.util.StringFormatUtil;

import java.util.List;

/**
 * 这是用来显示精华帖子列表的listview的适配器。
 */
public class EssencePostListAdapter extends AbsListAdapter<EssencePost> {
	
	public EssencePostListAdapter(Context context, List<EssencePost> listData) {
		super(context, listData);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A new row is inflated and its child views are looked up once; a reused row gets its
		// holder back from the tag.
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(R.layout.l_essence_post_item, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.headImage = (ImageView) convertView.findViewById(R.id.civ_headimg);
			viewHolder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
			viewHolder.authorText = (TextView) convertView.findViewById(R.id.tv_author);
			viewHolder.readCountText = (TextView) convertView.findViewById(R.id.tv_readcount);
			viewHolder.replyCountText = (TextView) convertView.findViewById(R.id.tv_replycount);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// The entity is read by position from listData. Its pic loads with the default user icon
		// as both placeholder and error image.
		EssencePost entity = listData.get(position);
		//显示图片
		ImageLoader.getInstance().load(entity.pic).placeholder(R.drawable.icon_default_paper_user).error(R.drawable.icon_default_paper_user).into(viewHolder.headImage);
		
		//处理标题
		Drawable eliteDrawable = context.getResources().getDrawable(R.drawable.community_icon_essence);
		// The subject is prefixed with a space and passed with the icon drawable to
		// buildImageSpan.
		SpannableString ss = StringFormatUtil.buildImageSpan(" " + entity.subject, eliteDrawable, true);
		viewHolder.titleText.setText(ss);
		
		//显示社区昵称
		viewHolder.authorText.setText(entity.author);
		
		// Counts are turned into strings first, because setText with an int would be read as a
		// string resource id.
		viewHolder.readCountText.setText("" + entity.views);
		viewHolder.replyCountText.setText("" + entity.replies);
		
		return convertView;
	}
	
	public final class ViewHolder {
		ImageView headImage;
		TextView titleText;
		TextView authorText;
		TextView readCountText;
		TextView replyCountText;
	}

}
