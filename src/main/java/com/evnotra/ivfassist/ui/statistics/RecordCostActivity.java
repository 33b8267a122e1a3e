/*
 * Lets the user add a new spending record or edit an existing one, depending on whether the
 * launching intent carries a Cost under "cost". initView fills the form from that record, and the
 * text watchers and the category and date pickers write each change straight back into the single
 * cost field. The toolbar's right action runs saveCost, which checks the collected values in a
 * fixed order and hands the record to DbUtils.modify. The delete button is shown only in edit mode
 * and asks for confirmation before removing the record. Both saving and deleting finish the
 * activity.
 */
package com.evnotra.ivfassist.ui.statistics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.db.sync.Cost;
import com.evnotra.ivfassist.db.utils.DbUtils;
import com.evnotra.ivfassist.ui.base.SimpleToolBarActivity;
import com.evnotra.ivfassist.util.Tools;
import com.evnotra.ivfassist.widget.DecimalInputFilter;
import com.evnotra.ivfassist.widget.dialog.CommonDialogFragment;
import com.evnotra.ivfassist.widget.dialog.CommonListFragment;
import com.evnotra.ivfassist.widget.dialog.DialogDatePickerFragment;
import com.evnotra.lib.utilandview.utils.DateUtil;
import com.evnotra.lib.utilandview.utils.ToastUtil;
import com.evnotra.lib.utilandview.utils.watcher.SimpleTextWatcher;

import hirondelle.date4j.DateTime;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.Calendar;

/**
 * Implements the list picker callback so the category chooser opened from onClick can report the
 * chosen index back here.
 */
public class RecordCostActivity extends SimpleToolBarActivity implements CommonListFragment.OnPeriodSelectedListener {

    @BindView(R.id.tv_project_type)
    TextView mTvProjectType;
    @BindView(R.id.tv_project_name)
    TextView mTvProjectName;
    @BindView(R.id.et_project_name)
    EditText mEtProjectName;
    @BindView(R.id.rl_project_name)
    RelativeLayout mRlProjectName;
    @BindView(R.id.tv_project_time)
    TextView mTvProjectTime;
    @BindView(R.id.rl_project_time)
    RelativeLayout mRlProjectTime;
    @BindView(R.id.et_cost)
    EditText mEtCost;
    @BindView(R.id.btn_delete)
    Button mBtnDelete;

    /**
     * Working copy of the record being edited. Every watcher and picker callback changes it, and
     * save and delete act on it, so initView must set it before any click can fire.
     */
    private Cost cost;

    /**
     * Passing null opens the form in add mode. A non-null Cost travels as a Serializable intent
     * extra.
     */
    public static void start(Context context, Cost cost) {
        Intent intent = new Intent(context, RecordCostActivity.class);
        intent.putExtra("cost", cost);
        context.startActivity(intent);
    }

    private void initView() {

        Serializable arg = getIntent().getSerializableExtra("cost");
        // No extra means add mode: a blank Cost of type 0 stamped with the current time, so the
        // project name is free text and the date row already shows now.
        if (arg == null) {
            cost = new Cost();
            cost.setType(0);
            toolbar.setTitle("添加消费");
            mBtnDelete.setVisibility(View.GONE);
            mTvProjectTime.setText(DateUtil.formatDateTime(DateUtil.now()));
            cost.setDateline(DateUtil.toTimestamp(DateUtil.now()));
        } else {
            cost = (Cost) arg;
            toolbar.setTitle("编辑消费");
            mBtnDelete.setVisibility(View.VISIBLE);
            mTvProjectTime.setText(DateUtil.formatTimestamp(cost.getDateline()));
            // "###.##" drops trailing zeros and keeps at most two decimals, so 30.0 shows as "30"
            // and 12.5 as "12.5".
            DecimalFormat decimalFormat = new DecimalFormat("###.##");
            String amount = decimalFormat.format(cost.getAmountReal());
            mEtCost.setText(amount + "");
            // The stored category is an index into the cost_category array, the same array the
            // picker in onClick offers, so the shown label and the saved index stay in step.
            mTvProjectType.setText(getResources().getStringArray(R.array.cost_category)[cost.getCategory()]);
            // Type 0 records take a typed name. Any other type shows the name read-only and
            // removes the category row's drawable, which matches onClick opening the category
            // picker only for types of 0 or below.
            if (cost.getType() == 0) {
                mEtProjectName.setVisibility(View.VISIBLE);
                mTvProjectName.setVisibility(View.GONE);
                mEtProjectName.setText(cost.getType_name());
            } else {
                mEtProjectName.setVisibility(View.GONE);
                mTvProjectName.setVisibility(View.VISIBLE);
                mTvProjectName.setText(cost.getType_name());
                mTvProjectType.setCompoundDrawables(null, null, null, null);
            }
        }
        tvRight.setText("保存");

        // Mirrors the name field into the record with spaces trimmed, so a name made only of
        // spaces becomes empty and saveCost rejects it.
        mEtProjectName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                cost.setType_name(TextUtils.isEmpty(s) ? "" : s.toString().trim());
            }
        });

        mEtCost.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // An empty field stores -1, which saveCost reads as "no amount entered". Any other
                // text is parsed as a float.
                if (TextUtils.isEmpty(s)) {
                    cost.setAmountReal(-1);
                } else {
                    float amount = Float.parseFloat(s.toString());
                    cost.setAmountReal(amount);
                }
            }
        });

        // DecimalInputFilter limits what can be typed before the watcher above parses it.
        mEtCost.setFilters(new InputFilter[]{new DecimalInputFilter()});
    }

    private void showDatePicker() {
        // Opens the picker on the date already held in the record, which in add mode is the
        // creation time.
        DateTime dateTime = DateUtil.fromTimestamp(cost.getDateline());
        DialogDatePickerFragment.showDatePicker(getSupportFragmentManager(), getString(R.string.pick_record_date), true, dateTime,
                (dialogFragment, year, month, day) -> onDateSet(dialogFragment, year, month, day));
    }

    private void onDateSet(DialogFragment dialogFragment, int year, int month, int day) {
        // The picked day is combined with the current clock time, so choosing today gives a time
        // no later than now. A later result is refused with a toast and leaves the record
        // unchanged.
        Calendar date = Calendar.getInstance();
        DateTime time = new DateTime(year, month, day, date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE), date.get(Calendar.SECOND), 0);
        if (time.gt(DateUtil.now())) {
            ToastUtil.show("不能填写未来的时间!");
            return;
        }
        int value = DateUtil.toTimestamp(time);
        mTvProjectTime.setText(DateUtil.formatDateTime(time));
        cost.setDateline(value);
    }


    /**
     * Checks run in a fixed order and stop at the first failure: category chosen, name non-empty
     * and at most 12 characters, amount present, below 100000, and not zero. For example, an empty
     * amount field holds -1 and gets the fill-in-the-cost toast, 100000 is rejected, and 99999.99
     * passes.
     */
    private void saveCost() {
        if (cost.getCategory() == -1) {
            ToastUtil.show("请先填写项目种类");
            return;
        }
        if (TextUtils.isEmpty(cost.getType_name())) {
            ToastUtil.show("请先填写项目名称");
            return;
        }
        if (cost.getType_name().length() > 12) {
            ToastUtil.show("项目名称不能超过12个字符");
            return;
        }
        if (cost.getAmountReal() < 0) {
            ToastUtil.show("请先填写项目花费");
            return;
        }
        if (cost.getAmountReal() >= 100000) {
            ToastUtil.show("您的花费不能超过或等于100000元哦");
            return;
        }
        if (cost.getAmountReal() == 0) {
            ToastUtil.show("您的花费不能为0哦");
            return;
        }

        DbUtils.modify(cost);
        ToastUtil.show("保存成功");
        finish();
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_record_cost;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    // region 点击事件

    @OnClick({R.id.rl_project_time, R.id.rl_project_type, R.id.btn_delete, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_project_time:
                showDatePicker();
                break;
            case R.id.rl_project_type:
                if (cost.getType() <= 0) {
                    // Preselects the saved category, or the first entry when the category is -1.
                    CommonListFragment.showPickerArray(getSupportFragmentManager(), cost.getCategory() == -1 ? 0 : cost.getCategory(),
                            getResources().getStringArray(R.array.cost_category), getString(R.string.pick_cost_category), this);
                }
                break;
            case R.id.btn_delete:
                showDeleteDialog();
                break;
            case R.id.tv_right:
                saveCost();
                break;
            default:
                break;
        }
    }

    /**
     * Shows a confirmation dialog. onDeleteConfirm deletes only when the dialog reports it was not
     * cancelled.
     */
    private void showDeleteDialog() {
        CommonDialogFragment fragment = new CommonDialogFragment();
        fragment.setTitle("");
        fragment.setMessage("确定删除这个消费项目吗?");
        fragment.setOnButtonClickListener((dialogFragment, cancelled) -> onDeleteConfirm(dialogFragment, cancelled));
        Tools.showDialogWithManager(getSupportFragmentManager(), fragment, "delConfirm");
    }

    /**
     * Deletes and finishes only on confirm. A cancel leaves both the record and the screen as they
     * are.
     */
    private void onDeleteConfirm(CommonDialogFragment dialogFragment, boolean cancelled) {
        if (!cancelled) {
            DbUtils.getInstance().deleteCost(cost);
            finish();
        }
    }
    // endregion 点击事件

    @Override
    public void onPeriodSelected(String option, String title, int position) {
        // The picker position becomes the stored category index and the option text becomes the
        // label, mirroring what initView shows when editing.
        mTvProjectType.setText(option);
        cost.setCategory(position);
    }
}
