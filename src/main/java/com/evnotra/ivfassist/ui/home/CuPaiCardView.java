/*
 * Home card with two independent halves for the user's shown cycle: the last ultrasound result on
 * the left and today's medication status on the right. Each refresh happens once from init and
 * again on every onFragmentVisible call. A refresh starts two fire-and-forget Completables on the
 * RxJava io scheduler. Each one reads the show cycle from the stored user info, queries DbUtils,
 * and posts its result to a main-looper handler that toggles the half's has-data/no-data panels
 * and fills its text. Taps on either half log an event and open the ultrasound preview or the drug
 * plan manager for stage 2.
 */
package com.evnotra.ivfassist.ui.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.db.sync.BScan;
import com.evnotra.ivfassist.db.sync.Medicate;
import com.evnotra.ivfassist.db.sync.base.Module;
import com.evnotra.ivfassist.db.utils.DbUtils;
import com.evnotra.ivfassist.entity.UserInfo;
import com.evnotra.ivfassist.ui.base.FragmentVisibleObserver;
import com.evnotra.ivfassist.ui.base.FragmentVisibleOwner;
import com.evnotra.ivfassist.ui.drugmanager.DrugPlanManagerActivity;
import com.evnotra.ivfassist.ui.examination.preview.BScanPreviewFragment;
import com.evnotra.ivfassist.ui.examination.preview.TimeTabFragment;
import app.util.DateUtil;
import com.evnotra.ivfassist.util.EventLogger;
import com.evnotra.ivfassist.util.SharedPrefsUtil;
import com.evnotra.lib.utilandview.utils.DateTimeUtil;
import com.evnotra.lib.utilandview.utils.DensityUtils;
import com.evnotra.lib.utilandview.utils.SpanUtils;

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.List;

public class CuPaiCardView extends FrameLayout implements FragmentVisibleObserver {
    /**
     * These codes are shared by both halves. STATE_NO_DATA is used by both, STATE_HAS_JC_RESULT
     * only by the ultrasound half, and codes 2–4 only by the drug half.
     */
    private static final int STATE_NO_DATA = 1;
    /* 当天无需用药 */
    private static final int STATE_NO_DRUG_TO_EAT = 2;
    /* 当天用药已经用完 */
    private static final int STATE_EAT_ALL_DRUG = 3;
    /* 当天还有药物需要服用 */
    private static final int STATE_DRUG_LIST = 4;
    /* B超有数据 */
    private static final int STATE_HAS_JC_RESULT = 5;

    /**
     * Names longer than this are cut to six characters plus "..." in getFormatedDrugName.
     */
    private static final int MAX_DRUG_NAME_LEN = 7;

    @BindView(R.id.tv_egg_count)
    TextView tvEggCount;
    @BindView(R.id.tv_jc_date)
    TextView tvJcDate;
    @BindView(R.id.tv_drug_title)
    TextView tvDrugTitle;
    @BindView(R.id.tv_drug_list)
    TextView tvDrugList;
    @BindView(R.id.ll_jc_has_data)
    LinearLayout llJcHasData;
    @BindView(R.id.ll_jc_no_data)
    LinearLayout llJcNoData;
    @BindView(R.id.ll_drug_has_data)
    LinearLayout llDrugHasData;
    @BindView(R.id.ll_drug_no_data)
    LinearLayout llDrugNoData;
    @BindView(R.id.ll_card_content)
    LinearLayout llCardContent;
    /**
     * Background queries post their results through this handler because views may only be changed
     * on the main thread.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Written by the runnable that queryDrugStateInBackground posts, just before setupByDrugState(List)
     * reads it in that same runnable.
     */
    private int drugState = STATE_NO_DRUG_TO_EAT;

    public CuPaiCardView(@NonNull Context context) {
        this(context, null);
    }

    public CuPaiCardView(@NonNull Context context, @Nullable FragmentVisibleOwner fragmentVisibleOwner) {
        super(context);
        // Registration happens before init, so later visibility changes also refresh the card;
        // init then triggers the first load itself.
        if (fragmentVisibleOwner != null) fragmentVisibleOwner.addObserver(this);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.index_cupai_card, this);
        // Binding must follow inflation, otherwise the required views would not yet exist under
        // this view.
        ButterKnife.bind(this);

        // The true flag has no effect, because onFragmentVisible ignores its argument.
        onFragmentVisible(true);
    }

    @Override
    public void onFragmentVisible(boolean visible) {
        // Both queries run on every notification, whether the fragment became visible or hidden.
        setupByDrugState();
        setupJCState();
    }

    private void setupJCState() {
        // The two queries run in parallel and may finish in either order, which is fine because
        // each one updates only its own half of the card.
        Completable
                .fromAction(this::queryJcStateInBackground)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe();
    }

    void queryJcStateInBackground() throws Exception {
        UserInfo userInfo = SharedPrefsUtil.getUserInfo();
        assert (userInfo != null);
        int cycleId = userInfo.getShow_cycle();
        /* 查询本周期最后一次促排B超 */
        BScan lastBScan = DbUtils.getInstance().getLastCuPaiBscan(cycleId);
        int jcState;
        // A negative follicle total counts as no data. For example, -1 shows the no-data panel,
        // while 0 shows the result panel with a count of 0.
        if (lastBScan == null || lastBScan.getFollicle_total() < 0) {
            jcState = STATE_NO_DATA;
        } else {
            jcState = STATE_HAS_JC_RESULT;
        }
        // The result goes back to the UI thread before any view is touched. The lambda captures
        // both values, which are effectively final here.
        uiHandler.post(() -> applyJcState(jcState, lastBScan));
    }

    void applyJcState(int jcState, BScan bScan) {
        setupJCState(jcState, bScan);
    }

    @SuppressLint("SetTextI18n")
    private void setupJCState(int jcState, BScan lastBScan) {
        switch (jcState) {
            case STATE_HAS_JC_RESULT:
                llJcHasData.setVisibility(View.VISIBLE);
                llJcNoData.setVisibility(View.GONE);

                tvJcDate.setText(DateUtil.formatDate(lastBScan.getDateline()) + " 监测");
                SpannableStringBuilder sb = new SpannableStringBuilder();
                // The 13-dip spans shrink only the words around the number, so the follicle count
                // itself keeps the TextView's own, larger size.
                sb.append(SpanUtils.buildSpannable("卵泡 ", new Object[]{new AbsoluteSizeSpan(13, true)}));
                sb.append(String.valueOf(lastBScan.getFollicle_total()));
                sb.append(SpanUtils.buildSpannable(" 枚", new Object[]{new AbsoluteSizeSpan(13, true)}));
                tvEggCount.setText(sb);
                break;
            case STATE_NO_DATA:
            default:
                llJcHasData.setVisibility(View.GONE);
                llJcNoData.setVisibility(View.VISIBLE);

                break;

        }
    }

    private void setupByDrugState() {
        Completable
                .fromAction(this::queryDrugStateInBackground)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe();
    }

    void queryDrugStateInBackground() throws Exception {
        UserInfo userInfo = SharedPrefsUtil.getUserInfo();
        assert (userInfo != null);
        int cycleId = userInfo.getShow_cycle();
        /* 查询当天还有哪些药混没吃 */
        ArrayList<String> missLst = new ArrayList<>();
        // A count of zero for stage 2 means there is no plan at all, which gives the no-data
        // panel. This is kept separate from a plan that simply has nothing for today.
        long medicatesCount = DbUtils.getInstance().getMedicatesCount(cycleId, 2);
        int state;
        if (medicatesCount == 0) {
            state = STATE_NO_DATA;
        } else {
            // The same timestamp selects today's planned medications and counts today's intake
            // records, so both refer to the same day.
            int todayTime = DateTimeUtil.getTimestamp(DateTimeUtil.getToday());
            List<Medicate> medicates = DbUtils.getInstance().queryStageMedicates(cycleId, 2, todayTime);

            if (medicates.isEmpty()) {
                state = STATE_NO_DRUG_TO_EAT;
            } else {
                for (Medicate medicate : medicates) {
                    long total = DbUtils.getInstance().getDrugRecordsCount(medicate.getId_date(), todayTime);
                    long count = medicate.getFrequency();
                    // A drug is missed while today's records are fewer than its frequency. For
                    // example, frequency 3 with 2 records adds the name; with 3 or more records it
                    // does not.
                    if (count > total) {
                        missLst.add(medicate.getDrug_name());
                    }
                }
                // This branch is reached only with at least one planned drug, so an empty miss
                // list means everything planned was taken.
                state = missLst.isEmpty() ? STATE_EAT_ALL_DRUG : STATE_DRUG_LIST;
            }
        }
        // missLst is filled only on the background thread and is read only after this post, so the
        // UI never sees a list that is still growing.
        uiHandler.post(() -> {
            drugState = state;
            applyDrugState(missLst);
        });
    }

    void applyDrugState(ArrayList<String> missLst) {
        setupByDrugState(missLst);
    }

    private void setupByDrugState(@NonNull List<String> missLst) {
        switch (drugState) {
            case STATE_NO_DRUG_TO_EAT: {
                llDrugHasData.setVisibility(View.VISIBLE);
                llDrugNoData.setVisibility(View.GONE);
                tvDrugTitle.setText("今天无需用药");
                // The cast assumes the title's parent is a LinearLayout. setLayoutParams is needed
                // so the changed margin triggers a new layout.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tvDrugTitle.getLayoutParams();
                // The larger 56dp top margin centres the lone title when no list follows. The
                // drug-list state uses 30dp to leave room for names below it.
                lp.topMargin = DensityUtils.dip2px(56.0f);
                tvDrugTitle.setLayoutParams(lp);
                tvDrugList.setText("");
                break;
            }
            case STATE_EAT_ALL_DRUG: {
                llDrugHasData.setVisibility(View.VISIBLE);
                llDrugNoData.setVisibility(View.GONE);
                tvDrugTitle.setText("今天已用完药");
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tvDrugTitle.getLayoutParams();
                lp.topMargin = DensityUtils.dip2px(56.0f);
                tvDrugTitle.setLayoutParams(lp);
                tvDrugList.setText("");
                break;
            }
            case STATE_DRUG_LIST: {
                llDrugHasData.setVisibility(View.VISIBLE);
                llDrugNoData.setVisibility(View.GONE);
                tvDrugTitle.setText("今天待用药物");
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tvDrugTitle.getLayoutParams();
                lp.topMargin = DensityUtils.dip2px(30.0f);
                tvDrugTitle.setLayoutParams(lp);

                // 拼接列表, 超过3条, 最后一个显示省略
                StringBuilder sb = new StringBuilder();
                // Worked example: with 5 missed drugs, needomit is true and size is 3, so three
                // names are shown, the third ends in "...", and the fourth and fifth are dropped.
                // With exactly 3 missed drugs, only names over seven characters are cut.
                boolean needomit = missLst.size() > 3;
                final int size = Math.min(missLst.size(), 3);
                for (int i = 0; i < size; i++) {
                    String drugName = missLst.get(i);

                    boolean lastItem = i == size - 1;
                    drugName = getFormatedDrugName(drugName, needomit && lastItem);

                    sb.append(drugName);
                    // Names are separated by newlines with none after the last one, which keeps
                    // the text at most three lines.
                    if (!lastItem) {
                        sb.append("\n");
                    }
                }
                tvDrugList.setText(sb);
                break;
            }
            case STATE_NO_DATA:
            default:
                llDrugHasData.setVisibility(View.GONE);
                llDrugNoData.setVisibility(View.VISIBLE);
                break;
        }
    }

    /* 如果药物名字超过七个字就要省略号
     * 例：超排促性激素注射液 -> 超排促性激素...
     * */
    private String getFormatedDrugName(String drugName, boolean needOmit) {
        // Worked example: a 9-character name becomes its first 6 characters plus "...". A
        // 7-character name is unchanged unless needOmit is set. With needOmit set, a 4-character
        // name keeps all 4 characters, because of min, and gets "..." appended.
        boolean omit = needOmit || drugName.length() > MAX_DRUG_NAME_LEN;
        if (omit) {
            drugName = drugName.substring(0, Math.min(drugName.length(), MAX_DRUG_NAME_LEN - 1)) + "...";
        }
        return drugName;
    }

    @OnClick({R.id.fl_jc, R.id.tv_jc, R.id.btn_input})
    public void onTvJcClicked() {
        EventLogger.log("促排卡片左边");
        TimeTabFragment.startWithExamination(getContext(), Module.BScan.name(), BScanPreviewFragment.class,
                "B超检查", false);
    }

    @OnClick({R.id.fl_drug, R.id.tv_drug_manager, R.id.btn_setting})
    public void onTvDrugManagerClicked() {
        EventLogger.log("促排卡片右边");
        // The value 2 is the same stage the drug queries use, so the manager opens on the plan
        // this card summarises.
        DrugPlanManagerActivity.launch(getContext(), 2);
    }
}
