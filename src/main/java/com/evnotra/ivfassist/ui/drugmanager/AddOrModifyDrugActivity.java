/*
 * Edits one medication plan (Medicate) and saves it together with a matching Cost row; the plan is
 * either new or passed in through the intent. The drug, stage and time schedule are chosen on
 * other screens or in a bottom list and written into the shared medicate field, and refreshViews
 * redraws the schedule summary. At the end of setup, onCreate snapshots the plan and the cost text
 * so that back, toolbar navigation and the unsaved dialog can detect edits. Saving checks time,
 * drug and stage, may first request a stage upgrade for new plans, then writes both rows, finishes
 * and reschedules alarms.
 */
package com.evnotra.ivfassist.ui.drugmanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.db.sync.Cost;
import com.evnotra.ivfassist.db.sync.Medicate;
import com.evnotra.ivfassist.db.sync.base.Module;
import com.evnotra.ivfassist.db.utils.DbUtils;
import com.evnotra.ivfassist.entity.CommonMedicateData;
import com.evnotra.ivfassist.entity.UserInfo;
import com.evnotra.ivfassist.http.ApiConfig;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.ui.base.ViewBindingToolBarActivity;
import com.evnotra.ivfassist.ui.other.CommonActivity;
import com.evnotra.ivfassist.util.CharCountWatcher;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.util.TimeFormatter;
import com.evnotra.ivfassist.util.Tools;
import com.evnotra.ivfassist.widget.dialog.BottomListDialogFragment;
import com.evnotra.ivfassist.widget.dialog.CommonDialogFragment;

import java.util.Arrays;

import databinding.AddOrModifyDrugBinding;
import app.util.DateUtil;
import app.util.StringUtils;
import app.util.ToastUtils;

import io.reactivex.Observable;

/**
 * description：添加或编辑一个用药计划界面
 */

public class AddOrModifyDrugActivity extends ViewBindingToolBarActivity<AddOrModifyDrugBinding> {
    /**
     * True when no Medicate came in the intent; it decides the title, whether the delete button
     * shows and whether trySave asks for a stage upgrade.
     */
    private boolean isNew = true;
    private Medicate medicate;
    /**
     * Both snapshots are taken at the end of onCreate and compared against the live state by
     * hasUnsavedChanges.
     */
    private Medicate originalMedicate;
    private String originalAmountText;

    /**
     * Passing null opens the screen in add mode; initStage is only used when the plan's stage is
     * -1. A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
     */
    public static void launch(Context context, Medicate medicate, int initStage) {
        Intent intent = new Intent(context, AddOrModifyDrugActivity.class);
        intent.putExtra("Medicate", medicate);
        intent.putExtra("INIT_STAGE", initStage);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getToolBarId() {
        return R.layout.toolbar_add_or_modify_drug;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1234) {//从DrugPickerActivity获取到药品名称
            // Both the shown name and the plan's drug id and name are updated, so
            // hasUnsavedChanges counts the pick as an edit.
            CommonMedicateData.CommonMedicate commonMedicate = data.getParcelableExtra("Medicate");
            if (commonMedicate != null) {
                binding.tvDrugName.setText(commonMedicate.getName());
                medicate.setDrug_id(commonMedicate.getId());
                medicate.setDrug_name(commonMedicate.getName());
            }
        } else if (resultCode == RESULT_OK && requestCode == 54231) {//从SetModifyDrugTimeActivity获取到信息
            // Only schedule fields are copied from the returned holder, so the drug and stage
            // chosen on this screen survive the round trip; the local variable shadows the field,
            // hence the explicit this.medicate.
            Medicate medicate = (Medicate) data.getSerializableExtra("eatTimeHolder");
            if (medicate != null) {
                this.medicate.setStart(medicate.getStart());
                this.medicate.setEnd(medicate.getEnd());
                this.medicate.setInterval(medicate.getInterval());
                this.medicate.setFrequency(medicate.getFrequency());
                this.medicate.setDrug_first(medicate.getDrug_first());
                this.medicate.setDrug_second(medicate.getDrug_second());
                this.medicate.setDrug_third(medicate.getDrug_third());

                this.medicate.setIsRemind(medicate.isRemind());
                refreshViews();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // System back and the toolbar navigation use the same check, so both routes prompt before
        // discarding edits.
        if (hasUnsavedChanges()) {
            showUnsavedDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra gives null, which marks add mode; the fresh Medicate is created only
        // after initToolbar has read isNew.
        medicate = (Medicate) getIntent().getSerializableExtra("Medicate");
        isNew = medicate == null;

        initToolbar();
        binding.btnDelete.setVisibility(isNew ? View.GONE : View.VISIBLE);
        medicate = isNew ? new Medicate() : medicate;
        // A plan without a stage (-1) takes the launcher's stage, 2 if none was passed, and
        // today's dateline.
        if (medicate.getStage() == -1) {
            int initStage = getIntent().getIntExtra("INIT_STAGE", 2);
            medicate.setStage(initStage);
            medicate.setDateline(DateUtil.toDateline(DateUtil.now()));
        }
        refreshViews();

        binding.tvDrugName.setText(TextUtils.isEmpty(medicate.getDrug_name()) ? "请选择" : medicate.getDrug_name());
        binding.tvStage.setText(Tools.getTypeName(medicate.getStage(), "请选择"));

        binding.etCost.addTextChangedListener(new CharCountWatcher(5, 2));
        // 信息初始化
        Cost cost = (Cost) DbUtils.queryByIdDate(Module.Cost, medicate.getId_date());
        if (cost != null && cost.getAmount() > 0) {
            binding.etCost.setText(StringUtils.formatHundredths(cost.getAmount()));
        }

        // The snapshots are taken after the stage defaults and the stored cost are applied, so
        // those startup values don't count as unsaved changes.
        originalMedicate = medicate.copy();
        originalAmountText = binding.etCost.getText().toString();

        binding.btnDelete.setOnClickListener(this::deleteDrug);
        binding.tvTime.setOnClickListener(this::onTvTimeClicked);
        binding.tvDrugName.setOnClickListener(this::onTvDrugNameClicked);
        binding.tvStage.setOnClickListener(this::onTvStageClicked);
    }

    private void openHelp(View v) {
        CommonActivity.openLink(getContext(), ApiConfig.HELP_URL);
    }

    private void refreshViews() {
        // Schedule texts are only rewritten when times exist; otherwise the whole time section is
        // hidden below and the picker row reads "请选择".
        if (medicate.hasTimeSeted()) {
            String clockStart = TimeFormatter.formatClockTime(medicate.getStart());
            String clockEnd = TimeFormatter.formatClockTime(medicate.getEnd());
            binding.tvDateRange.setText(clockStart + " ~ " + clockEnd);

            binding.tvInterval.setText(medicate.getIntervalStr());

            binding.tvDosage.setText(buildDrugSummary());

            binding.tvRemind.setText(medicate.isRemind() ? "已开启提醒" : "未开启提醒");
            String color = medicate.isRemind() ? "#000000" : "#999999";
            binding.tvRemind.setTextColor(Color.parseColor(color));
        }

        binding.tvTime.setText(medicate.hasTimeSeted() ? "修改" : "请选择");
        binding.llTimeInfo.setVisibility(medicate.hasTimeSeted() ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows one dose text per daily frequency, up to three slots, and replaces each empty slot
     * with a gray placeholder. Example: frequency 2 with first dose "1片" and no second dose gives
     * "1片 未填写"; frequency 0 gives empty text.
     */
    private CharSequence buildDrugSummary() {
        int count = medicate.getFrequency();
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
        if (count > 0) spanBuilder.append(placeholderIfEmpty(medicate.getDrug_first()));
        if (count > 1) spanBuilder.append(" ").append(placeholderIfEmpty(medicate.getDrug_second()));
        if (count > 2) spanBuilder.append(" ").append(placeholderIfEmpty(medicate.getDrug_third()));
        return spanBuilder;
    }

    /**
     * Returns the gray "未填写" span only when the text is null or empty, otherwise the text itself.
     */
    private CharSequence placeholderIfEmpty(String text) {
        Object grayTextSpan = new ForegroundColorSpan(Color.parseColor("#999999"));
        SpannableString placeholder = StringUtils.applySpans("未填写", grayTextSpan);
        return TextUtils.isEmpty(text) ? placeholder : text;
    }

    private void onSaveClicked(View v) {
        trySave();
    }

    private void onNavigationClicked(View v) {
        if (hasUnsavedChanges()) {
            showUnsavedDialog();
        } else {
            finish();
        }
    }

    private void initToolbar() {
        setTopBarTitle(isNew ? "添加用药" : "编辑用药");
        toolBarHelper.findViewById(R.id.tv_help).setOnClickListener(this::openHelp);
        toolBarHelper.findViewById(R.id.tv_save).setOnClickListener(this::onSaveClicked);
        toolbar.setNavigationOnClickListener(this::onNavigationClicked);
    }

    private boolean hasUnsavedChanges() {
        // The cost text recorded at startup is compared with the trimmed current text, and
        // Medicate.equals against the onCreate copy decides whether the plan itself changed.
        boolean amountChanged = !originalAmountText.equals(binding.etCost.getText().toString().trim());
        boolean medicateChanged = !medicate.equals(originalMedicate);
        return amountChanged || medicateChanged;
    }

    private void showUnsavedDialog() {
        CommonDialogFragment dialog = new CommonDialogFragment();
        dialog.setTitle("计划未保存")
                .setMessage("已填写完成了用药计划，退出将丢失数据，确定返回吗？")
                .setCancelText("保存再返回")
                .setConfirmText("返回")
                .setOnButtonClickListener(this::onLeaveConfirmed);
        Tools.showDialogWithManager(getSupportFragmentManager(), dialog, "NoSaveNotifyDialog");
    }

    /**
     * A true isConfirm goes through trySave, which keeps the screen open with a toast if
     * validation fails; false leaves without saving.
     */
    private void onLeaveConfirmed(CommonDialogFragment dialogFragment, boolean isConfirm) {
        if (isConfirm) {
            trySave();
        } else {
            finish();
        }
    }

    /**
     * The checks run in order and stop at the first missing piece: the time schedule, then the
     * drug name, then the stage.
     */
    public void trySave() {
        if (!medicate.hasTimeSeted()) {
            ToastUtils.postShort("请选择用药时间!");
            return;
        }
        if (TextUtils.isEmpty(medicate.getDrug_name())) {
            ToastUtils.postShort("请选择服用药物!");
            return;
        }
        if (medicate.getStage() == -1) {
            ToastUtils.postShort("请选择试管阶段!");
            return;
        }
        if (isNew) {
            // A new plan may need a stage upgrade first. When an Observable comes back, the save
            // waits for its onNext and then stores the returned user info; a null return saves at
            // once.
            Observable<UserInfo> observable = Tools.requestStageUpgrade(this, medicate.getStage());
            if (observable != null) {
                observable.subscribe(new ResponseObserver<UserInfo>() {
                    @Override
                    public void onNext(UserInfo userInfo) {
                        saveAndFinish(medicate);
                        PrefsUtil.saveUserInfo(userInfo);
                        super.onNext(userInfo);
                    }
                });
            } else {
                saveAndFinish(medicate);
            }
        } else {
            saveAndFinish(medicate);
        }
    }

    public void saveAndFinish(Medicate medicate) {
        // The plan is written first, then a Cost row with the same id_date and dateline, so
        // onCreate can find this cost when the plan is edited again.
        DbUtils.modify(medicate);

        // Empty or unparsable cost text falls back to -1, which onCreate will not display since it
        // only shows amounts above 0.
        int amount = Tools.parseVersionToInt(binding.etCost.getText().toString(), -1);
        Cost cost = new Cost();
        cost.setId_date(medicate.getId_date());
        cost.setAmount(amount);
        cost.setType(9);
        cost.setType_name(medicate.getDrug_name());
        cost.setCategory(2);
        cost.setDateline(medicate.getDateline());

        DbUtils.modify(cost);
        // Alarms are rescheduled after the writes so that reminders follow the new schedule and
        // remind flag.
        finish();
        AlarmScheduler.schedule(this);
    }

    public void deleteDrug(View v) {
        CommonDialogFragment dialog = new CommonDialogFragment();
        dialog.setTitle("是否删除")
                .setMessage("确定删除药物?")
                .setOnButtonClickListener(this::onDeleteConfirmed);
        dialog.show(getSupportFragmentManager(), "CommonDialogStyle2Fragment");
    }

    private void onDeleteConfirmed(CommonDialogFragment dialogFragment, boolean isConfirm) {
        // The dialog is dismissed in both cases; the plan is deleted and the screen finished only
        // when the callback reports isConfirm as false.
        dialogFragment.dismiss();
        if (!isConfirm) {
            if (medicate != null) {
                DbUtils.getInstance().deleteMedicate(medicate);
            }
            finish();
        }
    }

    public void onTvDrugNameClicked(View v) {
        // 1234 is the request code that onActivityResult matches for the picked drug; the current
        // stage decides which drugs the picker lists in its header.
        DrugPickerActivity.launch(this, medicate.getStage(), 1234);
    }

    public void onTvStageClicked(View v) {
        String[] stages = {"促排", "保胎"};
        BottomListDialogFragment
                .showList(getSupportFragmentManager(), "选择阶段", Arrays.asList(stages),
                        (dialog, itemView, item, position) -> onStageSelected(stages, dialog, itemView, item, position));
    }

    private void onStageSelected(String[] stages, DialogFragment dialog, View itemView, String item, int position) {
        binding.tvStage.setText(item);
        // The item is matched by its text: "保胎" maps to stage 4 and anything else to 2, so picking
        // "促排" stores 2.
        int stage = stages[1].equals(item) ? 4 : 2;
        medicate.setStage(stage);
    }

    public void onTvTimeClicked(View v) {
        // 54231 links the result back to onActivityResult, which copies the edited schedule into
        // this plan.
        SetModifyDrugTimeActivity.start(this, medicate, 54231);
    }
}
