/*
 * Builds the thyroid-panel edit form of seven numeric rows, each with a value, a selectable unit
 * and a min/max reference range, and writes them back on save. initData runs the base setup and
 * then initUnits. initUnits takes the values from examination, and takes the ranges either from it
 * or, for a new record, from the last Thyroid record of the current cycle. save copies values,
 * ranges and units onto examination by adapter position. While any value other than -1 has no
 * unit, it shows a toast instead of calling the base save.
 */
package com.evnotra.ivfassist.ui.examination.edit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.db.sync.Thyroid;
import com.evnotra.ivfassist.db.sync.base.Module;
import com.evnotra.ivfassist.db.utils.DbUtils;
import com.evnotra.ivfassist.util.PrecisionMath;

import java.util.List;

import app.util.ToastUtils;

/**
 * desc:新增/编辑 甲状腺
 */
public class ThyroidEditFragment extends BaseEditFragment<Thyroid> {
    TextView titleView;

    RecyclerView recyclerView;

    /**
     * Filled in initUnits and read by position in save.
     */
    private UnitAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_unit_edit;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Bound before the super call so both views exist for whatever the base class does during
        // onViewCreated.
        titleView = (TextView) view.findViewById(R.id.tv_title);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected Thyroid createExamination() {
        return new Thyroid();
    }

    @Override
    protected void initData() {
        super.initData();

        initUnits();
    }

    private void initUnits() {
        // When the record is being edited, or the cycle has no Thyroid records yet, the ranges
        // come from examination itself.
        List list = DbUtils.queryAllOfCurrentCycle(Module.Thyroid);
        // a new record takes its reference ranges from the latest record of the current cycle
        Thyroid defaultThyroid = (isNewExamination && !list.isEmpty())
                ? (Thyroid) list.get(list.size() - 1)
                : examination;

        // The six-argument constructor does not scale the value, so the division by 100 happens
        // here (a stored 125 shows as 1.25). It does divide max and min itself, so a stored max of
        // 300 becomes 3.0. The selected unit is the stored one and may be empty.
        Unit tt3 = new Unit("TT3", "三碘甲状腺原氨", examination.getTt3() / 100f, examination.getTt3_unit(), defaultThyroid.getTt3_maxValue(), defaultThyroid.getTt3_minValue());
        // Each row offers two unit choices, in the order added.
        tt3.getUnitList().add("ng/mL");
        tt3.getUnitList().add("nmol/L");
        Unit tt4 = new Unit("TT4", "甲状腺素", examination.getTt4() / 100f, examination.getTt4_unit(), defaultThyroid.getTt4_maxValue(), defaultThyroid.getTt4_minValue());
        tt4.getUnitList().add("pmol/L");
        tt4.getUnitList().add("pg/mL");
        Unit tsh = new Unit("TSH", "促甲状腺激素", examination.getTsh() / 100f, examination.getTsh_unit(), defaultThyroid.getTsh_maxValue(), defaultThyroid.getTsh_minValue());
        tsh.getUnitList().add("μIU/mL");
        tsh.getUnitList().add("mIU/L");
        Unit ft3 = new Unit("FT3", "有机三碘甲状腺原氨", examination.getFt3() / 100f, examination.getFt3_unit(), defaultThyroid.getFt3_maxValue(), defaultThyroid.getFt3_minValue());
        ft3.getUnitList().add("pmol/L");
        ft3.getUnitList().add("pg/mL");
        Unit ft4 = new Unit("FT4", "游离甲状腺素", examination.getFt4() / 100f, examination.getFt4_unit(), defaultThyroid.getFt4_maxValue(), defaultThyroid.getFt4_minValue());
        ft4.getUnitList().add("pmol/L");
        ft4.getUnitList().add("pg/mL");
        Unit tpoAb = new Unit("TPO-Ab", "甲状腺过氧化物酶抗体", examination.getTpo_ab() / 100f, examination.getTpo_ab_unit(), defaultThyroid.getTpo_ab_maxValue(), defaultThyroid.getTpo_ab_minValue());
        tpoAb.getUnitList().add("IU/mL");
        // With a single option, the selected unit is forced to it whatever was stored, so the
        // missing-unit check in save never fails for this row.
        tpoAb.setSelectedUnit((String) tpoAb.getUnitList().get(0));
        Unit tgAb = new Unit("TG-Ab", "甲状腺球蛋白抗体", examination.getTg_ab() / 100f, examination.getTg_ab_unit(), defaultThyroid.getTg_ab_maxValue(), defaultThyroid.getTg_ab_minValue());
        tgAb.getUnitList().add("IU/mL");
        // Forced the same way as TPO-Ab, so this row's unit is never empty.
        tgAb.setSelectedUnit((String) tgAb.getUnitList().get(0));
        // Makes the tv_unit_tips view of the shared fragment_unit_edit layout visible for this
        // form.
        getView().findViewById(R.id.tv_unit_tips).setVisibility(View.VISIBLE);

        LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        manager.setAutoMeasureEnabled(true);

        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);

        adapter = new UnitAdapter(context, null);
        // Enables range display on the adapter; the Semen form never calls this.
        adapter.setShowRange(true);
        adapter.add(tt3);
        adapter.add(tt4);
        adapter.add(tsh);
        adapter.add(ft3);
        adapter.add(ft4);
        adapter.add(tpoAb);
        adapter.add(tgAb);

        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void save() {
        // Positions 0 to 6 follow the add order in initUnits, so both places must change together.
        Unit tt3 = adapter.getData().get(0);
        Unit tt4 = adapter.getData().get(1);
        Unit tsh = adapter.getData().get(2);
        Unit ft3 = adapter.getData().get(3);
        Unit ft4 = adapter.getData().get(4);
        Unit tpoAb = adapter.getData().get(5);
        Unit tgAb = adapter.getData().get(6);

        // Values are written onto examination before the unit checks below, so an aborted save
        // still leaves the edited numbers on the in-memory record.
        examination.setTt3(PrecisionMath.scaleToInt(tt3.getValue()));
        examination.setTt4(PrecisionMath.scaleToInt(tt4.getValue()));
        examination.setTsh(PrecisionMath.scaleToInt(tsh.getValue()));
        examination.setFt3(PrecisionMath.scaleToInt(ft3.getValue()));
        examination.setFt4(PrecisionMath.scaleToInt(ft4.getValue()));
        examination.setTpo_ab(PrecisionMath.scaleToInt(tpoAb.getValue()));
        examination.setTg_ab(PrecisionMath.scaleToInt(tgAb.getValue()));

        // The possibly edited ranges are stored with the record, which lets initUnits reuse them
        // as defaults for later new records in the cycle.
        examination.setTt3_maxValue(PrecisionMath.scaleToInt(tt3.getMax()));
        examination.setTt4_maxValue(PrecisionMath.scaleToInt(tt4.getMax()));
        examination.setTsh_maxValue(PrecisionMath.scaleToInt(tsh.getMax()));
        examination.setFt3_maxValue(PrecisionMath.scaleToInt(ft3.getMax()));
        examination.setFt4_maxValue(PrecisionMath.scaleToInt(ft4.getMax()));
        examination.setTpo_ab_maxValue(PrecisionMath.scaleToInt(tpoAb.getMax()));
        examination.setTg_ab_maxValue(PrecisionMath.scaleToInt(tgAb.getMax()));

        examination.setTt3_minValue(PrecisionMath.scaleToInt(tt3.getMin()));
        examination.setTt4_minValue(PrecisionMath.scaleToInt(tt4.getMin()));
        examination.setTsh_minValue(PrecisionMath.scaleToInt(tsh.getMin()));
        examination.setFt3_minValue(PrecisionMath.scaleToInt(ft3.getMin()));
        examination.setFt4_minValue(PrecisionMath.scaleToInt(ft4.getMin()));
        examination.setTpo_ab_minValue(PrecisionMath.scaleToInt(tpoAb.getMin()));
        examination.setTg_ab_minValue(PrecisionMath.scaleToInt(tgAb.getMin()));

        // A row whose unit was never picked copies a null or empty unit here, which the checks
        // below catch.
        examination.setTt3_unit(tt3.getSelectedUnit());
        examination.setTt4_unit(tt4.getSelectedUnit());
        examination.setTsh_unit(tsh.getSelectedUnit());
        examination.setFt3_unit(ft3.getSelectedUnit());
        examination.setFt4_unit(ft4.getSelectedUnit());
        examination.setTpo_ab_unit(tpoAb.getSelectedUnit());
        examination.setTg_ab_unit(tgAb.getSelectedUnit());

        // The checks run in row order and return at the first failure, so each attempt shows at
        // most one toast. The comparison with -1 uses the value just written back by scaleToInt.
        if (examination.getTt3() != -1 && TextUtils.isEmpty(examination.getTt3_unit())) {
            ToastUtils.postShort("三碘甲状腺原氨 还没有选择单位哦~");
            return;
        }

        if (examination.getTt4() != -1 && TextUtils.isEmpty(examination.getTt4_unit())) {
            ToastUtils.postShort("甲状腺素 还没有选择单位哦~");
            return;
        }

        if (examination.getTsh() != -1 && TextUtils.isEmpty(examination.getTsh_unit())) {
            ToastUtils.postShort("促甲状腺激素 还没有选择单位哦~");
            return;
        }

        if (examination.getFt3() != -1 && TextUtils.isEmpty(examination.getFt3_unit())) {
            ToastUtils.postShort("有机三碘甲状腺原氨 还没有选择单位哦~");
            return;
        }

        if (examination.getFt4() != -1 && TextUtils.isEmpty(examination.getFt4_unit())) {
            ToastUtils.postShort("游离甲状腺素 还没有选择单位哦~");
            return;
        }

        if (examination.getTpo_ab() != -1 && TextUtils.isEmpty(examination.getTpo_ab_unit())) {
            ToastUtils.postShort("甲状腺过氧化物酶抗体 还没有选择单位哦~");
            return;
        }

        if (examination.getTg_ab() != -1 && TextUtils.isEmpty(examination.getTg_ab_unit())) {
            ToastUtils.postShort("甲状腺球蛋白抗体 还没有选择单位哦~");
            return;
        }

        // Reached only when every filled value has a unit.
        super.save();
    }
}
