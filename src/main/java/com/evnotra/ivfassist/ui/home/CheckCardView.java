/*
 * Shows an examination card in one of three layouts: a prompt to enter results, a prompt to enter
 * hormone results taken on cycle days 2 to 5, or the grade with a summary. Each refresh, at
 * construction and on every onFragmentVisible call, works out the state on an RxJava io thread and
 * posts it to uiHandler. There setupByState switches between the prompt layout and the result
 * layout, and every tap target opens the examination screen.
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.db.sync.Hormone;
import com.evnotra.ivfassist.db.utils.DbUtils;
import com.evnotra.ivfassist.entity.UserInfo;
import com.evnotra.ivfassist.ui.base.FragmentVisibleObserver;
import com.evnotra.ivfassist.ui.base.FragmentVisibleOwner;
import com.evnotra.ivfassist.ui.examination.ExaminationFragment;
import com.evnotra.ivfassist.ui.examination.ExaminationUtils;
import com.evnotra.ivfassist.util.EventLogger;
import com.evnotra.ivfassist.util.SharedPrefsUtil;
import com.evnotra.lib.utilandview.utils.SpanUtils;

import io.reactivex.Completable;

public class CheckCardView extends FrameLayout implements FragmentVisibleObserver {
    @BindView(R.id.tv_input)
    TextView tvInput;
    @BindView(R.id.ll_has_input)
    LinearLayout llHasInput;
    @BindView(R.id.ll_rootview)
    LinearLayout llRootview;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.btn_asset_test)
    Button btnAssetTest;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.tv_result)
    TextView tvResult;

    /**
     * State codes passed from the background job to setupByState; any other value falls back to
     * the no-data layout.
     */
    private static final int STATE_NO_DATA = 1;
    private static final int STATE_NO_COMPLETE = 2;
    private static final int STATE_HAS_RESULT = 3;
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    public CheckCardView(@NonNull Context context, @Nullable FragmentVisibleOwner owner) {
        super(context);
        if (owner != null) {
            owner.addObserver(this);
        }
        init(context);
    }

    public CheckCardView(@NonNull Context context) {
        this(context, null);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.index_check_card, this);
        ButterKnife.bind(this);
        llRootview.setBackgroundResource(R.drawable.bg_card_ck);
        // Loads the card once at construction; a registered owner triggers later refreshes.
        onFragmentVisible(true);
    }

    @Override
    public void onFragmentVisible(boolean isVisible) {
        // isVisible is not read, so every call recomputes the state.
        Completable.fromAction(() -> {
            int state = STATE_NO_DATA;
            int count = 0;
            String grade = ExaminationUtils.getGrade();
            String result = ExaminationUtils.getResultText();
            // "?" marks a missing grade; any other grade selects the result layout and fetches how
            // many items are abnormal, and grade has to be non-null for this check.
            if (!grade.equals("?")) {
                state = STATE_HAS_RESULT;
                count = ExaminationUtils.getAbnormalCount();
            } else {
                UserInfo userInfo = SharedPrefsUtil.getUserInfo();
                assert userInfo != null;
                int showCycle = userInfo.getShow_cycle();
                Hormone lastHormone = DbUtils.getInstance().getLastHormone(showCycle);
                // Without a grade, the last hormone record of the shown cycle picks the prompt:
                // period day 7 or 1 gives STATE_NO_COMPLETE, while day 3, or no record at all,
                // keeps STATE_NO_DATA.
                if (lastHormone != null && (lastHormone.getPeriod_day() > 5 || lastHormone.getPeriod_day() < 2)) {
                    state = STATE_NO_COMPLETE;
                }
            }
            int finalState = state;
            int finalCount = count;
            // result is fetched on every run but only displayed in STATE_HAS_RESULT.
            uiHandler.post(() -> setupByState(finalState, grade, finalCount, result));
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe();
    }

    @SuppressLint("SetTextI18n")
    private void setupByState(int state, String grade, int count, String result) {
        switch (state) {
            case STATE_NO_COMPLETE:
                // 已录入检查，但不在月经2~5天内
                llHasInput.setVisibility(GONE);
                llRootview.setVisibility(VISIBLE);
                tvTitle.setText("术前检查");
                tvMsg.setText("请填写月经2~5天内的性激素六项检查报告");
                btnAssetTest.setText("马上录入");
                break;

            case STATE_HAS_RESULT:
                // 已填写检查结果
                // 显示成绩，总结
                llHasInput.setVisibility(VISIBLE);
                llRootview.setVisibility(GONE);
                SpannableStringBuilder sb = new SpannableStringBuilder();
                // The grade is set at 50dp between 13dp words, since AbsoluteSizeSpan with the dip
                // flag takes sizes in dp.
                sb.append(SpanUtils.format("获得 ", new AbsoluteSizeSpan(13, true)));
                sb.append(SpanUtils.format(grade, new AbsoluteSizeSpan(50, true)));
                sb.append(SpanUtils.format(" 评级", new AbsoluteSizeSpan(13, true)));
                tvGrade.setText(sb);
                // Zero abnormal items gets the all-normal wording; otherwise the count is inserted
                // into the sentence, so 2 gives the line naming 2 items.
                String summary = count == 0 ? "检查结果全部正常" : "检查结果有" + " " + count + " 项不正常";
                tvResult.setText(result + "\n" + summary);
                break;

            case STATE_NO_DATA:
            default:
                llHasInput.setVisibility(GONE);
                llRootview.setVisibility(VISIBLE);
                tvTitle.setText("术前检查");
                tvMsg.setText("获取检查评估与生育能力分析");
                btnAssetTest.setText("马上录入");
                break;
        }
    }

    @OnClick({R.id.btn_asset_test, R.id.tv_input, R.id.ll_rootview})
    public void onTvInputClicked() {
        // All three entry views route here.
        EventLogger.onEvent("体检卡片");
        ExaminationFragment.start(getContext());
    }
}
