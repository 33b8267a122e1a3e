/*
 * Shows one pregnancy-day tip per page in a tabbed pager and shares the tip on the visible page.
 * onCreate runs initUI, which builds the pager adapter from the number of days since the stored
 * due date and opens on the current day's page. The adapter keeps soft references to the fragments
 * it creates or restores, so the share handler can ask the fragment at the current position for
 * its loaded tip. The toolbar subtitle opens the share menu, and the chosen menu title is mapped
 * to a sharing platform name before the share call.
 */
package com.evnotra.ivfassist.ui.dailytips;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.evnotra.ivfassist.entity.DailyTipsInfo;
import com.evnotra.ivfassist.ui.base.ViewBindingToolBarActivity;
import com.evnotra.ivfassist.util.BottomActionMenus;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.util.ShareCrazy;
import com.evnotra.ivfassist.util.Tools;
import com.evnotra.ivfassist.widget.dialog.BBSBottomActionDialogFragment;

import java.lang.ref.SoftReference;
import java.util.Collections;

import app.binding.TabPagerBinding2;

public class DailyTipsActivity extends ViewBindingToolBarActivity<TabPagerBinding2> {

  private DailyTipsPagerAdapter pagerAdapter;

  private void initUI() {
    setTopBarTitle("每日小贴士");
    // The subtitle view may be absent, and then no share entry is shown.
    if (toolBarHelper.getSubtitleView() != null) {
      toolBarHelper.getSubtitleView().setText("分享");
      toolBarHelper.getSubtitleView().setOnClickListener(this::onShareClick);
    }
    int day = Tools.getDaysSince(PrefsUtil.getUserInfo().getDue_date());
    // Pages run a week past the current day, so day 30 gives the adapter 37 pages; the constructor
    // caps any count at 280.
    pagerAdapter = new DailyTipsPagerAdapter(getSupportFragmentManager(), day + 7);
    binding.viewPager.setAdapter(pagerAdapter);
    binding.tabLayout.setupWithViewPager(binding.viewPager);
    // The page index is the day minus one because page titles and fragment days are position plus
    // one, so day 30 opens on index 29, titled with day 30.
    binding.viewPager.setCurrentItem(day - 1);
  }

  public static void launch(Context context) {
    Intent intent = new Intent(context, DailyTipsActivity.class);
    // Starting an activity from a context that is not an activity needs a new task.
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  @Nullable
  private DailyTipsInfo getCurrentTipsInfo() {
    // Returns null when the current page's fragment was never created or its soft reference was
    // cleared; the tip itself also stays null until that fragment has received one.
    DailyTipsFragment fragment = pagerAdapter.getFragmentAt(binding.viewPager.getCurrentItem());
    if (fragment != null) {
      return fragment.getTipsInfo();
    }
    return null;
  }

  private void onShareClick(View v) {
    showShareDialog();
  }

  private void onShareOptionSelected(DialogFragment dialog, View v,
      BBSBottomActionDialogFragment.ActionItem2 item) {
    // A title that matches none of the cases leaves this empty, so nothing is shared but the
    // dialog still closes.
    String platform = "";
    switch(item.title) {
      case "微信好友":
        platform = Wechat.NAME;
        break;
      case "朋友圈":
        platform = WechatMoments.NAME;
        break;
      case "新浪微博":
        platform = SinaWeibo.NAME;
        break;
      case "QQ好友":
        platform = QQ.NAME;
        break;
      case "QQ空间":
        platform = QZone.NAME;
        break;
    }
    if (!TextUtils.isEmpty(platform)) {
      DailyTipsInfo info = getCurrentTipsInfo();
      // Without a loaded tip the share goes out with empty content for day 1.
      String content = info != null ? info.content : "";
      int day = info != null ? info.day : 1;
      // Both the share title and the share link carry the day number of the shared tip.
      ShareCrazy.shareWeibo(getContext(),
          "孕" + day + "天的每日小贴士",
          content,
          "https://fs.app.example/2020032316261253830.png",
          "https://www.app.example/yunjiday/day" + day,
          Collections.singletonList(platform));
    }
    dialog.dismiss();
  }

  private void showShareDialog() {
    BottomActionMenus.showShareMenu(getSupportFragmentManager(),
        this::onShareOptionSelected);
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initUI();
  }

  static class DailyTipsPagerAdapter extends FragmentStatePagerAdapter {

    // Created fragments, softly held by position
    private final SparseArray fragmentCache = new SparseArray();
    /**
     * Number of pages, never above 280.
     */
    private final int dayCount;

    DailyTipsPagerAdapter(FragmentManager fm, int dayCount) {
      super(fm);
      this.dayCount = Math.min(dayCount, 280);
    }

    DailyTipsFragment getFragmentAt(int position) {
      // Only getItem and instantiateItem put entries, always a SoftReference to a
      // DailyTipsFragment, so the cast holds.
      SoftReference<DailyTipsFragment> reference = (SoftReference<DailyTipsFragment>) fragmentCache.get(position);
      // Null for a position never instantiated or whose fragment the collector has reclaimed.
      return reference != null ? reference.get() : null;
    }

    @Override public int getCount() {
      return dayCount;
    }

    @Override public Fragment getItem(int position) {
      // Fragments receive a one-based day, so position 0 shows day 1.
      DailyTipsFragment fragment = DailyTipsFragment.newInstance(position + 1);
      fragmentCache.put(position, new SoftReference<>(fragment));
      return fragment;
    }

    @Override public Object instantiateItem(ViewGroup container, int position) {
      // After a state restore the base adapter can hand back a fragment it rebuilt itself without
      // calling getItem, so the cache is refilled here as well.
      Object item = super.instantiateItem(container, position);
      if (item instanceof DailyTipsFragment) {
        fragmentCache.put(position, new SoftReference<>((DailyTipsFragment) item));
      }
      return item;
    }

    @Nullable @Override public CharSequence getPageTitle(int position) {
      return "孕" + (position + 1) + "天";
    }
  }
}
