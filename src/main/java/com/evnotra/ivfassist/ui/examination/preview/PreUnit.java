/*
 * Holds one display row for the preview lists: names, a numeric value, a unit, an optional text
 * value, two visibility flags and a list of range bars.
 */
package com.evnotra.ivfassist.ui.examination.preview;

import com.evnotra.ivfassist.entity.JsonTag;
import com.evnotra.ivfassist.ui.examination.preview.helper.AnalyzeResult;
import com.evnotra.ivfassist.widget.rangeindicatorview.RangeBarData;

import java.util.ArrayList;
import java.util.List;

public class PreUnit implements JsonTag {

	private String justName;
	private String des;
	private String eName;
	private String cName;
	private String selectedUnit;
	/**
	 * Stays -1 only with the no-argument constructor; the other constructors store the scaled
	 * input.
	 */
	private float value = -1;
	private String stringValue;
	private boolean isGoneStatus;
	private boolean isHideStatus;
	private int lv;
	private List<RangeBarData> range = new ArrayList<>();

	private AnalyzeResult result;

	public PreUnit() {
	}

	/**
	 * Inputs are integer hundredths: 1250 becomes 12.5, and sentinels shrink too, so -1 becomes
	 * -0.01.
	 */
	public PreUnit(String ename, String cname, int value, String selectedUnit) {
		this.eName = ename;
		this.cName = cname;
		this.value = value / 100f;
		this.selectedUnit = selectedUnit;
	}

	public PreUnit(String ename, String cname, int nValue, String selectedUnit, int min, int max) {
		this.eName = ename;
		this.cName = cname;
		this.value = nValue / 100f;
		this.selectedUnit = selectedUnit;
		// Uses the value field, which is already scaled, with min and max scaled the same way:
		// 500, 300 and 1000 give ranges for 5.0 between 3.0 and 10.0.
		setRange(AnalyzeResult.buildRanges(value, min / 100f, max / 100f));
	}

	public String getDes() {
		return des;
	}

	public String getJustName() {
		return justName;
	}

	public int getLv() {
		return lv;
	}

	public List<RangeBarData> getRange() {
		return range;
	}

	public String getSelectedUnit() {
		return selectedUnit;
	}

	public String getStringValue() {
		return stringValue;
	}

	public float getValue() {
		return value;
	}

	public String getCName() {
		return cName;
	}

	public String getEName() {
		return eName;
	}

	public boolean isGoneStatus() {
		return isGoneStatus;
	}

	public boolean isHideStatus() {
		return isHideStatus;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public void setGoneStatus(boolean goneStatus) {
		isGoneStatus = goneStatus;
	}

	public void setHideStatus(boolean hide) {
		isHideStatus = hide;
	}

	public void setJustName(String justName) {
		this.justName = justName;
	}

	public void setLv(int lv) {
		this.lv = lv;
	}

	/**
	 * Replaces the default empty list outright; the raw List is not type-checked, so any element
	 * type is accepted here.
	 */
	public void setRange(List range) {
		this.range = range;
	}

	public void setSelectedUnit(String selectedUnit) {
		this.selectedUnit = selectedUnit;
	}

	public void setStringValue(String stringValue) {
		this.stringValue = stringValue;
	}

}
