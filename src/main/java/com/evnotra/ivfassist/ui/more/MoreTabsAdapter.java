/*
 * Pager adapter for four fixed tabs (publish, reply, like and message), each backed by one
 * fragment created on first request and kept by the adapter afterwards. getItem maps a page
 * position to its tab type, builds or reuses that fragment, and records it by position so
 * setFragmentHidden can later toggle its visible hint. setupTabs inflates a custom view for each
 * tab and attaches a touch listener. When that tab's badge is visible and the host is a
 * MoreFragment, the listener refreshes the tab's list. destroyItem does nothing, so fragments
 * leaving the pager's range are not detached.
 */
package com.evnotra.ivfassist.ui.more;

import android.content.Context;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.aliyun.vodplayer.R;
import com.evnotra.ivfassist.ui.base.BaseViewBindingFragment;
import com.evnotra.lib.utilandview.view.xtablayout.XTabLayout;

import java.util.ArrayList;

/**
 * 更多Fragment中"发表/回帖/喜欢/消息"tabs的适配器
 */

public class MoreTabsAdapter extends FragmentPagerAdapter {
  /**
   * Each is null until createFragment first builds it for its type and is reused after that;
   * scrollAllToTop and refreshTabContent check for null before using one.
   */
  private PublishFragment publishFragment;
  private ReplyFragment replyFragment;
  private MessageFragment messageFragment;
  private LikeFragment likeFragment;
  private Fragment moreFragment;
  /**
   * The order here sets the page positions, and each entry's type equals its position.
   */
  private ArrayList<TabInfo> tabs;
  private Context context;
  /**
   * 缓存fragment
   */
  private SparseArray fragmentCache = new SparseArray();

  MoreTabsAdapter(FragmentManager fm, Fragment moreFragment) {
    super(fm);
    // The context comes from the host fragment, so the host must already be attached when the
    // adapter is built; setupTabs inflates with it.
    this.context = moreFragment.getContext();
    this.moreFragment = moreFragment;
    tabs = new ArrayList<>();
    tabs.add(new TabInfo(0, "发表", R.drawable.acc_tab_publish));
    tabs.add(new TabInfo(1, "回帖", R.drawable.acc_tab_reply));
    tabs.add(new TabInfo(2, "喜欢", R.drawable.acc_tab_like));
    tabs.add(new TabInfo(3, "消息", R.drawable.acc_tab_message));
  }

  /**
   * 获取tab类型对应的fragment
   *
   * @param type tab类型
   * @return 内容Fragment
   */
  Fragment createFragment(int type) {
    // Stays null for any type outside 0 to 3.
    BaseViewBindingFragment fragment = null;
    switch (type) {
      case 0:
        if (publishFragment == null) publishFragment = new PublishFragment();
        fragment = publishFragment;
        break;
      case 1:
        if (replyFragment == null) replyFragment = new ReplyFragment();
        fragment = replyFragment;
        break;
      case 2:
        if (likeFragment == null) likeFragment = new LikeFragment();
        fragment = likeFragment;
        break;
      case 3:
        if (messageFragment == null) messageFragment = new MessageFragment();
        fragment = messageFragment;
        break;
      default:
        break;
    }
    return fragment;
  }

  @Override
  public int getCount() {
    return tabs.size();
  }

  @Override
  public Fragment getItem(int position) {
    // 根据tab类型生成对应的Fragment
    Fragment fragment = createFragment(tabs.get(position).type);
    // The same fragment object is stored again whenever getItem runs for that position.
    fragmentCache.put(position, fragment);
    return fragment;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    // 不销毁已创建的Fragment
  }

  @Override
  public long getItemId(int position) {
    // Item ids are the tab types; FragmentPagerAdapter uses the item id when tagging the fragments
    // it adds.
    return tabs.get(position).type;
  }

  /**
   * 滚动各列表至顶部
   */
  public void scrollAllToTop() {
    if (publishFragment != null) publishFragment.setToTop();
    if (replyFragment != null) replyFragment.setToTop();
    if (messageFragment != null) messageFragment.setToTop();
    if (likeFragment != null) likeFragment.setToTop();
  }

  /**
   * 设置Fragment可见状态
   */
  void setFragmentHidden(int fragmentIndex, boolean isHide) {
    // Unchecked cast from the raw SparseArray; the result is null if getItem has not yet run for
    // that position.
    Fragment fragment = (Fragment) fragmentCache.get(fragmentIndex);
    if (null != fragment) {
      // Hiding is expressed only through the user-visible hint; no fragment transaction is made.
      fragment.setUserVisibleHint(!isHide);
    }
  }

  /**
   * 使用自定义布局创建各个Tab
   *
   * @param xTabLayout XTabLayout控件
   */
  void setupTabs(final XTabLayout xTabLayout, boolean hasTabTitle) {
    int tabCount = tabs.size();
    // Clears earlier tabs so that calling this again does not add a duplicate set.
    xTabLayout.removeAllTabs();
    for (int i = 0; i < tabCount; i++) {
      final int position = i;
      final XTabLayout.Tab tab = xTabLayout.newTab();
      View customView = View.inflate(context, R.layout.l_more_tab_item, null);
      TextView titleTextView = customView.findViewById(R.id.tv_title);
      // set color
      titleTextView.setTextColor(ContextCompat.getColorStateList(xTabLayout.getContext(), R.color.user_space_tab_txt));
      // set icon
      titleTextView.setCompoundDrawablesWithIntrinsicBounds(tabs.get(i).iconRes, 0, 0, 0);
      // set title
      titleTextView.setText(tabs.get(i).title);
      // add this customView
      tab.setCustomView(customView);
      // 有标题时只显示文字，否则清空文字只保留图标
      if (hasTabTitle) {
        titleTextView.setText(tabs.get(i).title);
        titleTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
      } else {
        titleTextView.setText("");
        titleTextView.setPadding(0, 0, 0, 0);
      }
      xTabLayout.addTab(tab);
      // A touch listener rather than a click listener: it always returns false, so the event still
      // reaches the tab and the normal tab switch goes ahead.
      customView.setOnTouchListener((v, event) -> onTabTouched(xTabLayout, position, v, event));
    }
  }

  private boolean onTabTouched(XTabLayout xTabLayout, int position, View v, MotionEvent event) {
    return refreshTabContent(xTabLayout, position);
  }

  /**
   * 刷新Tab对应的内容
   *
   * @param xTabLayout 此时已经切换Tab
   * @param position   要刷新的Tab
   * @return 未处理
   */
  private boolean refreshTabContent(XTabLayout xTabLayout, int position) {
    boolean isTabBadgeVisible = isTabBadgeVisible(xTabLayout, position);
    // The refresh only happens when the badge is showing and the host fragment is a MoreFragment.
    if (isTabBadgeVisible && moreFragment instanceof MoreFragment) {
      switch (position) {
        case 0: // Publish
          // Publish and reply expose their list as a field; like and message expose it through a
          // getter whose null result is checked.
          if (publishFragment != null) publishFragment.recyclerView.refresh();
          break;
        case 1: // Reply
          if (replyFragment != null) replyFragment.recyclerView.refresh();
          break;
        case 2: // Like
          if (likeFragment != null && likeFragment.getRecyclerView() != null) likeFragment.getRecyclerView().refresh();
          break;
        case 3: // Message
          if (messageFragment != null && messageFragment.getRecyclerView() != null) messageFragment.getRecyclerView().refresh();
          break;
      }
    }
    return false;
  }

  boolean isTabBadgeVisible(XTabLayout xTabLayout, int position) {
    // Returns false when there is no tab at that position or the tab has no custom view.
    XTabLayout.Tab tab = xTabLayout.getTabAt(position);
    if (tab != null) {
      View customView = tab.getCustomView();
      if (customView != null) {
        View tabBadge = customView.findViewById(2131298633);
        return tabBadge.getVisibility() == View.VISIBLE;
      }
    }
    return false;
  }

  /**
   * One tab's type, title and icon drawable resource, assigned only in the constructor.
   */
  private static class TabInfo {
    public TabInfo(int type, String title, int iconRes) {
      this.type = type;
      this.title = title;
      this.iconRes = iconRes;
    }

    int type;
    String title;
    int iconRes;
  }
}
