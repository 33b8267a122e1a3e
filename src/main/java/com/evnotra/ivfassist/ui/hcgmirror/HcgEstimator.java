package com.evnotra.ivfassist.ui.hcgmirror;

import com.evnotra.ivfassist.db.sync.Tocolysis;

/**
 * HCG estimate for a day without a test, between an older and a newer record.
 */
public abstract class HcgEstimator {

    /**
     * Same computation as {@link TocolysisCalculator#calcFakeHcg}: the older record comes first.
     */
    public static int estimate(Tocolysis older, Tocolysis newer, long dateline) {
        return TocolysisCalculator.calcFakeHcg(older, newer, dateline);
    }
}
