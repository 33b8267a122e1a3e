/*
 * Runs the user's profile screen: a collapsing app bar with user info, a footer of entry links,
 * and a ViewPager of four child tabs (publish, reply, like, messages) driven by two tab layouts at
 * once. Both layouts follow the pager through page-change listeners, and setRedPoint updates the
 * same tab index on each so their red dots stay in sync. Dot state comes from the application's
 * message-point JSON and LeanCloud's unread flag. The app bar offset crossfades the header and the
 * first tab layout, and decides whether the second layout accepts taps. User info is shown from
 * preferences first, then replaced by the server result. onViewCreated sets up every field before
 * other methods use them.
 */
package com.evnotra.ivfassist.ui.more;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.common.IvfApplication;
import com.evnotra.ivfassist.entity.Config;
import com.evnotra.ivfassist.entity.UserInfo;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.ui.base.BaseViewBindingFragment;
import com.evnotra.ivfassist.ui.leancloud.LeanCloudHelper;
import com.evnotra.ivfassist.ui.other.CommonActivity;
import com.evnotra.ivfassist.ui.other.MainActivity;
import com.evnotra.ivfassist.ui.statistics.AccountBookActivity;
import com.evnotra.ivfassist.ui.usercenter.MyDataNewActivity;
import com.evnotra.ivfassist.ui.usercenter.SettingActivity;
import com.evnotra.ivfassist.util.AvatarManager2;
import com.evnotra.ivfassist.util.DialogHelper;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.util.Tools;
import com.evnotra.ivfassist.util.UmengHelper;
import com.evnotra.lib.utilandview.view.xtablayout.XTabLayout;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.JsonElement;

import app.util.DensityUtil;

import app.binding.TabPagerBinding3;

import io.reactivex.Observable;

/**
 * 更多的 Fragment
 */

public class MoreFragment extends BaseViewBindingFragment<TabPagerBinding3> {

      /**
       * Captured in onViewCreated; server calls use it, and onHiddenChanged casts it to
       * MainActivity.
       */
      private FragmentActivity activity;
      /**
       * Created in initViewPager; markRead, onHiddenChanged and expandAppBar assume it exists.
       */
      private MoreTabsAdapter pagerAdapter;
      /**
       * Shared by both tab layouts. The second layout holds it only while the header is mostly
       * visible.
       */
      private XTabLayout.ViewPagerOnTabSelectedListener tabSelectedListener;
      /**
       * Built the first time the arrow is shown, then reused.
       */
      private TranslateAnimation redPointAnimation;
      /**
       * The page last selected, so its dot can be cleared when the user leaves it.
       */
      private int currentPosition = 0;
      /**
       * Cleared by the first user-info emission; until then onHiddenChanged does not rebind user
       * info.
       */
      private boolean firstShow = true;

      /**
       * The hospital name is cut to at most 8 characters ("ABCDEFGHIJ" becomes "ABCDEFGH"), then
       * followed by the stage type name.
       */
      private void bindUserInfo(UserInfo userInfo) {
            AvatarManager2.INSTANCE.setUserInfo(userInfo);
            getBinding().footerInclude.tvUserName.setText(userInfo.getUsername());
            String hospitalName = userInfo.getHospital_name().substring(0, Math.min(8, userInfo.getHospital_name().length()));
            getBinding().footerInclude.tvUserDesc.setText(hospitalName + " " + Tools.getTypeName(userInfo.getStage(), ""));
      }

      private void initListeners() {
            // The cast picks AppBarLayout's listener interface for the method reference.
            getBinding().appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) this::onAppBarOffsetChanged);
            getBinding().logoImage.setOnClickListener(this::onSettingClick);
            getBinding().backButton.setOnClickListener(this::onExpandClick);
      }

      /**
       * MainActivity can report a pending red-dot tab. A missing activity yields -1, and only
       * non-negative positions are applied.
       */
      private void checkRedPoint() {
            MainActivity parentActivity = (MainActivity) getActivity();
            int redPointPosition = parentActivity != null ? parentActivity.getRedPointPosition() : -1;
            if (redPointPosition >= 0) {
                  setRedPoint(redPointPosition, true);
            }
      }

      private void initViews() {
            getBinding().footerInclude.llUserInfo.setOnClickListener(this::onUserInfoClick);
            getBinding().footerInclude.tvUserInfo.setOnClickListener(this::onUserInfoClick);
            getBinding().footerInclude.tvDiary.setOnClickListener(this::onDiaryClick);
            getBinding().footerInclude.tvAccountBook.setOnClickListener(this::onAccountBookClick);
            initYanJiuShengEntry();
            initViewPager();
            // 调整margin
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) getBinding().logoImage.getLayoutParams();
            // Pushes the logo below the status bar plus 8dp and 13dp in from the right; the header
            // gets the same status-bar top padding.
            params.setMargins(0, DensityUtil.getStatusBarHeight() + DensityUtil.dip2px(8), DensityUtil.dip2px(13), 0);
            getBinding().logoImage.setLayoutParams(params);
            getBinding().headerLayout.setPadding(0, DensityUtil.getStatusBarHeight(), 0, 0);
            AvatarManager2.INSTANCE.observeAvatar(getViewLifecycleOwner(),getBinding().footerInclude.ivAvatar);
      }

      /**
       * The first tab layout gets both a page-change listener and the tab-select listener. The
       * second gets only a page-change listener; onAppBarOffsetChanged adds or removes its
       * tab-select listener.
       */
      private void initViewPager() {
            pagerAdapter = new MoreTabsAdapter(getChildFragmentManager(), this);
            getBinding().viewPager.setAdapter(pagerAdapter);
            tabSelectedListener = new XTabLayout.ViewPagerOnTabSelectedListener(getBinding().viewPager);
            // first tab layout.
            getBinding().viewPager.addOnPageChangeListener(new XTabLayout.TabLayoutOnPageChangeListener(getBinding().tabLayout));
            getBinding().tabLayout.addOnTabSelectedListener(tabSelectedListener);
            pagerAdapter.setupTabs(getBinding().tabLayout, true);
            // second tab layout.
            getBinding().viewPager.addOnPageChangeListener(new XTabLayout.TabLayoutOnPageChangeListener(getBinding().secondTabLayout));
            pagerAdapter.setupTabs(getBinding().secondTabLayout, false);

            getBinding().viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                  @Override
                  public void onPageSelected(int position) {
                        // The bouncing arrow shows only on the publish tab and only when that
                        // fragment reports itself empty.
                        if (position == 0) {
                              PublishFragment publishFragment = (PublishFragment) pagerAdapter.createFragment(position);
                              showRedPointAnimation(publishFragment.isEmpty());
                        } else {
                              showRedPointAnimation(false);
                        }
                        // Clears the dot of the page being left. This must happen before
                        // currentPosition is overwritten with the new page.
                        setRedPoint(currentPosition, false);
                        currentPosition = position;

                        tabLayoutHasRedPoint(getBinding().tabLayout);
                        // Each case logs the tab with analytics, then refreshes that tab's list
                        // only if its badge on the first tab layout is visible.
                        switch (position) {
                              case 0:
                                    UmengHelper.trackMineTabbar("Post");
                                    if (pagerAdapter.isTabBadgeVisible(getBinding().tabLayout, 0)) {
                                          PublishFragment fragment = (PublishFragment) pagerAdapter.createFragment(position);
                                          refreshRecycler(fragment.recyclerView);
                                    }
                                    break;
                              case 1:
                                    UmengHelper.trackMineTabbar("Reply");
                                    if (pagerAdapter.isTabBadgeVisible(getBinding().tabLayout, 1)) {
                                          ReplyFragment fragment = (ReplyFragment) pagerAdapter.createFragment(position);
                                          refreshRecycler(fragment.recyclerView);
                                    }
                                    break;
                              case 2:
                                    UmengHelper.trackMineTabbar("Message");
                                    if (pagerAdapter.isTabBadgeVisible(getBinding().tabLayout, 2)) {
                                          LikeFragment fragment = (LikeFragment) pagerAdapter.createFragment(position);
                                          refreshRecycler(fragment.getRecyclerView());
                                    }
                                    break;
                              case 3:
                                    UmengHelper.trackMineTabbar("Like");
                                    if (pagerAdapter.isTabBadgeVisible(getBinding().tabLayout, 3)) {
                                          // getRecyclerView can return null when the child's view
                                          // is gone; refreshRecycler skips null.
                                          MessageFragment fragment = (MessageFragment) pagerAdapter.createFragment(position);
                                          refreshRecycler(fragment.getRecyclerView());
                                    }
                                    break;
                        }
                  }
            });
      }

      /**
       * AppBarLayout reports vOffset as 0 when fully expanded and -totalRang when fully collapsed,
       * so totalRang + vOffset is the height still visible.
       */
      private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int vOffset) {
            int totalRang = appBarLayout.getTotalScrollRange();
            // Example: status bar 60, second tab layout 120, visible height 120 gives range
            // (120-60)/120 = 0.5, so both alphas are 0.5. A visible height of 60 gives range 0:
            // header alpha 1, tab alpha 0. Above the header height, the header is hidden and the
            // tabs are opaque.
            if (totalRang + vOffset <= getBinding().headerLayout.getHeight()) {
                  // 最大高度 - 当前高度(已被滚动的高度)
                  float range = (totalRang + vOffset - DensityUtil.getStatusBarHeight()) * 1f / getBinding().secondTabLayout.getHeight();
                  getBinding().headerLayout.setAlpha(1f - range);
                  getBinding().tabLayout.setAlpha(range);
            } else {
                  getBinding().headerLayout.setAlpha(0);
                  getBinding().tabLayout.setAlpha(1f);
            }

            // Taps on the second tab layout only switch pages while the header is more than half
            // opaque.
            if (getBinding().headerLayout.getAlpha() > .5f) {
                  // 让 TabLayout 拥有点击事件
                  getBinding().secondTabLayout.addOnTabSelectedListener(tabSelectedListener);
            } else {
                  getBinding().secondTabLayout.removeOnTabSelectedListener(tabSelectedListener);
            }

            // 当滑动时，根据滑动的比例设置 top 值
            float percent = 1f * Math.abs(vOffset) / totalRang;
            // percent runs from 0 when expanded to 1 when collapsed. Example: status bar 60 and
            // half collapsed give 30px of top padding on the pager.
            float padding = percent * DensityUtil.getStatusBarHeight();
            getBinding().viewPager.setPadding(0, (int) (padding), 0, 0);
      }

      private void onSettingClick(View v) {
            UmengHelper.trackMineNavigateBar("Setting");
            SettingActivity.SettingLauncher.launch(context);
      }

      private void onExpandClick(View v) {
            expandAppBar();
      }

      /**
       * Expands with animation and also scrolls every page back to its top.
       */
      private void expandAppBar() {
            // 展开 AppBar
            getBinding().appBar.setExpanded(true, true);
            // 滚动所有页面回到顶部
            pagerAdapter.scrollAllToTop();
      }

      void onUserInfoClick(View v) {
            UmengHelper.trackMineNavigateBar("UserInfo");
            MyDataNewActivity.Companion.launch(v.getContext());
      }

      void onDiaryClick(View v) {
            UmengHelper.trackMineButton("RiJi");
            MyPublishFragment.start(v.getContext());
      }

      void onAccountBookClick(View v) {
            UmengHelper.trackMineButton("ZhangDan");
            AccountBookActivity.launch(v.getContext(), 0);
      }


      /**
       * Rebinds from preferences only; no network call.
       */
      private void refreshUserInfo() {
            bindUserInfo(PrefsUtil.getUserInfo());
      }

      /**
       * startWith emits the saved user first, then the server result. Each emission is saved and
       * bound, so cached data shows at once and is then replaced.
       */
      private void loadUserInfo() {
            UserInfo userInfo = PrefsUtil.getUserInfo();
            TServerImpl.getUserInfoCached(activity)
                    .startWith(Observable.just(userInfo))
                    .subscribe(new ResponseObserver<UserInfo>() {
                          @Override
                          public void onNext(UserInfo userInfo) {
                                firstShow = false;
                                PrefsUtil.saveUserInfo(userInfo);
                                bindUserInfo(userInfo);
                                super.onNext(userInfo);
                          }
                    });
      }

      /**
       * Null-tolerant because a child's list may not exist yet.
       */
      private void refreshRecycler(LRecyclerView recyclerView) {
            if (recyclerView != null) {
                  recyclerView.refresh();
            }
      }

      /**
       * Tabs without a custom view are skipped; the dot is the iv_dot view inside it.
       */
      private void setTabRedDot(XTabLayout tabLayout, int index, boolean show) {
            XTabLayout.Tab tab = tabLayout.getTabAt(index);
            View customView = tab != null ? tab.getCustomView() : null;
            if (customView != null) {
                  View redDot = customView.findViewById(R.id.iv_dot);
                  redDot.setVisibility(show ? View.VISIBLE : View.GONE);
            }
      }

      /**
       * A positive thread_count or reply_count shows the publish or reply dot, while 0 hides it.
       * The message dot follows LeanCloud's unread state. Tab 2 is never set here.
       */
      private void updateRedPoints() {
            // 动态/消息 的更新
            JsonElement pointObject = IvfApplication.getInstance().getMessagePoint();
            if (pointObject != null) {
                  int threadCount = pointObject.getAsJsonObject().get("thread_count").getAsInt();
                  int replyCount = pointObject.getAsJsonObject().get("reply_count").getAsInt();
                  // 小红点
                  setRedPoint(POSITION_PUBLISH, threadCount > 0);
                  setRedPoint(POSITION_REPLY, replyCount > 0);
            }
            // 信息的小红点
            setRedPoint(POSITION_MESSAGE, LeanCloudHelper.hasUnreadMessage());
      }

      public boolean hasRedPoint() {
            return tabLayoutHasRedPoint(getBinding().tabLayout);
      }

      /**
       * Returns true at the first tab whose dot is visible; a layout with no tabs returns false.
       */
      public boolean tabLayoutHasRedPoint(XTabLayout tabLayout) {
            boolean hasRedPoint = false;
            for (int i = 0, count = tabLayout.getTabCount(); i < count; i++) {
                  XTabLayout.Tab tab = tabLayout.getTabAt(i);
                  View customView = tab != null ? tab.getCustomView() : null;
                  if (customView != null) {
                        View redPoint = customView.findViewById(R.id.iv_dot);
                        if (redPoint.getVisibility() == View.VISIBLE) {
                              hasRedPoint = true;
                              break;
                        }
                  }
            }
            return hasRedPoint;
      }

      /**
       * Tab indexes for the dots; index 2 has no constant.
       */
      private static final int POSITION_PUBLISH = 0;
      private static final int POSITION_REPLY = 1;
      private static final int POSITION_MESSAGE = 3;

      /**
       * The arrow moves 5dp vertically for 500ms per leg, reversing and repeating until called
       * with false, which clears the animation and hides it.
       */
      public void showRedPointAnimation(boolean showRedPoint) {
            if (showRedPoint) {
                  getBinding().headerInclude.ivArrow.setVisibility(View.VISIBLE);
                  if (redPointAnimation == null) {
                        redPointAnimation = new TranslateAnimation(0, 0, DensityUtil.dip2px(5), 0);
                        redPointAnimation.setDuration(500);
                        redPointAnimation.setRepeatCount(Animation.INFINITE);
                        redPointAnimation.setRepeatMode(Animation.REVERSE);
                  }
                  getBinding().headerInclude.ivArrow.startAnimation(redPointAnimation);
            } else {
                  getBinding().headerInclude.ivArrow.clearAnimation();
                  getBinding().headerInclude.ivArrow.setVisibility(View.GONE);
            }
      }

      /**
       * Applies the same index to both tab layouts so the two stay in sync.
       */
      public void setRedPoint(int index, boolean showRedPoint) {
            // 更新小红点
            setTabRedDot(getBinding().tabLayout, index, showRedPoint);
            setTabRedDot(getBinding().secondTabLayout, index, showRedPoint);
      }

      /**
       * Acts only when the tab's badge is visible. Publish maps to read id 1 and reply to id 2;
       * any other position leaves 0 and sends nothing. No dot is hidden here.
       */
      public void markRead(int position) {
            if (pagerAdapter.isTabBadgeVisible(getBinding().tabLayout, position)) {
                  int readId = 0;
                  switch (position) {
                        case POSITION_PUBLISH:
                              readId = 1;
                              break;
                        case POSITION_REPLY:
                              readId = 2;
                              break;
                  }
                  if (readId != 0) {
                        TServerImpl.updateMessagePoint2(activity, readId)
                                .subscribe(new ResponseObserver<>());
                  }
            }

      }

      /**
       * @return 如果是折叠状态，则展开并返回 true
       */
      @Override
      public boolean isStatisticsEnabled() {
            // A missing behavior counts as expanded. If collapsed, the bar is expanded and true is
            // returned.
            FloatBehavior behavior = (FloatBehavior) ((CoordinatorLayout.LayoutParams) getBinding().appBar.getLayoutParams()).getBehavior();
            boolean isCollapsed = behavior != null && behavior.isCollapsed();
            if (isCollapsed) {
                  expandAppBar();
            }
            return isCollapsed;
      }

      @Override
      public void onHiddenChanged(boolean hidden) {
            super.onHiddenChanged(hidden);
            // Passes the hidden state to the page currently shown.
            pagerAdapter.setFragmentHidden(getBinding().viewPager.getCurrentItem(), hidden);
            // On hide, the current tab's dot is cleared and MainActivity is told whether any dot
            // remains on the first tab layout.
            if (hidden) {
                  setRedPoint(currentPosition, false);
                  ((MainActivity) activity).showRedPoint(hasRedPoint());
            }
            // On show, rebinds user info only after the first load has emitted.
            if (!hidden && !firstShow) {
                  refreshUserInfo();
            }
      }

      // Life cycle...

      @Override
      public void onResume() {
            super.onResume();
            // Rebinds from preferences on every resume.
            refreshUserInfo();
      }

      @Override
      public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            // Order matters: activity is captured before loadUserInfo uses it, and initViews sets
            // up the pager and tabs before the dot methods look up tab views.
            super.onViewCreated(view, savedInstanceState);
            activity = getActivity();
            initViews();
            initListeners();
            loadUserInfo();
            updateRedPoints();
            checkRedPoint();
            DialogHelper.checkAndShowNotificationDialog(requireActivity());
      }

      /**
       * The entry is visible only when the config has this entry with show == 1. Otherwise it is
       * INVISIBLE, which keeps its space.
       */
      private void initYanJiuShengEntry() {
            boolean showYanJiuSheng = false;
            Config config = IvfApplication.getInstance().getConfig();
            if (config != null) {
                  showYanJiuSheng = config.getYan_jiu_sheng() != null;
                  showYanJiuSheng = showYanJiuSheng && config.getYan_jiu_sheng().show == 1;
            }
            getBinding().footerInclude.tvYanJiuSheng.setVisibility(showYanJiuSheng ? View.VISIBLE : View.INVISIBLE);
            String link = null;
            if (config != null && config.getYan_jiu_sheng() != null) {
                  link = config.getYan_jiu_sheng().yanjiusheng_url;
            }
            // An effectively final copy for the lambda; it may be null when the config or entry is
            // missing.
            final String finalLink = link;
            getBinding().footerInclude.tvYanJiuSheng.setOnClickListener((view) -> onYanJiuShengClick(finalLink, view));
      }

      private static void onYanJiuShengClick(String link, View v) {
            UmengHelper.trackMineButton("YanJiuSheng");
            CommonActivity.openLink(v.getContext(), link);
      }
}
