/*
 * Builds and refreshes the rows of a forum thread's detail list, one row per PoPostData floor, and
 * adds thread-wide parts taken from the PoPost given to setPost. createItemView inflates a row and
 * caches its child views in a PostViewHolder stored as the view's tag; bindItemView reads that tag
 * back and fills the header, author line, message content, footer actions, first-floor special
 * blocks and one shared ad view. Message content is turned into text, link, button, image and
 * quote views by type. Footer taps go through PostClickListener, which opens other screens or
 * sends hide, best-answer and praise requests through HttpTask. setPost and at least one
 * createItemView call must come before any bind, because binding reads post and the saved
 * inflater.
 */
package com.evnotra.ivfassist.ui.bbs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import androidx.fragment.app.FragmentActivity;
import androidx.collection.ArrayMap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.common.IvfApplication;
import com.evnotra.ivfassist.entity.Advertise;
import com.evnotra.ivfassist.entity.PoPost;
import com.evnotra.ivfassist.entity.PoPostData;
import com.evnotra.ivfassist.entity.PoSortChoice;
import com.evnotra.ivfassist.entity.PoVote;
import com.evnotra.ivfassist.http.ApiUrls;
import com.evnotra.ivfassist.http.HttpCallback;
import com.evnotra.ivfassist.http.HttpClient;
import com.evnotra.ivfassist.http.HttpTask;
import com.evnotra.ivfassist.http.ImageLoadHelper;
import com.evnotra.ivfassist.ui.base.CommonDialogFragment;
import com.evnotra.ivfassist.util.AppConfig;
import com.evnotra.ivfassist.util.BitmapUtil;
import com.evnotra.ivfassist.util.CollectionUtil;
import com.evnotra.ivfassist.util.DateFormatUtil;
import com.evnotra.ivfassist.util.DensityUtil;
import com.evnotra.ivfassist.util.DeviceUtil;
import com.evnotra.ivfassist.util.DialogUtil;
import com.evnotra.ivfassist.util.ImageUrlUtil;
import com.evnotra.ivfassist.util.PostNavigator;
import com.evnotra.ivfassist.util.StatisticsUtil;
import com.evnotra.ivfassist.util.ViewUtil;
import com.evnotra.ivfassist.widget.AutoScrollADDisplayer;
import com.evnotra.lib.utilandview.view.HtmlTextView;
import com.evnotra.ivfassist.widget.LoadingDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Row builder plugged into the list through the two ItemViewCreator callbacks below. It keeps
 * per-thread state (post, vote, highlight position, flags) in fields, so one instance serves every
 * row of a single thread.
 */
class PostDetailBuilder extends ItemViewCreator {
	private Activity activity = null;
	private LayoutInflater inflater = null;
	private CommonDialogFragment dialog = null;
	private PoPost post = null;
	/**
	 * Vote data for a vote thread; the first floor shows a vote view only when this is non-null
	 * and post.special is 1.
	 */
	PoVote vote = null;
	private OnCollectPostClicked collectListener;
	private LoadingDialog requestHelper = null;
	private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
	private ImageLoader imageLoader;
	private Advertise advertise = null;
	private AutoScrollADDisplayer adDisplayer;
	
	/**
	 * Compared with 4 to suppress the stop-floor block and with 1 to allow the ad row.
	 */
	int viewMode = 0;
	CommunityVoteItemView.OnVoteListener voteListener = null;
	/**
	 * Combined with position 0 to mark the thread's opening floor: it picks the "first" praise
	 * flag and decides whether the subject is passed to the editor.
	 */
	boolean firstPageFlag = true;
	private int offset = 0;
	private boolean showAllReplies = false;
	/**
	 * List position (not floor number) that carries the ad; the default of -1 never equals a
	 * position, so no ad shows until it is set.
	 */
	private int highlightFloor = -1;
	private int threadId;
	private int tagIndex = 0;
	
	private int displayMode = 4;
	private int sortMode = 1;
	private int columnCount = 3;
	private int imageWidth,imageHeight;
	
	/**
	 * Called when the list needs a new row; the object is expected to be a PoPostData, or the cast
	 * throws ClassCastException.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, int position, Object object) {
		return createItemView(inflater, position, (PoPostData) object);
	}

	/**
	 * Called to refill an existing row; the view must come from createItemView so its tag holds a
	 * PostViewHolder.
	 */
	@Override
	public void onUpdateView(View view, int position, Object object) {
		bindItemView(view, position, (PoPostData)object);
	}
	
	/**
	 * Sets up the loading dialog used by the hide and best-answer requests, the image request
	 * size, the universal-image-loader options and the thread-detail advertisement.
	 */
	PostDetailBuilder(Activity act, int threadId) {
		this.activity = act;
		this.requestHelper = DialogUtil.createLoadingDialog(this.activity, null);
		this.threadId = threadId;
		this.imageWidth = DensityUtil.getScreenWidth(activity);
		// Used only as the height in the image URL query, so the request is bounded by the screen
		// width while the height limit stays very large.
		this.imageHeight = 10000;
		
		dialog = new CommonDialogFragment();
		imageLoader = ImageLoader.getInstance();
		// Images are cached in memory and on disk; the disk cache is what loadCachedBitmap later
		// reads when not on Wi-Fi. RGB_565 uses 2 bytes per pixel instead of 4.
		displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.showImageOnFail(R.drawable.pic_click)
				.showImageOnLoading(R.drawable.bg_pic_post_detail)
				.showImageForEmptyUri(R.drawable.bg_pic_post_detail)
				.build();
		
		// Only the first advertisement for the "threadDetail" place is kept;
		// CollectionUtil.getItem is trusted to return null for an empty or missing list, which
		// turns the ad row off in bindItemView.
		List<Advertise> adList = IvfApplication.getInstance().getAdvertisesByPlace("threadDetail");
		advertise = CollectionUtil.getItem(adList, 0); 
	}
	
	public void setTagIndex(int index) {
		this.tagIndex = index;
	}
	
	/**
	 * Thread-level data read by almost every bind step (subject, special type, status, best
	 * answer, price, activity), so it must be set before the first bind.
	 */
	public void setPost(PoPost post) {
		this.post = post;
	}
	
	/**
	 * Inflates one row and looks up each child once so binding does not search the tree again.
	 */
	public View createItemView(LayoutInflater inflater, int position, PoPostData object) {
		// The inflater is saved in a field because bindContent, addImageMessage and the
		// special-block builders inflate through it later.
		this.inflater = inflater;
		View view = inflater.inflate(R.layout.layout_post_detail_item, null);
		PostViewHolder h = new PostViewHolder();
		//初始化头部
		h.headerLayout = ViewUtil.findView(view, R.id.post_detail_header_layout);
		h.contentText = (TextView) ViewUtil.findView(view, R.id.post_detail_header_content_txt);
		h.fnameButton = (Button) ViewUtil.findView(view, R.id.post_detail_header_fname);
		h.viewsText = (TextView) ViewUtil.findView(view, R.id.post_detail_header_views);
		//初始化内容部分
		h.specialLayout = (LinearLayout) ViewUtil.findView(view, R.id.post_detail_special_ll);
		h.authorImage = (ImageView) ViewUtil.findView(view, R.id.post_detail_author_img);
		h.authorText = (TextView) ViewUtil.findView(view, R.id.post_detail_author_tv);
		h.timeText = (TextView) ViewUtil.findView(view, R.id.post_detail_time_tv);
		h.levelText = (TextView) ViewUtil.findView(view, R.id.post_detail_level_tv);
		h.statusText = (TextView) ViewUtil.findView(view, R.id.post_detail_status_tv);
		h.floorText = (TextView) ViewUtil.findView(view, R.id.post_detail_floor_tv);
		h.goFloorText = (TextView) ViewUtil.findView(view, R.id.tv_go_floor);
		h.planeView = ViewUtil.findView(view, R.id.ll_plane);
		h.quoteLayout = (RelativeLayout) ViewUtil.findView(view, R.id.post_detail_quote_rl);
		h.quoteAuthorText = (TextView) ViewUtil.findView(view, R.id.post_detail_quote_author_tv);
		h.quoteContentText = (TextView) ViewUtil.findView(view, R.id.post_detail_quote_content_tv);
		h.contentLayout = (LinearLayout) ViewUtil.findView(view, R.id.post_detail_content_ll);
		h.medalContainer = (LinearLayout) ViewUtil.findView(view, R.id.ll_medal_container);
		h.activityButton = (Button) ViewUtil.findView(view, R.id.post_detail_activity_btn);
		//初始化底部
		h.praiseText = (TextView) ViewUtil.findView(view, R.id.post_detail_footer_praise_tv);
		h.praiseImage = (ImageView) ViewUtil.findView(view, R.id.post_detail_footer_praise_img);
		h.replyImage = (ImageView) ViewUtil.findView(view, R.id.post_detail_footer_reply_img);
		h.likeImage = (ImageView) ViewUtil.findView(view, R.id.post_detail_like_img);
		h.qianglouButton = (Button) ViewUtil.findView(view, R.id.post_detail_qianglou_btn);
		h.bestImage = (ImageView) ViewUtil.findView(view, R.id.post_detail_best_img);
		h.reportText = (TextView) ViewUtil.findView(view, R.id.post_detail_floor_report_tv);
		h.editText = (TextView) ViewUtil.findView(view, R.id.post_detail_floor_edit_tv);
		h.favText = (TextView) ViewUtil.findView(view, R.id.tv_footer_fav);
		h.hiddenText = (TextView) ViewUtil.findView(view, R.id.post_detail_floor_hidden_tv);
		h.praiseLayout = (LinearLayout) ViewUtil.findView(view, R.id.ll_praise);
		h.tagFlow = (FlowLayout) ViewUtil.findView(view, R.id.fl_tag_view);
		h.rewardLayout = (LinearLayout) ViewUtil.findView(view, R.id.ll_reward);
		h.rewardButton = (ImageButton) ViewUtil.findView(view, R.id.ib_reward);
		h.rewardNumText = (HtmlTextView) ViewUtil.findView(view, R.id.tv_reward_num);
		h.rewardUserGrid = (android.widget.GridView) ViewUtil.findView(view, R.id.gv_reward_user);
		h.classNameView = (TextView)ViewUtil.findView(view, R.id.tv_class_name);
		
		h.loadAllView = (TextView) ViewUtil.findView(view, R.id.dtv_loadall);
		h.adContainer = (ViewGroup) ViewUtil.findView(view, R.id.fl_adDisplayer_space);
		h.guessContainer = (ViewGroup) ViewUtil.findView(view, R.id.fl_guess_youlike_space);
		// bindItemView recovers the holder through this tag.
		view.setTag(h);
		return view;
	}
	
	/**
	 * Fills one recycled row. Every part is set in both the shown and hidden case, because a
	 * recycled view may still hold another floor's state.
	 */
	public void bindItemView(View view, int pos, PoPostData data) {
		PostViewHolder h = (PostViewHolder) view.getTag();
		
		// The header, avatar, level and medals are bound first; content comes before the
		// first-floor block because bindContent clears contentLayout and bindVoteView then appends
		// to it.
		bindHeader(pos, data, h);
		bindAuthorAvatar(pos, data, h);
		bindLevelText(data, h);
		bindMedals(data, h);
		
		h.authorText.setText(data.author);
		h.statusText.setText(data.field);
		h.timeText.setText(DateFormatUtil.formatTime(data.timestamp));
		h.floorText.setText(data.floor + "楼");
		// INVISIBLE rather than GONE for floor 0, so the row keeps its layout width.
		h.floorText.setVisibility(data.floor != 0 ? View.VISIBLE : View.INVISIBLE);

		// Rebuilds the message views from scratch each bind; see bindContent.
		bindContent(h, h.contentLayout, data.message);
		
		h.replyImage.setOnClickListener(new PostClickListener(data, pos));
		// Reply is offered only on a later floor written by someone other than the current user.
		boolean showReply = !data.isFirstFloor() && !isAuthor(data);
		h.replyImage.setVisibility(showReply ? View.VISIBLE : View.GONE);
		
		h.reportText.setOnClickListener(new PostClickListener(data, pos));
		h.reportText.setVisibility(isAuthor(data) ? View.GONE : View.VISIBLE); //自己的楼层不显示举报
		
		//隐藏按钮只有作者本人可见
		boolean hidened = data.hasHiddened();
		h.hiddenText.setVisibility(isAuthor(data) ? View.VISIBLE : View.GONE);
		h.hiddenText.setText(hidened ? "取消隐藏" : "隐藏");
		h.hiddenText.setOnClickListener(new PostClickListener(data, pos));
		
		//编辑按钮只有作者本人可见(如果隐藏了，也不可见)
		boolean editVisible = isAuthor(data) && !hidened;
		h.editText.setVisibility(editVisible ? View.VISIBLE : View.GONE);
		h.editText.setOnClickListener(new PostClickListener(data, pos));
		
		//处理赞
		bindPraiseButton(pos, data, h);
		//处理抢楼
		h.qianglouButton.setVisibility(data.isRewardFloor() ? View.VISIBLE : View.GONE);
		//处理最佳答案
		bindBestButton(pos, data, h);

		h.classNameView.setText(String.valueOf(data.getClassTitle()));
		h.classNameView.setVisibility(TextUtils.isEmpty(data.getClassTitle()) ? View.GONE : View.VISIBLE);
 		// 加载全部推荐回帖
		if (showAllReplies || data.recommondReplyCount <= 0) {
			h.loadAllView.setVisibility(View.GONE);
		} else {
			// The number shown comes from the thread's recommend list, while the decision to show
			// the view uses this floor's recommondReplyCount.
			h.loadAllView.setText("加载全部" + post.recommend.size() + "条");
			h.loadAllView.setOnClickListener(new PostClickListener(data, pos));
			h.loadAllView.setVisibility(View.VISIBLE);
		}
		
		//收藏按钮
        int resId = data.isFavorite() ? R.drawable.community_icon_collect_yellowstar : R.drawable.community_icon_collect_yellowstar_un;
        h.favText.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        h.favText.setText(data.isFavorite() ? "已收藏" : "收藏");
        h.favText.setOnClickListener(new PostClickListener(data, pos));
        boolean isAuthor = isAuthor(data);
        // Favoriting is offered only on the first floor and only to users who did not write it.
        h.favText.setVisibility(data.isFirstFloor() && !isAuthor ? View.VISIBLE : View.GONE);
		// First-floor special blocks. The reward, activity and stop-floor builders each start with
		// specialLayout.removeAllViews(), so when several conditions hold the last one run wins;
		// for example a reward thread with special 4 ends up showing only the activity block.
		if (data.isFirstFloor()) { //首楼
			h.planeView.setVisibility(View.GONE);
			// The vote view goes into contentLayout, not specialLayout.
			if (1 == post.special && null != vote) {//显示投票
				bindVoteView(h);
			}
			if (post.is_special) { //显示悬赏
				bindRewardBlock(h);
			}
			if (4 == post.special) { //显示活动
				bindActivityBlock(h);
			}
			
			// Tests bit 4 of the status flags; for status 6 (binary 110), 6 & 4 is 4 and the block
			// is shown, while for status 3, 3 & 4 is 0 and it is not.
			if (4 == (post.status & 4) && viewMode != 4) {
				bindStopfloorBlock(h);
			}
			
			// The reward-user area in the holder is always hidden on the first floor.
			hideRewardLayout(pos,data,h);
		} else {
			// Later floors never show any of the special areas.
			h.specialLayout.setVisibility(View.GONE);
			h.planeView.setVisibility(View.GONE);
			h.rewardLayout.setVisibility(View.GONE);
		}

		// The ad shows only at the highlighted position, only when an advertisement exists, and
		// only in view mode 1.
		boolean showAd = highlightFloor == pos && null != advertise && 1 == viewMode;
		h.adContainer.setVisibility(showAd ? View.VISIBLE : View.GONE);
		if (showAd) {
			if (null == adDisplayer) {
				adDisplayer = new AutoScrollADDisplayer(activity);
				FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
				adDisplayer.setLayoutParams(lp);
				h.adContainer.addView(adDisplayer);
				adDisplayer.setAdvertise(advertise);
			} else {
				// One AutoScrollADDisplayer is reused across rows. It is detached from its old
				// container first, because addView throws IllegalStateException for a view that
				// already has a parent.
				ViewGroup parent = (ViewGroup) adDisplayer.getParent();
				if (parent != null) {
					parent.removeView(adDisplayer);
				}
				h.adContainer.addView(adDisplayer);
			}
		} else {
			// Clears a displayer left in a recycled row that no longer carries the ad.
			h.adContainer.removeAllViews();
		}
	}
	
	/**
	 * Hides the row's reward layout; the position and data arguments are not read.
	 */
	private void hideRewardLayout(int pos, PoPostData data, PostViewHolder h){
		h.rewardLayout.setVisibility(View.GONE);
	}
	
	/**
	 * Shows the set-best-answer button on a floor only when the thread is a reward thread
	 * (is_special), has no best answer yet, the current user owns the thread, and the floor was
	 * written by someone else.
	 */
	private void bindBestButton(int pos, PoPostData data, PostViewHolder h) {
		// True while no best answer is set, despite its name.
		boolean best = post.best == null;
		boolean isOwner = (post.authorid == AppConfig.getInstance().getUid());
	    boolean visible = post.is_special && best && !isAuthor(data) && isOwner;
		h.bestImage.setOnClickListener(new PostClickListener(data, pos));
		h.bestImage.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
	
	/**
	 * Picks the vote widget for the first floor and appends it under the message content.
	 */
	private void bindVoteView(PostViewHolder h) {
		h.specialLayout.setVisibility(View.GONE);
		h.planeView.setVisibility(View.GONE);
		
		View voteView;
		// voted 0 shows the interactive vote view, with a flag telling it whether the current user
		// started the thread; any other value shows the result view.
		if (0 == vote.data.voted) {
			CommunityVoteItemView v = new CommunityVoteItemView(activity, vote, post.authorid == AppConfig.getInstance().getUid());
			voteView = v.getRootView();
			v.listener = voteListener;
		} else {
			VoteResultView v = new VoteResultView(activity, vote);
			voteView = v.getView();
		}
		// Added after bindContent has cleared and refilled contentLayout, so the vote view appears
		// below the text.
		h.contentLayout.addView(voteView);
	}
	
	/**
	 * Shows the praise count and icon and wires a tap to start a fly-up animation and send the
	 * praise request.
	 */
	private void bindPraiseButton(final int pos, final PoPostData data, final PostViewHolder h) {
		// A count of zero shows as empty text rather than "0".
		h.praiseText.setText(data.useful == 0? "" : String.valueOf(data.useful));
		h.praiseImage.setImageResource(data.isMyUseful() ? R.drawable.bbs_btn_like_pressed : R.drawable.bbs_btn_like_normal);
		h.praiseImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				StatisticsUtil.onEvent("社区", "帖子详情页", "点赞-回复");
				h.likeImage.setVisibility(View.VISIBLE);
				h.likeImage.animate().alpha(0f).setDuration(1000);
				h.likeImage.animate().translationY(-30).setDuration(1000);
				// first is 1 only for position 0 on the first page and 0 for all other rows.
				requestPraise(data.pid, data, (pos==0 && firstPageFlag) ? 1 : 0, h.praiseText, h.praiseImage, h.likeImage);
			}
		});
		// Praise controls appear on every floor except the first.
		h.praiseLayout.setVisibility(!data.isFirstFloor() ? View.VISIBLE : View.GONE);
	}
	
	/**
	 * True when this floor's author id equals the logged-in user's id.
	 */
	private boolean isAuthor(PoPostData data) {
		return AppConfig.getInstance().getUid() == data.authorid;
	}
	
	/**
	 * 初始化勋章
	 */
	private void bindMedals(PoPostData data, PostViewHolder h) {
		// Cleared first so medals from a recycled row do not pile up.
		h.medalContainer.removeAllViews();
		if (null != data.medal && !data.medal.isEmpty()){
			for (PoPostData.Medal m:data.medal) {
				View view = this.createMedalItem(m);
				h.medalContainer.addView(view);
			}
		}
	}
	
	/**
	 * 初始化头像
	 * 
	 * @param pos  索引
	 * @param data 帖子
	 * @param h    ViewHolder
	 */
	private void bindAuthorAvatar(int pos, PoPostData data, PostViewHolder h) {
        // The avatar tap goes through PostClickListener, whose switch has no case for this view
        // id, so it falls to the default branch.
        h.authorImage.setOnClickListener(new PostClickListener(data, pos));
        
		String url = ImageUrlUtil.getAvatarUrl(data.authorid);
		ImageLoadHelper.getInstance().display(url, 0, h.authorImage);
	}
	
	/**
	 * 设置等级
	 */
	private void bindLevelText(PoPostData data, PostViewHolder h) {
		// The separator is added only when the status text is non-empty; for level 3 and a
		// non-empty field the text is "Lv.3   |", and with an empty field it is "Lv.3".
		String sign = "   |";
		if (TextUtils.isEmpty(data.field)) {
			sign ="";
		}
		if (null != data.usergroup) {
			// A negative level, like a missing usergroup, shows no level text.
			h.levelText.setText((data.usergroup.lv > -1) ? ("Lv." + data.usergroup.lv + sign) : "");
		} else {
			h.levelText.setText("");
		}
	}
	
	/**
	 * 设置帖子(首楼)
	 */
	private void bindHeader(int pos, PoPostData data, PostViewHolder h){
		// The header shows only at position 0, but its texts are set on every row.
		h.headerLayout.setVisibility(pos == 0 ? View.VISIBLE : View.GONE);
		h.contentText.setText(post.subject);
		h.contentText.setLineSpacing(1.0f, 1.2f);
		h.fnameButton.setText(CollectionUtil.safeText(post.fname));
		h.fnameButton.setOnClickListener(new PostClickListener(data, pos));
		h.viewsText.setText(String.valueOf(post.views));
	}
	
	/**
	 * Builds a rounded text chip with white 9sp text on the medal's color, padded 4dp by 2dp, with
	 * a 2dp right margin.
	 */
	private View createMedalView(PoPostData.Medal medal) {
		TextView textView = new TextView(activity);
		textView.setBackgroundDrawable(createBackgroundDrawable(medal.bgcolor));
		textView.setText(medal.name);
		textView.setTextColor(Color.WHITE);
		textView.setTextSize(9);
		// 2dp converted to pixels, the base unit for padding and margin.
		int dp2px = DensityUtil.dip2px(activity,2);
		textView.setPadding(dp2px * 2, dp2px, dp2px * 2, dp2px);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(0, 0, dp2px, 0);
		textView.setLayoutParams(layoutParams);
		return textView;
	}
	
	/**
	 * A medal without a background color is drawn from its image; one with a color becomes a text
	 * chip.
	 */
	private View createMedalItem(PoPostData.Medal medal){
		return TextUtils.isEmpty(medal.bgcolor)? createImageMedal(medal): createMedalView(medal);
	}

	/**
	 * Starts with a transparent placeholder and, once the image loads, resizes the view to 15dp
	 * high with width scaled by the image's aspect ratio.
	 */
	private View createImageMedal(PoPostData.Medal medal){
		ImageView imageView = new ImageView(activity);
		int dp2px = DensityUtil.dip2px(activity,2);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(0, 0, dp2px, 0);
		imageView.setLayoutParams(layoutParams);

		ImageLoadHelper.getInstance().load(medal.image)
				.loadingImage(R.drawable.bg_transparent)
				.failImage(R.drawable.bg_transparent)
				.emptyImage(R.drawable.bg_transparent)
				.into(imageView, new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String uri, View view) {
					}
					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					}
					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						if (loadedImage != null)
						{
							int h = DensityUtil.dip2px(activity,15);
							// Multiplying before dividing keeps precision in integer math: with h
							// = 45px and a 100x50 bitmap, w = 45 * 100 / 50 = 90px.
							int w = h * loadedImage.getWidth() / loadedImage.getHeight();
							LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
							layoutParams.height = h;
							layoutParams.width = w;
							view.setLayoutParams(layoutParams);
							((ImageView) view).setImageBitmap(loadedImage);
						}
					}
					@Override
					public void onLoadingCancelled(String imageUri, View view) {
					}
				});
		return imageView;
	}
	
	/**
	 * Empty input falls back to black; any other string goes to Color.parseColor, which throws
	 * IllegalArgumentException for a malformed color.
	 */
	private Drawable createBackgroundDrawable(String bgcolor) {
		if (TextUtils.isEmpty(bgcolor)) {
			bgcolor = "#000000";
		}
		// Corner radius 12 is in pixels, not dp.
		PaintDrawable drawable = new PaintDrawable(Color.parseColor(bgcolor));
		drawable.setCornerRadius(12);
		return drawable;
	}
	
	/**
	 * Renders one floor's messages in order. All failures, including a null message list, are
	 * caught and logged, and any views added before the failure stay in place.
	 */
	private void bindContent(final PostViewHolder h, LinearLayout contentLayout,List<PoPostData.PostMessage> messages) {
		try {
			// Removes the previous row's views and hides the quote block, which bindQuote turns
			// back on when a quote message is present.
			contentLayout.removeAllViews(); //清空所有的旧数据
			h.quoteLayout.setVisibility(View.GONE);
			
			// One list per floor, filled as image messages are met; click handlers read it at tap
			// time, when it holds every image of this floor.
			final ArrayList<String> imageUrlList = new ArrayList<String>();
			//开始遍历messages然后创建View
			for (final PoPostData.PostMessage message : messages) {
				if(TextUtils.isEmpty(message.type)){
					// A message with an empty type returns from the method, so no later message of
					// this floor is rendered.
					return;
				} else if ("text".equals(message.type) || "smilies".equals(message.type)) {  //通用文本类型(text->文本  smilies->表情)
					// Inflated with the parent but attachToRoot false, so the layout params come
					// from contentLayout and the view is added explicitly below.
					TextView textView = (TextView) inflater.inflate(R.layout.items_post_textview, contentLayout, false);
					textView.setText(message.content);
					textView.setLineSpacing(1.0f, 1.2f);
					contentLayout.addView(textView);
				} else {
					if(message.type.equals("img")){
						addImageMessage(contentLayout, imageUrlList, message);
					} else if(("url").equals(message.type)){
						// 添加按钮
						if (message.isBtn()) {
							// A link flagged as a button becomes a button-styled text that opens
							// the URL; with no button caption it falls back to a default label.
							TextView btnView = (TextView) inflater.inflate(R.layout.items_post_textview_btnstyle, contentLayout, false);
							btnView.setText(TextUtils.isEmpty(message.btn_content) ? "点击" : message.btn_content);
							btnView.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									PostNavigator.openUrl(activity, message.url);
								}
							});
							contentLayout.addView(btnView);
						} else {
							TextView textView = (TextView) inflater.inflate(R.layout.items_post_textview, contentLayout, false);
							appendLinkText(textView, message.content, message.url);
							contentLayout.addView(textView);
						}
					} else if("quote".equals(message.type)){
						// Quotes are not added to contentLayout; they fill the fixed quote area in
						// the row, so with several quotes the last one wins.
						bindQuote(h, message);
					}
				}
			}
		} catch (Exception e) {
			Log.e("PostDetailBuilder", "build content is error. ==> " + e.toString());
		}
	}

	/**
	 * Adds one image row. On Wi-Fi the image loads from the network; otherwise only a disk-cached
	 * copy is shown, with a tap-to-load placeholder.
	 */
	private void addImageMessage(LinearLayout contentLayout, final ArrayList<String> imageUrlList, final PoPostData.PostMessage message){
		// The plain URL is stored here, while requests use the sized URL built below.
		imageUrlList.add(message.content);
		RelativeLayout itemView = (RelativeLayout) inflater.inflate(R.layout.items_post_imageview, contentLayout, false);
		final ImageView imageView = (ImageView) itemView.findViewById(R.id.iv_content);
		final ProgressBar progressBar = (ProgressBar)itemView.findViewById(R.id.progressBar);

		// The URL asks for the screen width and a height of imageHeight. The click handler below
		// cuts this URL at its last "?" to find the plain URL in imageUrlList.
		final String imageUrl = message.content + "?imageView/2/w/"+ imageWidth+"/h/"+imageHeight;
		// On other networks nothing is downloaded until the user taps.
		if (DeviceUtil.isWifi(activity)) {
			imageLoader.displayImage(imageUrl, imageView, displayOptions);
		}else {
			Bitmap bitmap = loadCachedBitmap(imageUrl);
			if (null == bitmap) {
				imageView.setImageResource(R.drawable.pic_click);
			}else {
				imageView.setImageBitmap(bitmap);
			}
		}

		imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The first tap on an uncached image downloads it with a progress bar; a tap once
				// it is cached opens the image browser.
				Bitmap bitmap = loadCachedBitmap(imageUrl);
				if (null == bitmap) {
					imageLoader.displayImage(imageUrl, imageView, displayOptions, new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener(){
						@Override
						public void onLoadingStarted(String imageUri, View view) {
							if(progressBar!=null){
								progressBar.setVisibility(View.VISIBLE);
							}
						}

						@Override
						public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
							if(progressBar!=null){
								progressBar.setVisibility(View.GONE);
							}
							((ImageView) view).setImageBitmap(loadedImage);
						}

						@Override
						public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
							if(progressBar!=null){
								progressBar.setVisibility(View.GONE);
							}
						}
					});
				} else {
					// The browser gets all of this floor's plain image URLs, the tapped index, the
					// thread and its id, and starts with request code 112.
					Intent intent = new Intent(activity, ImageBrowerActivity.class);
					intent.putStringArrayListExtra("extra_data", imageUrlList);
					// With content "a.jpg" and a screen width of 1080, imageUrl is
					// "a.jpg?imageView/2/w/1080/h/10000", and cutting at the last "?" gives back
					// "a.jpg"; the added query has no "?", so this also holds when the original
					// URL has one.
					String filename = imageUrl.substring(0, imageUrl.lastIndexOf("?"));
					int pos = imageUrlList.indexOf(filename);
					// This is the tapped image's index in the list. If the plain URL is not found,
					// 0 is passed.
					intent.putExtra("extra_data_2", pos == -1 ? 0 : pos);
					intent.putExtra("extra_boolean", false);
					intent.putExtra("extra_data_3", post);
					intent.putExtra("extra_data_4", threadId);
					activity.startActivityForResult(intent,112);
				}
			}
		});

		contentLayout.addView(itemView);
	}

	/**
	 * Shows the row's quote area and wires "go to floor" to the quoted thread id and post id.
	 */
	private void bindQuote(final PostViewHolder h, final PoPostData.PostMessage message) {
		h.quoteLayout.setVisibility(View.VISIBLE);
		h.goFloorText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				StatisticsUtil.onEvent("社区", "帖子详情页", "前往楼层");
				PostNavigator.openFloor(activity, message.tid, message.pid);
			}
		});
		// A quote with a line break is read as author on the first line and text on the second;
		// any further lines are dropped.
		if (message.content.contains("\n")) {
			String[] lines = message.content.split("\n");
			// Content of only "\n" splits into an empty array, so neither text is updated.
			if (lines.length > 0) {
				h.quoteAuthorText.setVisibility(View.VISIBLE);
				h.quoteAuthorText.setText(lines[0]);
				h.quoteContentText.setText(lines.length > 1 ? lines[1] : "");
			}
		} else {
			h.quoteAuthorText.setVisibility(View.GONE);
			h.quoteContentText.setText(message.content);
		}
	}
	
	/**
	 * Returns the disk-cached bitmap for this exact URL, or null when nothing is cached or the
	 * file is gone.
	 */
	private Bitmap loadCachedBitmap(String imageUrl) {
		File mAvatarCacheFile = com.nostra13.universalimageloader.utils.DiskCacheUtils.findInCache(imageUrl, imageLoader.getDiskCache());
		return (null == mAvatarCacheFile || !mAvatarCacheFile.exists()) ? null : BitmapUtil.decodeFile(mAvatarCacheFile.getAbsolutePath());
	}
	
	/**
	 * Fills the first floor's special area with the activity's optional image, its detail rows and
	 * a join button.
	 */
	private void bindActivityBlock(PostViewHolder h) {
		// Replaces anything a previous special builder put here.
		h.specialLayout.removeAllViews();
		h.specialLayout.setVisibility(View.VISIBLE);
		h.planeView.setVisibility(View.VISIBLE);
		h.specialLayout.setOrientation(LinearLayout.VERTICAL);
		
		// The image row is added only when the activity has an attachment URL.
		if (!TextUtils.isEmpty(post.activity.attachurl)) {
			RelativeLayout itemView = (RelativeLayout) inflater.inflate(R.layout.items_post_imageview, h.specialLayout, false);
			ImageView imageView = (ImageView) itemView.findViewById(R.id.iv_content);
			ImageLoadHelper.getInstance().load(post.activity.attachurl)
					.failImage(R.drawable.bg_pic_post_detail)
					.loadingImage(R.drawable.bg_pic_post_detail)
					.into(imageView);
			h.specialLayout.addView(itemView);
		}
		
		List<PoSortChoice> choices = buildActivityChoices();
		bindChoices(h, choices);
		
		h.activityButton.setVisibility(View.VISIBLE);
		// An expired activity gets the ended label and no new listener; otherwise a tap opens the
		// join screen with the activity's thread id.
		if (post.activity.isActivityExpired()) {
			h.activityButton.setText("活动已结束");
		} else {
			h.activityButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(activity, CommunityJoinActivity.class);
					intent.putExtra("extra_data", post.activity.tid);
					activity.startActivity(intent);
				}
			});
		}
	}
	
	/**
	 * Fills the special area with the stop-floor details built by buildStopfloorChoices.
	 */
	private void bindStopfloorBlock(PostViewHolder h) {
		h.specialLayout.removeAllViews();
		h.specialLayout.setVisibility(View.VISIBLE);
		h.planeView.setVisibility(View.VISIBLE);
		h.specialLayout.setOrientation(LinearLayout.VERTICAL);
		
		List<PoSortChoice> choices = buildStopfloorChoices();
		bindChoices(h, choices);
	}
	
	/**
	 * Fills the special area with the reward summary: amount, solved state and, while unsolved, an
	 * info line.
	 */
	private void bindRewardBlock(PostViewHolder h) {
		h.specialLayout.removeAllViews();
		h.specialLayout.setVisibility(View.VISIBLE);
		h.planeView.setVisibility(View.VISIBLE);
		
		LinearLayout rewardLayout = (LinearLayout) inflater.inflate(R.layout.layout_post_reward_item, h.specialLayout, false);
		TextView jindouText = (TextView) ViewUtil.findView(rewardLayout, R.id.post_detail_jindou_tv);
		ImageView solveImage = (ImageView) ViewUtil.findView(rewardLayout, R.id.post_detail_solve_no_img);
		TextView rewardInfoText = (TextView) ViewUtil.findView(rewardLayout, R.id.post_detail_reward_info_tv);
		
		// Uses the absolute price and a fifth of it in integer division; a price of -23 gives "23"
		// and "4".
		jindouText.setText(activity.getString(R.string.post_detail_reward_jindou, Math.abs(post.price)+"", Math.abs(post.price)/5+""));
		// The solved icon and hidden info line mean a best answer exists.
		solveImage.setImageResource(post.best == null ? R.drawable.post_solve_no : R.drawable.post_solve_yes);
		rewardInfoText.setVisibility(post.best == null ? View.VISIBLE : View.GONE);
		h.specialLayout.addView(rewardLayout);
	}
	
	/**
	 * Adds one name/value row per choice, in list order.
	 */
	private void bindChoices(PostViewHolder h, List<PoSortChoice> choices) {
		for (PoSortChoice choice : choices) {
			LinearLayout parent = (LinearLayout) inflater.inflate(R.layout.layout_post_activity_item, h.specialLayout, false);
			TextView type = (TextView) parent.findViewById(R.id.activity_name_txt);  
			TextView value = (TextView) parent.findViewById(R.id.activity_value_txt);
			type.setText(choice.k);
			// Rows with an empty name hide the name view and show only the value.
			type.setVisibility(TextUtils.isEmpty(choice.k) ? View.GONE : View.VISIBLE);
			value.setText(choice.v);
			h.specialLayout.addView(parent);
		}
	}
	
	/**
	 * Span that opens its link through PostNavigator when tapped; an empty link does nothing.
	 */
	private class LinkSpan extends ClickableSpan {
		
		private String text = "";
		
		LinkSpan(String link) {
			text = link;
		}
		
		@Override
		public void onClick(View widget) {
			if (!TextUtils.isEmpty(text)) {
				PostNavigator.openUrl(activity, text);
			}
		}
	}
	
	/**
	 * 添加一个可点击的Text
	 */
	private void appendLinkText(TextView textView, String name, final String link) {
		// Appends the text to the view as one clickable span spanning the whole string.
		SpannableString spannableString = new SpannableString(name);
		// Covers characters 0 to length; empty text gives an empty span range.
		spannableString.setSpan(new LinkSpan(link), 0, name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		// Appends rather than replaces; the caller passes a freshly inflated view.
		textView.append(spannableString);
		// Without LinkMovementMethod the TextView would not pass taps to ClickableSpan.
		textView.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * 隐藏楼层的请求方法
	 *
	 * @param tid     帖子id
	 * @param pid     楼层id
	 * @param hidden  true隐藏  false显示
	 */
	private void requestHidePost(final int tid, final int pid, final boolean hidden){
		// Sends the hide or unhide request for one floor with the loading dialog, then shows a
		// notice and reloads the thread.
		new HttpTask(requestHelper).execute(activity, new HttpCallback(){
			@Override
			public String requestHttp() {
				ArrayMap<String,String> params = new ArrayMap<String, String>(3);
				params.put("tid", tid+"");
				params.put("pid", pid+"");
				// banned is "1" to hide and "0" to unhide.
				params.put("banned", (hidden)?"1":"0");

				return HttpClient.getInstance(activity).doPost(ApiUrls.HIDE_POST,params);
			}
			@Override
			public void onSuccess(String result) {
				// The cast requires the host activity to be CommunityPostDetailActivity, or it
				// throws ClassCastException.
				Toast.makeText(activity, "您已隐藏/编辑成功，将在1小时内生效", Toast.LENGTH_SHORT).show();
				((CommunityPostDetailActivity) activity).reloadPost();
			}
		});
	}
	
	/**
	 * Marks a floor as the thread's best answer through a PUT request; only a toast follows, and
	 * the list is not rebound here.
	 */
	private void requestSetBestAnswer(final int pid) {
		new HttpTask(requestHelper).execute(activity, new HttpCallback(){
			@Override
			public String requestHttp() {
				ArrayMap<String, String> params = new ArrayMap<String, String>(2);
				params.put("tid", String.valueOf(threadId));
				params.put("pid", String.valueOf(pid));
				return HttpClient.getInstance(activity).doPut(ApiUrls.SET_BEST_ANSWER, params);
			}
			
			@Override
			public void onSuccess(String result) {
				DialogUtil.showToast(activity, "设置最佳答案成功，请刷新");
			}
		});
	}
	
	/** 赞 **/
	private void requestPraise(final int pid, final PoPostData data, final int first, final TextView text, final ImageView image, final ImageView likeImage) {
		// Sends a praise without a loading dialog; on success only the shown count and icon
		// change.
		new HttpTask(null).execute(activity, new HttpCallback(){
			@Override
			public String requestHttp() {
				ArrayMap<String, String> params = new ArrayMap<String, String>(4);
				params.put("tid", String.valueOf(threadId));
				params.put("pid", String.valueOf(pid));
				// first is the flag chosen in bindPraiseButton; special is taken from the thread.
				params.put("first", String.valueOf(first));
				params.put("special", String.valueOf(post.special));
				return HttpClient.getInstance(activity).doPost(ApiUrls.PRAISE_POST, params);
			}

			@Override
			public void onSuccess(String result) {
				// Shows the old count plus one; data.useful itself keeps its value.
				text.setText(String.valueOf(data.useful + 1));
				image.setImageResource(R.drawable.bbs_btn_like_pressed);
				DialogUtil.showToast(activity, "赞一个");
			}
			
			@Override
			public void onFinally() {
				// Hides the animated like icon whether or not the request succeeded.
				likeImage.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Takes a list position, which bindItemView compares with the row's position.
	 */
	void setHighlightFloor(int floor) {
		this.highlightFloor = floor;
	}
	
	/**
	 * When true, the "load all" view is hidden on every row.
	 */
	void setShowAllReplies(boolean value) {
		this.showAllReplies = value;
	}
	
	Advertise getAdvertise() {
		return advertise;
	}
	
	/**
	 * 举报楼层
	 */
	private void openFloorDetail(int pid, int fid) {
		// Opens the report screen for this floor with the thread id, forum id and post id.
		PostNavigator.openReport(activity, threadId , fid, pid);
	}
	
	/**
	 * Only the favorite tap calls this listener; while it is null the tap changes nothing.
	 */
	void setOnCollectListener(OnCollectPostClicked listener) {
		this.collectListener = listener;
	}
	
	/**
	 * Per-row cache of child views filled once in createItemView.
	 */
	private class PostViewHolder {
		private View headerLayout = null; //头部
		private TextView contentText = null; //帖子标题
		private Button fnameButton = null; //帖子所属版块
		private TextView viewsText = null; //浏览数量
		private LinearLayout specialLayout = null; //用来绘制特殊的东西，比如悬赏、活动等
		private ImageView authorImage = null; //作者头像
		private TextView authorText = null; //作者名称 
		private TextView levelText = null; //等级标志
		private TextView goFloorText = null; //引用操作 
		private TextView statusText = null; //当前状态
		private TextView timeText = null; //回复时间
		private TextView floorText = null; //楼层
		private RelativeLayout quoteLayout = null; //引用
		private TextView classNameView = null;
		
		private LinearLayout medalContainer=null;
		
		private TextView loadAllView;
		private View planeView = null;
		private TextView quoteAuthorText = null;
		private TextView quoteContentText = null;
		private LinearLayout contentLayout = null; //内容部分放在这里
		private Button activityButton = null; //参加活动
		//Footer
		private LinearLayout praiseLayout; //赞内容
		private TextView praiseText = null; //赞数量 
		private ImageView praiseImage = null; //赞图标
		private ImageView replyImage = null; //回复
		private ImageView likeImage = null;
		private Button qianglouButton = null; //抢楼回复
		private ImageView bestImage = null; //最佳回答
		private TextView reportText = null; //举报 
		private TextView hiddenText = null; //隐藏
		private TextView editText = null; //编辑 
		private TextView favText = null; //收藏
		
		private ViewGroup adContainer = null; //广告
		
		private ViewGroup guessContainer;
		
		private FlowLayout tagFlow = null;
		
		private LinearLayout rewardLayout = null;
		private ImageButton rewardButton = null;
		private HtmlTextView rewardNumText = null;
		private android.widget.GridView rewardUserGrid = null;
	}
	
	/**
	 * Builds the activity detail rows. The type, place and gender rows are always present; the
	 * start, end and deadline rows are added only when their timestamps are non-zero.
	 */
	private List<PoSortChoice> buildActivityChoices() {
		List<PoSortChoice> choices = new ArrayList<PoSortChoice>();
		PoSortChoice classChoice = new PoSortChoice();
		classChoice.k = "活动类型：";
		classChoice.v = post.activity.classname;
		choices.add(classChoice);
		
		if (0 != post.activity.starttimefrom) {
			PoSortChoice startTimefrom = new PoSortChoice();
			startTimefrom.k = "开始时间：";
			// The timestamps are in seconds and are multiplied by 1000L for Date, which expects
			// milliseconds; the long literal keeps the product from overflowing int.
			startTimefrom.v = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(post.activity.starttimefrom * 1000L));
			choices.add(startTimefrom);
		}
		
		if (0 != post.activity.starttimeto) {
			PoSortChoice startTimeto = new PoSortChoice();
			startTimeto.k = "结束时间：";
			startTimeto.v = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(post.activity.starttimeto * 1000L));
			choices.add(startTimeto);
		}
		
		PoSortChoice place = new PoSortChoice();
		place.k = "活动地点：";
		place.v = post.activity.place;
		choices.add(place);
		
		PoSortChoice genderChoice = new PoSortChoice();
		genderChoice.k = "性 别：";
		String genderValue = "";
		// Gender 0 means any, 1 means male, and every other value is shown as female.
		if (post.activity.gender == 0) {
			genderValue = "不限";
		} else if (1 == post.activity.gender) {
			genderValue = "男";
		} else {
			genderValue = "女";
		}
		genderChoice.v = genderValue;
		choices.add(genderChoice);
		
		if (0 != post.activity.expiration) {
			PoSortChoice expired = new PoSortChoice();
			expired.k = "截至时间：";
			expired.v = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(post.activity.expiration * 1000L));
			choices.add(expired);
		}
		return choices;
	}
	
	/**
	 * Builds the stop-floor rows: a summary line, optional start and end times, and the reward
	 * floors.
	 */
	private List<PoSortChoice> buildStopfloorChoices() {
		List<PoSortChoice> choices = new ArrayList<PoSortChoice>();
		PoSortChoice classChoice = new PoSortChoice();
		// An empty name makes bindChoices show only the value on this row.
		classChoice.k = "";
		classChoice.v = activity.getResources().getString(R.string.post_detail_stopfloor, post.stopfloor+"");
		choices.add(classChoice);
		
		if (0 != post.starttimefrom) {
			PoSortChoice startTimefrom = new PoSortChoice();
			startTimefrom.k = activity.getResources().getString(R.string.post_detail_starttimefrom);
			startTimefrom.v = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(post.starttimefrom * 1000L));
			choices.add(startTimefrom);
		}
		
		if (0 != post.starttimeto) {
			PoSortChoice startTimeto = new PoSortChoice();
			startTimeto.k = activity.getResources().getString(R.string.post_detail_starttimeto);
			startTimeto.v = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(post.starttimeto * 1000L));
			choices.add(startTimeto);
		}
		
		PoSortChoice place = new PoSortChoice();
		place.k = activity.getResources().getString(R.string.post_detail_rewardfloor);
		// rewardfloor is shown as it comes, not formatted.
		place.v = post.rewardfloor;
		choices.add(place);
		
		return choices;
	}
	
	/**
	 * One click handler class for many row views; it picks the action by the clicked view's id and
	 * acts on the floor it was built with.
	 */
	private class PostClickListener implements View.OnClickListener {
		private PoPostData post = null;
		/**
		 * The list position passed at bind time, not the floor number.
		 */
		private int floor;
		
		PostClickListener(PoPostData post, int floor) {
			this.post = post;
			this.floor = floor;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
                case R.id.tv_footer_fav:
                    // The favorite look is updated at once, before the listener runs; with no
                    // listener set, neither happens.
                    if (null != collectListener) {
                        TextView favText = (TextView) v;
                        favText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.community_icon_collect_yellowstar, 0, 0, 0);
                        favText.setText("已收藏");
                        collectListener.onCollectPostClicked();
                    }
                    break;
				case R.id.post_detail_floor_report_tv:
					openFloorDetail(post.pid, post.fid); //举报
					StatisticsUtil.onEvent("社区", "帖子详情页", "举报");
					break;
				case R.id.post_detail_footer_reply_img:
					MobclickAgent.onEvent(activity, "2_0_引用回复");
					StatisticsUtil.onEvent("社区", "帖子详情页", "回复");
					Intent intent = new Intent();
					intent.setClass(activity, CommunityPostReplyActivity.class);
					// Passes the content of the floor's last message as the reply text, so the
					// message list must not be empty; the result comes back with request code 114.
					intent.putExtra("extra_data", post.message.get(post.message.size() - 1).content); //reply
					intent.putExtra("extra_data_2", threadId); //tid
					intent.putExtra("extra_data_3", post.pid); //pid
					activity.startActivityForResult(intent, 114);
					break;
				case R.id.post_detail_best_img:
					MobclickAgent.onEvent(activity, "2_0_设为最佳");
					requestSetBestAnswer(post.pid);
					break;
				case R.id.post_detail_floor_edit_tv:// 编辑按钮点击
					// Shows a confirmation dialog before editing; the single dialog instance gets
					// a new listener on each tap.
					dialog.setMessage(R.string.post_detail_edit_info)
							.setOnDialogButtonClickListener(new CommonDialogFragment.onDialogButtonClickListener() {
										@Override
										public void onButtonClick(CommonDialogFragment dialogFragment,boolean leftButton) {
											// The left button only closes the dialog; the right
											// one opens the editor.
											if (leftButton) {
												dialog.dismiss();
											} else {
												StatisticsUtil.onEvent("社区","帖子详情页", "编辑");
												// The subject is passed only for the opening floor
												// (position 0 on the first page); other floors get
												// an empty subject.
												PostNavigator.editPost(activity,
														threadId,
														post.pid,
														post.message,
														(floor == 0 && firstPageFlag) ? PostDetailBuilder.this.post.subject : "",
														PostDetailBuilder.this.post.is_special,
														PostDetailBuilder.this.post.price);
											}
										}
									});
					CollectionUtil.showDialog((FragmentActivity) activity, dialog, "setTakePhotoDialog"); 
					break;
				case R.id.post_detail_floor_hidden_tv:
					// Asks for the opposite of the floor's current hidden state.
					requestHidePost(threadId, post.pid, !post.hasHiddened());
					break;
				// Needs a CommunityPostDetailActivity host; asks it to refresh the thread.
				case R.id.dtv_loadall:
					((CommunityPostDetailActivity) activity).refreshPost();
					break;
				default:
					break;
			}
		}
	}
	
	/**
	 * Callback through which the favorite tap asks the host to favorite the thread.
	 */
	interface OnCollectPostClicked {
		public void onCollectPostClicked();
	}
	
}
