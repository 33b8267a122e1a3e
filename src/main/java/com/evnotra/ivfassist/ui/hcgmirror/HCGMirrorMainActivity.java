/*
 * Shows the HCG trend screen for the cycle chosen in the user's settings: a chart header, a list
 * of records with HCG and progesterone states, and a footer button. Each onResume re-enables pull
 * refresh and calls refresh, whose listener runs loadData on an IO thread. loadData reads the
 * records, builds TocolysisVM items and passes them to onDataLoaded on the UI thread. onDataLoaded
 * fills the adapter, ends the refresh, disables pulling again and picks the footer mode from the
 * record count. The footer view created in initRecyclerView is shared with onDataLoaded, so
 * onCreate must finish before the first load.
 */
package com.evnotra.ivfassist.ui.hcgmirror;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.aliyun.vodplayer.R;
import com.evnotra.ivfassist.db.sync.Tocolysis;
import com.evnotra.ivfassist.db.sync.base.Module;
import com.evnotra.ivfassist.db.utils.DbUtils;
import com.evnotra.ivfassist.entity.UserInfo;
import com.evnotra.ivfassist.ui.base.SimpleToolBarActivity;
import com.evnotra.ivfassist.ui.clinic.askdoctor.AskInfoActivity;
import com.evnotra.ivfassist.ui.ivfwiki.IVFWikiMainActivity;
import com.evnotra.ivfassist.util.SettingsHelper;
import com.evnotra.lib.utilandview.utils.DensityUtil;
import com.evnotra.lib.utilandview.utils.StatusBarUtil;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * hcg镜子记录
 */
public class HCGMirrorMainActivity extends SimpleToolBarActivity {

  @BindView(2131297175)
  LRecyclerView lv1;
  private HcgAdapter adapter;
  private TocolysisFooterView footerView;

  private void setupToolBar() {
    // 工具栏样式
    toolBarHelper.updateNavigationStyle(true);
    toolbar.setTitleTextColor(Color.WHITE);
    toolbar.setBackgroundResource(R.drawable.records_hcg_mirror_bg);
    toolbar.setTitle("HCG趋势");
    //工具栏右侧菜单-打开百科
    View tvTocolysis = toolBarHelper.findViewById(2131296944);
    tvTocolysis.setOnClickListener(view -> IVFWikiMainActivity.launch(view.getContext()));
    //工具栏右侧菜单-添加新记录
    View tvTocolysisNew = toolBarHelper.findViewById(2131296937);
    tvTocolysisNew.setOnClickListener(view -> onAddClicked(view));
  }

  private void onAddClicked(View view) {
    AddOrModifyTocolysisActivity.start(this, null);
  }

  /**
   * Runs on the UI thread; once data arrives, pull refresh is switched off, so the list reloads
   * when the screen resumes rather than when the user pulls it.
   */
  private void onDataLoaded(List<TocolysisVM> list, int showCycle) {
    adapter.addAll(list, true);
    //下拉刷新
    lv1.refreshComplete(list.size());
    lv1.setPullRefreshEnabled(false);
    long count = DbUtils.getAllRecordCount(Module.Tocolysis, showCycle);
    // With no records in the cycle the footer offers to add one; with one or more it offers to
    // contact a doctor, and onFooterClicked acts on the same flag.
    footerView.setBtn(count == 0);
  }

  private void loadData() throws Exception {
    int show_cycle = SettingsHelper.getUserInfo().getShow_cycle();
    // Two queries: the records to list, and the records that have an HCG value, which getHcgState
    // compares each listed record against.
    List<Tocolysis> tocolysisRecords = DbUtils.getInstance().queryAllTocolysis(show_cycle);
    ArrayList<Tocolysis> allHCGRecords = DbUtils.getInstance().queryAllHasHcgValueDailyTocolysis(show_cycle);

    List<TocolysisVM> vmList = new ArrayList<>();
    for (Tocolysis tocolysis : tocolysisRecords) {
      TocolysisVM vm = new TocolysisVM(tocolysis);
      // TocolysisVM maps the calculator's raw state to its own drawable levels; for example, a raw
      // 2 becomes DRAWABLE_LEVEL_LOW.
      vm.setHcgDrawableLevel(TocolysisCalculator.getHcgState(tocolysis, allHCGRecords));
      vm.setPDrawableLevel(TocolysisCalculator.getProgState(tocolysis.getProg(), tocolysis.getProg_unit()));
      vmList.add(vm);
    }
    // The adapter and views may only be touched on the main thread, so the finished list is posted
    // back.
    runOnUiThread(() -> onDataLoaded(vmList, show_cycle));
  }

  private void onFooterClicked(View view) {
    if (footerView.isAddBtn()) {
      AddOrModifyTocolysisActivity.start(getContext(), null);
    } else {
      AskInfoActivity.launch(getContext());
    }
  }

  public static void launch(Context context) {
    Intent intent = new Intent(context, HCGMirrorMainActivity.class);
    // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
    // activity, such as an application context.
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  private void refreshData() {
    // Runs loadData off the main thread; the result reaches the UI through runOnUiThread inside
    // loadData, not through this subscription.
    io.reactivex.Completable.fromAction(this::loadData)
        .subscribeOn(Schedulers.io())
        .subscribe();
  }

  private void initRecyclerView() {
    lv1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    //adapter
    adapter = new HcgAdapter(this);
    LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
    lv1.setAdapter(lRecyclerViewAdapter);
    lv1.setLoadMoreEnabled(false);
    // refresh() in onResume calls this listener, so this is the one entry point for loading the
    // list.
    lv1.setOnRefreshListener(this::refreshData);

    //添加顶部图表视图
    lRecyclerViewAdapter.addHeaderView(new TocolysisChartHeaderView(this));
    //添加顶部间隔
    Space space = new Space(this);
    space.setMinimumHeight(DensityUtil.dpToPx(4));
    // Headers appear in the order added: the chart first, then a 4 dp gap above the first record.
    lRecyclerViewAdapter.addHeaderView(space);
    //添加底部按钮视图
    footerView = new TocolysisFooterView(this);
    // The same button opens either the add screen or the doctor screen, depending on the mode last
    // set through setBtn.
    footerView.setBtnClickListener(view -> onFooterClicked(view));
    lRecyclerViewAdapter.addFooterView(footerView);
  }

  @Override
  protected int getLayoutResource() {
    return R.layout.a_login_check_phone;
  }

  @Override
  public int getToolBarId() {
    return R.layout.preview_vlog_activity;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    //提前初始化数据库
    DbUtils.getInstance();
    super.onCreate(savedInstanceState);

    // The status bar uses different colours depending on whether the displayed cycle equals the
    // user's own cycle.
    UserInfo user = SettingsHelper.getUserInfo();
    if (user.getUser_cycle() == user.getShow_cycle()) {
      StatusBarUtil.setStatusBarColor(this, R.color.m3_ref_palette_primary60, R.color.m3_sys_color_dynamic_dark_secondary, false);
    } else {
      StatusBarUtil.setStatusBarColor(this, R.color.area_code_item_txt, R.color.colorPrimaryDark, true);
    }

    setupToolBar();

    // lv1 is assigned only by HCGMirrorMainActivity_ViewBinding, so this call must come after that
    // binding has been applied.
    initRecyclerView();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // onDataLoaded turns pull refresh off after every load, so it is turned back on here before
    // the refresh call that starts the next load.
    lv1.setPullRefreshEnabled(true);
    lv1.refresh();
  }

}
