package com.evnotra.ivfassist.ui.examination;

/**
 * 首页体检卡片用到的体检结果：评级字母、评级说明和异常项数，均来自本周期的检查记录
 */

public abstract class ExaminationUtils extends ExaminationLevelHelper {
    /**
     * "A", "B" or "C"; "?" when no record is graded yet.
     */
    public static String getGrade() {
        return getLevelLetter();
    }

    public static String getResultText() {
        return getLevelDescription();
    }

    /**
     * The summed count of abnormal items across the modules, 0 when all are normal.
     */
    public static int getAbnormalCount() {
        return getOverallLevel();
    }
}
