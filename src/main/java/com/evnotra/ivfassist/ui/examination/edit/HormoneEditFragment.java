/*
 * Edits a hormone-level examination. The user picks the cycle day on which menstruation began from
 * a list of days 1 to 99, and enters values with units for six hormones as a list of Unit rows.
 * setupUnitList, run from initData, builds those rows in a fixed order, and save() reads them back
 * by position, so the two must stay in step. save() copies every value and unit onto the
 * examination, checks them and only then hands over to the base save. A value of -1 marks a
 * hormone left blank.
 */
package com.evnotra.ivfassist.ui.examination.edit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.db.sync.Hormone;
import com.evnotra.ivfassist.db.sync.Thyroid;
import com.evnotra.ivfassist.db.sync.base.Module;
import com.evnotra.ivfassist.db.utils.DbUtils;
import com.evnotra.ivfassist.util.PrecisionMath;
import com.evnotra.ivfassist.util.Tools;
import com.evnotra.ivfassist.widget.dialog.CommonListFragment;

import java.util.ArrayList;
import java.util.List;

import app.util.ToastUtils;

/**
 * 激素水平 输入界面
 */

public class HormoneEditFragment extends BaseEditFragment<Hormone> {

    TextView headerText;
    /**
     * Shows the chosen day as "第N天", both on load and after each pick.
     */
    TextView periodDayText;
    LinearLayout periodDayLayout;
    RecyclerView unitList;

    /**
     * Holds the six Unit rows. It is created in setupUnitList, and save() reads its data by index,
     * so it must be built before save runs.
     */
    private UnitAdapter unitAdapter;

    @Override protected int getLayoutId() {
        return R.layout.hormone_edit_fragment;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        headerText = view.findViewById(R.id.result_text);
        periodDayText = view.findViewById(R.id.period_day_text);
        periodDayLayout = view.findViewById(R.id.period_day_layout);
        unitList = view.findViewById(R.id.unit_list);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override protected void initData() {
        super.initData();
        setupUnitList();
    }

    @Override protected Hormone createExamination() {
        return new Hormone();
    }

    /**
     * Checks in a set order and stops at the first failure with a toast: a cycle day must be
     * chosen, every hormone with a value must have a unit, and at least one value or attached
     * picture must be present.
     */
    @Override protected void save() {
        // The day is 1-based and 0 or less means nothing has been picked yet, because
        // onPeriodDaySelected stores position + 1.
        if (examination.getPeriod_day() <= 0) {
            ToastUtils.postShort("请选择月经来潮天数");
            return;
        }

        // 值为-1时代表还没有填写
        Unit fshUnit = unitAdapter.getData().get(1);
        // These indices, together with get(1) above, match the add order in setupUnitList: 0 E2, 1
        // FSH, 2 LH, 3 PRL, 4 progesterone, 5 testosterone. Reordering only one of the two places
        // would attach values and units to the wrong hormone.
        Unit lhUnit = unitAdapter.getData().get(2);
        Unit e2Unit = unitAdapter.getData().get(0);
        Unit tUnit = unitAdapter.getData().get(5);
        Unit progUnit = unitAdapter.getData().get(4);
        Unit prlUnit = unitAdapter.getData().get(3);

        // Values and units are written onto the examination before any check, so a failed check
        // still leaves the edited values on it.
        examination.setFsh(PrecisionMath.scaleToInt(fshUnit.getValue()));
        examination.setLh(PrecisionMath.scaleToInt(lhUnit.getValue()));
        examination.setE2(PrecisionMath.scaleToInt(e2Unit.getValue()));
        examination.setProg(PrecisionMath.scaleToInt(progUnit.getValue()));
        examination.setPrl(PrecisionMath.scaleToInt(prlUnit.getValue()));
        examination.setTestosterone(PrecisionMath.scaleToInt(tUnit.getValue()));

        examination.setFsh_unit(fshUnit.getSelectedUnit());
        examination.setLh_unit(lhUnit.getSelectedUnit());
        examination.setE2_unit(e2Unit.getSelectedUnit());
        examination.setProg_unit(progUnit.getSelectedUnit());
        examination.setPrl_unit(prlUnit.getSelectedUnit());
        examination.setTestosterone_unit(tUnit.getSelectedUnit());

        // Each check fails only for a filled value (not -1) with an empty unit. For example, an
        // FSH number with no unit picked stops here, while a blank FSH with no unit passes.
        if (examination.getFsh() != -1 && TextUtils.isEmpty(examination.getFsh_unit())) {
            ToastUtils.postShort("促卵泡刺激素 还没有选择单位哦~");
            return;
        }

        if (examination.getLh() != -1 && TextUtils.isEmpty(examination.getLh_unit())) {
            ToastUtils.postShort("促黄体生成素 还没有选择单位哦~");
            return;
        }

        if (examination.getE2() != -1 && TextUtils.isEmpty(examination.getE2_unit())) {
            ToastUtils.postShort("雌二醇 还没有选择单位哦~");
            return;
        }

        if (examination.getProg() != -1 && TextUtils.isEmpty(examination.getProg_unit())) {
            ToastUtils.postShort("孕酮 还没有选择单位哦~");
            return;
        }

        if (examination.getPrl() != -1 && TextUtils.isEmpty(examination.getPrl_unit())) {
            ToastUtils.postShort("泌乳素 还没有选择单位哦~");
            return;
        }

        if (examination.getTestosterone() != -1 && TextUtils.isEmpty(examination.getTestosterone_unit())) {
            ToastUtils.postShort("睾酮 还没有选择单位哦~");
            return;
        }

        // This is reached only when every filled value has a unit. It rejects a record with all
        // six values blank and no attached media paths, so a photo alone is enough to save.
        if (examination.getFsh() == -1 && examination.getLh() == -1
                && examination.getE2() == -1 && examination.getProg() == -1
                && examination.getPrl() == -1 && examination.getTestosterone() == -1
                && TextUtils.isEmpty(Tools.joinMediaPaths(picAdapter.getData()))) {
            ToastUtils.postShort("请至少完整填写一项指标");
            return;
        }

        super.save();
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // 月经天数选择 相关代码

    private void setupUnitList() {
        periodDayLayout.setVisibility(View.VISIBLE);
        // List position i holds the label for day i + 1, so positions 0 to 98 give "第1天" to
        // "第99天".
        List<String> days = new ArrayList<>();
        for (int i = 0; i < 99; i++) {
            days.add("第" + (i+1) + "天");
        }

        // A saved day of 0 or less leaves the layout's own default text in place.
        if (examination.getPeriod_day() > 0) {
            periodDayText.setText("第" + examination.getPeriod_day() + "天");
        }
        // The same day list is captured by the listener and reused each time the picker opens.
        periodDayLayout.setOnClickListener(view -> showPeriodDayPicker(days, view));

        List<Thyroid> prevThyroidList = DbUtils.queryAllOfCurrentCycle(Module.Thyroid);
        Thyroid prevThyroid = null;
        if (isNewExamination && !prevThyroidList.isEmpty()) {
            prevThyroid = prevThyroidList.get(prevThyroidList.size() - 1);

        }

        // Each row starts from the examination's stored value and unit and then lists the units
        // that can be picked. Progesterone, prolactin and testosterone offer three units; the
        // others offer two.
        Unit fshUnit = new Unit("FSH", "促卵泡刺激素", examination.getFsh(), examination.getFsh_unit());
        fshUnit.getUnitList().add("mIU/mL");
        fshUnit.getUnitList().add("IU/L");

        Unit lhUnit = new Unit("LH", "促黄体生成素", examination.getLh(), examination.getLh_unit());
        lhUnit.getUnitList().add("mIU/mL");
        lhUnit.getUnitList().add("IU/L");

        Unit e2Unit = new Unit("E2", "雌二醇", examination.getE2(), examination.getE2_unit());
        e2Unit.getUnitList().add("pg/mL");
        e2Unit.getUnitList().add("pmol/L");

        Unit progUnit = new Unit("P", "孕酮", examination.getProg(), examination.getProg_unit());
        progUnit.getUnitList().add("ng/mL");
        progUnit.getUnitList().add("\u03bcg/L");
        progUnit.getUnitList().add("nmol/L");

        Unit prlUnit = new Unit("PRL", "泌乳素", examination.getPrl(), examination.getPrl_unit());
        prlUnit.getUnitList().add("ng/mL");
        prlUnit.getUnitList().add("\u03bcg/L");
        prlUnit.getUnitList().add("mIU/L");

        Unit testosteroneUnit = new Unit("T", "睾酮", examination.getTestosterone(), examination.getTestosterone_unit());
        testosteroneUnit.getUnitList().add("ng/mL");
        testosteroneUnit.getUnitList().add("\u03bcg/L");
        testosteroneUnit.getUnitList().add("nmol/L");

        // Rows are laid out vertically, and nested scrolling is turned off so the list does not
        // scroll on its own inside its parent.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        layoutManager.setAutoMeasureEnabled(true);
        unitList.setHasFixedSize(true);
        unitList.setNestedScrollingEnabled(false);
        unitList.setLayoutManager(layoutManager);
        unitAdapter = new UnitAdapter(context, null);
        // This add order fixes the indices that save() reads back.
        unitAdapter.add(e2Unit);
        unitAdapter.add(fshUnit);
        unitAdapter.add(lhUnit);
        unitAdapter.add(prlUnit);
        unitAdapter.add(progUnit);
        unitAdapter.add(testosteroneUnit);
        unitList.setAdapter(unitAdapter);
    }

    /**
     * Turns the 0-based position into the stored day: picking "第3天" at position 2 stores 3.
     */
    private void onPeriodDaySelected(String value, String title, int selectedPosition) {
        periodDayText.setText(value);
        examination.setPeriod_day(selectedPosition + 1);
    }

    /**
     * Preselects the current day: a stored day of 5 opens at position 4, and an unset day of 0
     * clamps to position 0, the first entry.
     */
    private void showPeriodDayPicker(List<String> days, View v) {
        CommonListFragment.showPicker(getChildFragmentManager(),
                Math.max(examination.getPeriod_day() - 1, 0), days, "",
                this::onPeriodDaySelected);
    }
}
