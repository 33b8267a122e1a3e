/*
 * Lets the user add or edit one Tocolysis record with an exam date and HCG, E2 and P readings with
 * their units. The same screen handles a linked Cost record found by id_date and the user's
 * transplant and due dates. onCreate chooses add or edit mode from the extra passed by start(),
 * fills the views and reads the stored dates. Pickers and unit dialogs write into the shared
 * tocolysis field. Saving runs validateAndSave, saveToServer, saveAfterCheck and then saveRecords,
 * which writes both records and finishes. Deleting goes through a confirmation dialog.
 */
package com.evnotra.ivfassist.ui.hcgmirror;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.db.sync.Cost;
import com.evnotra.ivfassist.db.sync.Tocolysis;
import com.evnotra.ivfassist.db.sync.base.Module;
import com.evnotra.ivfassist.db.utils.DbUtils;
import com.evnotra.ivfassist.entity.UserInfo;
import com.evnotra.ivfassist.http.HttpApi;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.ui.base.SimpleToolBarActivity;
import com.evnotra.ivfassist.util.CharCountWatcher;
import com.evnotra.ivfassist.util.SettingsHelper;
import com.evnotra.ivfassist.util.Tools;
import com.evnotra.ivfassist.widget.dialog.BottomListDialogFragment;
import com.evnotra.ivfassist.widget.dialog.CommonDialogFragment;
import com.evnotra.ivfassist.widget.dialog.DialogDatePickerFragment;
import com.evnotra.lib.bznettools.ProgressTransformer;
import com.evnotra.lib.utilandview.utils.DateUtil;
import com.evnotra.lib.utilandview.utils.NumberUtil;
import com.evnotra.lib.utilandview.utils.ToastUtil;

import hirondelle.date4j.DateTime;

import java.util.Arrays;

public class AddOrModifyTocolysisActivity extends SimpleToolBarActivity {
    /**
     * The record being edited. A missing intent extra means add mode, in which onCreate replaces
     * it with a new record dated today.
     */
    private Tocolysis tocolysis;
    @BindView(R.id.tv_date) TextView tvDate;
    @BindView(R.id.tv_hcgUnit) TextView tvHcgUnit;
    @BindView(R.id.et_hcgValue) EditText etHcgValue;
    @BindView(R.id.tv_e2_unit) TextView tvE2Unit;
    @BindView(R.id.et_e2_value) EditText etE2Value;
    @BindView(R.id.tv_p_unit) TextView tvPUnit;
    @BindView(R.id.et_p_value) EditText etPValue;
    @BindView(R.id.et_money) EditText etMoney;
    @BindView(R.id.tv_TransDate) TextView tvTransDate;
    @BindView(R.id.btn_delete) Button btnDelete;
    /**
     * Timestamps seeded from UserInfo in onCreate. A transplant date of 0 or less counts as unset,
     * so its field stays empty and the picker opens without a start date.
     */
    private int transplantDate;
    private int dueDate;
    private boolean isAdding;
    /**
     * Set only when a different transplant date is picked. saveToServer uses it to decide whether
     * the dates go to the server before the local save.
     */
    private boolean transplantChanged = false;

    @Override
    protected int getLayoutResource() {
        return R.layout.act_modifytocolysis;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tocolysis = (Tocolysis) getIntent().getSerializableExtra("Tocolysis");
        isAdding = tocolysis == null;
        if (isAdding) {
            tocolysis = new Tocolysis();
            DateTime dateTime = DateUtil.today();
            tocolysis.setDateline(DateUtil.getTimestamp(dateTime));
            // updateCycle runs on an io-scheduler thread. subscribe() takes no callbacks, so
            // onCreate carries on without waiting for the cycle to be set.
            loadCycle();
        }
        setupToolbar();
        btnDelete.setVisibility(isAdding ? View.GONE : View.VISIBLE);

        etHcgValue.addTextChangedListener(new CharCountWatcher(6, 2));
        etE2Value.addTextChangedListener(new CharCountWatcher(4, 2));
        etPValue.addTextChangedListener(new CharCountWatcher(4, 2));
        etMoney.addTextChangedListener(new CharCountWatcher(5, 2));
        // Runs after a new record has been dated, because fillViews formats its dateline.
        fillViews();
        // If no transplant date is picked, transplantChanged stays false and these stored values
        // are never sent.
        UserInfo info = SettingsHelper.getUserInfo();
        dueDate = info.getDue_date();
        transplantDate = info.getTransplant_date();
        if (transplantDate > 0) {
            tvTransDate.setText(DateUtil.formatTimestamp(transplantDate));
        }
    }

    private void loadCycle() {
        io.reactivex.Completable.fromAction(this::updateCycle)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe();
    }

    private void updateCycle() throws Exception {
        UserInfo info = SettingsHelper.getUserInfo();
        tocolysis.setCycle(info.getShow_cycle());
    }

    private void fillViews() {
        tvDate.setText(DateUtil.formatTimestamp(tocolysis.getDateline()));
        // -1 marks an unset value. A unit is shown only together with its value. Values are stored
        // in hundredths (as validateAndSave parses them), so they are shown divided by 100.
        if (tocolysis.getHcg() != -1) {
            etHcgValue.setText(NumberUtil.formatNumber(tocolysis.getHcg() / 100.0));
            tvHcgUnit.setText(tocolysis.getHcg_unit());
        }
        if (tocolysis.getE2() != -1) {
            etE2Value.setText(NumberUtil.formatNumber(tocolysis.getE2() / 100.0));
            tvE2Unit.setText(tocolysis.getE2_unit());
        }
        if (tocolysis.getProg() != -1) {
            etPValue.setText(NumberUtil.formatNumber(tocolysis.getProg() / 100.0));
            tvPUnit.setText(tocolysis.getProg_unit());
        }
        // The cost is a separate record linked by id_date. An amount of 0 or less leaves the money
        // field empty. The amount is in hundredths too.
        Cost cost = (Cost) DbUtils.queryByIdDate(Module.Cost, tocolysis.getId_date());
        if (cost != null && cost.getAmount() > 0) {
            etMoney.setText(NumberUtil.formatNumber(cost.getAmount() / 100.0));
        }
    }

    private void setupToolbar() {
        // The title depends on mode. The toolbar's subtitle view acts as the save button and is
        // wired to onSaveClicked.
        toolbar.setTitle(isAdding ? "添加检查" : "编辑检查");
        toolBarHelper.getSubtitleView().setText("保存");
        toolBarHelper.getSubtitleView().setOnClickListener(this::onSaveClicked);
    }

    @OnClick(R.id.tv_date)
    public void onTvDateClicked() {
        DateTime start = DateUtil.timestampToDateTime(tocolysis.getDateline());
        DialogDatePickerFragment.showDatePicker(getSupportFragmentManager(), "选择检查时间", true, start, this::onDateSelected);
    }

    @OnClick(R.id.tv_hcgUnit)
    public void onTvHcgUnitClicked(View view) {
        // Each unit handler passes the tapped TextView, the unit choices and a title.
        // showUnitDialog also uses that title to pick which unit field of the record to set.
        String[] units = {"mIU/mL", "IU/L"};
        showUnitDialog((TextView) view,units, "HCG");
    }

    @OnClick(R.id.tv_e2_unit)
    public void onTvE2UnitClicked(View view) {
        String[] units = {"pg/ml", "pmol/L"};
        showUnitDialog((TextView) view,units, "E2");
    }

    @OnClick(R.id.tv_p_unit)
    public void onTvPUnitClicked(View view) {
        String[] units = {"nmol/L", "ng/mL", "μg/L"};
        showUnitDialog((TextView) view,units, "P");
    }

    @OnClick(R.id.tv_TransDate)
    public void onTvTransDateClicked() {
        DateTime start = transplantDate > 0 ? DateUtil.timestampToDate(transplantDate) : null;
        DialogDatePickerFragment.showDatePicker(getSupportFragmentManager(), "选择移植时间", true, start, this::onTransDateSelected);
    }

    /**
     * The title is both part of the dialog heading and the switch key, so it must be exactly
     * "HCG", "E2" or "P". Any other title updates the shown text but leaves the record's units
     * unchanged. The chosen unit goes onto the record at once, before any save.
     */
    private void showUnitDialog(TextView target, String[] units, String title) {
        BottomListDialogFragment.showList(getSupportFragmentManager(), "选择" + title + "单位", Arrays.asList(units),
                (dialog, view, text, position) -> {
                    target.setText(text);
                    switch (title) {
                        case "HCG":
                            tocolysis.setHcg_unit(text);
                            break;
                        case "E2":
                            tocolysis.setE2_unit(text);
                            break;
                        case "P":
                            tocolysis.setProg_unit(text);
                            break;
                    }
                });
    }


    private void onTransDateSelected(DialogFragment dialog, int year, int month, int day) {
        // A date outside isDateInRange is dropped after its toast, leaving the view and both date
        // fields unchanged.
        if (isDateInRange(year, month, day)) {
            DateTime dateTime = DateTime.forDateOnly(year, month, day);
            tvTransDate.setText(DateUtil.formatDate(dateTime));
            int newTransDate = DateUtil.getTimestamp(dateTime);
            // Picking the date already stored only refreshes the text: transplantChanged keeps its
            // value and dueDate is not recomputed.
            if (newTransDate != transplantDate) {
                transplantChanged = true;
                transplantDate = newTransDate;
                // due date is 263 days after the transplant date
                dueDate = DateUtil.getTimestamp(dateTime.plusDays(263));
            }
        }
    }

    /**
     * Accepts dates from the same day one year back, inclusive, to the same day one year ahead,
     * exclusive, because gteq admits the lower bound and lt rejects the upper one. A date exactly
     * twelve months back passes. A date exactly twelve months ahead fails and shows the allowed
     * range in a toast.
     */
    private boolean isDateInRange(int year, int month, int day) {
        DateTime input = DateTime.forDateOnly(year, month, day);
        DateTime now = DateUtil.today();
        DateTime minDate = DateTime.forDateOnly(now.getYear() - 1, now.getMonth(), now.getDay());
        DateTime maxDate = DateTime.forDateOnly(now.getYear() + 1, now.getMonth(), now.getDay());
        boolean within = input.gteq(minDate) && input.lt(maxDate);
        if (!within) {
            ToastUtil.showToast("请在[" + minDate.getYear() + "年" + minDate.getMonth() + "月" + minDate.getDay()
                    + "日] ~ [" + maxDate.getYear() + "年" + maxDate.getMonth() + "月" + maxDate.getDay()
                    + "日]间选择");
        }
        return within;
    }

    private void onSaveClicked(View view) {
        validateAndSave();
    }

    private void validateAndSave() {
        boolean hasHcg = false, hasE2 = false, hasProg = false;
        // Each reading is parsed with -1 as the second argument, and any negative result counts as
        // not entered. A reading without a unit stops the save at the first such field, in the
        // order HCG, E2, P. Values parsed before that point stay on the record. A unit chosen
        // without a reading does not block saving.
        tocolysis.setHcg(Tools.parseVersionToInt(etHcgValue.getText().toString(), -1));
        if (tocolysis.getHcg() >= 0) {
            hasHcg = true;
            if (TextUtils.isEmpty(tocolysis.getHcg_unit())) {
                ToastUtil.showToast("请填写HCG单位!");
                return;
            }
        }
        tocolysis.setE2(Tools.parseVersionToInt(etE2Value.getText().toString(), -1));
        if (tocolysis.getE2() >= 0) {
            hasE2 = true;
            if (TextUtils.isEmpty(tocolysis.getE2_unit())) {
                ToastUtil.showToast("请填写E2单位!");
                return;
            }
        }
        tocolysis.setProg(Tools.parseVersionToInt(etPValue.getText().toString(), -1));
        if (tocolysis.getProg() >= 0) {
            hasProg = true;
            if (TextUtils.isEmpty(tocolysis.getProg_unit())) {
                ToastUtil.showToast("请填写P单位!");
                return;
            }
        }

        // At least one reading with its unit is required before anything is sent or saved.
        if (hasHcg || hasE2 || hasProg) {
            saveToServer();
        } else {
            ToastUtil.showToast("至少要完整填写一项才能保存!");
        }
    }

    /**
     * If the transplant date changed, the new due and transplant dates go to the server with a
     * progress indicator, and the returned UserInfo is stored. Otherwise the cached UserInfo is
     * emitted at once. In both cases saveAfterCheck runs from onNext, so the local save waits for
     * that emission.
     */
    private void saveToServer() {
        (transplantChanged ? HttpApi.modifyDueAndTransplantDate(this, dueDate, transplantDate).doOnNext(SettingsHelper::setUserInfo)
                .compose(new ProgressTransformer<>(this)) : io.reactivex.Observable.just(SettingsHelper.getUserInfo())).subscribe(new ResponseObserver<UserInfo>() {
            @Override
            public void onNext(UserInfo ret) {
                super.onNext(ret);
                saveAfterCheck();
            }
        });
    }

    private void saveAfterCheck() {
        if (isAdding) {
            // In add mode, requestStageUpgrade may return an observable to wait on. When it
            // returns null, the records are saved directly.
            io.reactivex.Observable<UserInfo> observable = Tools.requestStageUpgrade(this, 4);
            if (observable != null) {
                observable.subscribe(new ResponseObserver<UserInfo>() {
                    @Override
                    public void onNext(UserInfo ret) {
                        saveRecords(tocolysis);
                        SettingsHelper.setUserInfo(ret);
                        super.onNext(ret);
                    }
                });
            } else {
                saveRecords(tocolysis);
            }
        } else {
            saveRecords(tocolysis);
        }
    }

    private void saveRecords(Tocolysis tocolysis) {
        DbUtils.modify(tocolysis);
        // The parsed money is stored as is, even when negative. For such an amount, fillViews
        // later leaves the money field empty, since it shows only amounts above 0.
        int money = Tools.parseVersionToInt(etMoney.getText().toString(), -1);
        Cost cost = new Cost();
        // The cost takes the record's id_date and dateline. fillViews and the delete path find it
        // again through id_date.
        cost.setId_date(tocolysis.getId_date());
        cost.setAmount(money);
        cost.setType(11);
        cost.setDateline(tocolysis.getDateline());
        cost.setType_name("孕早期检查");
        cost.setCategory(1);
        DbUtils.modify(cost);

        finish();
    }

    @OnClick(R.id.btn_delete)
    public void onBtnDeleteClicked() {
        CommonDialogFragment dialogFragment = new CommonDialogFragment();
        dialogFragment.setTitle("是否删除");
        dialogFragment.setMessage("确定删除这个检查报告吗？");
        dialogFragment.setOnButtonClickListener(this::onDeleteConfirmed);
        dialogFragment.show(getSupportFragmentManager(), "CommonDialogStyle2Fragment");
    }

    private void onDateSelected(DialogFragment dialog, int year, int month, int day) {
        DateTime newDate = DateTime.forDateOnly(year, month, day);
        // Only days after today are rejected. Today and any past date pass, with no lower bound
        // like the one isDateInRange applies.
        if (newDate.gt(DateUtil.today())) {
            ToastUtil.showToast("不能选择未来时间!");
            return;
        }
        tvDate.setText(DateUtil.formatDate(newDate));
        tocolysis.setDateline(DateUtil.getTimestamp(newDate));
    }

    private void onDeleteConfirmed(CommonDialogFragment dialog, boolean confirmed) {
        dialog.dismiss();
        if (!confirmed) {
            if (tocolysis != null) {
                DbUtils.delete(tocolysis);
                // The linked cost is found by the record's id_date and deleted with it when
                // present.
                Cost cost = (Cost) DbUtils.queryByIdDate(Module.Cost, tocolysis.getId_date());
                if (cost != null) {
                    DbUtils.delete(cost);
                }
            }
            finish();
        }
    }

    /**
     * Passing null opens the screen in add mode. A context that is not an Activity gets
     * FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an activity from outside one.
     */
    public static void start(Context context, Tocolysis tocolysis) {
        Intent starter = new Intent(context, AddOrModifyTocolysisActivity.class);
        starter.putExtra("Tocolysis", tocolysis);
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }
}
