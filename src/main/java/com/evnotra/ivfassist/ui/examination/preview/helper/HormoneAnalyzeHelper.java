/*
 * Turns one Hormone record into a HormoneResult for six hormones: E2, FSH, LH, PRL, progesterone
 * (P) and testosterone (T). For each one it stores a level code, reference-range text and
 * range-bar data. analyze picks one of four analyzers from the test type and, for type 2, from the
 * cycle day. Each analyzer writes a level through addResult into a fixed slot (0 E2, 1 FSH, 2 LH,
 * 3 PRL, 4 P, 5 T), then fills the matching text and bar lists according to the unit string. FSH
 * and LH levels always come from the getStandard…Value readings, while the cycle-day analyzers
 * judge most other hormones from the raw getter value divided by 100. Only the base analysis adds
 * text suggestions, through addSuggestions.
 */
package com.evnotra.ivfassist.ui.examination.preview.helper;

import com.evnotra.ivfassist.db.sync.Hormone;
import com.evnotra.ivfassist.util.Tools;
import com.evnotra.ivfassist.widget.rangeindicatorview.RangeBarData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Abstract and made only of static members, so callers reach it through analyze and buildRangeBars
 * without creating an instance.
 */
public abstract class HormoneAnalyzeHelper {

    /**
     * 分析激素检测结果
     */
    public static HormoneResult analyze(Hormone hormone) {
        // Type 1 is the base test with fixed ranges, and type 2 is split by cycle day. Any other
        // type returns a fresh HormoneResult to which this class adds no levels.
        int sexHormoneType = hormone.getSexHormoneType();
        if (1 == sexHormoneType) {
            return analyzeBase(hormone);
        } else if (2 == sexHormoneType) {
            // Day bands are 1–12, 13–20, and everything else. A day of 0 or a negative day
            // therefore goes to the last analyzer, the same as day 25. Example: period_day 13
            // fails this test and passes the next one.
            if (hormone.getPeriod_day() <= 12 && hormone.getPeriod_day() > 0) {
                //  月经1-12天
                return analyzePeriodDay1To12(hormone);
            } else if (hormone.getPeriod_day() >= 13 && hormone.getPeriod_day() <= 20) {
                // 月经13-20天
                return analyzePeriodDay13To20(hormone);
            } else {
                // 其余天数（含月经20天以后）
                return analyzePeriodDayAfter20(hormone);
            }
        } else {
            //  未知类型返回空结果
            return new HormoneResult();
        }
    }

    /**
     * Appends warning texts for the base test from the standard E2, PRL, FSH and LH values.
     * Several checks are independent, so one record can collect many suggestions. Example: FSH 24
     * with LH 10 adds the FSH ≥12 note, the FSH/LH ratio note (24/10 = 2.4) and the FSH ≥20 note.
     */
    private static void addSuggestions(Hormone hormone, AnalyzeResult result) {
        float e2Value = hormone.getStandardE2Value();
        int e2Level = getE2Level(e2Value);
        // Only the two top E2 levels produce a text; normal, low and invalid levels add nothing.
        if (e2Level == 4) {
            result.addSuggestion("E2偏高，有可能生育力下降");
        } else if (e2Level == 5) {
            result.addSuggestion("E2过高，生育能力严重下降");
        }

        float prl = hormone.getStandardPRLValue();
        // The 200 check comes first, so a value such as 250 gets only the stronger message, not
        // both.
        if (prl >= 200) {
            result.addSuggestion("PRL >=200ng/ml，可能存在微腺瘤，建议做垂体CT或磁共振");
        } else if (prl >= 100) {
            result.addSuggestion("PRL >= 100ng/ml，约50%可能性有泌乳素瘤，可选择性做垂体CT或磁共振");
        }

        float fshValue = hormone.getStandardFSHValue();
        float lhValue = hormone.getStandardLHValue();
        // Both hormones must reach 40 for the failure note, and when that matches the low-pair
        // branch is skipped. The low branch needs both values strictly between 0 and 5, so a zero
        // reading never counts as low.
        if (fshValue >= 40 && lhValue >= 40) {
            result.addSuggestion("FSH和LH均偏高，有可能卵巢功能衰竭");
        } else if (fshValue > 0 && fshValue < 5 && lhValue > 0 && lhValue < 5) {
            result.addSuggestion("FSH和LH均偏低，有可能下丘脑或垂体功能减退");
        }
        // Runs regardless of the pair check above, so FSH 45 with LH 45 gets both the failure note
        // and this one.
        if (fshValue >= 12) {
            result.addSuggestion("FSH略偏高，下周期请复查，若连续偏高有可能卵巢储备功能不良（DOR）");
        }
        // The ratio is computed before the zero test. Float division by zero gives infinity or NaN
        // instead of throwing, and the lhValue != 0 test then rejects that case. Because of the
        // else, a record gets at most one of the two ratio notes. Example: FSH 4 with LH 10 gives
        // 0.4 here, then 10/4 = 2.5 matches the LH/FSH branch.
        if (fshValue / lhValue >= 2 && lhValue != 0) {
            result.addSuggestion("FSH/LH大于2，有可能卵巢储备功能不良（DOR），请尽快与医生跟进确认");
        } else if (lhValue / fshValue >= 2 && fshValue != 0) {
            result.addSuggestion("LH/FSH大于2，有可能多囊卵巢综合征（PCOS），请结合B超检查");
        }
        // Independent of the earlier FSH checks, so FSH of 20 or more adds this note on top of the
        // ≥12 one.
        if (fshValue >= 20) {
            result.addSuggestion("若连续两周期FSH均大于20mIU/mL，有可能1年后闭经");
        }
    }


    // 返回值：0 无效，1 正常，2 偏低，4 偏高，5 过高
    private static int getE2Level(float value) {
        // Thresholds are tested from the top down, so each band is half-open. For example, 50
        // gives 4, 80 gives 5 and 24.9 gives 2. Exactly 0 also gives 2, because only negatives are
        // invalid.
        if (value < 0) {
            return 0;
        } else if (value >= 80) {
            return 5;
        } else if (value >= 50) {
            return 4;
        } else if (value >= 25) {
            return 1;
        }
        return 2;
    }

    /**
     * Base-test FSH level: negative is 0, below 5 is 2, 5 up to below 10 is 1, and 10 or more is
     * 4. There is no level 5 here.
     */
    private static int getFshLevel(float value) {
        if (value < 0) {
            return 0;
        } else if (value >= 10) {
            return 4;
        } else if (value >= 5) {
            return 1;
        }
        return 2;
    }


    /**
     * 基础激素
     */
    private static HormoneResult analyzeBase(Hormone hormone) {
        // Base test: each hormone gets a level from fixed thresholds, then range text and bars
        // chosen by its unit string. The suggestions come last.
        HormoneResult result = new HormoneResult();
        // Marks the result as coming from the base test; the cycle-day analyzers leave it false.
        result.isBaseHormoneResult = true;

        float e2Value = hormone.getStandardE2Value();
        // The level is judged on the standard E2 value, while the bars below use the raw value in
        // the reported unit.
        result.addResult(0, getE2Level(e2Value));

        //  E2范围线
        if ("pg/mL".equals(hormone.getE2_unit())) {
            result.e2NormalRange.add("25pg/ml <= E2 < 50pg/ml ");
            // The bars get four bands with the E2 cut points of the reported unit, and the raw
            // value is divided by 100 to match those bounds. Example: raw 3500 in pg/mL becomes
            // 35, which falls in the normal band 25–50.
            result.e2RangeList = buildRangeBars(hormone.getE2() / 100f, 25, 50, 80);
        } else if ("pmol/L".equals(hormone.getE2_unit())) {
            result.e2NormalRange.add("91.75pmol/L <= E2 < 183.50pmol/L ");
            result.e2RangeList = buildRangeBars(hormone.getE2() / 100f, 91.75f, 183.5f, 293.6f);
        } else {
            result.e2NormalRange.add("25pg/ml <= E2 < 50pg/ml ");
            result.e2NormalRange.add("91.75pmol/L <= E2 < 183.50pmol/L ");
        }

        // FSH uses the same bounds, 5 and 10, in both units; only the text differs.
        result.addResult(1, getFshLevel(hormone.getStandardFSHValue()));
        if ("mIU/mL".equals(hormone.getFsh_unit())) {
            result.fshNormalRange.add("5mlU/ml <=FSH< 10mIU/mL");
            result.fshRangeList = AnalyzeResult.buildLabeledRanges(hormone.getFsh() / 100f, 5, 10);
        } else if ("IU/L".equals(hormone.getFsh_unit())) {
            result.fshNormalRange.add("5IU/L <=FSH< 10IU/L");
            result.fshRangeList = AnalyzeResult.buildLabeledRanges(hormone.getFsh() / 100f, 5, 10);
        } else {
            result.fshNormalRange.add("5mlU/ml <=FSH< 10mIU/mL");
            result.fshNormalRange.add("5IU/L <=FSH< 10IU/L");
        }

        result.addResult(2, getLhLevel(hormone.getStandardLHValue()));
        if ("mIU/mL".equals(hormone.getLh_unit())) {
            result.lhNormalRange.add("5mlU/ml <=LH< 10mIU/mL");
            result.lhRangeList = AnalyzeResult.buildLabeledRanges(hormone.getLh() / 100f, 5, 10);
        } else if ("IU/L".equals(hormone.getLh_unit())) {
            result.lhNormalRange.add("5IU/L <=LH< 10IU/L");
            result.lhRangeList = AnalyzeResult.buildLabeledRanges(hormone.getLh() / 100f, 5, 10);
        } else {
            result.lhNormalRange.add("5mlU/ml <=LH< 10mIU/mL");
            result.lhNormalRange.add("5IU/L <=LH< 10IU/L");
        }

        // Progesterone has no lower bound on the base test: getProgLevel returns 1 below 1 and 3
        // from 1 upward.
        result.addResult(4, getProgLevel(hormone.getStandardProgValue()));
        if ("ng/mL".equals(hormone.getProg_unit())) {
            result.pNormalRange.add("P < 1ng/ml ");
            // A two-band bar with a single cut point, labelled normal and slightly high; nmol/L
            // uses 3.18 as the cut point instead of 1.
            result.pRangeList = AnalyzeResult.buildTwoLevelRanges(hormone.getProg() / 100f, 1, "正常", "略高");
        } else if ("μg/L".equals(hormone.getProg_unit())) {
            result.pNormalRange.add("P < 1μg/L ");
            result.pRangeList = AnalyzeResult.buildTwoLevelRanges(hormone.getProg() / 100f, 1, "正常", "略高");
        } else if ("nmol/L".equals(hormone.getProg_unit())) {
            result.pNormalRange.add("P < 3.18nmol/L ");
            result.pRangeList = AnalyzeResult.buildTwoLevelRanges(hormone.getProg() / 100f, 3.18f, "正常", "略高");
        } else {
            result.pNormalRange.add("P < 1ng/ml ");
            result.pNormalRange.add("P < 1μg/L ");
            result.pNormalRange.add("P < 3.18nmol/L ");
        }

        // The PRL level compares the standard value against 25 in getPrlLevel, whatever unit is
        // reported. The bars use the unit's own cut point, 530 for mIU/L.
        result.addResult(3, getPrlLevel(hormone.getStandardPRLValue()));
        if ("ng/mL".equals(hormone.getPrl_unit())) {
            result.prlNormalRange.add("PRL < 25ng/ml");
            result.prlRangeList = AnalyzeResult.buildTwoLevelRanges(hormone.getPrl() / 100f, 25, "正常", "偏高");
        } else if ("μg/L".equals(hormone.getPrl_unit())) {
            result.prlNormalRange.add("PRL < 25μg/L");
            result.prlRangeList = AnalyzeResult.buildTwoLevelRanges(hormone.getPrl() / 100f, 25, "正常", "偏高");
        } else if ("mIU/L".equals(hormone.getPrl_unit())) {
            result.prlNormalRange.add("PRL < 530mIU/L");
            result.prlRangeList = AnalyzeResult.buildTwoLevelRanges(hormone.getPrl() / 100f, 530, "正常", "偏高");
        } else {
            result.prlNormalRange.add("PRL < 25ng/ml");
            result.prlNormalRange.add("PRL < 25μg/L");
            result.prlNormalRange.add("PRL < 530mIU/L");
        }

        // Testosterone is the only base-test level judged on the raw value and the unit rather
        // than a standard value, so an unrecognised unit gives level 0.
        result.addResult(5, getTestosteroneLevel(hormone.getTestosterone() / 100f, hormone.getTestosterone_unit()));
        if ("ng/mL".equals(hormone.getTestosterone_unit())) {
            result.tNormalRange.add("0.10ng/ml <= T < 0.75ng/ml");
            result.tRangeList = AnalyzeResult.buildLabeledRanges(hormone.getTestosterone() / 100f, 0.1f, 0.75f);
        } else if ("μg/L".equals(hormone.getTestosterone_unit())) {
            result.tNormalRange.add("0.10μg/L <= T < 0.75μg/L");
            result.tRangeList = AnalyzeResult.buildLabeledRanges(hormone.getTestosterone() / 100f, 0.1f, .75f);
        } else if ("nmol/L".equals(hormone.getTestosterone_unit())) {
            result.tNormalRange.add("0.35nmol/L <= T < 2.6nmol/L");
            result.tRangeList = AnalyzeResult.buildLabeledRanges(hormone.getTestosterone() / 100f, 0.35f, 2.6f);
        } else {
            result.tNormalRange.add("0.35nmol/L <= T < 2.6nmol/L");
            result.tNormalRange.add("0.10μg/L <= T < 0.75μg/L");
            result.tNormalRange.add("0.10ng/ml <= T < 0.75ng/ml");
        }
        // Suggestions are added only here, after all levels; the cycle-day analyzers never call
        // this.
        addSuggestions(hormone, result);
        return result;
    }

    /**
     * Same bands as getFshLevel: below 5 is low, 5 up to below 10 is normal, 10 or more is high.
     */
    private static int getLhLevel(float value) {
        if (value < 0) {
            return 0;
        } else if (value >= 10) {
            return 4;
        } else if (value >= 5) {
            return 1;
        }
        return 2;
    }

    /**
     * Returns 3, not 4, for values of 1 or more. Negatives give 0 and anything else gives 1.
     */
    private static int getProgLevel(float value) {
        if (value < 0) {
            return 0;
        } else if (value >= 1) {
            return 3;
        }
        return 1;
    }

    /**
     * Only two bands: below 25 is 1, and 25 or more is 4. A value of 0 counts as normal.
     */
    private static int getPrlLevel(float value) {
        if (value < 0) {
            return 0;
        } else if (value >= 25) {
            return 4;
        }
        return 1;
    }

    /**
     * Bounds depend on the unit: 0.1–0.75 for ng/mL and μg/L, 0.35–2.6 for nmol/L. Any other unit,
     * including null, falls through and returns 0.
     */
    private static int getTestosteroneLevel(float value, String testosteroneUnit) {
        if ("ng/mL".equals(testosteroneUnit) || "μg/L".equals(testosteroneUnit)) {
            if (value < 0) {
                return 0;
            } else if (value > 0.75 || Math.abs(value - 0.75) < 0.0001) {
                return 4;
            } else if (value > 0.1 || Math.abs(value - 0.1) < 0.0001) {
                return 1;
            } else {
                return 2;
            }
        } else if ("nmol/L".equals(testosteroneUnit)) {
            if (value < 0) {
                return 0;
            } else if ((value > 2.6) || (Math.abs(value - 2.6) < 0.0001)) {
                return 4;
            } else if (value > 0.35 || Math.abs(value - 0.35) < 0.0001) {
                return 1;
            } else {
                return 2;
            }
        }
        return 0;
    }

    /**
     * 基于基准值，构建结果范围条目
     */
    public static ArrayList buildRangeBars(float value, float base, float normalMax, float rangeMax) {
        // Builds four bands for a bar chart: 0–base low, base–normalMax normal, normalMax–rangeMax
        // high, and rangeMax upward very high. At most one band is flagged as holding the value,
        // with its colour. The returned raw-typed list always has these four entries in this
        // order.
        ArrayList list = new ArrayList();

        RangeBarData range1 = new RangeBarData();
        range1.setXLabel("偏低");
        range1.setRangeMin(0);
        range1.setRangeMax(base);
        list.add(range1);

        RangeBarData range2 = new RangeBarData();
        range2.setXLabel("正常");
        range2.setRangeMin(base);
        range2.setRangeMax(normalMax);
        list.add(range2);

        RangeBarData range3 = new RangeBarData();
        range3.setXLabel("偏高");
        range3.setRangeMin(normalMax);
        range3.setRangeMax(rangeMax);
        list.add(range3);

        RangeBarData range4 = new RangeBarData();
        range4.setXLabel("过高");
        range4.setRangeMin(rangeMax);
        // The last band gets only a minimum; no maximum is set here.
        list.add(range4);

        // Bands are checked from very high downward. A value of 0 is never marked: the first
        // branch cannot match it because rangeMax must be positive, and the others exclude 0
        // explicitly. Example: value 60 with 25, 50, 80 fails the first three tests and marks the
        // high band.
        if (rangeMax > 0f && value >= rangeMax) {
            range4.setIndicator(true);
            range4.setIndicatorValue(value);
            range4.setBarBackgroundColor(RangeBarData.BAR_COLOR_HIGH);//过高
        } else if (base > 0f && value < base && value != 0) {
            range1.setIndicator(true);
            range1.setIndicatorValue(value);
            range1.setBarBackgroundColor(RangeBarData.BAR_COLOR_LOW);//偏低
        } else if (base != 0 && Tools.isGreaterOrEqual(value, base) && value < normalMax && value != 0) {
            range2.setIndicator(true);
            range2.setIndicatorValue(value);
            range2.setBarBackgroundColor(RangeBarData.BAR_COLOR_NORMAL);//正常
        } else if (normalMax != 0 && Tools.isGreaterOrEqual(value, normalMax) && value < rangeMax && value != 0) {
            range3.setIndicator(true);
            range3.setIndicatorValue(value);
            range3.setBarBackgroundColor(RangeBarData.BAR_COLOR_HIGH);//偏高
        }

        return list;
    }

    /**
     * 月经期第1-12天
     */
    private static HormoneResult analyzePeriodDay1To12(Hormone hormone) {
        // Cycle days 1–12: each hormone has its own bounds. Apart from FSH and LH, each is judged
        // on a value derived from its raw getter and the reported unit.
        HormoneResult result = new HormoneResult();

        // One level variable is reused for each hormone. Every branch reassigns it before the
        // matching addResult, so no level carries over from the previous hormone.
        int level;
        float fshValue = hormone.getStandardFSHValue();
        // The FSH level uses the standard value with bounds 5 and 20 for all units; only the text
        // and bars depend on the unit.
        if (fshValue < 0) {
            level = 0;
        } else if (fshValue >= 20) {
            level = 4;
        } else if (fshValue >= 5) {
            level = 1;
        } else {
            level = 2;
        }
        if ("mIU/mL".equals(hormone.getFsh_unit())) {
            result.fshNormalRange.add("5mlU/ml <=FSH< 20mIU/mL");
            result.fshRangeList = AnalyzeResult.buildLabeledRanges(hormone.getFsh() / 100f, 5, 20);
        } else if ("IU/L".equals(hormone.getFsh_unit())) {
            result.fshNormalRange.add("5IU/L <=FSH< 20IU/L");
            result.fshRangeList = AnalyzeResult.buildLabeledRanges(hormone.getFsh() / 100f, 5, 20);
        } else {
            result.fshNormalRange.add("5mlU/ml <=FSH< 20mIU/mL");
            result.fshNormalRange.add("5IU/L <=FSH< 20IU/L");
        }
        // Slot 1 is FSH in every analyzer; here it is added after the text and bars are built.
        result.addResult(1, level);


        // LH bounds in this phase are 2 and 30, judged on the standard value.
        int lhLevel;
        float lhValue = hormone.getStandardLHValue();
        if (lhValue < 0) {
            lhLevel = 0;
        } else if (lhValue >= 30) {
            lhLevel = 4;
        } else if (lhValue >= 2) {
            lhLevel = 1;
        } else {
            lhLevel = 2;
        }
        if ("mIU/mL".equals(hormone.getLh_unit())) {
            result.lhNormalRange.add("2mlU/ml <=LH< 30mIU/mL");
            result.lhRangeList = AnalyzeResult.buildLabeledRanges(hormone.getLh() / 100f, 2, 30);
        } else if ("IU/L".equals(hormone.getLh_unit())) {
            result.lhNormalRange.add("2IU/L <=LH< 30IU/L");
            result.lhRangeList = AnalyzeResult.buildLabeledRanges(hormone.getLh() / 100f, 2, 30);
        } else {
            result.lhNormalRange.add("2mlU/ml <=LH< 30mIU/mL");
            result.lhNormalRange.add("2IU/L <=LH< 30IU/L");
        }
        result.addResult(2, lhLevel);


        // Progesterone is judged on the raw value divided by 100, with bounds that depend on the
        // unit; ng/mL and μg/L share 0.19–0.31.
        float pValue = hormone.getProg() / 100f;
        if ("ng/mL".equals(hormone.getProg_unit())) {
            if (pValue < 0) {
                level = 0;
            } else if ((pValue >= 0.31) || Math.abs(pValue - 0.31) < 0.0001) {
                level = 4;
            } else if ((pValue >= 0.19) || Math.abs(pValue - 0.19) < 0.0001) {
                level = 1;
            } else {
                level = 2;
            }
            result.pNormalRange.add("0.19ng/ml <= P < 0.31ng/ml ");
            result.pRangeList = AnalyzeResult.buildLabeledRanges(hormone.getProg() / 100f, 0.19f, 0.31f);
        } else if ("μg/L".equals(hormone.getProg_unit())) {
            if (pValue < 0) {
                level = 0;
            } else if ((pValue >= 0.31) || Math.abs(pValue - 0.31) < 0.0001) {
                level = 4;
            } else if ((pValue >= 0.19) || Math.abs(pValue - 0.19) < 0.0001) {
                level = 1;
            } else {
                level = 2;
            }
            result.pNormalRange.add("0.19μg/L <= P < 0.31μg/L ");
            result.pRangeList = AnalyzeResult.buildLabeledRanges(hormone.getProg() / 100f, 0.19f, 0.31f);
        } else if ("nmol/L".equals(hormone.getProg_unit())) {
            if (pValue < 0) {
                level = 0;
            } else if (pValue >= 1) {
                level = 4;
            } else if ((pValue > 0.6) || Math.abs(pValue - 0.6) < 0.0001) {
                level = 1;
            } else {
                level = 2;
            }
            result.pNormalRange.add("0.6nmol/L <=P < 1.0nmol/L ");
            result.pRangeList = AnalyzeResult.buildLabeledRanges(hormone.getProg() / 100f, 0.6f, 1f);
        } else {
            result.pNormalRange.add("0.19ng/ml <= P < 0.31ng/ml ");
            result.pNormalRange.add("0.19μg/L <= P < 0.31μg/L ");
            result.pNormalRange.add("0.60nmol/L <=P < 1.00nmol/L ");
            level = 0;
        }
        result.addResult(4, level);


        float e2Value = Tools.dpToPx(hormone.getE2() / 100f);
        if ("pg/mL".equals(hormone.getE2_unit())) {
            if (e2Value < 0) {
                level = 0;
            } else if (e2Value >= 90) {
                level = 4;
            } else if (e2Value >= 10) {
                level = 1;
            } else {
                level = 2;
            }
            result.e2NormalRange.add("10pg/ml <= E2 < 90pg/ml ");
            result.e2RangeList = AnalyzeResult.buildLabeledRanges(e2Value, 10, 90);
        } else if ("pmol/L".equals(hormone.getE2_unit())) {
            if (e2Value < 0) {
                level = 0;
            } else if (e2Value >= 330) {
                level = 4;
            } else if (e2Value >= 37) {
                level = 1;
            } else {
                level = 2;
            }
            result.e2NormalRange.add("37pmol/L <= E2 < 330pmol/L ");
            result.e2RangeList = AnalyzeResult.buildLabeledRanges(hormone.getE2() / 100f, 37, 330);
        } else {
            result.e2NormalRange.add("10pg/ml <= E2 < 90pg/ml ");
            result.e2NormalRange.add("37pmol/L <= E2 < 330pmol/L ");
            level = 0;
        }
        result.addResult(0, level);


        // PRL bounds are 5–25 for ng/mL and μg/L, and 106–530 for mIU/L.
        float prlValue = hormone.getPrl() / 100f;
        if ("ng/mL".equals(hormone.getPrl_unit())) {
            if (prlValue < 0) {
                level = 0;
            } else if (prlValue >= 25) {
                level = 4;
            } else if (prlValue >= 5) {
                level = 1;
            } else {
                level = 2;
            }
            result.prlNormalRange.add("5ng/ml <= PRL < 25ng/ml");
            result.prlRangeList = AnalyzeResult.buildLabeledRanges(hormone.getPrl() / 100f, 5, 25);
        } else if ("μg/L".equals(hormone.getPrl_unit())) {
            if (prlValue < 0) {
                level = 0;
            } else if (prlValue >= 25) {
                level = 4;
            } else if (prlValue >= 5) {
                level = 1;
            } else {
                level = 2;
            }
            result.prlNormalRange.add("5μg/L <= PRL < 25μg/L");
            result.prlRangeList = AnalyzeResult.buildLabeledRanges(hormone.getPrl() / 100f, 5, 25);
        } else if ("mIU/L".equals(hormone.getPrl_unit())) {
            if (prlValue < 0) {
                level = 0;
            } else if (prlValue >= 530) {
                level = 4;
            } else if (prlValue >= 106) {
                level = 1;
            } else {
                level = 2;
            }
            result.prlNormalRange.add("106mIU/L <= PRL < 530mIU/L");
            result.prlRangeList = AnalyzeResult.buildLabeledRanges(hormone.getPrl() / 100f, 106, 530);
        } else {
            level = 0;
            result.prlNormalRange.add("5ng/ml <= PRL < 25ng/ml");
            result.prlNormalRange.add("5μg/L <= PRL < 25μg/L");
            result.prlNormalRange.add("106mIU/L <= PRL < 530mIU/L");
        }
        result.addResult(3, level);

        // Testosterone has only an upper bound in this phase. Non-negative values are therefore
        // either 1 or 4, and the bars have two bands.
        float tValue = hormone.getTestosterone() / 100f;
        if ("ng/mL".equals(hormone.getTestosterone_unit())) {
            if (tValue < 0) {
                level = 0;
            } else if (tValue >= 0.4d) {
                level = 4;
            } else {
                level = 1;
            }
            result.tNormalRange.add("T < 0.40ng/ml");
            result.tRangeList = AnalyzeResult.buildTwoLevelRanges(hormone.getTestosterone() / 100f, 0.4f, "正常", "偏高");
        } else if ("μg/L".equals(hormone.getTestosterone_unit())) {
            if (tValue < 0) {
                level = 0;
            } else if (tValue >= 0.4d) {
                level = 4;
            } else {
                level = 1;
            }
            result.tNormalRange.add("T < 0.40μg/L");
            result.tRangeList = AnalyzeResult.buildTwoLevelRanges(hormone.getTestosterone() / 100f, 0.4f, "正常", "偏高");
        } else if ("nmol/L".equals(hormone.getTestosterone_unit())) {
            if (tValue < 0) {
                level = 0;
            } else if ((tValue > 1.4) || (Math.abs(tValue - 1.4) < 0.0001)) {
                level = 4;
            } else {
                level = 1;
            }
            result.tNormalRange.add("T < 1.4nmol/L");
            result.tRangeList = AnalyzeResult.buildTwoLevelRanges(hormone.getTestosterone() / 100f, 1.4f, "正常", "偏高");
        } else {
            level = 0;
            result.tNormalRange.add("T < 0.40ng/ml");
            result.tNormalRange.add("T < 0.40μg/L");
            result.tNormalRange.add("T < 1.4nmol/L");
        }
        result.addResult(5, level);
        return result;
    }

    /**
     * 月经其余天数（含20天以后）
     */
    private static HormoneResult analyzePeriodDayAfter20(Hormone hormone) {
        // Used for day 21 and later, and for any day outside 1–20, including 0 and negative days.
        HormoneResult result = new HormoneResult();

        int level;
        float fshValue = hormone.getStandardFSHValue();
        if (fshValue < 0) {
            level = 0;
        } else if (fshValue >= 15) {
            level = 4;
        } else if (fshValue >= 5) {
            level = 1;
        } else {
            level = 2;
        }
        if ("mIU/mL".equals(hormone.getFsh_unit())) {
            result.fshNormalRange.add("5mlU/ml <=FSH< 15mIU/mL");
            result.fshRangeList = AnalyzeResult.buildLabeledRanges(hormone.getFsh() / 100f, 5, 15);
        } else if ("IU/L".equals(hormone.getFsh_unit())) {
            result.fshNormalRange.add("5IU/L <=FSH< 15IU/L");
            result.fshRangeList = AnalyzeResult.buildLabeledRanges(hormone.getFsh() / 100f, 5, 15);
        } else {
            result.fshNormalRange.add("5mlU/ml <=FSH< 15mIU/mL");
            result.fshNormalRange.add("5IU/L <=FSH< 15IU/L");
        }
        result.addResult(1, level);


        float lhValue = hormone.getStandardLHValue();
        // LH has no negative or low check here: every value below 20, negatives included, gets
        // level 1.
        if (lhValue >= 20) {
            level = 4;
        } else {
            level = 1;
        }
        if ("mIU/mL".equals(hormone.getLh_unit())) {
            result.lhNormalRange.add("0mlU/ml <=LH< 20mIU/mL");
            result.lhRangeList = AnalyzeResult.buildRanges(hormone.getLh() / 100f, -1f, 20);
        } else if ("IU/L".equals(hormone.getLh_unit())) {
            result.lhNormalRange.add("0IU/L <=LH< 20IU/L");
            result.lhRangeList = AnalyzeResult.buildRanges(hormone.getLh() / 100f, -1f, 20);
        } else {
            result.lhNormalRange.add("0mlU/ml <=LH< 20mIU/mL");
            result.lhNormalRange.add("0IU/L <=LH< 20IU/L");
        }
        result.addResult(2, level);


        // ng/mL uses the explicit tolerance test, while μg/L and nmol/L call
        // Tools.isGreaterOrEqual. Bounds are 6.54–32.39 for the first two units and 20.8–103 for
        // nmol/L.
        float pValue = hormone.getProg() / 100f;
        if ("ng/mL".equals(hormone.getProg_unit())) {
            if (pValue < 0) {
                level = 0;
            } else if ((pValue > 32.39) || (Math.abs(pValue - 32.39) < 0.0001)) {
                level = 4;
            } else if ((pValue > 6.54) || (Math.abs(pValue - 6.54) < 0.0001)) {
                level = 1;
            } else {
                level = 2;
            }
            result.pNormalRange.add("6.54ng/ml <= P < 32.39ng/ml ");
            result.pRangeList = AnalyzeResult.buildLabeledRanges(hormone.getProg() / 100f, 6.54f, 32.39f);
        } else if ("μg/L".equals(hormone.getProg_unit())) {
            if (pValue < 0) {
                level = 0;
            } else if (Tools.isGreaterOrEqual(pValue, 32.39)) {
                level = 4;
            } else if (Tools.isGreaterOrEqual(pValue, 6.54)) {
                level = 1;
            } else {
                level = 2;
            }
            result.pNormalRange.add("6.54μg/L <= P < 32.39μg/L ");
            result.pRangeList = AnalyzeResult.buildLabeledRanges(hormone.getProg() / 100f, 6.54f, 32.39f);
        } else if ("nmol/L".equals(hormone.getProg_unit())) {
            if (pValue < 0) {
                level = 0;
            } else if (Tools.isGreaterOrEqual(pValue, 103.0)) {
                level = 4;
            } else if (Tools.isGreaterOrEqual(pValue, 20.8)) {
                level = 1;
            } else {
                level = 2;
            }
            result.pNormalRange.add("20.8nmol/L <=P < 103.0nmol/L ");
            result.pRangeList = AnalyzeResult.buildLabeledRanges(hormone.getProg() / 100f, 20.8f, 103f);
        } else {
            result.pNormalRange.add("6.54ng/ml <= P < 32.39ng/ml ");
            result.pNormalRange.add("6.54μg/L <= P < 32.39μg/L ");
            result.pNormalRange.add("20.8nmol/L <=P < 103.0nmol/L ");
            level = 0;
        }
        result.addResult(4, level);


        float e2Value = Tools.dpToPx(hormone.getE2() / 100f);
        // E2 bounds in this phase are 50–240 for pg/mL and 184–881 for pmol/L.
        if ("pg/mL".equals(hormone.getE2_unit())) {
            if (e2Value < 0) {
                level = 0;
            } else if (e2Value >= 240) {
                level = 4;
            } else if (e2Value >= 50) {
                level = 1;
            } else {
                level = 2;
            }
            result.e2NormalRange.add("50pg/ml <= E2 < 240pg/ml ");
            result.e2RangeList = AnalyzeResult.buildLabeledRanges(hormone.getE2() / 100f, 50, 240);
        } else if ("pmol/L".equals(hormone.getE2_unit())) {
            if (e2Value < 0) {
                level = 0;
            } else if (e2Value >= 881) {
                level = 4;
            } else if (e2Value >= 184) {
                level = 1;
            } else {
                level = 2;
            }
            result.e2NormalRange.add("184pmol/L <= E2 < 881pmol/L ");
            result.e2RangeList = AnalyzeResult.buildLabeledRanges(hormone.getE2() / 100f, 184, 881);
        } else {
            result.e2NormalRange.add("50pg/ml <= E2 < 240pg/ml ");
            result.e2NormalRange.add("184pmol/L <= E2 < 881pmol/L ");
            level = 0;
        }
        result.addResult(0, level);


        // The PRL rules match the day 1–12 analyzer: 5–25 for ng/mL and μg/L, 106–530 for mIU/L.
        float prl = hormone.getPrl() / 100f;
        if ("ng/mL".equals(hormone.getPrl_unit())) {
            if (prl < 0) {
                level = 0;
            } else if (prl >= 25) {
                level = 4;
            } else if (prl >= 5) {
                level = 1;
            } else {
                level = 2;
            }
            result.prlNormalRange.add("5ng/ml <= PRL < 25ng/ml");
            result.prlRangeList = AnalyzeResult.buildLabeledRanges(hormone.getPrl() / 100f, 5, 25);
        } else if ("μg/L".equals(hormone.getPrl_unit())) {
            if (prl < 0) {
                level = 0;
            } else if (prl >= 25) {
                level = 4;
            } else if (prl >= 5) {
                level = 1;
            } else {
                level = 2;
            }
            result.prlNormalRange.add("5μg/L <= PRL < 25μg/L");
            result.prlRangeList = AnalyzeResult.buildLabeledRanges(hormone.getPrl() / 100f, 5, 25);
        } else if ("mIU/L".equals(hormone.getPrl_unit())) {
            if (prl < 0) {
                level = 0;
            } else if (prl >= 530) {
                level = 4;
            } else if (prl >= 106) {
                level = 1;
            } else {
                level = 2;
            }
            result.prlNormalRange.add("106mIU/L <= PRL < 530mIU/L");
            result.prlRangeList = AnalyzeResult.buildLabeledRanges(hormone.getPrl() / 100f, 106, 530);
        } else {
            result.prlNormalRange.add("5ng/ml <= PRL < 25ng/ml");
            result.prlNormalRange.add("5μg/L <= PRL < 25μg/L");
            result.prlNormalRange.add("106mIU/L <= PRL < 530mIU/L");
            level = 0;
        }
        result.addResult(3, level);

        // Testosterone upper bounds are 0.5 for ng/mL and μg/L and 1.7 for nmol/L, all checked
        // with Tools.isGreaterOrEqual.
        float tValue = hormone.getTestosterone() / 100f;
        if ("ng/mL".equals(hormone.getTestosterone_unit())) {
            if (tValue < 0) {
                level = 0;
            } else if (Tools.isGreaterOrEqual(tValue, 0.5d)) {
                level = 4;
            } else {
                level = 1;
            }
            result.tNormalRange.add("T < 0.50ng/ml");
            result.tRangeList = AnalyzeResult.buildTwoLevelRanges(hormone.getTestosterone() / 100f, 0.5f, "正常", "偏高");
        } else if ("μg/L".equals(hormone.getTestosterone_unit())) {
            if (tValue < 0) {
                level = 0;
            } else if (Tools.isGreaterOrEqual(tValue, 0.5d)) {
                level = 4;
            } else {
                level = 1;
            }
            result.tNormalRange.add("T < 0.50μg/L");
            result.tRangeList = AnalyzeResult.buildTwoLevelRanges(hormone.getTestosterone() / 100f, 0.5f, "正常", "偏高");
        } else if ("nmol/L".equals(hormone.getTestosterone_unit())) {
            if (tValue < 0) {
                level = 0;
            } else if (Tools.isGreaterOrEqual(tValue, 1.7d)) {
                level = 4;
            } else {
                level = 1;
            }
            result.tNormalRange.add("T < 1.70nmol/L");
            result.tRangeList = AnalyzeResult.buildTwoLevelRanges(hormone.getTestosterone() / 100f, 1.7f, "正常", "偏高");
        } else {
            level = 0;
            result.tNormalRange.add("T < 0.50ng/ml");
            result.tNormalRange.add("T < 0.50μg/L");
            result.tNormalRange.add("T < 1.70nmol/L");
        }
        result.addResult(5, level);
        return result;
    }

    /**
     * Cycle days 13–20: bounds are much higher for FSH (12–30), LH (40–200) and E2 (100–500
     * pg/mL), and PRL is not analysed.
     */
    private static HormoneResult analyzePeriodDay13To20(Hormone hormone) {
        HormoneResult result = new HormoneResult();

        int level;
        float fshValue = hormone.getStandardFSHValue();
        // Each branch calls addResult itself, unlike the other analyzers, which call it once after
        // the chain; either way slot 1 gets a single entry.
        if (fshValue < 0) {
            level = 0;
            result.addResult(1, level);
        } else if (fshValue >= 30) {
            level = 4;
            result.addResult(1, level);
        } else if (fshValue >= 12) {
            level = 1;
            result.addResult(1, level);
        } else {
            level = 2;
            result.addResult(1, level);
        }
        // The bars use the raw value divided by 100 with the same bounds, 12 and 30, in both
        // units.
        if ("mIU/mL".equals(hormone.getFsh_unit())) {
            result.fshNormalRange.add("12mlU/ml <=FSH< 30mIU/mL");
            result.fshRangeList = AnalyzeResult.buildLabeledRanges(hormone.getFsh() / 100f, 12, 30);
        } else if ("IU/L".equals(hormone.getFsh_unit())) {
            result.fshNormalRange.add("12IU/L <=FSH< 30IU/L");
            result.fshRangeList = AnalyzeResult.buildLabeledRanges(hormone.getFsh() / 100f, 12, 30);
        } else {
            result.fshNormalRange.add("12mlU/ml <=FSH< 30mIU/mL");
            result.fshNormalRange.add("12IU/L <=FSH< 30IU/L");
        }

        // LH is judged on the standard value with bounds 40 and 200, far above the other phases.
        float lhValue = hormone.getStandardLHValue();
        if (lhValue < 0) {
            level = 0;
        } else if (lhValue >= 200) {
            level = 4;
        } else if (lhValue >= 40) {
            level = 1;
        } else {
            level = 2;
        }
        result.addResult(2, level);
        if ("mIU/mL".equals(hormone.getLh_unit())) {
            result.lhNormalRange.add("40mlU/ml <=LH< 200mIU/mL");
            result.lhRangeList = AnalyzeResult.buildLabeledRanges(hormone.getLh() / 100f, 40, 200);
        } else if ("IU/L".equals(hormone.getLh_unit())) {
            result.lhNormalRange.add("40IU/L <=LH< 200IU/L");
            result.lhRangeList = AnalyzeResult.buildLabeledRanges(hormone.getLh() / 100f, 40, 200);
        } else {
            result.lhNormalRange.add("40mlU/ml <=LH< 200mIU/mL");
            result.lhNormalRange.add("40IU/L <=LH< 200IU/L");
        }


        // ng/mL and μg/L share 0.31–3.52. nmol/L uses 1–11.2, with a plain >= for its lower bound.
        float pValue = hormone.getProg() / 100f;
        if ("ng/mL".equals(hormone.getProg_unit())) {
            if (pValue < 0) {
                level = 0;
            } else if ((pValue > 3.52) || (Math.abs(pValue - 3.52) < 0.0001)) {
                level = 4;
            } else if ((pValue > 0.31) || (Math.abs(pValue - 0.31) < 0.0001)) {
                level = 1;
            } else {
                level = 2;
            }
            result.pNormalRange.add("0.31ng/ml <= P < 3.52ng/ml ");
            result.pRangeList = AnalyzeResult.buildLabeledRanges(hormone.getProg() / 100f, 0.31f, 3.52f);
        } else if ("μg/L".equals(hormone.getProg_unit())) {
            if (pValue < 0) {
                level = 0;
            } else if ((pValue > 3.52) || (Math.abs(pValue - 3.52) < 0.0001)) {
                level = 4;
            } else if ((pValue > 0.31) || (Math.abs(pValue - 0.31) < 0.0001)) {
                level = 1;
            } else {
                level = 2;
            }
            result.pNormalRange.add("0.31μg/L <= P < 3.52μg/L ");
            result.pRangeList = AnalyzeResult.buildLabeledRanges(hormone.getProg() / 100f, 0.31f, 3.52f);
        } else if ("nmol/L".equals(hormone.getProg_unit())) {
            if (pValue < 0) {
                level = 0;
            } else if ((pValue > 11.2) || (Math.abs(pValue - 11.2) < 0.0001)) {
                level = 4;
            } else if (pValue >= 1) {
                level = 1;
            } else {
                level = 2;
            }
            result.pNormalRange.add("1.00nmol/L <=P < 11.20nmol/L ");
            result.pRangeList = AnalyzeResult.buildLabeledRanges(hormone.getProg() / 100f, 1f, 11.2f);
        } else {
            result.pNormalRange.add("0.31ng/ml <= P < 3.52ng/ml ");
            result.pNormalRange.add("0.31μg/L <= P < 3.52μg/L ");
            result.pNormalRange.add("1.00nmol/L <=P < 11.20nmol/L ");
            level = 0;
        }
        result.addResult(4, level);


        float e2Value = hormone.getE2() / 100f;
        // Only this analyzer matches E2 units ignoring case, so an upper-case unit string is
        // accepted here but takes the unknown-unit branch in the other analyzers.
        if ("pg/mL".equalsIgnoreCase(hormone.getE2_unit())) {
            if (e2Value < 0) {
                level = 0;
            } else if (e2Value >= 500) {
                level = 4;
            } else if (e2Value >= 100) {
                level = 1;
            } else {
                level = 2;
            }
            result.e2NormalRange.add("100pg/ml <= E2 < 500pg/ml ");
            result.e2RangeList = AnalyzeResult.buildLabeledRanges(hormone.getE2() / 100f, 100, 500);
        } else if ("pmol/L".equalsIgnoreCase(hormone.getE2_unit())) {
            if (e2Value < 0) {
                level = 0;
            } else if (e2Value >= 1835) {
                level = 4;
            } else if (e2Value >= 367) {
                level = 1;
            } else {
                level = 2;
            }
            result.e2NormalRange.add("367pmol/L <= E2 < 1835pmol/L ");
            result.e2RangeList = AnalyzeResult.buildLabeledRanges(hormone.getE2() / 100f, 367, 1835);
        } else {
            result.e2NormalRange.add("100pg/ml <= E2 < 500pg/ml ");
            result.e2NormalRange.add("367pmol/L <= E2 < 1835pmol/L ");
            level = 0;
        }
        result.addResult(0, level);


        // PRL is not judged in this phase: level 0 is stored, and prlNormalRange and prlRangeList
        // stay empty.
        level = 0;
        result.addResult(3, level);

        // Testosterone upper bounds are 0.6 for ng/mL and μg/L and 2.1 for nmol/L, each with the
        // 0.0001 tolerance.
        float tValue = hormone.getTestosterone() / 100f;
        if ("ng/mL".equals(hormone.getTestosterone_unit())) {
            if (tValue < 0) {
                level = 0;
            } else if ((tValue > 0.6) || (Math.abs(tValue - 0.6) < 0.0001)) {
                level = 4;
            } else {
                level = 1;
            }
            result.tNormalRange.add("T < 0.60ng/ml");
            result.tRangeList = AnalyzeResult.buildTwoLevelRanges(hormone.getTestosterone() / 100f, 0.6f, "正常", "偏高");
        } else if ("μg/L".equals(hormone.getTestosterone_unit())) {
            if (tValue < 0) {
                level = 0;
            } else if ((tValue > 0.6) || (Math.abs(tValue - 0.6) < 0.0001)) {
                level = 4;
            } else {
                level = 1;
            }
            result.tNormalRange.add("T < 0.60μg/L");
            result.tRangeList = AnalyzeResult.buildTwoLevelRanges(hormone.getTestosterone() / 100f, 0.6f, "正常", "偏高");
        } else if ("nmol/L".equals(hormone.getTestosterone_unit())) {
            if (tValue < 0) {
                level = 0;
            } else if ((tValue > 2.1) || (Math.abs(tValue - 2.1) < 0.0001)) {
                level = 4;
            } else {
                level = 1;
            }
            result.tNormalRange.add("T < 2.10nmol/L");
            result.tRangeList = AnalyzeResult.buildTwoLevelRanges(hormone.getTestosterone() / 100f, 2.1f, "正常", "偏高");
        } else {
            result.tNormalRange.add("T < 0.60ng/ml");
            result.tNormalRange.add("T < 0.60μg/L");
            result.tNormalRange.add("T < 2.10nmol/L");
            level = 0;
        }
        result.addResult(5, level);

        return result;
    }

    /**
     * Result carrier that the analyzers fill directly through package-private fields. Each hormone
     * has one list of reference-range texts and one list of bar bands.
     */
    public static class HormoneResult extends AnalyzeResult implements Serializable {

        private ArrayList<String> suggestionsForGo = null;

        /**
         * Set to true only by analyzeBase.
         */
        boolean isBaseHormoneResult = false;

        /**
         * Every list starts empty, so a hormone with an unrecognised unit leaves its bar list
         * empty rather than null.
         */
        ArrayList<String> fshNormalRange = new ArrayList<>();
        ArrayList<RangeBarData> fshRangeList = new ArrayList<>();
        ArrayList<String> lhNormalRange = new ArrayList<>();
        ArrayList<RangeBarData> lhRangeList = new ArrayList<>();
        ArrayList<String> pNormalRange = new ArrayList<>();
        ArrayList<RangeBarData> pRangeList = new ArrayList<>();
        ArrayList<String> e2NormalRange = new ArrayList<>();
        ArrayList<RangeBarData> e2RangeList = new ArrayList<>();
        ArrayList<String> prlNormalRange = new ArrayList<>();
        ArrayList<RangeBarData> prlRangeList = new ArrayList<>();
        ArrayList<String> tNormalRange = new ArrayList<>();
        ArrayList<RangeBarData> tRangeList = new ArrayList<>();

        /**
         * Builds a fresh list on each call. It is empty when suggestionsForGo is null or empty;
         * otherwise it holds those entries followed by one reference-only disclaimer line.
         */
        @Override
        public ArrayList getDefaultSuggestions() {
            ArrayList suggestions = new ArrayList<>();
            if (suggestionsForGo != null && suggestionsForGo.size() > 0) {
                suggestions.addAll(suggestionsForGo);
                suggestions.add("以上分析结果仅供参考，如您有任何疑问请以医院体检的参考范围和医生意见为准！");
            }
            return suggestions;
        }

        /**
         * The getters return the stored lists themselves, not copies, so a caller that changes a
         * list changes this result.
         */
        public List getE2RangeList() {
            return e2RangeList;
        }

        public ArrayList getFshRangeList() {
            return fshRangeList;
        }

        public ArrayList getLhRangeList() {
            return lhRangeList;
        }

        public ArrayList getPrlRangeList() {
            return prlRangeList;
        }

        public ArrayList getPRangeList() {
            return pRangeList;
        }

        public ArrayList getTRangeList() {
            return tRangeList;
        }
    }



}
