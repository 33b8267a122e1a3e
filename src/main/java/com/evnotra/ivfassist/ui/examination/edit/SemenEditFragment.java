/*
 * Builds the semen-analysis edit form as a flat list of Unit rows in a RecyclerView and writes the
 * edited rows back onto the Semen record on save. initData runs the base setup and then initUnits,
 * which seeds every row from the values already stored on examination. save later reads the same
 * rows back by list position before handing off to the base save. Three rows are section headers
 * carrying only a name, two are selection rows, one is a free-text row and the rest are numeric.
 */
package com.evnotra.ivfassist.ui.examination.edit;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.db.sync.Semen;
import com.evnotra.ivfassist.util.PrecisionMath;

import java.util.Arrays;
import java.util.List;

/**
 * desc:新增/编辑 男方检查-精液检查
 */
public class SemenEditFragment extends BaseEditFragment<Semen> {
    TextView titleView;

    TextView hintView;

    LinearLayout unitContainer;

    RecyclerView recyclerView;

    /**
     * Created in initUnits and read in save, so save depends on initUnits having run first.
     */
    private UnitAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_unit_edit;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The views are bound before delegating to super, so they are already set for anything the
        // base class runs during onViewCreated.
        titleView = (TextView) view.findViewById(R.id.tv_title);
        hintView = (TextView) view.findViewById(R.id.tv_hint);
        unitContainer = (LinearLayout) view.findViewById(R.id.ll_unit_container);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected Semen createExamination() {
        return new Semen();
    }

    @Override
    protected void initData() {
        // initUnits reads examination and context, so it runs only after the base class's
        // initData.
        super.initData();

        initUnits();
    }

    private void initUnits() {
        // Header rows set only justName and keep value 0; save skips their positions 0, 9 and 16.
        Unit unit1 = new Unit();
        unit1.setJustName("基础信息");
        // The four-argument constructor divides the stored number by 100, so a stored getVol() of
        // 350 shows as 3.5 ml.
        Unit unit2 = new Unit("VOL", "精液量", examination.getVol(), "ml");
        // Passing -2 marks a select-only row: the constructor stores -0.02 as the value and sets
        // justSelect. The text shown is the current choice when getAggl1() is positive, otherwise
        // the "请选择" placeholder.
        Unit unit3 = new Unit("AGGL1", "粘稠度", -2f, examination.getAggl1() > 0 ? examination.getAggl1Real() : "请选择");
        unit3.getUnitList().addAll(Arrays.asList(Semen.AGGL1_ITEMS));
        // The option list is a raw List, so remove(0) removes by index and drops the first entry
        // of the copied AGGL1_ITEMS.
        unit3.getUnitList().remove(0);
        Unit unit4 = new Unit("APPR1", "精液颜色", -2f, examination.getAppr1() > 0 ? examination.getAppr1Real() : "请选择");
        unit4.getUnitList().addAll(Arrays.asList(Semen.APPR1_ITEMS));
        // Same index removal as for the AGGL1 options: the first APPR1_ITEMS entry is left out of
        // the choices.
        unit4.getUnitList().remove(0);
        // Passing -3 marks an edit-only row (justEdit). The free text travels in the selectedUnit
        // slot, and save reads it back with getSelectedUnit.
        Unit unit5 = new Unit("QW", "气味", -3f, examination.getQw());
        Unit unit6 = new Unit("PH", "酸碱度", examination.getPh(), "PH");
        Unit unit7 = new Unit("ABS", "禁欲天数", examination.getAbstinency(), "天");
        Unit unit8 = new Unit("液化量", "", examination.getLiquefy(), "ml");
        Unit unit9 = new Unit("YH", "液化时间", examination.getLiquefy_time(), "分钟");
        Unit unit10 = new Unit();
        unit10.setJustName("精子运动动能");
        Unit unit11 = new Unit("样本精子总数", "", examination.getTotal_sample(), "百万");
        Unit unit12 = new Unit("精子浓度", "精子密度", examination.getDensity(), "百万/ml");
        Unit unit13 = new Unit("被检精子数", "", examination.getDetectedtotal(), "个");
        Unit unit14 = new Unit("畸形率", "", examination.getAbnormalrate(), "%");
        Unit unit15 = new Unit("WBC", "白细胞浓度", examination.getWbc(), "/HP");
        Unit unit16 = new Unit("红细胞浓度", "", examination.getRbc(), "/HP");
        Unit unit17 = new Unit();
        unit17.setJustName("精子技术及形态");
        Unit unit18 = new Unit("活动精子总数", "", examination.getMsctotal(), "个");
        Unit unit19 = new Unit("msc", "活动精子浓度", examination.getMsc(), "个/ml");
        Unit unit20 = new Unit("精子活率", "精子总活力", examination.getLivingrate(), "%");
        Unit unit21 = new Unit("A级", "快速向前运动精子率", examination.getAlv(), "%");
        Unit unit22 = new Unit("B级", "慢速向前运动精子率", examination.getBlv(), "%");
        Unit unit23 = new Unit("C级", "非向前运动精子率", examination.getClv(), "%");
        Unit unit24 = new Unit("D级", "不活动精子率", examination.getDlv(), "%");
        Unit unit25 = new Unit("FUNCS", "有效精子数", examination.getFuncs(), "个");
        Unit unit26 = new Unit("FSC", "有效精子浓度", examination.getFsc(), "个/ml");
        Unit unit27 = new Unit("精子活力指数", "", examination.getLivingindex(), "");
        // This is the only row here that sets hideUnit, and its unit string is empty.
        unit27.setHideUnit(true);

        LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        manager.setAutoMeasureEnabled(true);

        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);

        // The order of the add calls below fixes each row's position. Row unitN ends up at index
        // N-1, and save relies on exactly that mapping, so adding, removing or reordering rows
        // means updating the indices in save as well.
        adapter = new UnitAdapter(context, null);
        adapter.add(unit1);
        adapter.add(unit2);
        adapter.add(unit3);
        adapter.add(unit4);
        adapter.add(unit5);
        adapter.add(unit6);
        adapter.add(unit7);
        adapter.add(unit8);
        adapter.add(unit9);
        adapter.add(unit10);
        adapter.add(unit11);
        adapter.add(unit12);
        adapter.add(unit13);
        adapter.add(unit14);
        adapter.add(unit15);
        adapter.add(unit16);
        adapter.add(unit17);
        adapter.add(unit18);
        adapter.add(unit19);
        adapter.add(unit20);
        adapter.add(unit21);
        adapter.add(unit22);
        adapter.add(unit23);
        adapter.add(unit24);
        adapter.add(unit25);
        adapter.add(unit26);
        adapter.add(unit27);

        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void save() {
        // Rows are fetched by position from the raw adapter list and cast to Unit; indices 0, 9
        // and 16 are the header rows and are skipped.
        List list = adapter.getData();

        Unit unit2 = (Unit) list.get(1);
        Unit unit3 = (Unit) list.get(2);
        Unit unit4 = (Unit) list.get(3);
        Unit unit5 = (Unit) list.get(4);
        Unit unit6 = (Unit) list.get(5);
        Unit unit7 = (Unit) list.get(6);
        Unit unit8 = (Unit) list.get(7);
        Unit unit9 = (Unit) list.get(8);

        // Index 9 holds the second header row and is not read.
        Unit unit11 = (Unit) list.get(10);
        Unit unit12 = (Unit) list.get(11);
        Unit unit13 = (Unit) list.get(12);
        Unit unit14 = (Unit) list.get(13);
        Unit unit15 = (Unit) list.get(14);
        Unit unit16 = (Unit) list.get(15);

        // Index 16 holds the third header row and is not read.
        Unit unit18 = (Unit) list.get(17);
        Unit unit19 = (Unit) list.get(18);
        Unit unit20 = (Unit) list.get(19);
        Unit unit21 = (Unit) list.get(20);
        Unit unit22 = (Unit) list.get(21);
        Unit unit23 = (Unit) list.get(22);
        Unit unit24 = (Unit) list.get(23);
        Unit unit25 = (Unit) list.get(24);
        Unit unit26 = (Unit) list.get(25);
        Unit unit27 = (Unit) list.get(26);

        // Each numeric row's float goes through PrecisionMath.scaleToInt to get back the integer
        // form the record stores; the constructor divided that form by 100 on the way in.
        examination.setVol(PrecisionMath.scaleToInt(unit2.getValue()));
        // Only a positive value replaces the stored code, and the cast truncates it (2.0 becomes
        // 2). An untouched row still holds the constructor's -0.02, so the existing getAggl1() is
        // kept.
        examination.setAggl1(unit3.getValue() > 0 ? (int) unit3.getValue() : examination.getAggl1());
        examination.setAppr1(unit4.getValue() > 0 ? (int) unit4.getValue() : examination.getAppr1());
        // The odour row stores text, so its content comes from selectedUnit rather than value.
        examination.setQw(unit5.getSelectedUnit());
        examination.setPh(PrecisionMath.scaleToInt(unit6.getValue()));
        examination.setAbstinency(PrecisionMath.scaleToInt(unit7.getValue()));

        examination.setLiquefy(PrecisionMath.scaleToInt(unit8.getValue()));
        examination.setLiquefy_time(PrecisionMath.scaleToInt(unit9.getValue()));

        examination.setTotal_sample(PrecisionMath.scaleToInt(unit11.getValue()));
        examination.setDensity(PrecisionMath.scaleToInt(unit12.getValue()));
        examination.setDetectedtotal(PrecisionMath.scaleToInt(unit13.getValue()));
        examination.setAbnormalrate(PrecisionMath.scaleToInt(unit14.getValue()));
        examination.setWbc(PrecisionMath.scaleToInt(unit15.getValue()));
        examination.setRbc(PrecisionMath.scaleToInt(unit16.getValue()));

        examination.setMsctotal(PrecisionMath.scaleToInt(unit18.getValue()));
        examination.setMsc(PrecisionMath.scaleToInt(unit19.getValue()));
        examination.setLivingrate(PrecisionMath.scaleToInt(unit20.getValue()));
        examination.setAlv(PrecisionMath.scaleToInt(unit21.getValue()));
        examination.setBlv(PrecisionMath.scaleToInt(unit22.getValue()));
        examination.setClv(PrecisionMath.scaleToInt(unit23.getValue()));
        examination.setDlv(PrecisionMath.scaleToInt(unit24.getValue()));
        examination.setFuncs(PrecisionMath.scaleToInt(unit25.getValue()));
        examination.setFsc(PrecisionMath.scaleToInt(unit26.getValue()));
        examination.setLivingindex(PrecisionMath.scaleToInt(unit27.getValue()));

        // The base save runs only after every field has been copied onto examination.
        super.save();
    }
}
