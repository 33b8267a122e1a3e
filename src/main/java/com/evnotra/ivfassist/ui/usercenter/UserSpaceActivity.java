/*
 * Shows a user's profile page: a collapsing header with avatar, background, profile text and
 * badges, a bottom action bar, and a tab pager. onCreate reads uid and sets isSelf, then initViews
 * builds the pager, sizes the header and wires the clicks, and loadUserSpace fetches the profile.
 * When the profile arrives, it fills the header, the profile text, the bottom bar and the tabs.
 * While the app bar scrolls, the offset listener shifts padding, background, tab text size and
 * button visibility. Follow and block actions call the server or BlockUserHelper and update the
 * toggle or the block badge.
 */
package com.evnotra.ivfassist.ui.usercenter;

import com.evnotra.ivfassist.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.request.RequestOptions;
import com.evnotra.ivfassist.entity.Department;
import com.evnotra.ivfassist.entity.UserSpaceInfo;
import com.evnotra.ivfassist.http.ApiConfig;
import com.evnotra.ivfassist.http.LoadingTransformer;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.ui.base.ViewBindingToolBarActivity;
import com.evnotra.ivfassist.ui.hospital.NewHospitalDetailActivity;
import com.evnotra.ivfassist.ui.leancloud.ConversationActivity;
import com.evnotra.ivfassist.ui.other.CommonActivity;
import com.evnotra.ivfassist.ui.samegroup.SameTransDateFragment;
import com.evnotra.ivfassist.util.BottomActionMenus;
import com.evnotra.ivfassist.util.BlockUserHelper;
import com.evnotra.ivfassist.util.Constant;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.util.Tools;
import com.evnotra.ivfassist.widget.dialog.BBSBottomActionDialogFragment;
import com.evnotra.lib.utilandview.view.xtablayout.XTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.JsonElement;

import java.math.BigDecimal;
import java.math.RoundingMode;

import app.binding.CoordinatorTabsBinding2;
import app.media.GlideApp;
import app.util.DateUtil;
import app.util.DensityUtil;
import app.util.ToastUtils;

public class UserSpaceActivity extends ViewBindingToolBarActivity<CoordinatorTabsBinding2> {
	/**
	 * Created by initViewPager during initViews; the app bar listener and loadUserSpace both use
	 * it, so it must exist before either runs.
	 */
	private UserCenterPagerAdapter pagerAdapter;
	/**
	 * True when the viewed uid equals the logged-in uid. It must be set before initViews, because
	 * setupAppBar and the offset listener hide the share and more buttons from it.
	 */
	private boolean isSelf = false;
	private int uid;

	/**
	 * 设置AppBarLayout大小与高度
	 */
	private void setupAppBar() {
		int statusBarHeight = DensityUtil.getStatusBarHeight();
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getBinding().header.ivBack.getLayoutParams();
		// initViews makes the status bar transparent first, so the back icon is pushed down by the
		// status bar height to stay clear of it.
		lp.topMargin = statusBarHeight;
		getBinding().header.ivBack.setLayoutParams(lp);

		TypedValue typedValue = new TypedValue();
		int actionBarHeight = 0;
		// If the theme has no action bar size, actionBarHeight stays 0 and the minimum height is
		// just the status bar.
		if (getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
			actionBarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, getResources()
					.getDisplayMetrics());
		}
		// Example: a 63px status bar and a 147px action bar keep the collapsed toolbar at least
		// 210px tall.
		final int minHeight = DensityUtil.getStatusBarHeight() + actionBarHeight;
		getBinding().collapsingToolbar.setMinimumHeight(minHeight);
		final int statusBarHeight2 = DensityUtil.getStatusBarHeight();
		getBinding().appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (layout, verticalOffset) ->
				onAppBarOffsetChanged(statusBarHeight2, layout, verticalOffset));

		// 自己的个人中心，不显示更多操作按钮
		if (isSelf) {
			getBinding().shareButton.setVisibility(View.INVISIBLE);
			getBinding().header.ivMore.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		toolBarHelper.hideToolbar();
		Tools.setTransparentStatusBar(this);
		initViewPager(uid);

		ViewGroup.LayoutParams lp = getBinding().header.ivHeadBg.getLayoutParams();
		lp.width = DensityUtil.getScreenWidth();
		// The header background is screen width by 5/9 of it; a 1080px screen gives 1080 by 600.
		lp.height = lp.width * 5 / 9;
		getBinding().header.ivHeadBg.setLayoutParams(lp);

		setupAppBar();

		// The share button and the header's more icon open the same block menu, and both back
		// buttons finish the activity.
		getBinding().favoriteToggle.setOnClickListener(this::onFollowClick);
		getBinding().shareButton.setOnClickListener(this::onMoreClick);
		getBinding().header.ivMore.setOnClickListener(this::onMoreClick);
		getBinding().header.ivBack.setOnClickListener(this::onBackClick);
		getBinding().backButton.setOnClickListener(this::onBackClick);
		getBinding().header.ivExpand.setOnClickListener(this::onExpandClick);
	}

	private void initViewPager(int uid) {
		pagerAdapter = new UserCenterPagerAdapter(getSupportFragmentManager(), uid);
		getBinding().pager.setAdapter(pagerAdapter);

		// The two listeners keep pager and tabs in step both ways: a swipe selects the tab, and a
		// tab tap moves the pager.
		getBinding().pager.addOnPageChangeListener(new XTabLayout.PageChangeListener(getBinding().tabs));
		getBinding().tabs.addOnTabSelectedListener(new XTabLayout.TabSelectedListener(getBinding().pager));
	}

	private void hideBlockBadge() {
		getBinding().header.blockBadge.setVisibility(View.INVISIBLE);
	}

	private void showBlockBadge() {
		getBinding().header.blockBadge.setVisibility(View.VISIBLE);
	}

	/**
	 * 点击底部弹出菜单被点击
	 */
	private void onBottomActionSelected(DialogFragment fragment, View view,
			BBSBottomActionDialogFragment.ActionItem2 item) {
		// The menu is dismissed before acting. Titles are matched by exact text, so any other
		// title does nothing.
		fragment.dismiss();
		switch (item.title) {
			case "拉黑该用户":
				// The name passed is whatever the header shows at that moment. showBlockBadge runs
				// as the callback.
				BlockUserHelper.showBlockDialog(getSupportFragmentManager(),
						getBinding().header.tvUsername.getText().toString(), uid,
						this::showBlockBadge);
				break;
			case "取消拉黑":
				BlockUserHelper.removeFromBlacklist(view.getContext(), uid, this::hideBlockBadge);
				break;
		}
	}

	/**
	 * 折叠AppBar
	 *
	 * @param statusBarHeight 状态栏高度
	 * @param layout          AppBar
	 * @param verticalOffset  偏移量
	 */
	private void onAppBarOffsetChanged(int statusBarHeight, AppBarLayout layout, int verticalOffset) {
		int scrollRange = layout.getTotalScrollRange();
		// verticalOffset runs from 0 when expanded to minus the scroll range when collapsed, so
		// padding grows from 0 to the status bar height. Example: a 60px bar, 500px range and
		// offset -250 give 30px. With a range of 0, the float division yields NaN, which casts to
		// 0.
		int topPadding = (int) (statusBarHeight * Math.abs(verticalOffset) / (scrollRange * 1.0f));
		getBinding().contentFrame.setPadding(0, topPadding, 0, 0);
		// Fully collapsed, the pinned bar is opaque, so the header scrolled under it does not show through.
		getBinding().contentFrame.setBackgroundColor(Math.abs(verticalOffset) >= scrollRange ? Color.WHITE : Color.TRANSPARENT);

		// Tab text size drops to 0 only when fully collapsed.
		int textSize = Math.abs(verticalOffset) >= scrollRange ? 0 : 15;
		pagerAdapter.setTabTextSize(getBinding().tabs, textSize);
		// The pinned back button appears only when fully collapsed. The share button appears only
		// then too, and never on the user's own page.
		getBinding().backButton.setVisibility(Math.abs(verticalOffset) >= scrollRange ? View.VISIBLE : View.INVISIBLE);
		getBinding().shareButton.setVisibility(Math.abs(verticalOffset) < scrollRange || isSelf
				? View.INVISIBLE : View.VISIBLE);
	}

	/**
	 * 点击个人信息-移植日期触发动作
	 */
	private void onTransplantDateClick(UserSpaceInfo info, View v) {
		SameTransDateFragment.launch(this, info.getTransplant_date());
	}

	/**
	 * 点击个人信息-医院触发动作
	 */
	private static void onHospitalClick(UserSpaceInfo info, View v) {
		// Static because it needs only the info and the clicked view; the doctor handler works the
		// same way.
		NewHospitalDetailActivity.launch(v.getContext(), info.getHospital_id());
	}

	/**
	 * 点击个人信息-点击查看医生
	 */
	private static void onDoctorClick(UserSpaceInfo info, View v) {
		// The doctor page link is the ApiConfig.HOSPITAL_DOCTOR prefix with the doctor id
		// appended.
		CommonActivity.openLink(v.getContext(), ApiConfig.HOSPITAL_DOCTOR + info.getDoctor_id());
	}

	/**
	 * 点击个人信息-私信按钮被点击
	 */
	private void onMessageClick(View v) {
		ConversationActivity.launch(v.getContext(), uid);
	}

	private void loadUserSpace() {
		TServerImpl.getUserSpaceInfo2(this, uid).subscribe(new ResponseObserver<UserSpaceInfo>() {
			@Override
			public void onNext(UserSpaceInfo info) {
				String headBgImg;
				// A non-empty bg_image in yanjiusheng.user wins; otherwise the head image is used
				// as the background.
				if (info.yanjiusheng != null && info.yanjiusheng.user != null && !TextUtils.isEmpty(
						info.yanjiusheng.user.bg_image)) {
					headBgImg = info.yanjiusheng.user.bg_image;
				} else {
					headBgImg = info.getHead_img();
				}
				GlideApp.with(getBinding().header.ivHeadBg)
						.load(headBgImg)
						.placeholder(R.drawable.acc_space_head_placeholder)
						.into(getBinding().header.ivHeadBg);

				// Block state comes from local preferences, not from the fetched info.
				boolean blocked = PrefsUtil.isUserBlocked(uid);
				getBinding().header.blockBadge.setVisibility(blocked ? View.VISIBLE : View.INVISIBLE);

				GlideApp.with(getBinding().header.ivAvatar)
						.load(info.getAvatar())
						.placeholder(R.drawable.acc_space_avatar_placeholder)
						.apply(RequestOptions.circleCropTransform())
						.into(getBinding().header.ivAvatar);

				GlideApp.with(getBinding().header.ivPhotoFrame)
						.load(info.photo_frame)
						.into(getBinding().header.ivPhotoFrame);

				getBinding().header.tvUsername.setText(info.getUsername());
				bindProfileText(info);
				bindBottomBar(info);

				// A doctor id above 0 marks the user as a doctor here and in bindBottomBar.
				getBinding().header.doctorBadge.setVisibility(info.getDoctor_id() <= 0 ? View.GONE : View.VISIBLE);
				getBinding().header.tvReplyCount.setText(String.format("解决问题 %s", info.getDisplayReplyCount()));
				getBinding().header.tvFans.setText(String.format("粉丝 %s", info.getDisplayFansCount()));

				Department department = info.getDepartment();
				StringBuilder profiles = new StringBuilder();
				if (department != null) {
					GlideApp.with(getBinding().header.ivDepartment).load(department.getIconImg())
							.into(getBinding().header.ivDepartment);
					getBinding().header.ivDepartment.setVisibility(View.VISIBLE);
					profiles.append("认证：").append(department.getDepartment());
				} else {
					getBinding().header.ivDepartment.setVisibility(View.GONE);
				}

				// Example: department "A" and location "B" give "认证：A" and "属地：B" on two lines.
				// With only a location there is one line and no leading newline. With neither, the
				// profile text is empty.
				if (info.getLocation() != null && !info.getLocation().isEmpty()) {
					if (profiles.length() > 0) {
						profiles.append("\n");
					}
					profiles.append("属地：").append(info.getLocation());
				}

				getBinding().header.tvProfile.setText(profiles);

				// Tabs are built only after the info arrives, using the adapter created in
				// initViewPager.
				pagerAdapter.setupTabs(getBinding().tabs, info);
				super.onNext(info);
			}
		});
	}

	/**
	 * 绑定个人信息-用户简介
	 */
	private void bindProfileText(UserSpaceInfo info) {
		// A non-empty yanjiusheng signature is shown; otherwise the intro. If both are empty, the
		// line is hidden.
		String signature = info.yanjiusheng != null && info.yanjiusheng.user != null && !TextUtils.isEmpty(
				info.yanjiusheng.user.signature) ? info.yanjiusheng.user.signature : info.getIntro();
		getBinding().header.tvSignature.setVisibility(TextUtils.isEmpty(signature) ? View.GONE : View.VISIBLE);
		getBinding().header.tvSignature.setText(signature);

		String city = info.getCity();
		if (!TextUtils.isEmpty(city)) {
			getBinding().header.tvCity.setText(city);
		} else {
			getBinding().header.tvCity.setVisibility(View.GONE);
		}
		String typeName = Tools.getTypeName(info.getStage(), "");
		// The stage name at index 3 of CYCLE_STAGE_NAMES is replaced with "已移植" wherever it
		// appears in the type name.
		getBinding().header.tvStage.setText(typeName.replace(Constant.CYCLE_STAGE_NAMES[3], "已移植"));

		// 已移植，显示移植日期
		if (info.getStage() == 3 && info.getTransplant_date() > 0) {
			getBinding().header.tvTransplantDate.setVisibility(View.VISIBLE);
			getBinding().header.tvTransplantDate.setText(
					DateUtil.formatDate(DateUtil.fromMillis(info.getTransplant_date())));
			getBinding().header.tvTransplantDate.setOnClickListener(v -> onTransplantDateClick(info, v));
		} else {
			getBinding().header.tvTransplantDate.setVisibility(View.GONE);
		}

		String hospitalName = info.getHospital_name();
		if (TextUtils.isEmpty(hospitalName)) {
			getBinding().header.tvHospital.setVisibility(View.GONE);
		} else {
			getBinding().header.tvHospital.setText(hospitalName);
			getBinding().header.tvHospital.setVisibility(View.VISIBLE);
			getBinding().header.tvHospital.setOnClickListener(v -> onHospitalClick(info, v));
		}
	}

	/**
	 * 绑定底部操作栏
	 */
	private void bindBottomBar(UserSpaceInfo info) {
		// The intro header shows only for a non-empty intro on someone else's page. The uid is
		// compared with the stored one again rather than using isSelf.
		boolean isIntroVisible = !TextUtils.isEmpty(info.getIntro()) && PrefsUtil.getUid() != uid;
		getBinding().headerContainer.setVisibility(isIntroVisible ? View.VISIBLE : View.GONE);
		// Doctors get the follow toggle and a consult button linking to their page; other users
		// get a direct-message button instead.
		if (info.getDoctor_id() > 0) {
			getBinding().favoriteToggle.setVisibility(View.VISIBLE);
			getBinding().favoriteToggle.setChecked(info.isFans());
			getBinding().actionButton.setOnClickListener(v -> onDoctorClick(info, v));
			if (info.getPrice() > 0) {
				// The price is divided by 100 and rounded HALF_UP to 2 places. Example: 1990
				// becomes 19.9 and shows "¥19.9"; 2000 shows "¥20.0", since float text keeps one
				// decimal.
				float price = BigDecimal.valueOf(
						info.getPrice() / 100f).setScale(2, RoundingMode.HALF_UP).floatValue();
				getBinding().actionButton.setText("¥" + price + " 向TA咨询");
				getBinding().actionButton.setEnabled(true);
			} else {
				getBinding().actionButton.setText("暂时不能咨询");
				getBinding().actionButton.setEnabled(false);
			}
		} else {
			getBinding().favoriteToggle.setVisibility(View.GONE);
			getBinding().actionButton.setText("私信");
			getBinding().actionButton.setOnClickListener(this::onMessageClick);
		}
	}

	public static void launch(Context context, int uid) {
		context.startActivity(createIntent(context, uid));
	}

	public static Intent createIntent(Context context, int uid) {
		Intent i = new Intent(context, UserSpaceActivity.class);
		i.putExtra("uid", uid);
		// Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
		if (!(context instanceof Activity)) {
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		return i;
	}

	protected void onBackClick(View v) {
		finish();
	}

	protected void onMoreClick(View v) {
		boolean blocked = PrefsUtil.isUserBlocked(uid);
		// The menu is built from the current local block state, so it offers either blocking or
		// unblocking.
		BottomActionMenus.showBlockMenu(getSupportFragmentManager(), blocked, this::onBottomActionSelected);
	}

	protected void onExpandClick(View v) {
		int visibility = getBinding().header.tvProfile.getVisibility();
		// Each click toggles the profile text between shown and gone and turns the arrow by a
		// further 180 degrees.
		getBinding().header.tvProfile.setVisibility(visibility == View.GONE ? View.VISIBLE : View.GONE);
		getBinding().header.ivExpand.animate().rotationBy(180F);
	}

	protected void onFollowClick(View toggleView) {
		// The click has already flipped the toggle, so isChecked is the wanted state: checked
		// follows, unchecked unfollows.
		final boolean follow = ((ToggleButton) toggleView).isChecked();
		(follow ? TServerImpl.addFollow2(toggleView.getContext(), uid)
				: TServerImpl.delFollow2(toggleView.getContext(), uid))
				.compose(new LoadingTransformer(this))
				.subscribe(new ResponseObserver<JsonElement>() {
					@Override
					public void onError(int code, String msg) {
						super.onError(code, msg);
						((ToggleButton) toggleView).setChecked(!((ToggleButton) toggleView).isChecked());
					}

					@Override
					public void onNext(JsonElement jsonElement) {
						// The toast is chosen from the toggle's state when the response arrives.
						ToastUtils.postShort(((ToggleButton) toggleView).isChecked() ? "关注成功!" : "取消成功!");
						super.onNext(jsonElement);
					}
				});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing extra gives uid 0. isSelf is set here, before initViews reads it.
		uid = getIntent().getIntExtra("uid", 0);
		isSelf = uid == PrefsUtil.getUid();

		initViews();
		loadUserSpace();
	}
}
