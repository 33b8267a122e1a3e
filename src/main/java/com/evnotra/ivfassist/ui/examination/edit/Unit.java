/*
 * Holds one row of an examination edit form. A row is either a header carrying only justName, or a
 * named entry with a float value, a selected unit, optional unit choices and an optional min/max
 * range. The four-argument constructor takes stored hundredths, divides them by 100, and flags -2
 * and -3 as select-only and edit-only rows. The six-argument constructor keeps the value as given
 * and divides only the range.
 */
package com.evnotra.ivfassist.ui.examination.edit;

import com.evnotra.ivfassist.entity.JsonTag;

import java.util.ArrayList;
import java.util.List;

public class Unit implements JsonTag {
    /**
     * 只是名称，不是unit
     */
    private String justName;

    /**
     * ename
     */
    private String eName;

    /**
     * cName
     */
    private String cName;

    /**
     * 值
     */
    private float value;

    /**
     * 是否只能选中单位
     */
    private boolean justSelect;

    /**
     * 是否只能编辑单位
     */
    private boolean justEdit;

    /**
     * 是否隐藏单位
     */
    private boolean hideUnit;

    /**
     * 最大值
     */
    private float max;

    /**
     * 最小值
     */
    private float min;

    /**
     * 选中的单位
     */
    private String selectedUnit;

    /**
     * 可以选中单位
     */
    private List<String> unitList = new ArrayList<>();

    /**
     * Used for header rows: numbers stay 0, strings stay null, flags stay false and unitList is
     * empty.
     */
    public Unit() {
    }

    /**
     * The -2 and -3 checks test the raw argument, not the divided field, so -2 leaves value at
     * -0.02 with justSelect true.
     */
    public Unit(String eName, String cName, float value, String selectedUnit) {
        this.eName = eName;
        this.cName = cName;
        this.value = value / 100f;
        this.selectedUnit = selectedUnit;

        if (value == -2) {
            justSelect = true;
        }
        if (value == -3) {
            justEdit = true;
        }
    }

    /**
     * Never sets justSelect or justEdit, so rows built here are always ordinary numeric rows.
     */
    public Unit(String eName, String cName, float value, String selectedUnit, int maxValue, int minValue) {
        this.eName = eName;
        this.cName = cName;
        this.value = value;
        this.selectedUnit = selectedUnit;
        this.max = maxValue / 100f;
        this.min = minValue / 100f;
    }

    public String getJustName() {
        return justName;
    }

    public void setJustName(String justName) {
        this.justName = justName;
    }

    public String getEName() {
        return eName;
    }

    public void setEName(String eName) {
        this.eName = eName;
    }

    public String getCName() {
        return cName;
    }

    public void setCName(String cName) {
        this.cName = cName;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public float getMax() {
        return max;
    }

    public void setMax(float max) {
        this.max = max;
    }

    public float getMin() {
        return min;
    }

    public void setMin(float min) {
        this.min = min;
    }

    public String getSelectedUnit() {
        return selectedUnit;
    }

    public void setSelectedUnit(String selectedUnit) {
        this.selectedUnit = selectedUnit;
    }

    /**
     * Returns the live backing list as a raw List. Callers add options to it directly and cast its
     * elements to String.
     */
    public List getUnitList() {
        return unitList;
    }

    public boolean isJustSelect() {
        return justSelect;
    }

    public boolean isHideUnit() {
        return hideUnit;
    }

    public void setHideUnit(boolean hideUnit) {
        this.hideUnit = hideUnit;
    }

    public boolean isJustEdit() {
        return justEdit;
    }
}
