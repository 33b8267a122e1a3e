/*
 * Drives the medication screen for the user's current cycle: a calendar whose day icons show
 * planned and completed medication, and a list of the selected day's plans. Database reads run on
 * the RxJava io scheduler through Completable and hand their results back with runOnUiThread. A
 * day with at least one planned medicate gets hasEvent, upgraded to finishedEvent when every
 * medicate has as many intake records as its frequency. Ticking a checkbox writes a record and
 * recomputes that one day's icon inside the map the calendar already holds. onResume reloads both
 * the icons and the list for the selected date.
 */
package com.evnotra.ivfassist.ui.drugmanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.collection.SimpleArrayMap;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.db.sync.DrugRecords;
import com.evnotra.ivfassist.db.sync.Medicate;
import com.evnotra.ivfassist.db.utils.DbUtils;
import com.evnotra.ivfassist.entity.MedicatePlan;
import com.evnotra.ivfassist.http.ApiConfig;
import com.evnotra.ivfassist.ui.base.ViewBindingToolBarActivity;
import com.evnotra.ivfassist.ui.other.CommonActivity;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.widget.dialog.DialogDatePickerFragment;
import com.evnotra.ivfassist.widget.drugcalendar.DrugCalendar;
import com.evnotra.ivfassist.widget.drugcalendar.IconEvent;

import hirondelle.date4j.DateTime;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.util.DateUtil;

import databinding.DrugPlanManagerBinding;

public class DrugPlanManagerActivity extends ViewBindingToolBarActivity<DrugPlanManagerBinding> {
  /**
   * Created in initCalendar; the date picker, refresh and day updates all go through it.
   */
  private DrugCalendar calendar;
  private DrugPlanAdapter planAdapter;
  /**
   * Cycle read from the user info in onCreate; every query filters by it.
   */
  private int showCycle = 0;
  /**
   * Defaults to 2 unless the "interedStage" extra is present; handed to the add-drug screen.
   */
  private int interestedStage = 2;

  /**
   * Adds one icon per day of the month containing currentMonthDate, but only for days where some
   * medicate is planned. For each day it scans every medicate and every record, so the work is
   * days × (medicates + records).
   */
  private void markMonthEvents(DateTime currentMonthDate, DrugCalendar.DateEventMap eventMap) {
    DateTime startDate = currentMonthDate.getStartOfMonth();
    DateTime endDate = currentMonthDate.getEndOfMonth();
    List<Medicate> medicateList = DbUtils.getInstance().queryMedicates(showCycle, startDate, endDate);
    // With no medicates in the range nothing is queried or added, so this month contributes no
    // entries.
    if (medicateList.isEmpty()) return;

    List<DrugRecords> records = DbUtils.getInstance().queryDrugRecords(showCycle, startDate, endDate);
    SimpleArrayMap<DateTime, List<Medicate>> dailyMedications = new SimpleArrayMap<>();
    SimpleArrayMap<DateTime, List<DrugRecords>> dailyIntakeRecords = new SimpleArrayMap<>();

    // Between 28 and 31, taken from the month itself.
    final int MAX_DAYS_OF_MONTH = currentMonthDate.getNumDaysInMonth();
    for (int i = 1; i <= MAX_DAYS_OF_MONTH; ++i) {
      DateTime date = DateTime.forDateOnly(currentMonthDate.getYear(),
              currentMonthDate.getMonth(), i);
      for (Medicate medicate : medicateList) {
        // 保存每天对应的Medicate列表
        if (medicate.isEatMedicateDay(date)) {
          List<Medicate> plans = dailyMedications.get(date);
          if (plans == null) {
            plans = new ArrayList<>();
            dailyMedications.put(date, plans);
          }
          plans.add(medicate);
        }
      }

      // 保存每天对应的吃药列表
      for (DrugRecords record : records) {
        // Days that have records but no planned medicate are collected here yet never used,
        // because only dailyMedications keys are turned into icons below.
        if (record.getDateline() == DateUtil.toDateline(date)) {
          List<DrugRecords> eat = dailyIntakeRecords.get(date);
          if (eat == null) {
            eat = new ArrayList<>();
            dailyIntakeRecords.put(date, eat);
          }
          eat.add(record);
        }
      }
    }

    final int DAY_SIZE = dailyMedications.size();
    for (int i = 0; i < DAY_SIZE; ++i) {
      DateTime date = dailyMedications.keyAt(i);
      List<Medicate> planList = dailyMedications.get(date);
      IconEvent dayEvent = IconEvent.hasEvent();
      // A day without records passes null, which isAllTaken treats as empty; such a day ends as
      // finishedEvent only if all its medicates have frequency 0 or less.
      if (isAllTaken(planList, dailyIntakeRecords.get(date))) {
        dayEvent = IconEvent.finishedEvent();
      }

      eventMap.putEvent(date, dayEvent);
    }
  }

  /**
   * Same rule as markMonthEvents for a single day. noEvent() is returned when nothing is planned, so
   * a removed icon is cleared.
   */
  private IconEvent getDayEvent(int day) {
    List<Medicate> planList = DbUtils.getInstance().queryMedicates(showCycle, day);
    List<DrugRecords> records = DbUtils.getInstance().queryDrugRecords(showCycle, day);
    if (planList.isEmpty()) return IconEvent.noEvent();
    return isAllTaken(planList, records) ? IconEvent.finishedEvent() : IconEvent.hasEvent();
  }

  /**
   * Counts, for each medicate, the records whose drug_mainid equals its getId_date and stops at
   * the first medicate whose count is below its frequency. Example: A needs 2 and has 2 records, B
   * needs 1 and has 0, so the result is false. An empty medicate list gives true.
   */
  private boolean isAllTaken(List<Medicate> medicateList, List<DrugRecords> records) {
    if (records == null) records = Collections.emptyList();

    for (Medicate medicate : medicateList) {
      long currentTimeTag = medicate.getId_date();
      int freq = 0;
      for (DrugRecords intake : records) {
        if (intake.getDrug_mainid() == currentTimeTag) ++freq;
      }
      if (freq < medicate.getFrequency()) {
        return false;
      }
    }

    return true;
  }

  /**
   * Runs off the UI thread. It groups the day's records by drug_mainid so each MedicatePlan gets
   * only its own intakes. It posts even an empty list so the previous day's rows are cleared.
   */
  private void loadPlans(int year, int month, int day) {
    List<MedicatePlan> plans = new ArrayList<>();
    List<Medicate> medicateList = DbUtils.getInstance()
            .queryMedicates(showCycle, year, month, day);
    if (!medicateList.isEmpty()) {
      // 根据周期、年、月、日去查询用药记录
      List<DrugRecords> intakes = DbUtils.getInstance().queryDrugRecords(showCycle, year, month, day);

      // 这里的key是drug_mainid
      SimpleArrayMap<Long, ArrayList<DrugRecords>> everyDayIntakes = new SimpleArrayMap<>();
      for (DrugRecords intake : intakes) {
        ArrayList<DrugRecords> r = everyDayIntakes.get(intake.getDrug_mainid());
        if (r == null) {
          r = new ArrayList<>();
          everyDayIntakes.put(intake.getDrug_mainid(), r);
        }
        r.add(intake);
      }

      for (Medicate medicate : medicateList) {
        MedicatePlan plan = new MedicatePlan(medicate, year, month, day);
        // get returns null for a medicate with no intake that day, so setupEatStage receives null
        // in that case.
        plan.setupEatStage(everyDayIntakes.get(medicate.getId_date()));
        plans.add(plan);
      }
    }
    // The adapter and views are touched only on the UI thread, so the result is posted back.
    runOnUiThread(() -> showPlans(plans));
  }

  private void showPlans(List<MedicatePlan> plans) {
    // 药物列表为空时显示空白提示页面
    binding.emptyView.setVisibility(plans.isEmpty() ? View.VISIBLE : View.GONE);
    planAdapter.addAll(plans, true);
    // The guide overlay is considered only when at least one plan is listed.
    if (!plans.isEmpty()) {
      showGuideOnce();
    }
  }

  /**
   * d is not used; icons are rebuilt from the first day of the new month.
   */
  private void onMonthChange(int y, int m, int d) {
    setMonthTitle(y, m);
    loadEventsAsync(DateTime.forDateOnly(y, m, 1));
  }

  /**
   * Adapter callback: clickPositionIndex is the slot 1–3. The record is written on the calling
   * thread, then the day's icon is recomputed in the background.
   */
  private void saveEatRecord(MedicatePlan item, int clickPositionIndex, boolean isCheck) {
    DbUtils.getInstance().insertOrUpdateDrugRecords(showCycle,
            item.getMedicate().getId_date(),
            item.getDate(), clickPositionIndex, isCheck);

    // 在吃药状态，需要通知DrugCalendar变化！
    refreshDayEvent(item.getDate());
  }

  private void openAddDrug(View v) {
    AddOrModifyDrugActivity.launch(getContext(), null, interestedStage);
  }

  private void openDrugGuide(View v) {
    CommonActivity.openLink(getContext(), ApiConfig.DRUG_GUIDE_URL);
  }

  /**
   * Dismiss callback that undoes the checked look showDatePicker gave the month title; the
   * fragment argument is not used.
   */
  private static void uncheckView(View v, DialogFragment fragment) {
    CheckedTextView ctv = (CheckedTextView) v;
    ctv.setChecked(false);
  }

  private void onDatePicked(DialogFragment fragment, int y, int m, int d) {
    calendar.selectDate(y, m, d);
  }

  /**
   * The title stays checked while the dialog is open; the picker starts at the calendar's selected
   * date.
   */
  private void showDatePicker(View anchor) {
    CheckedTextView ctv = (CheckedTextView) anchor;
    ctv.setChecked(true);
    DialogDatePickerFragment.showDatePickerWithDismiss(getSupportFragmentManager(),
            "选择日期",
            false,
            calendar.getSelectedDate(),
            fragment -> uncheckView(anchor, fragment),
            (fragment, year, month, dayOfMonth) -> onDatePicked(fragment, year, month, dayOfMonth));
  }

  /**
   * Tapping the guide overlay sets it GONE; it stays in the view hierarchy.
   */
  private static void hideView(View v) {
    v.setVisibility(View.GONE);
  }

  private void applyEvents(DrugCalendar.DateEventMap eventMap) {
    calendar.setEventDataProvider(eventMap);
  }

  /**
   * Fills one map with three months so adjacent-month days in the grid get icons too: for any day
   * in month M, getEndOfMonth().plusDays(1) falls in M+1 and getStartOfMonth().minusDays(1) falls
   * in M−1.
   */
  private void loadCalendarEvents(DateTime date) {
    final DrugCalendar.DateEventMap eventMap = new DrugCalendar.DateEventMap();
    markMonthEvents(date, eventMap);
    markMonthEvents(date.getEndOfMonth().plusDays(1), eventMap);
    markMonthEvents(date.getStartOfMonth().minusDays(1), eventMap);
    // The map is built completely off the UI thread and handed to the calendar in one step.
    runOnUiThread(() -> applyEvents(eventMap));
  }

  private void refreshCalendar() {
    calendar.refresh();
  }

  /**
   * Runs on the io scheduler and changes, in place, the map the calendar already holds, then asks
   * the calendar to redraw on the UI thread.
   */
  private void updateDayEvent(int day, DrugCalendar.DateEventMap eventMap) {
    eventMap.putEventAt(day, getDayEvent(day));
    runOnUiThread(this::refreshCalendar);
  }

  /**
   * Runs loadPlans on the io scheduler; the result reaches the list through loadPlans' own
   * runOnUiThread.
   */
  private void loadPlansAsync(int y, int m, int d) {
    Completable
            .fromAction(() -> loadPlans(y, m, d))
            .subscribeOn(Schedulers.io())
            .subscribe();
  }

  /**
   * Does nothing when the calendar has no selected date; otherwise reloads icons and plans
   * together on every resume.
   */
  private void refreshCurrent() {
    final DateTime date = calendar.getSelectedDate();
    if (date != null) {
      final int year = date.getYear(), month = date.getMonth(), day = date.getDay();
      loadEventsAsync(date);
      loadPlansAsync(year, month, day);
    }
  }

  private void setMonthTitle(int y, int m) {
    // Zero-pads the month: month 3 gives "Y.03", month 11 gives "Y.11".
    binding.tvMonth
            .setText(y + "." + (m > 9 ? m + "" : ("0" + m)));
  }

  private void initCalendar() {
    calendar = new DrugCalendar(binding.calendarLayout);

    // A date click passes (year, month, day) straight to loadPlansAsync.
    calendar.setOnDateClickListener(this::loadPlansAsync);
    calendar.setOnMonthChangeListener((year, month, firstDay) -> onMonthChange(year, month, firstDay));
  }

  private void initList() {
    LinearLayoutManager lm = new LinearLayoutManager(this,
            LinearLayoutManager.VERTICAL, false);
    lm.setAutoMeasureEnabled(true);
    binding.recyclerView.setLayoutManager(lm);

    DividerItemDecoration divider = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
    divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_gray_h));
    binding.recyclerView.addItemDecoration(divider);

    planAdapter = new DrugPlanAdapter(this);
    // Checkbox changes from rows end up in saveEatRecord.
    planAdapter.setEatChangeListener(this::saveEatRecord);

    binding.recyclerView.setAdapter(planAdapter);
  }

  private void initToolbar() {
    // The two toolbar icons come from the layout returned by getToolBarId: one opens the add
    // screen with interestedStage, the other opens the drug guide link.
    toolBarHelper.findViewById(R.id.ivAction).setOnClickListener(this::openAddDrug);
    toolBarHelper.findViewById(R.id.ivAction_1).setOnClickListener(this::openDrugGuide);

    // Shows today's month until the calendar reports a month change.
    DateTime date = DateUtil.today();
    setMonthTitle(date.getYear(), date.getMonth());
    binding.tvMonth.setOnClickListener(this::showDatePicker);
  }

  /**
   * The flag is saved before the overlay is added, so the overlay is offered once even if it is
   * never dismissed; addContentView lays it over the whole screen.
   */
  private void showGuideOnce() {
    if (!PrefsUtil.isEatDrugGuideShown()) {
      PrefsUtil.setEatDrugGuideShown();
      View v = LayoutInflater.from(this)
              .inflate(R.layout.dimm_layer_of_drug_guide, null);
      v.setOnClickListener(DrugPlanManagerActivity::hideView);
      addContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.MATCH_PARENT));
    }
  }

  private void loadEventsAsync(DateTime date) {
    Completable
            .fromAction(() -> loadCalendarEvents(date))
            .subscribeOn(Schedulers.io())
            .subscribe();
  }

  /**
   * Works only once applyEvents has given the calendar a DateEventMap; before that a tick leaves
   * the icon to the next full load.
   */
  private void refreshDayEvent(int day) {
    final DrugCalendar.DateEventMap eventMap = (DrugCalendar.DateEventMap) calendar.getEventDataProvider();
    if (eventMap != null) {
      Completable
              .fromAction(() -> updateDayEvent(day, eventMap))
              .subscribeOn(Schedulers.io())
              .subscribe();
    }
  }

  /**
   * FLAG_ACTIVITY_NEW_TASK is added when ctx is not an Activity, which Android requires to start
   * an activity from such a context.
   */
  public static void launch(Context ctx, int interestedStage) {
    Intent intent = new Intent(ctx, DrugPlanManagerActivity.class);
    // The key "interedStage" must match the one read in onCreate.
    intent.putExtra("interedStage", interestedStage);
    if (!(ctx instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    ctx.startActivity(intent);
  }

  /**
   * Public with a View parameter so it can serve as the all-plans button's click handler.
   */
  public void doGoAllPlans(View v) {
     AllDrugPlansListActivity.launch(this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTopBarTitle("用药管理");

    // showCycle and interestedStage are set before any init call, and queries begin only from
    // listeners and onResume.
    showCycle = PrefsUtil.getUserInfo().getShow_cycle();
    interestedStage = getIntent().getIntExtra("interedStage", 2);

    initToolbar();
    // initList runs before initCalendar, because the calendar's date click goes through
    // loadPlansAsync into the adapter.
    initList();
    initCalendar();

    binding.btnAllPlans.setOnClickListener(this::doGoAllPlans);
  }

  @Override
  protected void onResume() {
    super.onResume();
    refreshCurrent();
  }

  @Override
  public int getToolBarId() {
    // This toolbar layout supplies the ivAction and ivAction_1 views used in initToolbar.
    return R.layout.toolbar_add_icon_text;
  }
}
