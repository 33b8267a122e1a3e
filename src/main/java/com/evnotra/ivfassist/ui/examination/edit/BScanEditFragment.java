/*
 * Lets the user edit an ultrasound examination record by showing its fields as rows in a
 * RecyclerView-backed form, plus pickers for stage and report tip. The base class loads the record
 * in initData(), and setupViews() then fills the adapter in a fixed order. save() reads the rows
 * back by that same index order and writes them onto the record before the base class persists it.
 * The binding is set in onCreateView, which runs before the base class's onViewCreated calls
 * initData(), so it is ready when the rows are built.
 */
package com.evnotra.ivfassist.ui.examination.edit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.db.sync.BScan;
import com.evnotra.ivfassist.ui.examination.IExamination;
import com.evnotra.ivfassist.ui.other.CommonActivity;
import com.evnotra.ivfassist.util.PrecisionMath;
import com.evnotra.ivfassist.widget.dialog.CommonListFragment;

import app.binding.FormScrollBinding;
import app.util.ToastUtils;

public class BScanEditFragment extends BaseEditFragment<BScan> {

    private FormScrollBinding binding;
    private UnitAdapter adapter;

    /**
     * Builds all rows from the current record. It must run after the adapter exists, because it
     * adds rows straight into it.
     */
    private void setupViews() {
        // A stage of -1 means unset. It defaults to 1 when launched with isExamination true and to
        // 2 otherwise, so a record opened through start() leaves here with a stage set.
        if (getActivity().getIntent().getBooleanExtra("isExamination", false) && examination.getStage() == -1) {
            examination.setStage(1);
        } else if (!getActivity().getIntent().getBooleanExtra("isExamination", false) && examination.getStage() == -1) {
            examination.setStage(2);
        }
        if (examination.getStage() == 1) {
            binding.labelFive.setText("体检");
        } else if (examination.getStage() == 2) {
            binding.labelFive.setText("促排");
        }

        binding.rowFive.setOnClickListener(this::onStageClick);
        // Picker rows carry a value of -2, and their fourth argument is the text shown. Position
        // is stored one-based, so stored 2 displays list entry 1, and 0 or less shows the
        // placeholder.
        Unit position = new Unit("子宫位置", "", -2.0F, examination.getUterine_position() > 0 ? BScan.getPosition().get(examination.getUterine_position() - 1) : "请选择");
        position.getUnitList().addAll(BScan.getPosition());

        Unit uterineSize1 = new Unit("子宫大小", "第 1 个数据", examination.getUterine_size1(), "mm");
        Unit uterineSize2 = new Unit("子宫大小", "第 2 个数据", examination.getUterine_size2(), "mm");
        Unit uterineSize3 = new Unit("子宫大小", "第 3 个数据", examination.getUterine_size3(), "mm");
        Unit endothelium = new Unit("内膜厚度", "", examination.getEndothelium(), "mm");
        // Follicle counts use 0 as a real count, so only a negative stored count shows the
        // placeholder.
        Unit follicleLeft = new Unit("左卵泡数", "", -2.0F, examination.getFollicle_left() >= 0 ? examination.getFollicle_left() + "" : "请选择");
        follicleLeft.getUnitList().addAll(BScan.getNum20());
        Unit follicleRight = new Unit("右卵泡数", "", -2.0F, examination.getFollicle_right() >= 0 ? examination.getFollicle_right() + "" : "请选择");
        follicleRight.getUnitList().addAll(BScan.getNum20());
        Unit follicleSize1 = new Unit("最大卵泡大小", "第 1 个数据", examination.getFollicle_size1(), "mm");
        Unit follicleSize2 = new Unit("最大卵泡大小", "第 2 个数据", examination.getFollicle_size2(), "mm");

        // Auto-measure and disabled nested scrolling let the list lay out at full height inside
        // the scrolling form.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        layoutManager.setAutoMeasureEnabled(true);
        binding.gridView.setHasFixedSize(true);
        binding.gridView.setNestedScrollingEnabled(false);
        binding.gridView.setLayoutManager(layoutManager);

        // This order is the contract with save(), which reads rows 0 to 8 by index. Inserting or
        // reordering a row here needs the same change there.
        adapter.add(position);
        adapter.add(uterineSize1);
        adapter.add(uterineSize2);
        adapter.add(uterineSize3);
        adapter.add(endothelium);
        adapter.add(follicleLeft);
        adapter.add(follicleRight);
        adapter.add(follicleSize1);
        adapter.add(follicleSize2);

        binding.rowSeven.setVisibility(View.VISIBLE);
        binding.rowSeven.setOnClickListener(this::onReportClick);
        // A report_result of 0 or less shows the placeholder. Otherwise it is one-based into the
        // tips list, for example 3 selects tips entry 2.
        binding.labelFour.setText(isReportResultEmpty() ? "请选择" : BScan.getTips().get(isReportResultEmpty() ? 0 : examination.getReport_result() - 1));
        // The custom-text row is shown only when the selected tip's label is the "other" text.
        binding.rowTwo.setVisibility(binding.labelFour.getText().toString().equals("其他") ? View.VISIBLE : View.GONE);
        binding.emailInput.setText(examination.getCustom_result());
    }

    /**
     * True when report_result is 0 or negative, meaning no tip has been picked yet.
     */
    private boolean isReportResultEmpty() {
        return examination.getReport_result() - 1 < 0;
    }

    private void onStageSelected(String value, String title, int selectedPosition) {
        binding.labelFive.setText(value);
        // The picker index is zero-based and stage is one-based, so index 0 stores stage 1.
        examination.setStage(selectedPosition + 1);
    }

    private void onStageClick(View view) {
        // Clamps the preselected index to at least 0, so an unset stage of -1 opens on the first
        // entry, and stage 2 opens on index 1.
        CommonListFragment.showPicker(getChildFragmentManager(), Math.max(examination.getStage() - 1, 0), BScan.getStages(), "试管阶段", this::onStageSelected);
    }

    private void onReportSelected(String value, String title, int selectedPosition) {
        // Picker index 5 is the entry that reveals the custom-text row. It is stored as
        // report_result 6.
        binding.rowTwo.setVisibility(selectedPosition == 5 ? View.VISIBLE : View.GONE);
        binding.labelFour.setText(value);
        examination.setReport_result(selectedPosition + 1);
    }

    private void onReportClick(View view) {
        CommonListFragment.showPicker(getChildFragmentManager(), isReportResultEmpty() ? 0 : examination.getReport_result() - 1, BScan.getTips(), "检查提示", this::onReportSelected);
    }

    /**
     * Hosts this fragment in CommonActivity for a result, passing the title, the record (null for
     * a new one) and the isExamination flag that setupViews() uses to default the stage.
     */
    public static void start(Context context, String title, IExamination examination, boolean isExamination) {
        Intent intent = new Intent();
        intent.putExtra("title", title);
        intent.putExtra("data", examination);
        intent.putExtra("isExamination", isExamination);
        CommonActivity.launchForResult((Activity) context, BScanEditFragment.class, intent, 0);
    }

    @Override
    protected void save() {
        // Stops with a toast while the stage is still unset.
        if (examination.getStage() == -1) {
            ToastUtils.postShort("请选择试管阶段");
            return;
        }

        Unit position = adapter.getData().get(0);
        Unit uterineSize1 = adapter.getData().get(1);
        Unit uterineSize2 = adapter.getData().get(2);
        Unit uterineSize3 = adapter.getData().get(3);
        Unit endothelium = adapter.getData().get(4);
        Unit follicleLeft = adapter.getData().get(5);
        Unit follicleRight = adapter.getData().get(6);
        Unit follicleSize1 = adapter.getData().get(7);
        Unit follicleSize2 = adapter.getData().get(8);
        String remakes = binding.emailInput.getText().toString();
        // Any negative value keeps the existing position. Otherwise the value is truncated to int,
        // with no index shift.
        int uterinePosition = position.getValue() < 0 ? -1 : (int) position.getValue();
        examination.setUterine_position(uterinePosition < 0 ? examination.getUterine_position() : uterinePosition);
        examination.setUterine_size1(PrecisionMath.scaleToInt(uterineSize1.getValue()));
        examination.setUterine_size2(PrecisionMath.scaleToInt(uterineSize2.getValue()));
        examination.setUterine_size3(PrecisionMath.scaleToInt(uterineSize3.getValue()));
        examination.setEndothelium(PrecisionMath.scaleToInt(endothelium.getValue()));
        // Follicle rows are shifted down by one before storing. A negative row value keeps the
        // stored count, so an untouched picker still at -2 changes nothing.
        int left = follicleLeft.getValue() < 0 ? -1 : (int) (follicleLeft.getValue() - 1);
        examination.setFollicle_left(left < 0 ? examination.getFollicle_left() : left);
        int right = follicleRight.getValue() < 0 ? -1 : (int) (follicleRight.getValue() - 1);
        examination.setFollicle_right(right < 0 ? examination.getFollicle_right() : right);
        examination.setFollicle_size1(PrecisionMath.scaleToInt(follicleSize1.getValue()));
        examination.setFollicle_size2(PrecisionMath.scaleToInt(follicleSize2.getValue()));
        examination.setCustom_result(remakes);


        // The base save() runs the shared checks and the database write after the fields above are
        // copied onto the record.
        super.save();
    }

    @Override
    protected BScan createExamination() {
        return new BScan();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.form_scroll;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds to the inner form view of the inflated layout, not the root.
        binding = FormScrollBinding.bind(view.findViewById(R.id.formScrollView));
        return view;
    }

    @Override
    protected void initData() {
        // super.initData() loads or creates the examination that setupViews() reads.
        super.initData();
        binding.rowFive.setVisibility(View.VISIBLE);
        // The adapter is created empty and attached before setupViews() fills it.
        adapter = new UnitAdapter(context, null);
        adapter.setNoPoints(true);
        binding.gridView.setAdapter(adapter);
        setupViews();
    }
}
