/*
 * Binds one feed entry to a list cell with a header, a content block and a footer, and turns taps
 * on its parts into navigation, server calls and local records. setData is the entry point: it
 * stores the entry in mData and then calls the section setters in a fixed order. Those setters,
 * the click handlers and the async callbacks all read mData later, so they assume an entry has
 * been bound. Opening a post or changing likes marks the post read and, for source 4, stores the
 * current counts through updateDB so the next setFooter can show how much they grew. Hiding
 * actions from the top-right menu report back through OnADCloseComfirmedListener so the owning
 * list can drop the entry.
 */
package com.evnotra.ivfassist.widget.listcells;

import com.evnotra.ivfassist.R;
import com.bumptech.glide.request.RequestOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.evnotra.ivfassist.db.sync.PublishPost;
import com.evnotra.ivfassist.db.utils.DbUtils;
import com.evnotra.ivfassist.entity.Department;
import com.evnotra.ivfassist.entity.HomeFeedBean;
import com.evnotra.ivfassist.entity.MedalEntity;
import com.evnotra.ivfassist.entity.Poll;
import com.evnotra.ivfassist.entity.VoteOption;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.ui.bbs.detail.PostDetailFragment;
import com.evnotra.ivfassist.ui.bbs.detail.PostDetailHelper;
import com.evnotra.ivfassist.ui.more.FavoriteListActivity;
import com.evnotra.ivfassist.ui.other.CommonActivity;
import com.evnotra.ivfassist.ui.other.imagebrower.ImageBrowerActivity;
import com.evnotra.ivfassist.ui.topic.TopicDetailActivity;
import com.evnotra.ivfassist.ui.usercenter.UserSpaceActivity;
import com.evnotra.ivfassist.util.BlockUserHelper;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.util.TimeFormatter;
import com.evnotra.ivfassist.util.Tools;
import com.evnotra.ivfassist.util.UmengHelper;
import com.evnotra.ivfassist.util.UserTagCache;
import com.evnotra.ivfassist.widget.dialog.BottomListDialogFragment;
import com.evnotra.lib.bznettools.BaseObserver;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.binding.VoteItemBinding;
import app.media.GlideApp;
import app.util.DensityUtil;
import app.util.ToastUtils;

/*
 * 通用帖子列表展示控件
 *
 * 页面三部分组成：
 * (1) 帖子头部：头像、昵称、用户标签、时间（置顶帖子显示“置顶”）、科室图标、右上角按钮；
 * (2) 内容部分：精华标识、标题、分类、投票、图片、正文；
 * (3) 底部区域：查看数、评论数、点赞数。
 */
public class CommonListItemView extends ConstraintLayout {

	/**
	 * Selectors telling updateDB which counts to store; the LIKE and COMMENT selectors pass 0 for
	 * the count they do not select.
	 */
	private final static int TYPE_UPDATE_DB_LIKE = 0;
	private final static int TYPE_UPDATE_DB_COMMENT = 1;
	private final static int TYPE_UPDATE_DB_ALL = 2; // 更新喜欢和评论

	/**
	 * Entry currently shown. It is null until the first non-null setData and is replaced whenever
	 * the cell is rebound, which is why async callbacks compare it against a captured copy.
	 */
	@Nullable private HomeFeedBean mData;
	private VoteItemBinding mBinding;
	/**
	 * Position of this cell in its list, set by setListIndex; onItemClick adds 1 before reporting
	 * it.
	 */
	private int mListIndex;

	@Nullable private OnADCloseComfirmedListener mOnADCloseComfirmedListener;

	public CommonListItemView(@NonNull Context context, @Nullable OnADCloseComfirmedListener onADCloseComfirmedListener) {
		this(context, null, onADCloseComfirmedListener);
	}

	public CommonListItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, null);
	}

	/**
	 * All constructors end here. init runs before the listener is stored, and init itself never
	 * reads the listener.
	 */
	public CommonListItemView(@NonNull Context context, @Nullable AttributeSet attrs, @Nullable OnADCloseComfirmedListener onADCloseComfirmedListener) {
		super(context, attrs);

		init(context);
		setOnADCloseComfirmedListener(onADCloseComfirmedListener);
	}

	private void init(@NonNull Context context) {
		// Inflates the layout with this view as parent, so the binding's views become children of
		// this ConstraintLayout.
		mBinding = VoteItemBinding.inflate(LayoutInflater.from(context), this);
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		// 点击分类
		mBinding.titleText.setOnClickListener(this::doTvCategoryClicked);
		// 点击点赞区域
		mBinding.contentLayout.setOnClickListener(this::onTvLikeClicked);
		// 点击评论区域
		mBinding.headerLayout.setOnClickListener(this::onTvCommentClicked);
		// 点击查看数区域
		mBinding.summaryText.setOnClickListener(this::onTvViewClicked);
		// 点击右上角区域
		mBinding.subtitleText.setOnClickListener(this::doClickRight);

		// 图片用到的宽高
		int screenWidth = DensityUtil.getScreenWidth();
		// The single small image is a square, a third of the width left after 60 dp of side
		// padding and 8 dp of gaps. At 1080 px wide with 3 px per dp this gives (1080 - 24 - 180)
		// / 3 = 292 px.
		int distanceLeftAndRight = DensityUtil.dpToPx(context, 28 + 32);
		int distanceBetween = DensityUtil.dpToPx(context, 8);
		int imageW = (screenWidth - distanceBetween - distanceLeftAndRight) / 3;
		ViewGroup.LayoutParams paramsForImg = mBinding.bannerImage.getLayoutParams();
		paramsForImg.height = imageW;
		paramsForImg.width = imageW;
		mBinding.bannerImage.setLayoutParams(paramsForImg);

		// A tap on any part of the row that no child handles opens the entry.
		setOnClickListener(this::onItemClick);
	}

	/**
	 * Ads open their jump link. Posts are marked read, opened in detail with their source and
	 * bucket, and have both counts stored for source 4. Tracking runs in both cases, using the
	 * 1-based list position.
	 */
	private void onItemClick(View view) {
		if (mData == null) {
			return;
		}

		if (mData.isAD()) {
			// 点击广告，做记录，跳转
			UmengHelper.trackMainFeed("Advertisement");
			CommonActivity.openLink(view.getContext(), mData.getJump_link());
		} else {
			applyReaded();
			PostDetailFragment.startWithSource(view.getContext(), mData.getTid(), false,
					mData.getSource(), mData.getBucket_id());

			updateDB(mData, TYPE_UPDATE_DB_ALL);
		}

		// 按来源和列表位置上报友盟
		UmengHelper.trackByType(mData.getSource(), mListIndex + 1);
	}

	/**
	 * 点击分类，进入话题详情
	 */
	public void doTvCategoryClicked(@NonNull View v) {
		// Opens the bound entry's topic, then stores both counts for source 4.
		TopicDetailActivity.launch(v.getContext(), mData.getTopic().getTopic_id());
		updateDB(mData, TYPE_UPDATE_DB_ALL);
	}

	/**
	 * 点击评论区域，进入帖子详情的评论
	 */
	public void onTvCommentClicked(@NonNull View v) {
		UmengHelper.trackMainFeed("Reply");
		if (mData == null) {
			return;
		}
		applyReaded();
		int commentCount = mData.getReplies();
		if (commentCount == 0) {
			mData.getSource();
		}
		// Opens the detail screen with the flag true and a last argument of 0, while the row tap
		// passes false. Counts are stored after the screen is launched.
		Intent intent = PostDetailFragment.createIntentWithSeries(v.getContext(), mData.getTid(), true, mData.getSource(), mData.getBucket_id(), 0);
		v.getContext().startActivity(intent);
		updateDB(mData, TYPE_UPDATE_DB_COMMENT);
	}

	/**
	 * 点击点赞区域：自己的帖子查看点赞列表，他人帖子切换点赞状态
	 */
	public void onTvLikeClicked(@NonNull View v) {
		UmengHelper.trackMainFeed("Like");
		if (mData == null) {
			return;
		}
		applyReaded();
		// Captured so the callbacks below update the entry that was tapped, even if the cell has
		// been rebound to another entry by the time the server answers.
		final HomeFeedBean data = mData;
		// When the author is the current user, the list of who liked the post is shown instead of
		// toggling the like.
		if (mData.getAuthorid() == PrefsUtil.getUid()) {
			FavoriteListActivity.launch(v.getContext(), mData.getTid());
		} else {
			if (mData.hasPraised()) {
				// 取消点赞
				TServerImpl.cancelPraisePost2(getContext(), mData.getTid(), 0,  mData.getSource()).subscribe(
						new ResponseObserver<JsonElement>(){
							@Override
							public void onNext(JsonElement value) {
								// The new count is read from the post that was clicked. The view
								// is only updated if it still shows that post. The local count only
								// changes after the server call succeeds.
								if (getFeedData(CommonListItemView.this) == data) {
									updateLike(CommonListItemView.this, data.getLike() - 1, false);
								} else {
									// The cell now shows another entry, so only the tapped entry's
									// fields change and the visible cell is left alone.
									data.setLike(data.getLike() - 1);
									data.setMy_like(0);
								}
								super.onNext(value);
							}
						}
				);
			} else {
				// 点赞
				TServerImpl.postPraisePost(getContext(), mData.getTid(), 0,  mData.getSource(), mData.getBucket_id()).subscribe(
						new ResponseObserver<JsonElement>() {
							@Override
							public void onNext(JsonElement value) {
								UmengHelper.trackDataPost("点赞");
								if (getFeedData(CommonListItemView.this) == data) {
									updateLike(CommonListItemView.this, data.getLike() + 1, true);
								} else {
									data.setLike(data.getLike() + 1);
									data.setMy_like(1);
								}
								super.onNext(value);
							}
						}
				);
			}
		}
		// Runs right after the request is sent, so for source 4 it stores the like count from
		// before the server answers.
		updateDB(mData, TYPE_UPDATE_DB_LIKE);
	}

	public void onTvViewClicked(@NonNull View v) {
		onItemClick(v);
	}

	/**
	 * 右上角点击事件
	 * <p>
	 * 1. 固定广告、广告：屏蔽该广告
	 * 2. 自己的帖子：屏蔽该主题
	 * 3. 他人帖子：不感兴趣、屏蔽该主题、拉黑该用户
	 */
	protected void doClickRight(View view) {
		UmengHelper.trackMainFeed("DislikeButton");
			// The dialogs need a FragmentActivity host, or the cast fails. Fixed ads go into the
			// same closed-tid list used for hiding posts, while ordinary ads go into the closed-ad
			// list below.
			if(mData.isFixedAD()){
				List<String> list = Collections.singletonList("屏蔽该广告");
				BottomListDialogFragment.showList(((FragmentActivity) getContext()).getSupportFragmentManager(), null, list, (dialog, view1, data, position) -> {
					ToastUtils.postShort("已为您屏蔽该内容");
					//广告直接屏蔽TID
					PrefsUtil.addClosedTid(mData.getTid());
					if (mOnADCloseComfirmedListener!=null)
						mOnADCloseComfirmedListener.onADCloseComfirmed(mData);
				});
			}else  if (mData.isAD()) {
				List<String> list = Collections.singletonList("屏蔽该广告");
				BottomListDialogFragment.showList(((FragmentActivity) getContext()).getSupportFragmentManager(), null, list, (dialog, view1, data, position) -> {
					Toast.makeText(getContext(), "该广告72小时内不会再出现\n感谢您的反馈", Toast.LENGTH_SHORT).show();
					//广告直接屏蔽TID
					PrefsUtil.addClosedAd(mData.getTid());
					if (mOnADCloseComfirmedListener!=null)
						mOnADCloseComfirmedListener.onADCloseComfirmed(mData);
				});
		}else {
			// Own posts only offer hiding the topic; other posts also offer not-interested and
			// blocking the author.
			List<String> list = mData.getAuthorid() == PrefsUtil.getUid() ? Collections.singletonList("屏蔽该主题") : Arrays.asList("不感兴趣", "屏蔽该主题", "拉黑该用户");
			BottomListDialogFragment.showList(((FragmentActivity) getContext()).getSupportFragmentManager(), null, list, (dialog, view1, data, position) -> {
				// Here data is the tapped menu text, not feed data, so the entry is read from
				// mData.
				if ("拉黑该用户".equals(data)) {
					UmengHelper.trackMainFeed("BlackList");
					BlockUserHelper.showBlockDialog(((FragmentActivity) getContext()).getSupportFragmentManager(), mData.getAuthor(), mData.getAuthorid(),
							() -> {
								// Removal is reported only when the block dialog calls this
								// callback, not when the menu item is tapped.
								if (mOnADCloseComfirmedListener != null)
									mOnADCloseComfirmedListener.onADCloseComfirmed(mData);
							});
				} else if ("屏蔽该主题".equals(data)) {
					UmengHelper.trackMainFeed("Screen");
					ToastUtils.postShort("已为您屏蔽该主题");
					PrefsUtil.addClosedTid(mData.getTid());
					if (mOnADCloseComfirmedListener != null)
						mOnADCloseComfirmedListener.onADCloseComfirmed(mData);

				} else if ("不感兴趣".equals(data)) {
					UmengHelper.trackMainFeed("Disinterest");
					ToastUtils.postShort("将减少类似内容的推荐");
					// The reason sent is the bucket id for source 1 and 0 for every other source.
					int banReason = (mData.getSource() == 1) ? mData.getBucket_id() : 0;
					// 不感兴趣提交服务器
					TServerImpl.submitNoInterested2(getContext(), mData.getTid(), banReason).subscribe(new BaseObserver());
					if (mOnADCloseComfirmedListener != null)
						mOnADCloseComfirmedListener.onADCloseComfirmed(mData);

				}
			});
		}
	}

	public void setOnADCloseComfirmedListener(@Nullable OnADCloseComfirmedListener onADCloseComfirmedListener) {
		this.mOnADCloseComfirmedListener = onADCloseComfirmedListener;
	}

	/**
	 * 记录已读状态
	 */
	private void applyReaded() {
		// Stores the tid as a string, flags the entry and grays the content and title text at
		// once. It needs a bound entry.
		PrefsUtil.markPostRead(String.valueOf(mData.getTid()));
		mData.setHasReaded(true);
		mBinding.likeText.setTextColor(Color.parseColor("#999999"));
		mBinding.tagText.setTextColor(Color.parseColor("#999999"));
	}

	/**
	 * Static accessors that the anonymous observers in onTvLikeClicked use to read the current
	 * entry and refresh the like area.
	 */
	private static HomeFeedBean getFeedData(CommonListItemView commonListItemView) {
		return commonListItemView.mData;
	}

	private static void updateLike(CommonListItemView commonListItemView, int likeCount, boolean isMyLike) {
		commonListItemView.updateLikeStatus(likeCount, isMyLike);
	}

	/**
	 * 设置顶部类目文字：根据类型处理显示方式
	 * @param type      帖子类型
	 * @param category  文本
	 */
	public void setCategory(int type, @Nullable String category) {
		// 类型为 3 或没有分类文字时隐藏
		boolean isInvisible = (type == 3) || (TextUtils.isEmpty(category));
		// The text is set even when the view is hidden; setVoteData later checks whether this text
		// is empty.
		mBinding.titleText.setVisibility(isInvisible ? GONE : VISIBLE);
		mBinding.titleText.setText(category);
	}

	/**
	 * 设置内容文本，考虑已读状态的文字颜色改变，当文本被省略显示时，显示详情布局。
	 *
	 * @param text 文本内容
	 */
	public void setContent(@Nullable String text) {

		// Source 11 keeps the detail hint's space by making it INVISIBLE, while other sources
		// collapse it with GONE.
		int defaultVisible = (mData.getSource() == 11) ? View.INVISIBLE : View.GONE;
		if (mData.isAD()) {
			mBinding.likeText.setVisibility(View.GONE);
			mBinding.detailText.setVisibility(defaultVisible);
			return;
		}
		if (!TextUtils.isEmpty(text)) {
			mBinding.likeText.setVisibility(View.VISIBLE);
			//根据是否已读设置文字颜色
			String colorValue = mData.isHasReaded() ? "#999999" : "#000000";
			mBinding.likeText.setTextColor(Color.parseColor(colorValue));
			mBinding.likeText.setText(text);
			mBinding.likeText.setTag(String.valueOf(mData.getTid()));

			// 布局完成后判断最后一行是否被省略；tag 用于确认视图仍对应当前数据
			mBinding.likeText.post(() -> {
				// A positive ellipsis count on the last laid-out line means the text was cut, so
				// the detail hint is shown.
				int curLineCount = mBinding.likeText.getLineCount();
				boolean isEllipsized = false;
				Layout layout = mBinding.likeText.getLayout();
				if (layout != null) {
					isEllipsized = layout.getEllipsisCount(curLineCount - 1) > 0;
				}
				boolean isRightItemData = String.valueOf(mData.getTid()).equals(mBinding.likeText.getTag());

				mBinding.detailText.setVisibility(isEllipsized && isRightItemData ? View.VISIBLE : defaultVisible);
			});
		}
	}

	/**
	 * 统一设置数据
	 */
	public void setData(@Nullable HomeFeedBean tData) {
		// A null entry leaves the previous binding untouched.
		if (tData == null) {
			return;
		}
		// Must be assigned before the setters below, since they read mData and not only their
		// arguments.
		mData = tData;
		int type = mData.getSource();
		String userIcon = mData.getAvatar();
		String userName = mData.getAuthor();
		int userId = tData.getAuthorid();
		// 广告不显示时间；置顶显示“置顶”；类型为 1 时不显示时间
		String dateline = "";
		if (!mData.isAD()) {
			if (mData.isTop()) {
				dateline = "置顶";
			} else if (type != 1) {
				long time = mData.getDateline();
				if (time > 0) {
					dateline = TimeFormatter.formatRelativeTime(time);
				}
			}
		}
		Department departMent = tData.getDepartment();
		//设置头像区域
		setHeadInfo(type, userIcon, userName, userId, dateline, departMent);
		//设置精华标识
		setTvEssence(type, mData.isEssence());
		//设置主题标题
		setTitle(mData.getSubject());
		//设置分类标签
		String category = mData.getTopic()!= null ? mData.getTopic().getTitle() : "";
		// Category is set before the vote area because setVoteData reads the category text to pick
		// its top margin.
		setCategory(type, category);
		//添加投票区域
		setVoteData(mData.getPoll());
		//设置图片信息
		setImages(mData.getImg());
		//设置文本内容区域
		setContent(mData.getMessage());
		//设置尾部信息
		if (mData.isAD()) {
			mBinding.infoLayout.setVisibility(GONE);
		} else {
			mBinding.infoLayout.setVisibility(VISIBLE);
			setFooter(mData.getTid(), type, mData.getViews(), mData.getReplies(), mData.getLike(), mData.hasPraised());
		}

		//设置勋章
		List<MedalEntity> medals = tData.medals;
		if (medals != null && !medals.isEmpty()) {
			mBinding.bottomLayout.setVisibility(VISIBLE);
			PostDetailHelper.showMedals(tData.medals, mBinding.bottomLayout, getContext());

		} else {
			mBinding.bottomLayout.setVisibility(GONE);
		}
	}

	/**
	 * 底部显示规则，类型为 4 时显示评论和点赞的增量
	 */
	public void setFooter(int tid, int type, int views, int commentCount, int likeCount, boolean hasPraised) {
		// When there are no views this text is shown instead of a count; source 4 changes it to
		// "0" and shows growth since the stored counts.
		String moreText = "查看";
		if (type == 4) {
			PublishPost post = DbUtils.getInstance().queryPublishPost(tid);
			int commentAdd = 0;
			int likeAdd = 0;
			if (post != null) {
				// Growth since the stored counts. For example, 5 stored comments and 8 now gives
				// 3; zero or negative values hide the badge.
				commentAdd = commentCount - post.getComment_count();
				likeAdd = likeCount - post.getLike_count();
			} else {

				// First sight of this post: the current counts are stored as the baseline, so both
				// increments are 0 this time.
				DbUtils.getInstance().setPublishPost(tid, commentCount, likeCount);
			}

			//设置增量区域
			setCommentIncreaseCount(commentAdd);
			setLikeIncreaseCount(likeAdd);
			moreText = "0";
		}

		// 显示浏览数
		mBinding.summaryText.setText(views > 0 ? PostDetailHelper.formatCount(views) : moreText);

		// 显示评论数
		mBinding.authorText.setText(commentCount > 0 ? "" + commentCount : "");
		// 显示点赞数
		mBinding.replyText.setText(likeCount > 0 ? PostDetailHelper.formatCount(likeCount) : "");
		// 已点赞 / 未点赞图标
		int drawableId = hasPraised ? R.drawable.core_ic_like_on : R.drawable.core_ic_like_off;
		mBinding.replyText.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
		// 点赞数字颜色
		String colorString = hasPraised ? "#FF738A" : "#666666";
		mBinding.replyText.setTextColor(Color.parseColor(colorString));
	}


	/**
	 * Reads mData for the ad flag, so call it only after an entry is bound, as setData does.
	 */
	public void setHeadInfo(int type, @Nullable String avatar, @Nullable String author, int authorId, @Nullable String status, @Nullable Department department) {

		//用户头像设置
		GlideApp.with(mBinding.badgeIcon).load(avatar)
				.apply(RequestOptions.circleCropTransform())
				.placeholder(R.drawable.core_avatar_placeholder)
				.into(mBinding.badgeIcon);

		//用户昵称设置
		mBinding.countText.setText(author);

		//用户标签设置
		UserTagCache.getInstance().setUserTags(mBinding.extraLayout, authorId);
		//时间或置顶状态
		mBinding.statusText.setText(status);

		// 广告或类型为 1 时显示右上角按钮，广告显示“广告”字样
		mBinding.subtitleText.setVisibility(!mData.isAD() && type != 1 ? View.GONE : View.VISIBLE);
		mBinding.subtitleText.setText(mData.isAD() ? "广告" : "");

		//设置科室图标
		if (department != null && department.getIconImg() != null && !department.getIconImg().isEmpty()) {
			GlideApp.with(mBinding.topImage).load(department.getIconImg()).into(mBinding.topImage);
			mBinding.topImage.setVisibility(VISIBLE);
		} else {
			mBinding.topImage.setVisibility(GONE);
		}

		//点击昵称进入用户主页
		if (type != 4){
			// The listener reads mData at tap time, so it opens whichever author is bound then. It
			// is attached only when the source is not 4.
			mBinding.countText.setOnClickListener(v -> {
				UmengHelper.trackMainFeed("Avator");
				if (mData != null) {
					UserSpaceActivity.launch(v.getContext(), mData.getAuthorid());
				}
			});
		}
	}




	/**
	 * Three layouts: with no images every image view is hidden; one image or a vote post uses a
	 * single view; otherwise the row of slots in footerLayout is used.
	 */
	public void setImages(@Nullable List<String> imgs) {
		if (imgs == null || imgs.isEmpty()) {
			mBinding.footerLayout.setVisibility(View.GONE);
			mBinding.coverImage.setVisibility(View.GONE);
			mBinding.bannerImage.setVisibility(View.GONE);
			return;
		}

		/* 只有一张图片或者是投票帖时显示单图，否则显示多图 */
		if (imgs.size() == 1
				|| mData.isVote()
		) {
			mBinding.footerLayout.setVisibility(View.GONE);
			mBinding.coverImage.setVisibility(View.GONE);
			mBinding.bannerImage.setVisibility(View.GONE);

			// Margins go on coverImage even when the small banner view is the target. Ads get 0 dp
			// top and 5 dp bottom, others 10 dp top and 0 dp bottom.
			int top = mData.isAD() ? 0 : 10;
			int bottom = mData.isAD() ? 5 : 0;

			LinearLayout.LayoutParams coverLayoutParams = (LinearLayout.LayoutParams) mBinding.coverImage.getLayoutParams();
			coverLayoutParams.topMargin = DensityUtil.dpToPx(top);
			coverLayoutParams.bottomMargin = DensityUtil.dpToPx(bottom);
			mBinding.coverImage.setLayoutParams(coverLayoutParams);

			// 广告和投票用大图，其余用小图
			final ImageView target = (mData.isAD() || mData.isVote()) ? mBinding.coverImage : mBinding.bannerImage;
			target.setVisibility(View.VISIBLE);

			GlideApp.with(getContext())
					.load(imgs.get(0))
					.placeholder(R.drawable.placeholder)
					.into(target);
			target.setOnClickListener(v -> {
				UmengHelper.trackMainFeed("Picture");
				// Ad images open the jump link instead of the viewer and do not mark the post
				// read.
				if (mData.isAD()) {
					CommonActivity.openLink(v.getContext(), mData.getJump_link());
				} else {
					applyReaded();
					ImageBrowerActivity.showImage(v.getContext(), target, imgs.get(0));
				}
			});
			return;
		}

		mBinding.coverImage.setVisibility(View.GONE);
		mBinding.bannerImage.setVisibility(View.GONE);
		mBinding.footerLayout.setVisibility(View.VISIBLE);

		// Each child of footerLayout is one slot and must be an ImageView; slot i shows image i.
		for (int i = 0; i < mBinding.footerLayout.getChildCount(); i++) {
			ImageView imageView = (ImageView) mBinding.footerLayout.getChildAt(i);
			final int index = i;
			String url = Tools.getOrNull(imgs, i);
			if (!TextUtils.isEmpty(url)) {
				imageView.setVisibility(View.VISIBLE);
				GlideApp.with(getContext())
						.load(url)
						.placeholder(R.drawable.core_img_placeholder_wide)
						.into(imageView);

				imageView.setOnClickListener(v -> {
					UmengHelper.trackMainFeed("Picture");
					applyReaded();
					browerImage(mBinding.footerLayout, imgs, index);
				});
			} else {
				// INVISIBLE rather than GONE keeps the empty slot's space in the row.
				imageView.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Pairs each URL with the slot at the same index, so the viewer gets the source view for every
	 * image along with the tapped position.
	 */
	private void browerImage(@NonNull LinearLayout photoGroup, @NonNull List<String> imgs, int position) {
		List<ImageView> imageViews = new ArrayList<>();
		for (int j = 0; j < imgs.size(); j++) {
			imageViews.add((ImageView) photoGroup.getChildAt(j));
		}
		ImageBrowerActivity.showImages(photoGroup.getContext(), imageViews, imgs, position);
	}

	/**
	 * 设置投票区域，投票时只提交第一个选中项
	 *
	 * @param poll
	 */
	public void setVoteData(@Nullable Poll poll) {
		// For vote entries poll must be non-null, since it is used without a check.
		if (mData.isVote()) {
			final HomeFeedBean feedData = mData;
			mBinding.voteView.setVoteData(poll.getOption(), poll.getVoters(), poll.getVote_id());
			// 自己的帖子、已投票或已过期时显示结果样式
			boolean isMy = mData.getAuthorid() == PrefsUtil.getUid();
			boolean isVoted = poll.hasVoted() || poll.isExpiration() || isMy;

			// Type 1 shows results and type 2 lets the user vote.
			mBinding.voteView.setType(isVoted ? 1 : 2);
			mBinding.voteView.setVisibility(View.VISIBLE);
			mBinding.voteView.setOnVoteListener((voteView, selectOptions) -> {
				// Only the first selected option is sent, as a one-element list.
				VoteOption voteOption = (VoteOption) selectOptions.get(0);

				TServerImpl.postVote2(voteView.getContext(),
						poll.getTid(),
						Collections.singletonList(voteOption)).subscribe(new ResponseObserver<JsonElement>() {
					@Override
					public void onNext(JsonElement value) {
						// On success the poll is marked voted and stored back on the captured
						// entry, so the next bind of that entry shows results; the view is not
						// redrawn here.
						poll.setIs_vote(1);
						feedData.setPoll(poll);
						super.onNext(value);
					}
				});
			});
		} else {
			mBinding.voteView.setVisibility(View.GONE);
		}
		ViewGroup.LayoutParams layoutParams = mBinding.overlayLayout.getLayoutParams();
		// A vote post without category text gets no gap above overlayLayout; every other case gets
		// 10 dp. This relies on setCategory having run first, and the cast needs overlayLayout to
		// sit in a LinearLayout.
		if (mData.isVote() && TextUtils.isEmpty(mBinding.titleText.getText().toString())) {
			((LinearLayout.LayoutParams) layoutParams).topMargin = DensityUtil.dpToPx(0f);
		} else {
			((LinearLayout.LayoutParams) layoutParams).topMargin = DensityUtil.dpToPx(10f);
		}
		mBinding.overlayLayout.setLayoutParams(layoutParams);

	}

	public void setListIndex(int listIndex) {
		mListIndex = listIndex;
	}

	/**
	 * 拉黑或者屏蔽做回调
	 */
	public interface OnADCloseComfirmedListener {
		/**
		 * Receives the entry the user chose to hide, block or mark not interested, so the host can
		 * remove it.
		 */
		void onADCloseComfirmed(HomeFeedBean post);
	}


	/**
	 * 标题
	 *
	 * @param title
	 */
	public void setTitle(@Nullable String title) {
		// Read entries get gray text and unread ones black; an empty title hides the view.
		if (!TextUtils.isEmpty(title)) {
			mBinding.tagText.setVisibility(View.VISIBLE);
			//根据是否已读设置文字颜色
			String colorValue = mData.isHasReaded() ? "#999999" : "#000000";
			mBinding.tagText.setTextColor(Color.parseColor(colorValue));
			mBinding.tagText.setText(title);
		} else {
			mBinding.tagText.setVisibility(View.GONE);
		}
	}


	/**
	 * 设置精华标识：类型为 1 时显示在右侧，否则显示在左侧
	 */
	private void setTvEssence(int type, boolean isEssence) {

		// Both icons are set on every call, so a rebound cell never keeps an icon from the other
		// side.
		if (type == 1) {
			mBinding.rightIcon.setVisibility(isEssence ? View.VISIBLE : View.GONE);
			mBinding.leftIcon.setVisibility(View.GONE);
		} else {
			mBinding.rightIcon.setVisibility(View.GONE);
			mBinding.leftIcon.setVisibility(isEssence ? View.VISIBLE : View.GONE);
		}
	}

	// 类型为 4 时把当前评论数/点赞数写入数据库，用于计算增量
	private void updateDB(@NonNull HomeFeedBean data, int type) {
		int publishPostId = data.getSource();
		// Only entries whose source is 4 are stored; all others are ignored.
		if (publishPostId == 4) {
			int comment = 0;
			int like = 0;
			switch (type) {
				case TYPE_UPDATE_DB_COMMENT:
					comment = data.getReplies();
					break;
				case TYPE_UPDATE_DB_LIKE:
					like = data.getLike();
					break;
				case TYPE_UPDATE_DB_ALL:
					comment = data.getReplies();
					like = data.getLike();
					break;
			}
			// Both values are written, so the count a selector leaves at 0 is stored as 0.
			DbUtils.getInstance().setPublishPost(data.getTid(), comment, like);
		}
	}
	private void setCommentIncreaseCount(int count) {
		if (count > 0) {
			// Badge for new comments, shown only when the increment is positive.
			mBinding.timeText.setVisibility(View.VISIBLE);
			mBinding.timeText.setText(String.valueOf(count));
		} else {
			mBinding.timeText.setVisibility(View.GONE);
		}
	}

	private void setLikeIncreaseCount(int count) {
		if (count > 0) {
			mBinding.shareText.setVisibility(View.VISIBLE);
			mBinding.shareText.setText(String.valueOf(count));
		} else {
			mBinding.shareText.setVisibility(View.GONE);
		}
	}

	/**
	 * Updates both the like views and the bound entry, so a later setData of this entry shows the
	 * same state.
	 */
	private void updateLikeStatus(int count, boolean isPraised) {
		mBinding.replyText.setText(count > 0 ? "" + PostDetailHelper.formatCount(count) : "");
		// 已点赞 / 未点赞图标
		int drawableId = isPraised ? R.drawable.core_ic_like_on : R.drawable.core_ic_like_off;
		mBinding.replyText.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
		// 点赞数字颜色
		String colorString = isPraised ? "#FF738A" : "#666666";
		mBinding.replyText.setTextColor(Color.parseColor(colorString));
		if (mData != null) {
			mData.setMy_like(isPraised ?1 : 0 );
			mData.setLike(count);
		}
	}



}
