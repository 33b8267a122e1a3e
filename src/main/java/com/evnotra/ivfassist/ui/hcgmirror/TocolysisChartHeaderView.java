/*
 * A header view that draws the displayed cycle's HCG values as a bar chart, or shows a text notice
 * when there are none. loadChartData runs on an IO thread and reads the HCG records. It fills the
 * missing days between them with estimated records via getOrCreateRecord, and getBarEntries turns
 * up to eight of these slots into bars with doubling-time labels. showChart is then posted to the
 * main thread through uiHandler. A load starts when the view is built and again on each ON_RESUME
 * of a context that owns a lifecycle.
 */
package com.evnotra.ivfassist.ui.hcgmirror;

import com.evnotra.ivfassist.R;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnotra.ivfassist.db.sync.Tocolysis;
import com.evnotra.ivfassist.db.utils.DbUtils;
import com.evnotra.ivfassist.util.DateFormatUtil;
import com.evnotra.ivfassist.util.SettingsHelper;
import com.evnotra.ivfassist.util.Tools;
import com.evnotra.ivfassist.widget.simplebarchart.BarAdapter;
import com.evnotra.ivfassist.widget.simplebarchart.SimpleBarChartView;
import com.evnotra.lib.utilandview.utils.DateUtil;
import com.evnotra.lib.utilandview.utils.DensityUtil;

import hirondelle.date4j.DateTime;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TocolysisChartHeaderView extends FrameLayout implements LifecycleObserver {

  @BindView(2131297534)
  SimpleBarChartView chartView;
  @BindView(2131297991)
  TextView tvInfo;

  /**
   * A main-thread handler that posts chart updates from the IO thread; each constructor creates it
   * before calling init, because init already starts a load that posts through it.
   */
  private final Handler uiHandler;

  /**
   * The fixed header height, converted to pixels in init.
   */
  private static final int HEIGHT_IN_DP = 206;

  public TocolysisChartHeaderView(Context context) {
    super(context);
    uiHandler = new Handler(Looper.getMainLooper());
    init(context, null);
  }

  public TocolysisChartHeaderView(Context context, AttributeSet attrs) {
    super(context, attrs);
    uiHandler = new Handler(Looper.getMainLooper());
    init(context, attrs);
  }

  public TocolysisChartHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    uiHandler = new Handler(Looper.getMainLooper());
    init(context, attrs);
  }

  @TargetApi(21)
  public TocolysisChartHeaderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    uiHandler = new Handler(Looper.getMainLooper());
    init(context, attrs);
  }

  /**
   * 将柱状图数据设置到图表上，没有hcg记录时显示提示文字
   */
  private void showChart(List<BarAdapter.BarEntry> records, ArrayList<Tocolysis> tocolysisArrayList) {
    // Visibility follows the raw HCG list; the filled list is empty exactly when the raw list is,
    // so both would choose the same.
    chartView.setData(records);
    if (tocolysisArrayList.isEmpty()) {
      tvInfo.setVisibility(VISIBLE);
      chartView.setVisibility(GONE);
    } else {
      tvInfo.setVisibility(GONE);
      chartView.setVisibility(VISIBLE);
    }
  }

  private void loadChartData() throws Exception {
    int show_cycle = SettingsHelper.getUserInfo().getShow_cycle();

    ArrayList<Tocolysis> tocolysisArrayList = DbUtils.getInstance().queryAllHasHcgValueDailyTocolysis(show_cycle);

    // Both transforms run here on the IO thread, and only the finished entries go to the main
    // thread.
    final List<BarAdapter.BarEntry> records = getBarEntries(getOrCreateRecord(tocolysisArrayList));

    uiHandler.post(() -> showChart(records, tocolysisArrayList));
  }

  /**
   * 如果那一天没有检测，根据实际时间生成新的对象，将中间的空档填充
   */
  private void createRecords(Tocolysis record1, Tocolysis record2, ArrayList<Tocolysis> newList) {
    // The caller passes the earlier record as record1 and the current one as record2. For example,
    // if record2 is on day 10 and record1 on day 7, days is 3, and the loop adds days 9 and 8,
    // each valued by calcFakeHcg. A gap of one day or less adds nothing.
    DateTime dtStart = DateUtil.timestampToDay(record2.getDateline());
    DateTime dtEnd = DateUtil.timestampToDay(record1.getDateline());
    int days = dtEnd.numDaysFrom(dtStart);
    if (days <= 1) return;
    for (int i = 1; i < days; i++) {
      DateTime dateTime = dtStart.minusDays(i);
      int tocolysisLevel = TocolysisCalculator.calcFakeHcg(record1, record2, DateUtil.dateTimeToTimestamp(dateTime));
      newList.add(Tocolysis.newFakeTocolysis(DateUtil.dateTimeToTimestamp(dateTime), tocolysisLevel));
      // Stops as soon as the combined list reaches MAX_RECORD, even part way through a gap.
      if (isFull(newList)) return;
    }
  }

  /**
   * 最多显示10条记录
   */
  private static final int MAX_RECORD = 10;

  private boolean isFull(List<Tocolysis> list) {
    return list.size() >= MAX_RECORD;
  }

  /**
   * 根据hcg记录生成新的一个list<Tocolysis>，如果两天之间有没有检测的，那一天给生成一个空数据
   * 保证时间是连续的
   *
   * @param records 检测的hcg记录
   */
  private ArrayList<Tocolysis> getOrCreateRecord(ArrayList<Tocolysis> records) {
    ArrayList<Tocolysis> newList = new ArrayList<>();
    for (int i = 0, len = records.size(); i < len; i++) {
      Tocolysis tocolysis = records.get(i);
      newList.add(tocolysis);
      // The record at i + 1 is treated as the earlier one, so each gap is filled just after the
      // current record is added; when there is no record at i + 1, nothing is filled.
      Tocolysis previousTocolysis = Tools.getOrNull(records, i + 1);
      if (previousTocolysis != null) {
        createRecords(previousTocolysis, tocolysis, newList);
      }
      // Example: real records on days 20 and 10 give the day-20 record plus nine fill days, 19
      // down to 11, which makes 10 entries, so the day-10 record is never added.
      if (isFull(newList)) {
        break;
      }
    }
    return newList;
  }

  /**
   * 根据hcg记录生成{@link BarAdapter.BarEntry}列表
   */
  private ArrayList<BarAdapter.BarEntry> getBarEntries(ArrayList<Tocolysis> records) {
    ArrayList<BarAdapter.BarEntry> entries = new ArrayList<>();
    // A bar's label needs the slot two positions later, so at most MAX_RECORD - 2 = 8 slots are
    // drawn; in a shorter list the last two slots get no label.
    int visibleLen = Math.min(records.size(), MAX_RECORD - 2);
    //最后两条记录没法算hcg翻倍时间，所以最多取前8条
    for (int i = 0; i < visibleLen; i++) {
      Tocolysis tocolysis = records.get(i);
      if (!tocolysis.isFake()) {
        //取当前索引的后两个记录，算加倍时间
        Tocolysis nextTocoly = Tools.getOrNull(records, i + 2);
        String doubleDays = "";
        // The compared slot may itself be a fill record; a zero HCG there leaves the label empty
        // instead of dividing by zero.
        if (nextTocoly != null && nextTocoly.getHcg() > 0) {
          // Multiplying by 1.0 keeps the division in floating point; for example, 400 against 100
          // two slots later gives a ratio of 4.0, which goes to calcDoublingDays along with the
          // HCG value.
          double hcgRatio = tocolysis.getHcg() * 1.0 / nextTocoly.getHcg();
          doubleDays = TocolysisCalculator.formatDoublingDays(
              TocolysisCalculator.calcDoublingDays(tocolysis.getHcg(), hcgRatio));
        }
        String dateText = DateFormatUtil.formatDate(tocolysis.getDateline());
        entries.add(new BarAdapter.BarEntry(doubleDays, dateText, R.drawable.records_hcg_mirror_bar, tocolysis.getHcg()));
      } else {
        // Fill slots get empty labels and their own drawable, but they still carry the estimated
        // HCG value.
        entries.add(new BarAdapter.BarEntry("", "", R.drawable.records_hcg_mirror_bar_fake, tocolysis
            .getHcg()));
      }
    }
    return entries;
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  public void onResumt() {
    //在子线程重新加载图表数据
    io.reactivex.Completable.fromAction(this::loadChartData)
        .subscribeOn(Schedulers.io())
        .subscribe(() -> {
        }, Throwable::printStackTrace);
  }

  private void init(Context context, AttributeSet attrs) {
    LayoutInflater.from(context).inflate(2131493114, this);
    ButterKnife.bind(this);

    //设置背景和高度
    setBackgroundResource(R.drawable.records_hcg_mirror_bg);
    // Set here so the header is full width and HEIGHT_IN_DP high when it is placed in the list's
    // header area.
    setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx
        (HEIGHT_IN_DP)));
    //刷新图表
    if (context instanceof LifecycleOwner) {
      LifecycleOwner lifecycleOwner = (LifecycleOwner) context;
      lifecycleOwner.getLifecycle().addObserver(this);
    }
    onResumt();
  }
}
