/*
 * Edits an ovarian reserve record that holds one AMH value with a unit. It reuses the hormone
 * layout's unit list with a single Unit row. setupAmhUnit, run from initData, fills the row from
 * the record, and save() reads row 0 back, scales it to an int and checks it before handing over
 * to the base save.
 */
package com.evnotra.ivfassist.ui.examination.edit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.db.sync.OvarianReserve;
import com.evnotra.ivfassist.util.PrecisionMath;
import com.evnotra.ivfassist.util.Tools;

import app.util.ToastUtils;

public class OvarianReserveEditFragment extends BaseEditFragment<OvarianReserve> {

    TextView resultText;
    RecyclerView amhList;

    /**
     * Holds the single AMH row; save() reads index 0, so the row must be built first.
     */
    private UnitAdapter amhAdapter;

    @Override protected int getLayoutId() {
        return R.layout.hormone_edit_fragment;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        resultText = view.findViewById(R.id.result_text);
        amhList = view.findViewById(R.id.unit_list);

        super.onViewCreated(view, savedInstanceState);
    }

    @Override protected void initData() {
        super.initData();

        setupAmhUnit();

    }

    @Override protected OvarianReserve createExamination() {
        return new OvarianReserve();
    }

    @Override protected void save() {

        Unit amhUnit = amhAdapter.getData().get(0);

        examination.setAmh(PrecisionMath.scaleToInt(amhUnit.getValue()));

        examination.setAmh_unit(amhUnit.getSelectedUnit());

        // Unlike the hormone screen, the empty-record check runs before the unit check. With no
        // value and no media paths, the first toast shows; a value without a unit gets the second.
        if (examination.getAmh() == -1
                && TextUtils.isEmpty(Tools.joinMediaPaths(picAdapter.getData()))) {
            ToastUtils.postShort("请至少完整填写一项指标");
            return;
        }

        if (examination.getAmh() != -1 && TextUtils.isEmpty(examination.getAmh_unit())) {
            ToastUtils.postShort("抗苗勒氏管激素 还没有选择单位哦~");
            return;
        }

        super.save();
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // AMH单位选择 相关代码

    private void setupAmhUnit() {
        Unit amhUnit = new Unit();
        amhUnit.getUnitList().add("\u03bcg/L");
        amhUnit.getUnitList().add("ng/mL");

        // The row starts from the stored unit, so a saved record reopens with its unit already
        // selected.
        amhUnit.setSelectedUnit(examination.getAmh_unit());
        amhUnit.setEName("AMH");
        amhUnit.setCName("抗苗勒氏管激素");
        // The stored integer is divided by 100 for display, so a stored 250 shows as 2.5.
        amhUnit.setValue(examination.getAmh() / 100f);

        amhList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        amhAdapter = new UnitAdapter(context, null);
        amhAdapter.add(amhUnit);
        amhList.setAdapter(amhAdapter);
    }
}
