/*
 * Edits the start and end dates of one numbered treatment step, received as an ItemTime extra, and
 * checks each picked date against neighbouring steps loaded from the database. onCreate sets the
 * toolbar, then loadData reads both the full step list and the extra and shows any dates already
 * set. Each date row opens a picker whose callback, onDateSet, validates the day and writes it
 * into itemTime only when it passes. saveItemTime repeats the basic checks and stores the record
 * through DbUtils.modify.
 */
package com.evnotra.ivfassist.ui.statistics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.db.sync.ItemTime;
import com.evnotra.ivfassist.db.utils.DbUtils;
import com.evnotra.ivfassist.ui.base.SimpleToolBarActivity;
import com.evnotra.ivfassist.widget.dialog.DialogDatePickerFragment;
import com.evnotra.lib.utilandview.utils.DateUtil;
import com.evnotra.lib.utilandview.utils.ToastUtil;

import hirondelle.date4j.DateTime;

import java.util.List;

/**
 * 记录时间
 */

public class RecordTimeActivity extends SimpleToolBarActivity {

    @BindView(R.id.tv_other_result)
    TextView mTvOtherResult;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.rl_start_time)
    RelativeLayout mRlStartTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.rl_end_time)
    RelativeLayout mRlEndTime;

    /**
     * Step being edited. onDateSet writes a date into it only after that date passes its checks.
     */
    private ItemTime itemTime;

    /**
     * All steps from the database. onDateSet treats index item as the next step and index item - 2
     * as the previous one, so it relies on the list holding the steps in order starting at item 1.
     */
    private List<ItemTime> itemTimes;

    /**
     * The ItemTime passed here must not be null, because loadData calls its getters straight away.
     */
    public static void start(Context context, ItemTime itemTime) {
        Intent intent = new Intent(context, RecordTimeActivity.class);
        intent.putExtra("itemTime", itemTime);
        context.startActivity(intent);
    }


    private void initView() {
    }

    private void initToolbar() {
        toolbar.setTitle("录入");
        tvRight.setText("保存");
    }

    private void loadData() {
        itemTimes = DbUtils.getInstance().queryItemTimes();
        itemTime = (ItemTime) getIntent().getSerializableExtra("itemTime");
        String itemName = getItemName(itemTime.getItem());
        mTvOtherResult.setText(itemName);
        // A time of 0 or below means not set yet, so the row keeps its layout text.
        if (itemTime.getStart_time() > 0)
            mTvStartTime.setText(DateUtil.formatTimestamp(itemTime.getStart_time()));
        if (itemTime.getEnd_time() > 0)
            mTvEndTime.setText(DateUtil.formatTimestamp(itemTime.getEnd_time()));
    }

    /**
     * Dates are whole days built with forDateOnly and toDayTimestamp, so all comparisons with
     * neighbouring steps are by day.
     */
    private void onDateSet(boolean isStart, DialogFragment dialogFragment, int year, int month, int day) {
        DateTime dateTime = DateTime.forDateOnly(year, month, day);
        //转换成时间戳
        int value = DateUtil.toDayTimestamp(dateTime);
        if (isStart) {
            // Only step 1 is barred from a future start date.
            if (dateTime.gt(DateUtil.now()) && itemTime.getItem() == 1) {
                ToastUtil.show("不能填写未来的时间!");
                return;

            }
            if (itemTimes != null && itemTimes.size() > 0) {
                //若小于ItemTime的数量,比较一下开始时间的关系
                if (itemTime.getItem() < itemTimes.size()) {
                    // The start must fall strictly before the next step's start. For item 3 that
                    // is the entry at index 3, item 4, and a start on the same day is refused.
                    if (dateTime.gteq(DateUtil.fromTimestamp(itemTimes.get(itemTime.getItem()).getStart_time()))) {
                        ToastUtil.show(getItemName(itemTime.getItem()) + "的开始时间不能大于" + getItemName(itemTimes.get(itemTime.getItem()).getItem()) + "的开始时间");
                        return;
                    }
                }
                //保证和前项的结束时间有时间关系,保证前项结束时间不能大于后项开始时间
                if (itemTime.getItem() > 1) {
                    // For item 3 the previous step is index 1, item 2. A start on the same day as
                    // that step's end is allowed, and only an earlier day is refused.
                    ItemTime previousItem = itemTimes.get(this.itemTime.getItem() - 2);
                    if (dateTime.lt(DateUtil.fromTimestamp(previousItem.getEnd_time()))) {
                        ToastUtil.show(getItemName(this.itemTime.getItem()) + "的开始时间不能小于" + getItemName(previousItem.getItem()) + "的结束时间");
                        return;
                    }
                    // The start is written only after both neighbour checks pass.
                    mTvStartTime.setText(DateUtil.formatDateTime(dateTime));
                    this.itemTime.setStart_time(value);
                    //序号大于0,并且不为1和3的情况,开始时间和结束时间是相同的
                    if (this.itemTime.getItem() > 0 && this.itemTime.getItem() != 1 && this.itemTime.getItem() != 3) {
                        mTvEndTime.setText(DateUtil.formatDateTime(dateTime));
                        this.itemTime.setEnd_time(value);
                    }
                } else {
                    mTvStartTime.setText(DateUtil.formatDateTime(dateTime));
                    this.itemTime.setStart_time(value);
                    //序号大于0,并且不为1和3的情况,开始时间和结束时间是相同的
                    if (this.itemTime.getItem() > 0 && this.itemTime.getItem() != 1 && this.itemTime.getItem() != 3) {
                        mTvEndTime.setText(DateUtil.formatDateTime(dateTime));
                        this.itemTime.setEnd_time(value);
                    }
                }
            } else {
                // With no steps loaded, the start is accepted without any neighbour checks.
                mTvStartTime.setText(DateUtil.formatDateTime(dateTime));
                this.itemTime.setStart_time(value);
                //序号大于0,并且不为1和3的情况,开始时间和结束时间是相同的
                if (this.itemTime.getItem() > 0 && this.itemTime.getItem() != 1 && this.itemTime.getItem() != 3) {
                    mTvEndTime.setText(DateUtil.formatDateTime(dateTime));
                    this.itemTime.setEnd_time(value);
                }
            }
        } else {
            //检查了才设置结束时间
            DateTime startTime = DateUtil.fromTimestamp(itemTime.getStart_time());
            // The end must come before the next step's start and not before this step's own start.
            // An end equal to the start is accepted, as the single-day steps set above require.
            if (itemTime.getItem() < itemTimes.size()) {
                if (dateTime.gteq(DateUtil.fromTimestamp(itemTimes.get(itemTime.getItem()).getStart_time()))) {
                    ToastUtil.show(getItemName(itemTime.getItem()) + "的结束时间不能大于" + getItemName(itemTimes.get(itemTime.getItem()).getItem()) + "的开始时间");
                    return;
                }
            }
            if (dateTime.gteq(startTime)) {
                itemTime.setEnd_time(value);
                mTvEndTime.setText(DateUtil.formatDateTime(dateTime));
            } else {
                ToastUtil.show("结束时间不能比开始时间早!");
            }
        }
    }

    /**
     * Both dates must be set (above 0) and the start must not be later than the end. Equal dates
     * pass, which the single-day steps rely on.
     */
    private void saveItemTime() {
        if (itemTime.getStart_time() <= 0) {
            ToastUtil.show("请先填写开始日期!");
            return;
        }
        if (itemTime.getEnd_time() <= 0) {
            ToastUtil.show("请先填写结束日期!");
            return;
        }
        if (DateUtil.fromTimestamp(itemTime.getStart_time()).gt(DateUtil.fromTimestamp(itemTime.getEnd_time()))) {
            ToastUtil.show("开始时间不能比结束时间晚!");
            return;
        }
        DbUtils.modify(itemTime);
        ToastUtil.show("保存成功");
        finish();
    }

    /**
     * 根据序号获取名字
     */
    private String getItemName(int item) {
        // Numbers outside 1 to 6 give an empty name, so the toasts then show a blank step name.
        String itemName = "";
        switch (item) {
            case 1:
                itemName = "术前检查";
                break;
            case 2:
                itemName = "建档";
                break;
            case 3:
                itemName = "降调促排";
                break;
            case 4:
                itemName = "取卵";
                break;
            case 5:
                itemName = "移植";
                break;
            case 6:
                itemName = "验孕";
                break;
        }
        return itemName;
    }

    private void showDatePicker(boolean isStart) {
        // An unset time (0) passes null, leaving the picker's initial day to
        // DialogDatePickerFragment.
        int initialTime = isStart ? itemTime.getStart_time() : itemTime.getEnd_time();
        DateTime dateTime = null;
        if (initialTime > 0) dateTime = DateUtil.fromTimestamp(initialTime);
        DialogDatePickerFragment
                .showDatePicker(getSupportFragmentManager(), "选择日期", true, dateTime,
                        (dialogFragment, year, month, day) -> onDateSet(isStart, dialogFragment, year, month, day)
                );

    }

    // region 生命周期方法

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView is empty, so the screen is prepared entirely by initToolbar and loadData.
        initToolbar();
        loadData();
        initView();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_record_time;
    }
    // endregion

    // region 点击事件

    @OnClick({R.id.rl_start_time, R.id.rl_end_time, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_start_time:
                showDatePicker(true);
                break;
            case R.id.rl_end_time:
                showDatePicker(false);
                break;
            case R.id.tv_right:
                saveItemTime();
                break;
            default:
                break;
        }
    }
    // endregion 点击事件
}
