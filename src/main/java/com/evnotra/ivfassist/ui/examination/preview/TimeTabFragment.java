/*
 * Shows the records of one examination module for the current cycle as pages in a ViewPager, one
 * page per record, each titled with its date. A TabLayout and a slide-down panel list the same
 * titles for jumping between pages. The start methods put the module name, page fragment class and
 * title in the intent. onViewCreated reads them, builds the adapter, then reloadData queries the
 * records, rebuilds the titles and restores the selection. The records list and the tabTitles
 * array must stay the same size, because getCount reads one while getItem and getItemId index the
 * other.
 */
package com.evnotra.ivfassist.ui.examination.preview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.db.sync.base.Module;
import com.evnotra.ivfassist.db.utils.DbUtils;
import com.evnotra.ivfassist.http.ApiConfig;
import com.evnotra.ivfassist.ui.base.ViewBindingToolBarFragment;
import com.evnotra.ivfassist.ui.examination.IExamination;
import com.evnotra.ivfassist.ui.examination.edit.BScanEditFragment;
import com.evnotra.ivfassist.ui.examination.edit.BaseEditFragment;
import com.evnotra.ivfassist.ui.examination.edit.HormoneEditFragment;
import com.evnotra.ivfassist.ui.examination.edit.HysteroscopeEditFragment;
import com.evnotra.ivfassist.ui.examination.edit.OtherEditFragment;
import com.evnotra.ivfassist.ui.examination.edit.OvarianReserveEditFragment;
import com.evnotra.ivfassist.ui.examination.edit.RadiographyEditFragment;
import com.evnotra.ivfassist.ui.examination.edit.SemenEditFragment;
import com.evnotra.ivfassist.ui.examination.edit.ThyroidEditFragment;
import com.evnotra.ivfassist.ui.other.CommonActivity;
import com.evnotra.ivfassist.util.AnimationEndListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util.DateUtil;
import app.util.DensityUtil;

import app.binding.TimeTabBinding;

public class TimeTabFragment extends ViewBindingToolBarFragment<TimeTabBinding> {

  private Module module;
  private String[] tabTitles;

  /**
   * Raw list of IExamination records, replaced as a whole in reloadData; index i is pager page i
   * and tabTitles[i].
   */
  private List examinations = new ArrayList();

  /**
   * Record to show after a reload, matched by getId_date; set from a returned "data" extra or from
   * the current page in onPause.
   */
  private IExamination selectedExamination;
  public TimeTabFragment.TabPagerAdapter pagerAdapter;
  private ViewTreeObserver.OnPreDrawListener tabPreDrawListener;
  private ViewPager.OnPageChangeListener tabSwitchPageListener;

  /**
   * The module string must be a Module constant name, since initFromIntent passes it to valueOf,
   * which throws on any other text. from must be an Activity because of the cast. No
   * "isExamination" extra is put, so isExaminationFromIntent yields true.
   */
  public static void start(Context from, String module, Class compound, String title) {
    Intent intent = new Intent();
    intent.putExtra("module", module);
    intent.putExtra("tabClass", compound);
    intent.putExtra("title", title);
    CommonActivity.launchForResult((Activity) from, TimeTabFragment.class, intent, 0);
  }

  /**
   * Same as start, plus a flag that only the B-scan add screen reads.
   */
  public static void startWithExamination(Context from, String module, Class compound,
      String title, boolean isExamination) {
    Intent intent = new Intent();
    intent.putExtra("module", module);
    intent.putExtra("tabClass", compound);
    intent.putExtra("title", title);
    intent.putExtra("isExamination", isExamination);
    CommonActivity.launchForResult((Activity) from, TimeTabFragment.class, intent, 0);
  }

  public int getLayoutId() {
    return R.layout.fragment_time_tab;
  }

  @Override
  public int getToolBarId() {
    return R.layout.toolbar_hormone;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (data != null) {
      Serializable result = data.getSerializableExtra("data");
      if (result != null) {
        this.selectedExamination = (IExamination) result;
      }
    }

    this.reloadData();
  }

  @Override
  public void onPause() {
    super.onPause();
    // Remembers the record on the current page so the next reloadData selects it again; the empty
    // check avoids indexing an empty list.
    if (!this.examinations.isEmpty()) {
      this.selectedExamination = (IExamination) this.examinations.get(
          this.getBinding().viewPager.getCurrentItem());
    }
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Order matters: module must be set before initViews tests it and reloadData queries by it,
    // and initViews creates pagerAdapter, which reloadData uses.
    this.initFromIntent();
    this.initViews();
    this.reloadData();
    // On first display this moves to the last page, whatever selectCurrentExamination picked.
    if (this.examinations != null && this.examinations.size() > 0) {
      this.getBinding().viewPager.setCurrentItem(this.examinations.size() - 1);
    }

    // With no records, the add screen opens straight away.
    if (this.examinations == null || this.examinations.isEmpty()) {
      this.showAddEditFragment();
    }
  }

  private void initFromIntent() {
    this.module = Module.valueOf(this.requireActivity().getIntent().getStringExtra("module"));
    this.setTopBarTitle(this.requireActivity().getIntent().getStringExtra("title"));
  }

  private void initViews() {
    this.pagerAdapter = new TimeTabFragment.TabPagerAdapter(this.getChildFragmentManager());
    this.getBinding().viewPager.setAdapter(this.pagerAdapter);
    this.getBinding().tabLayout.setupWithViewPager(
        this.getBinding().viewPager);
    this.getBinding().showPanelButton.setOnClickListener(this::onShowPanelClick);
    this.getBinding().hidePanelButton.setOnClickListener(this::onHidePanelClick);
    // The wiki button is hidden for RestReport, which onWikiClick also ignores.
    this.toolBarHelper.findViewById(R.id.btn_navi_wiki).setOnClickListener(this::onWikiClick);
    if (this.module == Module.RestReport) {
      this.toolBarHelper.findViewById(R.id.btn_navi_wiki).setVisibility(View.GONE);
    }

    // One listener serves both the toolbar add button and the empty view.
    View.OnClickListener listener = this::onAddClick;
    this.toolBarHelper.findViewById(R.id.btn_navi_add).setOnClickListener(listener);
    this.getBinding().emptyView.setOnClickListener(listener);
  }

  /**
   * Defaults to true when the extra is absent, as with start.
   */
  private boolean isExaminationFromIntent() {
    return this.requireActivity().getIntent().getBooleanExtra("isExamination", true);
  }

  private void onAddClick(View view) {
    this.showAddEditFragment();
  }

  private void onShowPanelClick(View view) {
    this.showTabPanel();
  }

  private void onHidePanelClick(View view) {
    this.hideTabPanel();
  }

  /**
   * Opens a wiki page under ApiConfig.BASE_URL chosen by module; RestReport and unlisted modules
   * open nothing.
   */
  private void onWikiClick(View view) {
    switch (this.module) {
      case RestReport:
        break;
      case Radiography:
        CommonActivity.openLink(this.context, ApiConfig.BASE_URL + "ivf/wiki/#/radiography");
        break;
      case Hysteroscope:
        CommonActivity.openLink(this.context, ApiConfig.BASE_URL + "ivf/wiki/#/hysteroscopy");
        break;
      case OvarianReserve:
        CommonActivity.openLink(this.context, ApiConfig.BASE_URL + "ivf/wiki/#/amh");
        break;
      case Thyroid:
        CommonActivity.openLink(this.context, ApiConfig.BASE_URL + "ivf/wiki/#/thyroid");
        break;
      case Hormone:
        CommonActivity.openLink(this.context, ApiConfig.BASE_URL + "ivf/wiki/#/hormone6");
        break;
      case Semen:
        CommonActivity.openLink(this.context, ApiConfig.BASE_URL + "ivf/wiki/#/semen");
        break;
      case BScan:
        CommonActivity.openLink(this.context, ApiConfig.BASE_URL + "ivf/wiki/#/B-ultrasonic");
    }

  }

  /**
   * Opens the add screen for the module with a null record and a per-module title. BScan uses its
   * own starter and passes the isExamination flag; other modules do nothing.
   */
  private void showAddEditFragment() {
    switch (this.module) {
      case RestReport:
        BaseEditFragment.start(this.context, "添加其它检查", null, OtherEditFragment.class);
        break;
      case Radiography:
        BaseEditFragment.start(this.context, "添加输卵管造影", null,
            RadiographyEditFragment.class);
        break;
      case Hysteroscope:
        BaseEditFragment.start(this.context, "添加宫腔镜检查", null,
            HysteroscopeEditFragment.class);
        break;
      case OvarianReserve:
        BaseEditFragment.start(this.context, "添加卵巢功能评估", null,
            OvarianReserveEditFragment.class);
        break;
      case Thyroid:
        BaseEditFragment.start(this.context, "添加甲状腺功能检查", null, ThyroidEditFragment.class);
        break;
      case Hormone:
        BaseEditFragment.start(this.context, "添加性激素六项", null, HormoneEditFragment.class);
        break;
      case Semen:
        BaseEditFragment.start(this.context, "添加精液检查", null, SemenEditFragment.class);
        break;
      case BScan:
        BScanEditFragment.start(this.context, "添加B超检查", null, this.isExaminationFromIntent());
        break;
      default:
        return;
    }

  }

  /**
   * setScrollPosition with offset 0 and true moves the strip and the selection indicator to pos.
   */
  private void scrollTabTo(int pos) {
    if (this.getBinding().tabLayout != null) {
      this.getBinding().tabLayout.setScrollPosition(pos, 0.0F, true);
    }

  }

  /**
   * With 5 records this scrolls to index 4; callers post it only when the list is non-empty.
   */
  private void scrollTabToLast() {
    if (this.getBinding().tabLayout != null) {
      this.getBinding().tabLayout.setScrollPosition(
          this.examinations.size() - 1, 0.0F, true);
    }

  }

  /**
   * Runs before each draw of the tab strip. It shows the panel button when the strip is wider than
   * the screen minus 50 dp. Example: at density 3, 50 dp is 150 px; on a 1080 px screen a 1000 px
   * strip exceeds 930, so the button shows. It returns true so the draw goes ahead.
   */
  private boolean updateTabVisibility() {
    int tabWidth = this.getBinding().tabLayout.getMeasuredWidth();
    int screenWidth = DensityUtil.getScreenWidth();
    this.getBinding().showPanelButton.setVisibility(
        tabWidth > screenWidth - DensityUtil.dip2px(50.0F) ? View.VISIBLE : View.GONE);
    return true;
  }

  /**
   * Used by the panel list: closes the panel, then moves the pager.
   */
  private void selectPage(int pos) {
    this.hideTabPanel();
    this.getBinding().viewPager.setCurrentItem(pos);
  }

  private void showTabPanel() {
    this.getBinding().tabPanel.bringToFront();
    this.getBinding().tabPanel.setVisibility(View.VISIBLE);
    // The panel slides down from one full height above its place to its place in 300 ms.
    // bringToFront() keeps it drawn over the pager.
    TranslateAnimation translateAnimation =
        new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, -1.0F, Animation.RELATIVE_TO_SELF, 0.0F);
    translateAnimation.setDuration(300L);
    translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
    this.getBinding().tabPanel.startAnimation(translateAnimation);
  }

  /**
   * Slides the panel up by its own height. Because TranslateAnimation does not move the view's
   * layout, the end listener must set GONE, or the panel would show again once the animation ends.
   */
  private void hideTabPanel() {
    TranslateAnimation translateAnimation =
        new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, -1.0F);
    translateAnimation.setDuration(300L);
    translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
    translateAnimation.setAnimationListener(new AnimationEndListener() {
      @Override
      public void onAnimationEnd(Animation animation) {
        TimeTabFragment.this.getBinding().tabPanel.setVisibility(View.GONE);
      }
    });
    this.getBinding().tabPanel.startAnimation(translateAnimation);
  }

  /**
   * Records are matched by getId_date with ==. If several match, each one sets the page and the
   * last match wins. The tab scroll is posted 500 ms after the pager change. With no match or no
   * selection, the last page is shown.
   */
  private void selectCurrentExamination() {
    boolean found = false;

    for (int i = 0; i < this.examinations.size(); ++i) {
      if (this.selectedExamination != null && ((IExamination) this.examinations.get(
          i)).getId_date() == this.selectedExamination.getId_date()) {
        this.getBinding().viewPager.setCurrentItem(i);
        final int pos = i;
        this.getBinding().tabLayout.postDelayed(() -> {
          this.scrollTabTo(pos);
        }, 500L);
        found = true;
      }
    }

    if (!found && this.examinations.size() > 0) {
      this.getBinding().viewPager.setCurrentItem(this.examinations.size() - 1);
      this.getBinding().tabLayout.postDelayed(this::scrollTabToLast, 500L);
    }

  }

  /**
   * The pre-draw listener is created once so that removing it finds the same instance; remove
   * before add keeps one registration across reloads. Each call builds a new TabSwitchAdapter and
   * swaps the page-change listener, so only the newest list follows the pager.
   */
  private void setupTabSwitcher() {
    if (this.tabPreDrawListener == null) {
      this.tabPreDrawListener = this::updateTabVisibility;
    }
    ViewTreeObserver observer =
        this.getBinding().tabLayout.getViewTreeObserver();
    observer.removeOnPreDrawListener(this.tabPreDrawListener);
    observer.addOnPreDrawListener(this.tabPreDrawListener);
    TabSwitchAdapter adapter =
        new TabSwitchAdapter(this.getActivity(), Arrays.asList(this.buildTabTitles()));
    adapter.setChecked(this.getBinding().viewPager.getCurrentItem());
    this.getBinding().tabSwitchList.setAdapter(adapter);
    adapter.setOnclickItem((item) -> {
      this.selectPage(item);
    });
    if (this.tabSwitchPageListener != null) {
      this.getBinding().viewPager.removeOnPageChangeListener(
          this.tabSwitchPageListener);
    }
    this.tabSwitchPageListener =
        new ViewPager.SimpleOnPageChangeListener() {
          @Override
          public void onPageSelected(int position) {
            super.onPageSelected(position);
            adapter.setChecked(position);
          }
        };
    this.getBinding().viewPager.addOnPageChangeListener(
        this.tabSwitchPageListener);
  }

  /**
   * Steps run in order: query, toggle content and empty views, set titles (which rebuilds pages),
   * select a page, rebuild the switcher, then pass the selection to the current page. The current
   * page is cast to OnPageSelected, so the tab class must implement it.
   */
  private void reloadData() {
    this.examinations = DbUtils.queryAllOfCurrentCycle(this.module);
    this.getBinding().contentLayout.setVisibility(
        this.examinations.isEmpty() ? View.GONE : View.VISIBLE);
    this.getBinding().emptyView.setVisibility(
        this.examinations.isEmpty() ? View.VISIBLE : View.GONE);
    this.setTabTitles(this.buildTabTitles());
    this.selectCurrentExamination();
    this.setupTabSwitcher();
    TimeTabFragment.OnPageSelected selectedFragment =
        (TimeTabFragment.OnPageSelected) this.pagerAdapter.getCurrentFragment();
    if (selectedFragment != null && this.selectedExamination != null) {
      selectedFragment.onSelect(this.selectedExamination);
    }

  }

  /**
   * Creates the tab class read from the "tabClass" extra through Class.forName and newInstance, so
   * it needs a public no-argument constructor. The record at position is passed as the "data"
   * argument. On a reflection failure a blank Fragment is returned.
   */
  protected Fragment createTabFragment(int position) {
    Class clz = (Class) this.getActivity()
        .getIntent()
        .getSerializableExtra("tabClass");

    try {
      Fragment fragment = (Fragment) Class.forName(clz.getName()).newInstance();
      Bundle args = new Bundle();
      args.putSerializable("data", (Serializable) this.examinations.get(position));
      fragment.setArguments(args);
      return fragment;
    } catch (java.lang.InstantiationException | IllegalAccessException | ClassNotFoundException e) {
      e.printStackTrace();
      return new Fragment();
    }
  }

  /**
   * getDateline is multiplied by 1000 to get milliseconds for DateUtil. With the month-and-day
   * pattern, two records on the same day get the same title.
   */
  public String[] buildTabTitles() {
    List titles = new ArrayList();

    for (IExamination exam : (List<IExamination>) this.examinations) {
      titles.add(DateUtil.format(exam.getDateline() * 1000L, "MM.dd"));
    }

    return (String[]) titles.toArray(new String[0]);
  }

  /**
   * tabTitles must be replaced before notifyDataSetChanged, because getCount reads its length.
   */
  public void setTabTitles(String[] tabTitles) {
    this.tabTitles = tabTitles;
    this.pagerAdapter.notifyDataSetChanged();
  }

  /**
   * Page count comes from tabTitles, and item ids come from getId_date, so fragments are tied to
   * records rather than positions.
   */
  protected class TabPagerAdapter extends FragmentPagerAdapter {
    Fragment currentFragment;

    public TabPagerAdapter(FragmentManager supportFragmentManager) {
      super(supportFragmentManager);
      // Built from examinations as they are then, the empty list at first, so the count is 0 until
      // reloadData.
      TimeTabFragment.this.tabTitles = TimeTabFragment.this.buildTabTitles();
    }

    public Fragment getCurrentFragment() {
      return this.currentFragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
      // Must equal examinations.size(), since getItem and getItemId index that list.
      return TimeTabFragment.this.tabTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
      return TimeTabFragment.this.createTabFragment(position);
    }

    @Override
    public long getItemId(int position) {
      // FragmentPagerAdapter uses this id to tag and reuse fragments, so records with equal
      // id_date would share one fragment.
      return ((IExamination) TimeTabFragment.this.examinations.get(position)).getId_date();
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return TimeTabFragment.this.tabTitles[position] == null ? "" :
          TimeTabFragment.this.tabTitles[position];
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
      // Keeps the displayed page so reloadData can call onSelect on it.
      this.currentFragment = (Fragment) object;
      super.setPrimaryItem(container, position, object);
    }

    // Pages are rebuilt on every notifyDataSetChanged
    @Override
    public int getItemPosition(Object object) {
      return POSITION_NONE;
    }
  }

  /**
   * Implemented by the tab class; receives the selected record at the end of each reloadData.
   */
  public interface OnPageSelected<T extends IExamination> {
    void onSelect(T examination);
  }
}
