/*
 * Fills a two-half home card from the shown cycle's data: the left half shows HCG bars and the
 * right half lists the drugs still due today. Each refresh runs at construction and on every
 * onFragmentVisible call. It reads the shown cycle from the stored user info, runs its database
 * queries on an RxJava io thread, and posts the result to uiHandler so views are only touched on
 * the main thread. The HCG path first counts records to pick a layout, and only when records exist
 * starts a second background job that builds up to four bars, filling day gaps with estimated
 * records. The drug path computes a state code, stores it in drugState on the main thread, then
 * redraws from it, and a tap on either half opens the matching screen.
 */
package com.evnotra.ivfassist.ui.home;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.db.sync.Medicate;
import com.evnotra.ivfassist.db.sync.Tocolysis;
import com.evnotra.ivfassist.db.utils.DbUtils;
import com.evnotra.ivfassist.entity.UserInfo;
import com.evnotra.ivfassist.ui.base.FragmentVisibleObserver;
import com.evnotra.ivfassist.ui.base.FragmentVisibleOwner;
import com.evnotra.ivfassist.ui.drugmanager.DrugPlanManagerActivity;
import com.evnotra.ivfassist.ui.hcgmirror.HCGMirrorMainActivity;
import com.evnotra.ivfassist.ui.hcgmirror.HcgEstimator;
import com.evnotra.ivfassist.util.EventLogger;
import com.evnotra.ivfassist.util.SharedPrefsUtil;
import com.evnotra.ivfassist.util.Tools;
import com.evnotra.ivfassist.widget.simplebarchart.BarAdapter;
import com.evnotra.ivfassist.widget.simplebarchart.SimpleBarChartView;
import com.evnotra.lib.utilandview.utils.DateUtil;
import com.evnotra.lib.utilandview.utils.DensityUtils;

import hirondelle.date4j.DateTime;

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.List;

/**
 * 保胎卡片
 */

public class BaoTaiCardView extends FrameLayout implements FragmentVisibleObserver {
    /**
     * Bar chart for up to four HCG values; init puts it in card mode before any data is set.
     */
    @BindView(R.id.scv_1)
    SimpleBarChartView scv1;
    /**
     * Exactly one of this pair and the no-data pair below is made visible by setupHCGByState(int).
     */
    @BindView(R.id.ll_hcg_has_data)
    LinearLayout llHcgHasData;
    @BindView(R.id.ll_hcg_no_data)
    LinearLayout llHcgNoData;

    @BindView(R.id.tv_drug_title)
    TextView tvDrugTitle;
    @BindView(R.id.tv_drug_list)
    TextView tvDrugList;
    @BindView(R.id.ll_drug_has_data)
    LinearLayout llDrugHasData;
    @BindView(R.id.ll_drug_no_data)
    LinearLayout llDrugNoData;

    @BindView(R.id.ll_card_content)
    LinearLayout llCardContent;

    /**
     * Main-thread handler through which every background job hands its result back, since views
     * may only be changed on the UI thread.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * State codes shared by both halves: the HCG half uses only 0 and 1, the drug half uses 0, 2,
     * 3 and 4, and 0 means no data in either.
     */
    private static final int STATE_NO_DATA = 0;
    private static final int STATE_HCG_HAS_DATA = 1;

    private static final int STATE_NO_DRUG_TO_EAT = 2;
    private static final int STATE_EAT_ALL_DRUG = 3;
    private static final int STATE_DRUG_LIST = 4;

    /**
     * Longest drug name shown whole; longer names, and names cut because more drugs follow, keep
     * MAX_DRUG_NAME_LEN - 1 characters plus an ellipsis.
     */
    private static final int MAX_DRUG_NAME_LEN = 7;

    /**
     * Written on the main thread by the posted lambda and read by setupByDrugState(List) right
     * after.
     */
    private int drugState = STATE_NO_DRUG_TO_EAT;

    public BaoTaiCardView(@NonNull Context context, @Nullable FragmentVisibleOwner owner) {
        super(context);
        // Registering lets the owner call onFragmentVisible later to refresh the card; with a null
        // owner the card only loads once, from init.
        if (owner != null) {
            owner.addObserver(this);
        }
        init(context);
    }

    public BaoTaiCardView(@NonNull Context context) {
        this(context, null);
    }

    private void init(Context context) {
        // Inflates into this FrameLayout itself, so binding has to follow and has to come before
        // any refresh touches the bound fields.
        LayoutInflater.from(context).inflate(R.layout.index_baotai_card, this);
        ButterKnife.bind(this);
        scv1.setIsIndexCard(true);
        // Initial load of both halves; the flag passed here is not read by onFragmentVisible.
        onFragmentVisible(true);
    }

    @Override
    public void onFragmentVisible(boolean isVisible) {
        com.orhanobut.logger.Logger.d("onResumeEvent");
        setupHCGByState();
        setupByDrugState();
    }

    //<editor-fold desc="HCG">
    private void setupHCGByState() {
        Completable.fromAction(() -> {
            UserInfo userInfo = SharedPrefsUtil.getUserInfo();
            assert userInfo != null;
            int showCycle = userInfo.getShow_cycle();
            int currentState = STATE_NO_DATA;
            // Only a count is needed to choose the layout; the records themselves are loaded later
            // by setupHCGBar when the count is above zero.
            long hasHcgValueCount = DbUtils.getInstance().getHasHcgValueCount(showCycle);
            if (hasHcgValueCount > 0) {
                currentState = STATE_HCG_HAS_DATA;
            }
            final int state = currentState;
            // The layout change is posted back to the main thread; the final copy exists because
            // the lambda needs an effectively final value.
            uiHandler.post(() -> setupHCGByState(state));
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe();
    }

    private void setupHCGByState(int state) {
        switch (state) {
            case STATE_HCG_HAS_DATA:
                llHcgNoData.setVisibility(GONE);
                llHcgHasData.setVisibility(VISIBLE);
                // Starts a second background load for the bars, so the panel becomes visible
                // before its data arrives.
                setupHCGBar();
                break;
            case STATE_NO_DATA:
            default:
                llHcgNoData.setVisibility(VISIBLE);
                llHcgHasData.setVisibility(GONE);
                break;
        }
    }

    private void setupHCGBar() {
        Completable.fromAction(() -> {
            UserInfo userInfo = SharedPrefsUtil.getUserInfo();
            assert userInfo != null;
            int showCycle = userInfo.getShow_cycle();
            // Loaded records are padded with estimated days before conversion, so the chart can
            // contain estimated bars next to real ones.
            ArrayList<Tocolysis> tocolyses = getOrCreateRecord(DbUtils.getInstance()
                    .queryAllHasHcgValueDailyTocolysis
                            (showCycle));
            ArrayList<BarAdapter.BarEntry> barEntries = getBarEntries(tocolyses);
            uiHandler.post(() -> scv1.reSetAdapter(barEntries, true));
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe();
    }

    @NonNull
    private ArrayList<BarAdapter.BarEntry> getBarEntries(@NonNull ArrayList<Tocolysis> tocolyses) {
        ArrayList<BarAdapter.BarEntry> entries = new ArrayList<>();
        // At most the first four records become bars, even if getOrCreateRecord returned more.
        int end = Math.min(tocolyses.size(), 4);
        for (int i = 0; i < end; i++) {
            Tocolysis tocolysis = tocolyses.get(i);
            // Estimated records get the half-white drawable so they stand apart from measured
            // values; both labels are left empty.
            int colorRes = tocolysis.isFake() ? R.drawable.bg_bar_half_white : R.drawable.bg_bar_white;
            entries.add(new BarAdapter.BarEntry("", "", colorRes, tocolysis.getHcg()));
        }
        return entries;
    }

    /**
     * 填充记录，在相邻记录之间补上缺失日期的估算记录，最多四条
     *
     * @param values 有数据的记录
     */
    private ArrayList<Tocolysis> getOrCreateRecord(@NonNull ArrayList<Tocolysis> values) {
        // Walks the records pairwise: each record is added, then the gap to the next one is filled
        // with estimates. Example with records dated day 10 and day 7: day 10 is added,
        // createRecords adds day 9 and day 8, the next pass adds day 7, and with four entries the
        // loop stops. An empty input gives an empty list.
        ArrayList<Tocolysis> result = new ArrayList<>();

        int size = values.size();
        for (int i = 0; i < size; i++) {
            Tocolysis tocolysis1 = values.get(i);
            result.add(tocolysis1);

            // Null for the last record, so no gap is filled after it.
            Tocolysis tocolysis2 = Tools.getOrNull(values, i + 1);
            if (tocolysis2 != null) {
                createRecords(tocolysis2, tocolysis1, result);
            }

            // Checked after gap filling, so the loop also ends when the estimates alone reached
            // four entries.
            if (isFull(result)) {
                break;
            }
        }

        return result;
    }

    /**
     * tocolysis1.dateTime > tocolysis2.dateTime
     * <p>
     * if tocolysis2 and tocolysis 1 not continuous (>1), create fake date between tocolysis2 to tocolysis1
     */
    private void createRecords(Tocolysis tocolysis2, Tocolysis tocolysis1, ArrayList<Tocolysis> result) {
        DateTime dateTime2 = DateUtil.toDateTime(tocolysis2.getDateline());
        DateTime dateTime1 = DateUtil.toDateTime(tocolysis1.getDateline());
        // Days from the older record to the newer one; a gap of one day or less (adjacent days,
        // the same day, or reversed order giving a negative value) adds nothing.
        int dif = dateTime2.numDaysFrom(dateTime1);
        if (dif > 1) {
            for (int i = 1; i < dif; i++) {
                // Steps back from the newer date, so estimates are added newest first and keep the
                // descending order; with dif 3, i = 1 and 2 give the two missing days.
                DateTime dateTime = dateTime1.minusDays(i);
                // Each missing day's value is estimated from the two real records that surround
                // it.
                int hcg = HcgEstimator.estimate(tocolysis2, tocolysis1, DateUtil.toDateline(dateTime));
                result.add(Tocolysis.newFakeTocolysis(DateUtil.toDateline(dateTime), hcg));
                // Stops filling as soon as four entries are held.
                if (isFull(result)) return;
            }
        }
    }

    private boolean isFull(@NonNull List<Tocolysis> tocolyses) {
        return tocolyses.size() >= 4;
    }
    //</editor-fold>

    //<editor-fold desc="药物">
    private void setupByDrugState() {
        Completable.fromAction(() -> {
            UserInfo userInfo = SharedPrefsUtil.getUserInfo();
            assert userInfo != null;
            int showCycle = userInfo.getShow_cycle();
            int currentState = STATE_NO_DRUG_TO_EAT;
            ArrayList<String> toEatDrugs = new ArrayList<>();
            // Counts medicines for the shown cycle; the same 4 is passed to queryStageMedicates
            // and to DrugPlanManagerActivity.launch.
            long medicatesCount = DbUtils.getInstance().getMedicatesCount(showCycle, 4);
            if (medicatesCount == 0) {
                currentState = STATE_NO_DATA; // 保胎计划没有任何药物
            } else {
                // 今天没有要用的药物，则为 STATE_NO_DRUG_TO_EAT
                // 去掉已经全部用完药物，若所有药物已经全部用完(toEatDrugs为空)，则为 STATE_EAT_ALL_DRUG
                // 若 toEatDrugs 不为空，则为 STATE_DRUG_LIST
                int idDate = DateUtil.toDateline(DateUtil.now());
                // Today's date, converted to the same dateline integer the records use, selects
                // which medicines apply today.
                List<Medicate> medicates = DbUtils.getInstance().queryStageMedicates(showCycle, 4, idDate);
                if (medicates.isEmpty()) {
                    currentState = STATE_NO_DRUG_TO_EAT;
                } else {
                    for (Medicate medicate : medicates) {
                        // A medicine stays on the list while it has fewer intake records today
                        // than its frequency: frequency 3 with 2 records lists it, while 3 records
                        // drop it.
                        long drugEatCount = DbUtils.getInstance().getDrugRecordsCount(medicate.getId_date(),
                                idDate);
                        if (medicate.getFrequency() > drugEatCount) {
                            toEatDrugs.add(medicate.getDrug_name());
                        }
                    }
                    if (!toEatDrugs.isEmpty()) {
                        currentState = STATE_DRUG_LIST;
                    } else {
                        currentState = STATE_EAT_ALL_DRUG;
                    }
                }
            }
            // Set on the main thread right before the redraw so setupByDrugState(List) reads the
            // state computed in this run.
            final int state = currentState;
            uiHandler.post(() -> {
                drugState = state;
                setupByDrugState(toEatDrugs);
            });
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe();
    }

    private void setupByDrugState(@NonNull List<String> toEatDrugs) {
        // Every branch sets both containers' visibility, so the card is correct whatever state it
        // showed before.
        switch (drugState) {
            case STATE_NO_DRUG_TO_EAT:
                llDrugHasData.setVisibility(VISIBLE);
                llDrugNoData.setVisibility(GONE);
                tvDrugTitle.setText("今天无需用药");
                LinearLayout.LayoutParams lpNoEat = (LinearLayout.LayoutParams) tvDrugTitle
                        .getLayoutParams();
                // Single-line states push the title 56dp down, lower than the 30dp used when a
                // list follows.
                lpNoEat.topMargin = DensityUtils.dp2px(56);
                tvDrugTitle.setLayoutParams(lpNoEat);
                // Clears any list left over from an earlier STATE_DRUG_LIST render.
                tvDrugList.setText("");
                break;

            case STATE_EAT_ALL_DRUG:
                llDrugHasData.setVisibility(VISIBLE);
                llDrugNoData.setVisibility(GONE);
                tvDrugTitle.setText("今天已用完药");
                LinearLayout.LayoutParams lpEatAll = (LinearLayout.LayoutParams) tvDrugTitle
                        .getLayoutParams();
                lpEatAll.topMargin = DensityUtils.dp2px(56);
                tvDrugTitle.setLayoutParams(lpEatAll);
                tvDrugList.setText("");
                break;

            case STATE_DRUG_LIST:
                llDrugHasData.setVisibility(VISIBLE);
                llDrugNoData.setVisibility(GONE);
                tvDrugTitle.setText("今天待用药物");
                LinearLayout.LayoutParams lpDrugList = (LinearLayout.LayoutParams) tvDrugTitle
                        .getLayoutParams();
                lpDrugList.topMargin = DensityUtils.dp2px(30);
                tvDrugTitle.setLayoutParams(lpDrugList);

                StringBuilder stringBuilder = new StringBuilder();
                // At most three names are shown, one per line, and with more than three the third
                // is cut with an ellipsis to signal hidden entries. Example: five names give names
                // 1 and 2 as they are and name 3 cut to at most six characters plus "...".
                boolean exceed3 = toEatDrugs.size() > 3;
                int maxSize = Math.min(toEatDrugs.size(), 3);
                for (int i = 0; i < maxSize; i++) {
                    String drugName = toEatDrugs.get(i);
                    boolean atLast = i == maxSize - 1;
                    stringBuilder.append(getFormatedDrugName(drugName, exceed3 && atLast));
                    if (!atLast) {
                        stringBuilder.append("\n");
                    }
                }
                tvDrugList.setText(stringBuilder);
                break;

            case STATE_NO_DATA:
            default:
                llDrugHasData.setVisibility(GONE);
                llDrugNoData.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * 药物名超过{@link #MAX_DRUG_NAME_LEN}个字，或需要截断时，只保留前面部分并加上省略号
     *
     * @param name     药物名
     * @param truncate 是否为超过3个时的最后一行
     */
    private String getFormatedDrugName(String name, boolean truncate) {
        boolean exceed7 = name.length() > MAX_DRUG_NAME_LEN;
        // Math.min keeps short names intact when truncate forces the ellipsis. Examples: a
        // 9-character name becomes its first 6 plus "...", a 4-character name with truncate set
        // stays whole plus "...", and a 7-character name without truncate is unchanged.
        return truncate || exceed7 ? name.substring(0, Math.min(name.length(), MAX_DRUG_NAME_LEN - 1)) + "..." : name;
    }
    //</editor-fold>

    @OnClick({R.id.tv_hcg, R.id.btn_input, R.id.fl_hcg})
    public void onTvHcgClicked() {
        // All three left-half views route here.
        EventLogger.onEvent("保胎卡片左边");
        HCGMirrorMainActivity.launch(getContext());
    }

    @OnClick({R.id.tv_drug_manager, R.id.btn_setting, R.id.fl_drug})
    public void onTvDrugManagerClicked() {
        EventLogger.onEvent("保胎卡片右边");
        // Opens the drug plan screen with the same 4 used in the drug queries.
        DrugPlanManagerActivity.launch(getContext(), 4);
    }
}
