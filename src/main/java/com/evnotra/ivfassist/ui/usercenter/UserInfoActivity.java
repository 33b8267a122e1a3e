/*
 * Shows another user's profile page: a zooming header with avatar, counts and medals, then that
 * user's posts in a paged list, with a bottom button to follow, unfollow or edit one's own
 * profile. Posts load page by page as the list reaches its end, and pageIndex, hasLoadAll,
 * isLoadingInProcesses and loadRequestId together decide whether a request runs and whether its
 * answer is kept. Changing the sort order refreshes paging, which bumps loadRequestId so answers
 * to earlier requests are dropped. The profile reloads on every onResume and after each follow
 * change, and each reload redraws the header and the bottom button. Scrolling the first header out
 * of view fades in the title bar and swaps the back button icon.
 */
package com.evnotra.ivfassist.ui.usercenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.MyPost;
import com.evnotra.ivfassist.entity.OtherUserInfo;
import com.evnotra.ivfassist.entity.OtherUserInfo.Title;
import com.evnotra.ivfassist.entity.SubjectListParams;
import com.evnotra.ivfassist.entity.UserInfo;
import com.evnotra.ivfassist.entity.UserLoginInfo;
import com.evnotra.ivfassist.http.ImageLoader;
import com.evnotra.ivfassist.http.retrofit.ApiRequests;
import com.evnotra.ivfassist.http.retrofit.ApiSubscriber;
import com.evnotra.lib.bznettools.ProgressTransformer;
import com.evnotra.ivfassist.ui.base.SimpleToolBarActivity;
import com.evnotra.ivfassist.ui.bbs.ImageBrowerActivity;
import com.evnotra.ivfassist.util.AvatarUtil;
import com.evnotra.ivfassist.util.DialogUtil;
import com.evnotra.ivfassist.util.ForumUtil;
import com.evnotra.ivfassist.util.SharedPrefsUtil;
import com.evnotra.ivfassist.util.Tools;
import com.evnotra.ivfassist.widget.DefineProgressDialog;
import com.evnotra.lib.utilandview.view.PullZooInListView;
import com.evnotra.ivfassist.ui.base.CommonDialogFragment;
import com.evnotra.ivfassist.widget.dialog.CommonSheetDialogFragment;
import com.evnotra.lib.bznettools.NetSubscriber;
import com.evnotra.lib.utilandview.utils.ChannelUtil;
import com.evnotra.lib.utilandview.utils.DensityUtils;
import com.evnotra.lib.utilandview.utils.JsonUtil;
import com.evnotra.lib.utilandview.utils.SpanUtils;
import com.evnotra.lib.utilandview.utils.StatusBarUtil;
import com.evnotra.lib.utilandview.utils.ToastUtil;
import com.evnotra.lib.utilandview.utils.ViewUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoActivity extends SimpleToolBarActivity implements OnClickListener{

	/**
	 * Sort codes are sent to the server through SubjectListParams.setSortby; index 0 of the sort
	 * sheet maps to SORTBY_VIEWS and index 1 to SORTBY_DATE.
	 */
	private static final int SORTBY_VIEWS = 4;
	private static final int SORTBY_DATE = 2;
	/**
	 * Page size sent as the request limit. A page shorter than this does not end paging; only an
	 * empty page sets hasLoadAll.
	 */
	private static final int DEFAULT_PAGESIZE = 20;
	
	private RelativeLayout rlTitle;
	private ImageButton ibBack;
	private TextView tvTitle;
	private TextView tvBottomLeft;
	
	private PullZooInListView mainListView;
	private View footView;
	
	private TextView tvLevel;
	private TextView tvStatus;
	private TextView tvUsername;
	private ImageView ivHead;
	private TextView tvPraiseNum;
	private TextView tvFansNum;
	private TextView tvFollowNum;
	private TextView tvLocation;
	private TextView tvGly;
	private ImageView ivHeadBg;
	
	private DefineProgressDialog userInfoDialog;
	private ArrayList<MyPost> postList = new ArrayList<MyPost>();
	private UserInfoAdapter mAdapter;

	/**
	 * One-based page number for the next post request. It goes up after each page response and is
	 * reset to 1 by a refresh.
	 */
	private int pageIndex = 1;
	
	private int mUid = 0; // 他人信息页（被看者）
	private DefineProgressDialog pDialog;
	/**
	 * Stays null until the first profile response arrives; the avatar, fans and follow click
	 * handlers do nothing while it is null.
	 */
	private OtherUserInfo mOtherUserInfo = null;
	private ImageView ivXiaobo;
	private UserLoginInfo mUserLoginInfo = null;
	private View layoutNoNetWork;
	private FlowLayout flMedalView;
	private int sortby=SORTBY_DATE;//默认是时间
	private boolean hasGoToIMActivity = false;
	
	/**
	 * Hides the base class toolbar after the layout is set, because this screen draws its own
	 * title bar, rlTitle, over the list.
	 */
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		toolBarHelper.hideToolbar();
	}
	
	/**
	 * Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that is
	 * not an Activity, such as a service or the application context.
	 */
	public static void lanuch(Context context,int uid){
		Intent intent = new Intent(context,UserInfoActivity.class);
		intent.putExtra("uid", uid);
		if(!(context instanceof Activity))
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		SharedPrefsUtil.getInstance();
		UserInfo info = SharedPrefsUtil.getUserInfo();

		// The status bar colour depends on whether the logged-in user's user_cycle equals
		// show_cycle; setTitleLayout and setHeadBg repeat the same test.
		if (info.getUser_cycle() == info.getShow_cycle()) {
			StatusBarUtil.setColor(this, Color.parseColor("#F9A7C1"), Color.parseColor("#F9A7C1"), false);
		} else {
			StatusBarUtil.setColorRes(this, R.color.bg_red_normal, R.color.colorPrimaryDark, true);
		}
		
		// getInt returns 0 when the "uid" key is absent, and needSkipThisCall and loadUserInfo
		// both skip their requests for uid 0.
		mUid = getIntent().getExtras().getInt("uid");
		initUI();
		// Loads the first page of posts with the dialog shown; the profile itself is fetched in
		// onResume, which runs right after onCreate.
		loadPost(true, true);
	}
	
	@Override
	protected int getLayoutResouce() {
		return R.layout.a_userinfo;
	}
	
	public void initUI() {
		userInfoDialog = DialogUtil.createProgressDialog(this, null);
		rlTitle = ViewUtil.findView(this, R.id.rl_title);
		// Keeps the title bar drawn above the list, which scrolls underneath it.
		rlTitle.bringToFront();
		// Starts fully opaque; the first onScroll callback computes the real alpha through
		// setTitleLayout.
		rlTitle.setBackgroundColor(getResources().getColor(R.color.white));
		
		ibBack = ViewUtil.findViewAndSetClick(this, R.id.ib_back, this);
		tvTitle = ViewUtil.findView(this, R.id.tv_title);
		tvBottomLeft = ViewUtil.findView(this, R.id.tv_bottom_1);
		
		mainListView = ViewUtil.findView(this, R.id.pzil_user_info);
		setupListview();
	}

	/**
	 * Adds three headers in fixed order: profile, medals, then the sort bar. ivHeadBg must already
	 * be set by getUserInfoHeaderView before setImageBig uses it, and the headers and footer are
	 * added before setAdapter.
	 */
	private void setupListview() {
		View head = getUserInfoHeaderView();
		mainListView.addHeaderView(head);
		// Passes the header background image and its 178 dp height to the list, which uses them
		// for its pull-to-zoom effect.
		mainListView.setImageBig(ivHeadBg, DensityUtils.dip2px(178.0F));
		
		View socialHead = getMedalHeaderView();
		mainListView.addHeaderView(socialHead);

		
		View postListHeader = LayoutInflater.from(this).inflate(R.layout.user_info_post_list_head, mainListView, false);
		ViewUtil.findChildViewAndSetClick(postListHeader, R.id.tv_order, new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showSortDialog((TextView)v);
			}
		});
		mainListView.addHeaderView(postListHeader);
		
		footView = getFooterView();
		mainListView.addFooterView(footView);
		mAdapter = new UserInfoAdapter(this, postList);
		mainListView.setAdapter(mAdapter);
		mainListView.setOnScrollListener(new OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}	
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// True whenever the last row, which is the footer while it is attached, is on
				// screen. Example: first visible 10 plus 5 visible equals 15 total. This also
				// holds when the list is too short to scroll, so needSkipThisCall is what prevents
				// repeated requests.
				boolean isScrollEnd=firstVisibleItem + visibleItemCount == totalItemCount;
				if (isScrollEnd) {
					// Restarts the footer spinner from the animation saved in its tag. The tag is
					// empty until the posted Runnable in getFooterView has run.
					ivXiaobo.clearAnimation();
					
					Animation animtion = (Animation) ivXiaobo.getTag();
					
					if (animtion != null) {
						ivXiaobo.startAnimation(animtion);
					}
					
					loadPost(false, false);
				}
				
				float alpha = 1;
				// While the profile header is the first child, its top moves from 0 to minus its
				// height, so alpha runs from 0 to 1. Example: height 400 and top -100 give 0.25.
				// Once the header scrolls off, alpha stays 1. The height check avoids dividing by
				// zero before layout.
				if (view.getChildAt(0) == head && head.getHeight() > 0) {
					alpha = -head.getTop() / (head.getHeight() * 1f);
				}

				setTitleLayout(alpha);

			}
		});
	}

	@NonNull
	private View getUserInfoHeaderView() {
		View head = View.inflate(this, R.layout.userinfo_head, null);
		ivHeadBg = ViewUtil.findChildView(head, R.id.iv_head_bg);
		ivHead = ViewUtil.findChildViewAndSetClick(head, R.id.ivHead, this);
		tvLevel = ViewUtil.findChildView(head, R.id.tv_level);
		tvUsername = ViewUtil.findChildView(head, R.id.tv_username);
		tvStatus = ViewUtil.findChildView(head, R.id.tv_status);
		tvLocation = ViewUtil.findChildView(head, R.id.tv_location);
		tvFollowNum = ViewUtil.findChildViewAndSetClick(head, R.id.tv_follow_num, this);
		tvFansNum = ViewUtil.findChildViewAndSetClick(head, R.id.tv_fans_num, this);
		tvPraiseNum = ViewUtil.findChildView(head, R.id.tv_praise_num);
		tvGly = ViewUtil.findChildView(head, R.id.tv_gly);
		return head;
	}

	@NonNull
	private View getFooterView() {
		View footView = View.inflate(this, R.layout.ovulation_pulldown_footer, null);
		ivXiaobo = ViewUtil.findChildView(footView, R.id.iv_xiaobo);
		ivXiaobo.setImageResource(R.drawable.common_img_borefreshloading);

		// Loading and starting the rotation is posted to the view's queue so it runs after the
		// footer is attached. The animation is kept in the tag so onScroll can restart it.
		ivXiaobo.post(new Runnable() {
			@Override
			public void run() {
				Animation rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.progress_rotate);
				ivXiaobo.setTag(rotateAnimation);
				ivXiaobo.startAnimation(rotateAnimation);
			}
		});
		TextView tv = ViewUtil.findChildView(footView, R.id.pulldown_footer_text);
		tv.setText("正在刷新数据中...");
		return footView;
	}

	@NonNull
	private View getMedalHeaderView() {
		View socialHead = View.inflate(this, R.layout.userinfo_social, null);
		socialHead.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Any tap on the medal header opens one fixed forum thread through ForumUtil.
				ForumUtil.openThread(getContext(), 38523554);
			}
		});
		flMedalView = ViewUtil.findChildView(socialHead, R.id.fl_medal_view);
		return socialHead;
	}

	private void setTitleLayout(float alpha) {
		// Runs only when the alpha has actually changed, so scroll frames that keep the same value
		// skip the colour and status bar calls.
		if (!Tools.isApproxEqual(tvTitle.getAlpha(), alpha)) {
			tvTitle.setAlpha(alpha);
			// The title background is white with alpha scaled to 0–255; for example, 0.5 becomes
			// 127.
			rlTitle.setBackgroundColor(Color.argb((int)(alpha * 255), 255, 255, 255));
			
			// 改变返回按钮的图片
			if (alpha < 0.5) {
				ibBack.setBackgroundResource(R.drawable.common_btn_back_blackbg);
				ibBack.setAlpha(1 - alpha * 2);
			} else {
				ibBack.setBackgroundResource(R.drawable.btn_back_selector);
				ibBack.setAlpha((alpha - 0.5f) * 2);
			}
			
			// 改变状态栏颜色
			SharedPrefsUtil.getInstance();
			UserInfo userInfo = SharedPrefsUtil.getUserInfo();
			if (userInfo.getUser_cycle() == userInfo.getShow_cycle()) {
				// Exact comparisons: only a fully shown or fully hidden title bar changes the
				// status bar, and values in between leave it as it was.
				if (alpha == 1) {
					StatusBarUtil.setColorRes(this, R.color.white, R.color.colorPrimaryDark, true);
				} else if (alpha == 0) {
					StatusBarUtil.setColor(this, Color.parseColor("#F9A7C1"), Color.parseColor("#F9A7C1"), false);
				}
			} else {
				StatusBarUtil.setColorRes(this, R.color.bg_red_normal, R.color.colorPrimaryDark, true);
			}

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadUserInfo(false);
		if (hasGoToIMActivity) {
			DialogUtil.showIMTip(this, 1, false);
		}
	}
	
	/**
	 * 弹出选择 排序 对话框
	 */
	private void showSortDialog(final TextView tv) {
		// The order of the items must match the switch below: index 0 sorts by views, index 1 by
		// date.
		String[] itemArray={"按浏览量","按时间"};
		CommonSheetDialogFragment.launch(getSupportFragmentManager(), itemArray, new CommonSheetDialogFragment.OnSheetItemClickListener() {
			
			@Override
			public void onSheetItemClick(int which) {
				int newSortby=sortby;
				String sortString = "";
				switch (which) {
				case 0:
					newSortby=SORTBY_VIEWS;
					sortString="浏览量";
					break;
				case 1:
					newSortby=SORTBY_DATE;
					sortString="时间";
					break;
				default:
					break;
				}
				// Picking the order already in use does nothing; a new order resets paging and
				// reloads page 1 with the dialog.
				if (newSortby!=sortby) {
					sortby=newSortby;
					tv.setText(sortString);
					loadPost(true,true);
				}
			}
		});
	}
	
	private void showGuide(OtherUserInfo userInfo) {
		// The guide is shown only when the flag is set and the viewed user is not the logged-in
		// user. Clearing the flag before inflating means the ViewStub is inflated at most once,
		// even though this runs on every profile reload.
		if (spfUtil.isShowGuide() && userInfo != null && userInfo.uid != spfUtil.getUid()) {
			spfUtil.setShowGuide(false);
			ViewStub vsGuide = findViewById(R.id.vs_guide);
			View guide = vsGuide.inflate();
			guide.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					v.setVisibility(View.GONE);
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		// The fans and follow entries open the same list activity; the boolean chooses the follow
		// list (true) or the fans list (false).
		switch (v.getId()) {
		case R.id.ib_back:
			finish();
			break;
		case R.id.ivHead:
			clickAvatar();
			break;
		case R.id.tv_fans_num: // 粉丝列表
			if (mOtherUserInfo != null) {
				FollowListActivity.launch(this, mOtherUserInfo.uid, false);
			}
			break;
		case R.id.tv_follow_num: // 关注列表
			if (mOtherUserInfo != null) {
				FollowListActivity.launch(this, mOtherUserInfo.uid, true);
			}
			break;
		}
	}
	
	private void clickAvatar() {
		if (mOtherUserInfo != null) {
			// The avatar URL is built from the uid alone, the same way setHeadImg builds it.
			String avatarUrl =AvatarUtil.getAvatarUrl(mOtherUserInfo.uid);
			ImageBrowerActivity.launch(this, avatarUrl);
		}
	}
	
	/**
	 * An empty result gets one placeholder post from MyPost.emptyPost so the adapter has a row to
	 * show. The footer is removed once paging has reached its end.
	 */
	private void showPostList() {
		if (postList == null || postList.size() == 0) {
			postList.add(MyPost.emptyPost());
		}
		
		if (hasLoadAll) {
			mainListView.removeFooterView(footView);
		}
		mAdapter.notifyDataSetChanged();
		// Also redraws the bottom button here; it does nothing until the profile has arrived.
		setBottomAction(mOtherUserInfo);
	}
	
	/**
	 * isRefresh resets paging and clears the in-flight flag so a refresh can start while a page
	 * request is still pending. The bumped loadRequestId marks that pending request as out of
	 * date.
	 */
	private void loadPost(boolean showDialog, boolean isRefresh) {
		if (isRefresh) {
			hasLoadAll = false;
			pageIndex = 1;
			isLoadingInProcesses = false;
			loadRequestId++;
		}
		// Captured per call so the callbacks can tell whether their request is still the current
		// one.
		final int requestId = loadRequestId;
		
		if (needSkipThisCall()) {
			return;
		}
		isLoadingInProcesses = true;
		if (showDialog) {
			DialogUtil.showDialog(userInfoDialog);
		}
		SubjectListParams params = new SubjectListParams(mUid);
		params.setLimit(DEFAULT_PAGESIZE);
		params.setPage(pageIndex);
		params.setSortby(sortby); 
		ApiRequests.getUserPosts(getApplicationContext(), params)
		.subscribe(new ApiSubscriber() {
			@Override
			public void onNext(Object object) {
				onPostsLoaded((JsonElement)object);
			}

			public void onPostsLoaded(JsonElement result) {
				super.onNext(result);
				// Drops answers to requests made before the latest refresh. Example: page 2 is
				// sent with id 3, the user changes the sort order so the id becomes 4, and the
				// page 2 reply sees 3 != 4 and is ignored.
				if (requestId != loadRequestId) {
					return;
				}
				String strJson = result.toString();
				ArrayList<MyPost> posts = getPostListFromJson(strJson);

				// The old rows are cleared only when the new first page actually arrives, so the
				// list is not left empty while the refresh is in flight.
				if (isRefresh) {
					postList.clear();
					mAdapter.notifyDataSetChanged();
				}
				
				int addCount = posts.size();
				pageIndex++;
				// Example with 45 posts: pages 1 to 3 return 20, 20 and 5, page 4 returns 0, and
				// only then is hasLoadAll set.
				if(addCount == 0) {
					hasLoadAll = true;
				}
				
				postList.addAll(posts);
				
				showPostList();
			}

			@Override
			public void onComplete() {
				// The in-flight flag is cleared here or by a refresh. While it stays true, every
				// later paging call is skipped.
				super.onComplete();
				// An older request's completion must not clear the in-flight flag or close the
				// dialog that belong to a newer refresh.
				if (requestId != loadRequestId) {
					return;
				}
				isLoadingInProcesses = false;
				DialogUtil.dismissDialog(userInfoDialog);
			}
		});
	}
	private boolean isLoadingInProcesses = false;
	/**
	 * Request counter; each refresh increments it, and callbacks compare against the value they
	 * captured.
	 */
	private int loadRequestId = 0;
	boolean hasLoadAll = false;

	/**
	 * Checks, in order, for a missing uid, finished paging and a request in flight; any of these
	 * skips the call and logs the reason.
	 */
	private boolean needSkipThisCall() {
		if (mUid == 0) {
			com.orhanobut.logger.Logger.d("test", "uid is zero skip this request");
			return true;
		}

		if (hasLoadAll) {
			com.orhanobut.logger.Logger.d("test", "has loaded all data skip this request");
			return true;
		}

		if (isLoadingInProcesses) {
			com.orhanobut.logger.Logger.d("test", "LoadingInProcesses skip this request");
			return true;
		}
		
		return false;
	}

	private void loadUserInfo(boolean showDialog) {
		if (mUid != 0) {
			// With no network, the retry view is shown but the request is still sent; a successful
			// answer hides the view again in fillInUserInfoData.
			if (!ChannelUtil.isNetworkConnected(this)) {
				setNoNetWorkViewVisibility(true);
			}
			ApiRequests.getOtherUserInfo(this, mUid)
					.compose(new ProgressTransformer(this, null, showDialog))
					.subscribe(new NetSubscriber() {
						@Override
						public void onNext(Object object) {
							onUserInfoLoaded((OtherUserInfo) object);
						}

						public void onUserInfoLoaded(OtherUserInfo userInfo) {
							fillInUserInfoData(userInfo);
						}
					});
		}
	}

	private void setNoNetWorkViewVisibility(boolean visiblity) {
		// The retry view is inflated lazily from its ViewStub the first time it is needed and
		// reused after that.
		if (layoutNoNetWork == null) {
			layoutNoNetWork = ((ViewStub) ViewUtil.findView(this, R.id.vs_no_network)).inflate();
			layoutNoNetWork.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Retry reloads the profile with a dialog and asks for the next page of posts,
					// not a refresh, so posts already shown are kept.
					loadUserInfo(true);
					loadPost(false, false);
				}
			});
		}
		layoutNoNetWork.setVisibility(visiblity ? View.VISIBLE : View.GONE);
	}

	private void fillInUserInfoData(OtherUserInfo userInfo) {
		// A null profile is ignored, leaving the header and any retry view as they were.
		if (userInfo != null) {
			setNoNetWorkViewVisibility(false);
			mOtherUserInfo = userInfo;
			setHeadBg(userInfo);
			setHeadImg();
			tvUsername.setText(userInfo.username);
			tvGly.setVisibility(userInfo.isAdmin() ? View.VISIBLE : View.GONE);
			tvTitle.setText(userInfo.username);
			tvLevel.setText(userInfo.grade);
			// Without infomation, the status and location views keep their previous state.
			if(userInfo.infomation != null) {
				if (!TextUtils.isEmpty(userInfo.infomation.field)) {
					tvStatus.setText(userInfo.infomation.field);
					tvStatus.setVisibility(View.VISIBLE);
				} else {
					tvStatus.setVisibility(View.GONE);
				}
				if (TextUtils.isEmpty(userInfo.infomation.province) &&
						TextUtils.isEmpty(userInfo.infomation.city)) {
					tvLocation.setVisibility(View.GONE);
				} else {
					// Province and city are joined with one space.
					tvLocation.setText(userInfo.infomation.province+" "+userInfo.infomation.city);
					tvLocation.setVisibility(View.VISIBLE);
				}
			}
			
			// Each count is built with SpanUtils from a label in one colour and the number in
			// another; fans and follows use the click-text colour.
			tvFollowNum.setText(SpanUtils.buildColorText(Color.parseColor("#333333"), "关注  ", 
						ResourcesCompat.getColor(getResources(), R.color.major_click_txt, getTheme()), String.valueOf(userInfo.follow_count)));
			tvFansNum.setText(SpanUtils.buildColorText(Color.parseColor("#333333"), "粉丝  ",
						ResourcesCompat.getColor(getResources(), R.color.major_click_txt, getTheme()), String.valueOf(userInfo.fans_count)));
			tvPraiseNum.setText(SpanUtils.buildColorText(Color.parseColor("#333333"), "获赞  ",
						ResourcesCompat.getColor(getResources(), R.color.assistant_txt, getTheme()), String.valueOf(userInfo.praise_count)));
			setMedal(userInfo.medal);
			setBottomAction(mOtherUserInfo);
			showGuide(mOtherUserInfo);
		}
	}

	private void setHeadImg() {
		if (mOtherUserInfo != null) {
			String avatarUrl = AvatarUtil.getAvatarUrl(mOtherUserInfo.uid);
			ImageLoader.getInstance().displayImage(avatarUrl, 0, ivHead);
		}
	}

	/**
	 * Rebuilds the medal row from scratch on each profile load: one view per medal, each with a 4
	 * dp margin, then the "how to get" link last.
	 */
	private void setMedal(List<Title> medalList) {
		flMedalView.removeAllViews();
		int margin = DensityUtils.dip2px(4.0F);

		for (int i = 0; i < medalList.size(); i++) {
			View medalView = getMedalView(medalList.get(i));
			FlowLayout.LayoutParams lp = (org.apmem.tools.layouts.FlowLayout.LayoutParams) medalView.getLayoutParams();
			// Views created in getMedalView have no layout params yet, so wrap-content params are
			// created here.
			if (medalView.getLayoutParams() == null) {
				lp = new FlowLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			}
			lp.setMargins(margin, margin, margin, margin);
			lp.setGravity(Gravity.CENTER_VERTICAL);
			flMedalView.addView(medalView, lp);
		}

		FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.setMargins(margin, margin, margin, margin);
		lp.setGravity(Gravity.CENTER_VERTICAL);
		flMedalView.addView(getHowToGetMedal(), lp);
	}

	private View getHowToGetMedal() {
		TextView tvHowToGetMedal = new TextView(this);
		// setFlags replaces all paint flags with the underline flag, so anti-aliasing is set again
		// on the next line.
		tvHowToGetMedal.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
		tvHowToGetMedal.getPaint().setAntiAlias(true);//抗锯齿

		tvHowToGetMedal.setText("如何获得？");
		tvHowToGetMedal.setTextColor(ResourcesCompat.getColor(getResources(), R.color.major_click_txt, getTheme()));
		tvHowToGetMedal.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		return tvHowToGetMedal;
	}

	private View getMedalView(Title medal) {
		// An empty bgcolor means an image medal; otherwise the medal is drawn as a text badge with
		// that background colour.
		return TextUtils.isEmpty(medal.bgcolor) ? getImageMedalView(medal) : getTitleView(medal.name, medal.bgcolor);
	}

	/** 获得 称号（bgcolor 不为空时） */
	private TextView getTitleView(String text, String color) {
		TextView titleView = new TextView(this);
		titleView.setSingleLine();
		titleView.setText(text);
		titleView.setTextColor(Color.WHITE);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		titleView.setPadding(DensityUtils.dip2px(5.0F), 0, DensityUtils.dip2px(5.0F), 0);

		color = TextUtils.isEmpty(color) ? "#F16F05" : color;
		PaintDrawable drawable = new PaintDrawable(Color.parseColor(color));
		drawable.setCornerRadius(DensityUtils.dip2px(8.0F));
		titleView.setBackgroundDrawable(drawable);
		return titleView;
	}

	/** 获得 勋章图片（bgcolor 为空时） */
	private View getImageMedalView(Title medal) {
		final ImageView medalView = new ImageView(this);
		// A transparent drawable is used while loading, on error and for a missing URL, so a medal
		// without an image takes no visible space.
		ImageLoader.getInstance().load(medal.image).placeholder(R.drawable.bg_transparent)
			.error(R.drawable.bg_transparent).fallback(R.drawable.bg_transparent)
			.into(medalView, new SimpleImageLoadingListener() {
				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					if(loadedImage!=null) {
						int height = DensityUtils.dip2px(20.0F);
						// Scales the bitmap to 20 dp high while keeping its aspect ratio. Example:
						// at 3x density the height is 60 px, so a 120×40 bitmap gets width 120 ×
						// 60 / 40 = 180 px.
						int width = loadedImage.getWidth() * height / loadedImage.getHeight();
						LayoutParams layoutParams = view.getLayoutParams();
						// Covers a callback that runs before setMedal has added the view; normally
						// the view already has the params from setMedal, and only its size is
						// updated.
						if (layoutParams == null) {
							FlowLayout.LayoutParams lpImg = new FlowLayout.LayoutParams(width, height);
							int margin = DensityUtils.dip2px(10.0F);
							lpImg.setMargins(0,margin,margin,0);
							lpImg.setGravity(Gravity.CENTER_VERTICAL);
							view.setLayoutParams(lpImg);
						} else {
							FlowLayout.LayoutParams lp = (org.apmem.tools.layouts.FlowLayout.LayoutParams) layoutParams;
							lp.width = width;
							lp.height = height;
						}
						((ImageView)view).setImageBitmap(loadedImage);
					}
				}
			});

		return medalView;
	}

	/**
	 * Admins get a different header background and also reset the status bar colour, using the
	 * same cycle test as onCreate.
	 */
	private void setHeadBg(OtherUserInfo userInfo) {
		boolean isAdmin = userInfo != null && userInfo.isAdmin() ? true : false;
		ivHeadBg.setImageResource(isAdmin ? R.drawable.psn_bg_behihead_admin : R.drawable.psn_bg_behihead_gnrl);
		
		if (isAdmin) {
			SharedPrefsUtil.getInstance();
			UserInfo loginUserInfo = SharedPrefsUtil.getUserInfo();

			if (loginUserInfo.getUser_cycle() == loginUserInfo.getShow_cycle()) {
				StatusBarUtil.setColorRes(this, R.color.white, R.color.colorPrimaryDark, true);
			} else {
				StatusBarUtil.setColorRes(this, R.color.bg_red_normal, R.color.colorPrimaryDark, true);
			}
		}
	}
	
	private void setBottomAction(OtherUserInfo userInfo) {
		if (userInfo != null) {
			// Compares the viewed uid with the logged-in uid stored in preferences.
			boolean isSelf = mUid == spfUtil.getUid(); 
			if(isSelf) { // 自己是编辑个人资料
				// Removes any follow icon left over from an earlier relation state.
				tvBottomLeft.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				tvBottomLeft.setGravity(Gravity.CENTER);
				tvBottomLeft.setText("编辑个人资料");
				
				tvBottomLeft.setTextColor(ResourcesCompat.getColorStateList(getResources(), R.color.bottom_big_btn_blue_txt, getTheme()));
				
				OnClickListener editDataListener = new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(UserInfoActivity.this, MyDataActivity.class);
						startActivity(new Intent(intent));
					}
				};
				tvBottomLeft.setOnClickListener(editDataListener);
			} else {
				setBottomBtnFollow(userInfo);
			}
		}
	}

	/**
	 * 设置底部 关注按钮
	 */
	private void setBottomBtnFollow(OtherUserInfo userInfo){
		// Relations 0 and 1 both offer following through addFollow; relations 2 and 3 show a grey
		// label and ask for confirmation before cancelFollow. Every click handler requires a
		// non-zero uid.
		OnClickListener listener = null;
		switch (userInfo.relation) {
		case 0:
			tvBottomLeft.setCompoundDrawablesWithIntrinsicBounds(R.drawable.psn_icon_fo, 0, 0, 0);
			tvBottomLeft.setText("关注");
			tvBottomLeft.setTextColor(ResourcesCompat.getColorStateList(getResources(), R.color.bottom_big_btn_blue_txt, getTheme()));
			listener = new OnClickListener() {		
				@Override
				public void onClick(View v) {
					if (mUid != 0) {
						addFollow();
					}
				}
			};
			break;
		case 1:
			tvBottomLeft.setCompoundDrawablesWithIntrinsicBounds(R.drawable.psn_icon_fome, 0, 0, 0);
			tvBottomLeft.setText(Html.fromHtml(getString(R.string.relation_follow_me)));
			tvBottomLeft.setTextColor(ResourcesCompat.getColorStateList(getResources(), R.color.bottom_big_btn_blue_txt, getTheme()));
			listener = new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mUid != 0) {
						addFollow();
					}
				}
			};
			break;
		case 2:
			tvBottomLeft.setCompoundDrawablesWithIntrinsicBounds(R.drawable.psn_icon_foed, 0, 0, 0);
			tvBottomLeft.setText("已关注");
			
			tvBottomLeft.setTextColor(getResources().getColorStateList(R.color.bottom_big_btn_gray_txt));
			listener = new OnClickListener() {		
				@Override
				public void onClick(View v) {
					if (mUid != 0) {
						showCancelConfirmDialog();//取关询问框
					}
				}
			};
			break;
		case 3:
			tvBottomLeft.setCompoundDrawablesWithIntrinsicBounds(R.drawable.psn_icon_fomutual, 0, 0, 0);
			tvBottomLeft.setText("互相关注");
			
			tvBottomLeft.setTextColor(getResources().getColorStateList(R.color.bottom_big_btn_gray_txt));
			listener = new OnClickListener() {		
				@Override
				public void onClick(View v) {
					if (mUid != 0) {
						showCancelConfirmDialog();//取关询问框
					}
				}
			};
			break;
		default:
			break;
		}
		// For an unknown relation the listener stays null, which removes any earlier click
		// handler, while the text and icon stay unchanged.
		tvBottomLeft.setOnClickListener(listener);
	}
	
	/**
	 * Gets the data part with JsonUtil.extractData, parses it as a JSON array and maps each
	 * element to MyPost with Gson. An empty data string gives an empty list, which ends paging; a
	 * parse error is printed and the posts parsed so far are returned.
	 */
	protected ArrayList<MyPost> getPostListFromJson(String result) {
		ArrayList<MyPost> posts = new ArrayList<MyPost>();
		String strJson = result.toString();
		strJson = JsonUtil.extractData(strJson);
		if (!TextUtils.isEmpty(strJson)) {
			try {
				JSONArray jsonArray = new JSONArray(strJson);
				Gson gson = new Gson();
				int length = jsonArray.length();

				for (int i = 0; i < length; i++) {
					JSONObject subJson = jsonArray.getJSONObject(i);
					MyPost post = gson.fromJson(subJson.toString(), MyPost.class);
					// Gson returns null for some inputs, such as JSON null; those entries are
					// skipped.
					if (post != null) {
						
						posts.add(post);
					}
				}
			} catch (JsonSyntaxException | JSONException e) {
				e.printStackTrace();
			}
		}
		return posts;
	}
	
	/**
	 * 添加关注。
	 */
	private void addFollow() {
		// On success the profile is reloaded with a dialog, which redraws the bottom button with
		// the new relation.
		ApiRequests.addFollow(this,mUid)
			.compose(new ProgressTransformer(this, "正在添加关注... ..."))
			.subscribe(new ApiSubscriber() {		
				@Override
				public void onNext(Object object) {
					onFollowSucceeded((JsonElement)object);
				}
				
				public void onFollowSucceeded(JsonElement result) {
					loadUserInfo(true);
					ToastUtil.showToast("关注成功");
				}
			});
	}
	
	/**
	 * 取消关注。
	 */
	private void cancelFollow() {
		// Same pattern as addFollow: reloading the profile afterwards updates the relation and the
		// counts.
		ApiRequests.cancelFollow(this,mUid)
			.compose(new ProgressTransformer(this, "正在取消关注... ..."))
			.subscribe(new ApiSubscriber() {
				@Override
				public void onNext(Object object) {
					onCancelFollowSucceeded((JsonElement)object);
				}

				public void onCancelFollowSucceeded(JsonElement result) {
					loadUserInfo(true);
					ToastUtil.showToast("取消关注成功");
				}
			});
	}
	
	//取消关注询问框
	private void showCancelConfirmDialog() {
		CommonDialogFragment dialog = new CommonDialogFragment();
		dialog.setTitle("取消关注");
		dialog.setMessage("是否取消关注!");
		dialog.setOnDialogButtonClickListener(new CommonDialogFragment.onDialogButtonClickListener() {	
			@Override
			public void onButtonClick(CommonDialogFragment commonDialogFragment, boolean isNegativeButton) {
				// Only the positive button unfollows; the negative button just closes the dialog.
				if (!isNegativeButton) {
					cancelFollow();
				}
			}
		});
		dialog.show(getSupportFragmentManager(),"confirmDialog");
	}
	
	@Override
	protected void onDestroy() {
		// Closes any open progress dialogs before the window goes away.
		DialogUtil.dismissDialog(userInfoDialog);
		DialogUtil.dismissDialog(pDialog);
		super.onDestroy();
	}
}
