/*
 * Collects analysis results as a map from item id to result code, plus a set of advice strings.
 * The static helpers turn codes into labels, decide which codes count as acceptable, and build
 * range-bar lists in which one band carries the value's indicator. Callers add results and
 * suggestions first. They then read counts or rendered advice, which uses the stored suggestions
 * or a default line.
 */
package com.evnotra.ivfassist.ui.examination.preview.helper;

import android.text.TextUtils;
import android.util.SparseIntArray;

import com.evnotra.ivfassist.entity.JsonTag;
import com.evnotra.ivfassist.widget.rangeindicatorview.RangeBarData;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * analyze result container.
 */
public class AnalyzeResult implements JsonTag {
	private boolean isGoHealth = false;

	/**
	 * analyze results(item->result code)
	 */
	protected SparseIntArray results = new SparseIntArray();
	/**
	 * A HashSet drops repeated advice text but keeps no order, so the order of the rendered lines
	 * is not fixed.
	 */
	private final HashSet<String> suggestions = new HashSet<>();

	/**
	 * convert result code to text.
	 */
	public static String textForCode(int code) {
		// For example, code 0 gives "未知" and code 99 gives "".
		return textForCodeOrDefault(code, "未知");
	}

	/**
	 * convert result code to text; code 0 gives defText, unknown codes give "".
	 */
	public static String textForCodeOrDefault(int code, String defText) {
		String text = defText;
		switch (code) {
			case 0:
				break;
			case 1:
				text = "正常";
				break;
			case 2:
				text = "偏低";
				break;
			case 3:
				text = "略高";
				break;
			case 4:
				text = "偏高";
				break;
			case 5:
				text = "过高";
				break;
			case 6:
				text = "良好";
				break;
			case 7:
				text = "不足";
				break;
			case 8:
				text = "过低";
				break;
			case 9:
				text = "略低";
				break;
			case 10:
				text = "过多";
				break;
			case 11:
			case 12:
				text = "异常";
				break;
			case 13:
				text = "略少";
				break;
			case 14:
				text = "略多";
				break;
			case 15:
				text = "偏少";
				break;
			case 16:
				text = "增长";
				break;
			case 17:
				text = "降低";
				break;
			default:
				text = "";
				break;
		}
		return text;
	}

	/**
	 * judge code is ok(normal/good).
	 */
	public static boolean isNormalCode(int code) {
		return code == 1 || code == 6;//正常、良好
	}

	/**
	 * judge code is ok(normal/good) or 0.
	 */
	public static boolean isOkCode(int code) {
		// Code 0, which is also what getResult returns for an item never added, counts as
		// acceptable here, so countAbnormal skips it.
		return code == 1 || code == 6 || code == 0;//正常、良好、0
	}

	/**
	 * build ranges plot data.
	 */
	public static ArrayList buildRanges(float value, float min, float max) {
		// The layout depends on which limits are positive. With only max, there are two bands:
		// normal 0..max, then high. With only min, there are two bands: low 0..min, then normal.
		// With both, there are three bands. If neither is positive, the list stays empty.
		ArrayList<RangeBarData> result = new ArrayList<>();

		RangeBarData r1 = new RangeBarData();
		r1.setXLabel("偏低");

		RangeBarData r2 = new RangeBarData();
		r2.setXLabel("正常");

		RangeBarData r3 = new RangeBarData();
		r3.setXLabel("偏高");

		if ((Float.isNaN(min) || min <= 0) && max > 0) {
			//only has upper limit.upper limit-->inf
			r2.setRangeMin(0);
			r2.setRangeMax(max);
			result.add(r2);

			r3.setRangeMin(max);
			result.add(r3);
		} else if (!Float.isNaN(min) && max <= 0 && min > 0) {
			//has no upper limit, only the min
			r1.setRangeMin(0);
			r1.setRangeMax(min);
			result.add(r1);

			r2.setRangeMin(min);
			result.add(r2);
		} else if (!Float.isNaN(min) && max > 0 && min > 0) {
			//has both
			r1.setRangeMin(0);
			r1.setRangeMax(min);
			result.add(r1);

			r2.setRangeMin(min);
			r2.setRangeMax(max);
			result.add(r2);

			r3.setRangeMin(max);
			result.add(r3);
		}

		// 指示器
		if (max > 0 && value > max) {
			// 偏高
			r3.setIndicator(true);
			r3.setIndicatorValue(value);
			r3.setBarBackgroundColor(RangeBarData.BAR_COLOR_HIGH);
		} else if (!Float.isNaN(min) && value < min && value >= 0) {
			// 偏低
			r1.setIndicator(true);
			r1.setIndicatorValue(value);
			r1.setBarBackgroundColor(RangeBarData.BAR_COLOR_LOW);
		} else if ((!Float.isNaN(min) || max > 0) && value >= 0) {
			// 正常
			r2.setIndicator(true);
			r2.setIndicatorValue(value);
			r2.setBarBackgroundColor(RangeBarData.BAR_COLOR_NORMAL);
		}
		return result;
	}

	/**
	 * build ranges plot data.
	 */
	public static ArrayList buildLabeledRanges(float value, float min, float max, String... labels) {
		// Custom labels are used only when exactly three are given. Any other count falls back to
		// the three default labels.
		boolean hasLabels = labels != null && labels.length == 3;
		ArrayList<RangeBarData> result = new ArrayList<>();

		RangeBarData r1 = new RangeBarData();
		r1.setXLabel(hasLabels ? labels[0] : "偏低");
		r1.setRangeMin(0);
		// The three bands are always added, whatever the limits are, so a limit of 0 or NaN still
		// produces a band.
		r1.setRangeMax(min);
		result.add(r1);

		RangeBarData r2 = new RangeBarData();
		r2.setXLabel(hasLabels ? labels[1] : "正常");
		r2.setRangeMin(min);
		r2.setRangeMax(max);
		result.add(r2);

		RangeBarData r3 = new RangeBarData();
		r3.setXLabel(hasLabels ? labels[2] : "偏高");
		r3.setRangeMin(max);
		result.add(r3);

		// 指示器
		if (max > 0 && value >= max) {
			// 偏高
			r3.setIndicator(true);
			r3.setIndicatorValue(value);
			r3.setBarBackgroundColor(RangeBarData.BAR_COLOR_HIGH);
		} else if (min > 0 && value < min) {
			// 偏低
			r1.setIndicator(true);
			r1.setIndicatorValue(value);
			r1.setBarBackgroundColor(RangeBarData.BAR_COLOR_LOW);
		} else {
			// 正常
			r2.setIndicator(true);
			r2.setIndicatorValue(value);
			r2.setBarBackgroundColor(RangeBarData.BAR_COLOR_NORMAL);
		}
		return result;
	}

	/**
	 * build ranges plot data for two levels(low/high).
	 */
	public static ArrayList buildTwoLevelRanges(float value, float upperBound, String lowerLabel, String upperLabel) {
		// Builds two bands split at upperBound, the lower one from 0 and the upper one open-ended.
		ArrayList<RangeBarData> result = new ArrayList<>();

		RangeBarData r1 = new RangeBarData();
		r1.setXLabel(lowerLabel);
		r1.setRangeMin(0);
		r1.setRangeMax(upperBound);
		result.add(r1);

		RangeBarData r2 = new RangeBarData();
		r2.setXLabel(upperLabel);
		r2.setRangeMin(upperBound);
		result.add(r2);

		// 指示器
		if (upperBound > 0 && value >= upperBound) {
			// 偏高
			r2.setIndicator(true);
			r2.setIndicatorValue(value);
			r2.setBarBackgroundColor(RangeBarData.BAR_COLOR_HIGH);
		} else if (upperBound > 0 && value < upperBound && value >= 0) {
			// 正常
			r1.setIndicator(true);
			r1.setIndicatorValue(value);
			r1.setBarBackgroundColor(RangeBarData.BAR_COLOR_NORMAL);
		}
		return result;
	}

	public void addResult(int item, int code) {
		addResultWithSuggestion(item, code, null);
	}

	public void addResultWithSuggestion(int item, int code, String suggestion) {
		// A later result for the same item replaces the earlier one. A null or empty suggestion
		// adds nothing.
		results.put(item, code);
		if (!TextUtils.isEmpty(suggestion)) {
			addSuggestion(suggestion);
		}
	}

	public void addSuggestion(String suggestion) {
		suggestions.add(suggestion);
	}

	public int getResult(int item) {
		// SparseIntArray.get returns 0 for an absent item, which cannot be told apart from a
		// stored code 0.
		return results.get(item);
	}

	/**
	 * count how many items whose result is abnormal.
	 */
	public int countAbnormal() {
		int result = 0;
		// Counts every stored item whose code is not 0, 1 or 6. For example, codes {1, 0, 9, 5}
		// give 2.
		for (int i = 0, len = results.size(); i < len; i++) {
			int v = results.valueAt(i);
			if (!isOkCode(v)) {
				result++;
			}
		}
		return result;
	}

	/**
	 * 取一般性建议
	 */
	public ArrayList getSuggestions() {
		// When isGoHealth is set, the stored advice is ignored and only the default line is
		// returned.
		if (isGoHealth || suggestions.size() == 0) {
			// 没有建议时给出默认建议
			return getDefaultSuggestions();
		}

		// The set is copied into a list and the fixed disclaimer is appended as the last line.
		ArrayList<String> lines = new ArrayList(suggestions);

		// 在最后一项加上固定文案
		if (suggestions.size() > 0) {
			lines.add("以上分析结果仅供参考，如您有任何疑问请以医院体检的参考范围和医生意见为准！");
		}

		return lines;
	}

	public ArrayList getDefaultSuggestions() {
		ArrayList<String> lines = new ArrayList<>();
		lines.add("如果对检查结果有疑问，可以点击下方按钮快速询问医生哦");
		return lines;
	}

	public String toSuggestionText() {
		StringBuilder result = new StringBuilder();
		ArrayList<String> lines = getSuggestions();
		for (String line : lines) {
			// Each line is indented by eight spaces and ends with a newline.
			result.append("        ").append(line).append("\n");
		}
		if (lines.isEmpty()) {
			result.append("        如果对检查结果有疑问，可以点击下方按钮快速询问医生哦。");
		}
		return result.toString();
	}
}
