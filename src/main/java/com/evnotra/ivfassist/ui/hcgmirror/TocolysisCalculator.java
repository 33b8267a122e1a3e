package com.evnotra.ivfassist.ui.hcgmirror;

import com.evnotra.ivfassist.db.sync.Tocolysis;
import com.evnotra.ivfassist.ui.hcgtrend.HcgRateCalculator;
import com.evnotra.ivfassist.ui.hcgtrend.HcgRateResult;

import java.util.Arrays;
import java.util.List;

import app.util.StringUtils;

/**
 * HCG and progesterone judgements of the HCG mirror screens. Levels use the standard codes of
 * {@link TocolysisVM}: 0 normal, 2 low, 3 high. Values are stored in hundredths, as in
 * {@link Tocolysis}.
 */
public abstract class TocolysisCalculator {

    /**
     * Estimated HCG on an untested day between two records, by the same exponential interpolation
     * as {@link HcgRateCalculator}. The older record comes first. 0 when no estimate can be made.
     */
    public static int calcFakeHcg(Tocolysis older, Tocolysis newer, long dateline) {
        Tocolysis estimated = HcgRateCalculator.INSTANCE.findOrEstimateRecord(Arrays.asList(older, newer), dateline);
        return estimated == null ? 0 : estimated.getHcg();
    }

    /**
     * Days the HCG takes to double, from the ratio of this HCG to the HCG two days before. -1 when
     * it does not grow.
     */
    public static double calcDoublingDays(int hcg, double hcgRatio) {
        if (hcg <= 0 || hcgRatio <= 1) {
            return -1;
        }
        return 2 * Math.log(2) / Math.log(hcgRatio);
    }

    /**
     * "1.6天" for a doubling time; empty when there is none.
     */
    public static String formatDoublingDays(double days) {
        return days > 0 ? StringUtils.formatOneDecimal(days) + "天" : "";
    }

    /**
     * Judges the HCG growth of a record against the HCG records of its cycle: growth below the
     * good range is low (2), growth above it high (3), anything else, or no rate, normal (0).
     */
    public static int getHcgState(Tocolysis tocolysis, List<Tocolysis> allHcgRecords) {
        double hcgRate = HcgRateCalculator.INSTANCE.getHcgRate(tocolysis, allHcgRecords);
        HcgRateResult result = HcgRateCalculator.INSTANCE.getHcgRateResult(hcgRate,
                tocolysis.getHcg() / 100f > 10000, tocolysis.getHcg() <= 0, false);
        switch (result.getHcgRateLevel()) {
            case 2:
            case 7:
                return 2;
            case 4:
                return 3;
            default:
                return 0;
        }
    }

    /**
     * Progesterone below the early-pregnancy normal range of its unit (15 ng/mL or μg/L, 46.8
     * nmol/L) is low (2); otherwise, or with no value or an unknown unit, normal (0).
     */
    public static int getProgState(int prog, String unit) {
        float value = prog / 100f;
        if (value <= 0f) {
            return 0;
        }
        if ("nmol/L".equals(unit)) {
            return value < 46.8f ? 2 : 0;
        }
        if ("ng/mL".equals(unit) || "μg/L".equals(unit)) {
            return value < 15f ? 2 : 0;
        }
        return 0;
    }
}
