/*
 * Renders a community thread list as up to three row kinds: sticky rows first, an optional essence
 * block with two featured posts, then ordinary rows. Whether the essence block exists depends on
 * hasEssencePost, set through setEssencePost. Once it exists, it occupies the row directly after
 * the sticky rows, so every ordinary row's list index is its position minus one. getItemViewType
 * decides the row kind, getView dispatches to the matching builder, and each builder reuses
 * convertView through a holder stored in the view tag. Tapping a row marks or logs it and opens
 * the post through PostNavigator.
 */
package com.evnotra.ivfassist.ui.bbs;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.CommunityThreadListParcelable;
import com.evnotra.ivfassist.entity.EssencePost;
import com.evnotra.ivfassist.http.ImageLoader;
import com.evnotra.ivfassist.util.AppConfig;
import com.evnotra.ivfassist.util.CollectionUtil;
import com.evnotra.ivfassist.util.DateFormatUtil;
import com.evnotra.ivfassist.util.PostNavigator;
import com.evnotra.ivfassist.util.StatisticsUtil;
import com.evnotra.ivfassist.util.StringFormatUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter treats the first stickPostNum entries of cpts as the sticky rows, so the caller's
 * list must keep sticky threads at the front.
 */
public class CommunityPostAdapter extends BaseAdapter {
	Context context;
	private LayoutInflater layoutInflater;// 布局和View的绑定
	/**
	 * Holds the caller's list by reference, so changes the caller makes to that list appear on the
	 * next bind.
	 */
	List<CommunityThreadListParcelable> cpts;
	/**
	 * These constants must stay within 0 to getViewTypeCount() minus one, because ListView uses
	 * them to pick which recycled views to hand back.
	 */
	final private static int TYPE_NORMAL = 0;
	final private static int TYPE_TOP = 1;
	final private static int TYPE_ESSENCE = 2;

	// 视图重用
	public final class NormalPostHolder {
		TextView tvTitle;
		TextView tvAuthor;
		TextView tvViews;
		TextView tvReplies;
		TextView tvTime;
		ImageView ivDivider;
		ImageView ivIcon;
		ImageView ivHavePic;
		ImageView ivEssence;
	}

	public final class TopPostHolder {
		TextView tvTitle;
		View vListDivider;
		View vSplit;
		ImageView ivEssence;
		ImageView ivHavePic;
	}

	/**
	 * Counts threads whose display order is above zero; it is recomputed only by setStickPostNum.
	 */
	private int stickPostNum = 0;
	AppConfig spfUtil;
	boolean isXhdpi = true;
	/**
	 * Used only as a label in the statistics events sent on click; null becomes an empty string
	 * there.
	 */
	private String mTitle = "";

	public int getStickPostNum() {
		return stickPostNum;
	}

	public static final String TAG = "CommunityPostAdapter";

	/**
	 * Resets the count before counting, so calling this again with a new list does not add to the
	 * old total.
	 */
	public void setStickPostNum(List<CommunityThreadListParcelable> cpts) {
		stickPostNum = 0;
		for (CommunityThreadListParcelable cpt : cpts) {
			if (cpt.getDisplayorder() > 0) {
				stickPostNum++;
			}
		}
	}

	/**
	 * Computes the sticky count from the initial list right away; the essence list starts empty,
	 * so no essence row is shown until setEssencePost is called.
	 */
	public CommunityPostAdapter(Context c, List<CommunityThreadListParcelable> cpts, String title) {
		this.cpts = cpts;
		context = c;
		layoutInflater = LayoutInflater.from(context);
		setStickPostNum(cpts);
		mTitle = title;
		spfUtil = AppConfig.getInstance();
		essencePostList = new ArrayList<EssencePost>();
	}

	// 获得Item数量
	public int getCount() {
		// Adds one row for the essence block, but only when there is at least one thread. For
		// example, 10 threads with essence gives 11 rows, while 0 threads gives 0 rows.
		return hasEssencePost && cpts.size()>0? cpts.size()+1: cpts.size();
	}

	// 获得Item
	public Object getItem(int position) {
		// The essence row has no single backing item and returns null. For example, with
		// stickPostNum 2, position 2 is null and position 3 maps to cpts index 2.
		if (hasEssencePost) {
			if(position<stickPostNum){
				return CollectionUtil.safeGet(cpts, position);
			}else if(position>stickPostNum){
				return CollectionUtil.safeGet(cpts, position - 1);
			}else {
				return null;
			}
		}else {
			return CollectionUtil.safeGet(cpts, position);
		}
		
	}

	// 获得Item的id
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Becomes true only through setEssencePost; it changes the row count and the mapping from
	 * positions to list indices.
	 */
	private boolean hasEssencePost = false;

	@Override
	public int getItemViewType(int position) {
		// With stickPostNum 2 and an essence block, positions 0–1 are TOP, 2 is ESSENCE and 3
		// onward are NORMAL. Without the block, position 2 is already NORMAL.
		if (hasEssencePost) {
			if(position<stickPostNum){
				return TYPE_TOP;
			}else if(position==stickPostNum){
				return TYPE_ESSENCE;
			}else {
				return TYPE_NORMAL;
			}
		}else {
			if(position<stickPostNum){
				return TYPE_TOP;
			}else {
				return TYPE_NORMAL;
			}
		}
	}
	
	@Override
	public int getViewTypeCount() {
		// Must cover all three types so that recycled views are only ever reused for their own
		// kind; the holder casts below depend on this.
		return 3;
	}

	// 真正进行绘制视图工作的地方
	public View getView(final int position, View convertView,
			ViewGroup parent) {
		switch (getItemViewType(position)) {
		case (TYPE_NORMAL):
			return getNormalPostView(position, convertView, parent);
		case (TYPE_TOP):
			return getTopPostView(position, convertView, parent);
		default:
			return getEssencePostView(convertView, parent);
		}
	}

	/**
	 * 普通post buffer holder
	 */
	private View getNormalPostView(int position, View convertView,
			ViewGroup parent) {
		NormalPostHolder nHolder;
		if (convertView == null) {
			nHolder = new NormalPostHolder();
			convertView = layoutInflater.inflate(R.layout.community_listview_item, parent,
					false);
			nHolder.tvTitle = (TextView) convertView
					.findViewById(R.id.community_listview_item_title);
			nHolder.tvAuthor = (TextView) convertView
					.findViewById(R.id.community_listeview_item_who);
			nHolder.tvTime = (TextView) convertView
					.findViewById(R.id.community_listeview_item_time);
			nHolder.tvViews = (TextView) convertView
					.findViewById(R.id.community_listview_item_looktimes);
			nHolder.tvReplies = (TextView) convertView
					.findViewById(R.id.community_listview_item_feedback);
			nHolder.ivIcon = (ImageView) convertView
					.findViewById(R.id.community_listview_item_icon);
			nHolder.ivHavePic = (ImageView) convertView.findViewById(R.id.iv_havepic);
			nHolder.ivEssence = (ImageView) convertView.findViewById(R.id.iv_essence);
			nHolder.ivDivider = (ImageView) convertView.findViewById(R.id.iv_divider);

			convertView.setTag(nHolder);
		} else {
			nHolder = (NormalPostHolder) convertView.getTag();
		}
		
		// This blanket shift is correct only because the normal rows all follow the essence row.
		int index = hasEssencePost? position-1 : position;
		// Hides the divider on the first ordinary row, which sits right below the sticky or
		// essence block.
		nHolder.ivDivider.setVisibility(isDividerVisiable(position) ? View.VISIBLE : View.GONE);

		final CommunityThreadListParcelable cpt = cpts.get(index);
		// Prefixes the subject with a space before showing it.
		nHolder.tvTitle.setText(" " + cpt.getSubject());
		// Read state is looked up by the thread id as a string, which is the same key markPostRead
		// uses on click.
		if (spfUtil.isPostRead(cpt.getTid() + "")) {
			nHolder.tvTitle.setTextColor(context.getResources().getColor(
					R.color.post_list_subject_readed));
		} else {
			nHolder.tvTitle.setTextColor(context.getResources().getColor(
					R.color.post_list_subject_not_read));
		}

		if (cpt.getDigest() > 0) {
			nHolder.ivEssence.setVisibility(View.VISIBLE);
		} else {
			nHolder.ivEssence.setVisibility(View.GONE);
		}
		// The picture marker appears only for attachment value 2; any other value hides it.
		if (cpt.getAttachment() == 2) {
			nHolder.ivHavePic.setVisibility(View.VISIBLE);
		} else {
			nHolder.ivHavePic.setVisibility(View.GONE);
		}
		nHolder.tvAuthor.setText(cpt.getAuthor());
		nHolder.tvTime.setText(DateFormatUtil.formatTime(cpt.timestamp));
		nHolder.tvViews.setText(StringFormatUtil.formatCount(cpt.getViews()));
		nHolder.tvReplies.setText(StringFormatUtil.formatCount(cpt.getReplies()));
		int id;
		// The status flag with bit value 4 takes precedence over the special type; special values
		// other than 1, 3 and 4 fall back to the placeholder icon.
		if ((cpt.getStatus() & 4) == 4) {
			// 抢楼帖显示icon
			id = R.drawable.community_lable_qianglou;
		} else {
			switch (cpt.getSpecial()) {
			case 1:
				id = R.drawable.community_lable_toupiao;
				break;
			case 3:
				// 赏金帖
				id = R.drawable.community_lable_xuanshang;
				break;
			case 4:
				id = R.drawable.community_lable_huodong;
				break;
			default:
				id = R.drawable.community_zhanweitu;
				break;
			}
		}
		nHolder.ivIcon.setImageResource(id);
		// A new listener is attached on every bind, because a recycled row must open the thread it
		// currently shows.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				StatisticsUtil.logEvent("社区", "帖子列表页",
						StringFormatUtil.nullToEmpty(mTitle) + "-帖子标题");
				// 把textview标为灰色
				((TextView) v.findViewById(R.id.community_listview_item_title))
						.setTextColor(context.getResources().getColor(
								R.color.post_list_subject_readed));
				// 标识已读
				spfUtil.markPostRead(cpt.getTid() + "");
				PostNavigator.openPost(context,
						cpt.getTid());
			}
		});
		return convertView;
	}

	private boolean isDividerVisiable(int position) {
		// Each clause names the position of the first ordinary row for one combination of sticky
		// and essence. For example, with 3 sticky rows and an essence block, position 4 has no
		// divider.
		return !(stickPostNum>0 && hasEssencePost && position==stickPostNum+1) &&
			   !(stickPostNum>0 && !hasEssencePost && position==stickPostNum) &&
			   !(hasEssencePost && stickPostNum==0 && position==1) &&
			   !(!hasEssencePost && stickPostNum==0 && position==0);
	}

	/**
	 * 精华帖holder
	 */
	private View getEssencePostView(View convertView,
			ViewGroup parent) {
		// The essence row has no holder, so views are looked up on each bind.
		if (convertView == null) {
			convertView = layoutInflater.inflate(
					R.layout.l_postlist_essence, parent, false);
		}
		
		TextView viewAll = (TextView) convertView.findViewById(R.id.tv_all1);
		// The label shows the total essence count passed to setEssencePost, not the size of the
		// list.
		viewAll.setText(StringFormatUtil.getColoredText(Color.parseColor("#3399FF"), "全部\n精华\n", Color.parseColor("#999999"), essencePostCount + "篇"));
		viewAll.setGravity(Gravity.CENTER);
		viewAll.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent in = new Intent(context, AllEssencePostListActivity.class);
				// Uses the forum id of the first thread in the list; cpts is non-empty whenever
				// this row is counted.
				in.putExtra("extra_data", cpts.get(0).fid);
				context.startActivity(in);
			}
		});

		final View postView1 = convertView.findViewById(R.id.rl_post_1);
		// Always reads two entries, so essencePostList must hold at least two posts whenever
		// hasEssencePost is true.
		setPostToView(essencePostList.get(0), postView1);
		final View postView2 = convertView.findViewById(R.id.rl_post_2);
		setPostToView(essencePostList.get(1), postView2);
		return convertView;
	}

	private void setPostToView(final EssencePost post, View parent) {
		ImageView civ_headimg = (ImageView) parent
				.findViewById(R.id.civ_headimg);
		// Loads the post picture, and shows the default user icon both while loading and on
		// failure.
		ImageLoader.getInstance().load(post.pic)
				.placeholder(R.drawable.icon_default_paper_user)
				.error(R.drawable.icon_default_paper_user).into(civ_headimg);

		((TextView) parent.findViewById(R.id.tv_title)).setText(post.subject);
		((TextView) parent.findViewById(R.id.tv_author)).setText(post.author);
		((TextView) parent.findViewById(R.id.tv_readcount)).setText(StringFormatUtil
				.formatCount(post.views));
		((TextView) parent.findViewById(R.id.tv_replycount)).setText(StringFormatUtil
				.formatCount(post.replies));
		parent.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				PostNavigator.openPost(context, post.tid);
			}
		});
	}

	/**
	 * 置顶帖holder
	 */
	private View getTopPostView(final int position, View convertView,
			ViewGroup parent) {
		TopPostHolder tHolder;
		if (convertView == null) {
			tHolder = new TopPostHolder();
			convertView = layoutInflater
					.inflate(R.layout.community_list_stick,parent,
							false);
			tHolder.tvTitle = (TextView) convertView
					.findViewById(R.id.community_list_stick_text);
			tHolder.vListDivider = convertView.findViewById(R.id.community_list_driver);
			tHolder.ivEssence = (ImageView) convertView.findViewById(R.id.iv_essence);
			tHolder.ivHavePic = (ImageView) convertView.findViewById(R.id.iv_havepic);
			tHolder.vSplit = convertView.findViewById(R.id.v_splite);
			convertView.setTag(tHolder);
		} else {
			tHolder = (TopPostHolder) convertView.getTag();
		}
		// The list divider is hidden on every sticky row.
		tHolder.vListDivider.setVisibility(View.GONE);
		// Keeps the split line under each sticky row, except the last one when no essence block
		// follows it.
		tHolder.vSplit.setVisibility(position == stickPostNum - 1 && !hasEssencePost ? View.GONE : View.VISIBLE);

		String title = isXhdpi ? "" : "";
		final CommunityThreadListParcelable cpt = cpts.get(position);
		title += cpt.getDigest() > 0 ? cpt.getSubject() : ("  " + cpt
				.getSubject()); // 非精华帖标题前补空格

		if (cpt.getDigest() > 0) {
			tHolder.ivEssence.setVisibility(View.VISIBLE);
		} else {
			tHolder.ivEssence.setVisibility(View.GONE);
		}
		if (cpt.getAttachment() == 2) {
			tHolder.ivHavePic.setVisibility(View.VISIBLE);
		} else {
			tHolder.ivHavePic.setVisibility(View.GONE);
		}
		tHolder.tvTitle.setText(title);
		tHolder.tvTitle.setTextColor(context.getResources().getColor(R.color.community_c3));

		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Logs the 1-based row position inside the list title.
				StatisticsUtil.logEvent("社区", "帖子列表页", "[" + StringFormatUtil.nullToEmpty(mTitle)
						+ "][" + (position + 1) + "]");
				PostNavigator.openPost(context,
						cpt.getTid());
			}
		});

		return convertView;
	}

	private ArrayList<EssencePost> essencePostList;
	private int essencePostCount = 0;

	/**
	 * Copies the given posts into the adapter's own list. The block is enabled only when the count
	 * reaches 2, matching the two slots that getEssencePostView fills. No data-change notification
	 * is sent here.
	 */
	public void setEssencePost(ArrayList<EssencePost> list, int count) {
		essencePostList.clear();
		essencePostList.addAll(list);
		essencePostCount = count;
		hasEssencePost = essencePostCount >= 2;
	}
}
