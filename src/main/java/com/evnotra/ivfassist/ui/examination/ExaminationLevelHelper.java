/*
 * Scores the current cycle's examination records in two ways, each time from the last record a
 * query returns. getOverallLevel adds up the abnormal counts of each module. getMaxLevel takes the
 * worst 0-to-3 grade from hormone-day, AMH, semen and B-scan data, and getLevelLetter and
 * getLevelDescription turn that grade into text. Every getter queries the database again on each
 * call, so getLevelLetter and getLevelDescription each repeat all of getMaxLevel's queries.
 */
package com.evnotra.ivfassist.ui.examination;

import com.evnotra.ivfassist.db.sync.BScan;
import com.evnotra.ivfassist.db.sync.Hormone;
import com.evnotra.ivfassist.db.sync.Hysteroscope;
import com.evnotra.ivfassist.db.sync.OvarianReserve;
import com.evnotra.ivfassist.db.sync.Radiography;
import com.evnotra.ivfassist.db.sync.Semen;
import com.evnotra.ivfassist.db.sync.Thyroid;
import com.evnotra.ivfassist.db.sync.base.Module;
import com.evnotra.ivfassist.db.utils.DbUtils;
import com.evnotra.ivfassist.ui.examination.preview.helper.AnalyzeResult;

import java.util.List;

/**
 * 根据本周期的检查记录计算体检结果
 */

public abstract class ExaminationLevelHelper {
    /**
     * Returns the abnormal count of the last hormone record, or 0 when the cycle has none.
     */
    public static int getHormoneLevel() {
        List<Hormone> list = DbUtils.queryAllOfCurrentCycle(Module.Hormone);
        if (!list.isEmpty()) {
            return list.get(list.size() - 1).getAnalyzeResult().countAbnormal();
        }
        return 0;
    }

    public static int getOvarianReserveLevel() {
        List<OvarianReserve> list = DbUtils.queryAllOfCurrentCycle(Module.OvarianReserve);
        if (!list.isEmpty()) {
            return list.get(list.size() - 1).getAnalyzeResult().countAbnormal();
        }
        return 0;
    }

    public static int getSemenLevel() {
        List<Semen> list = DbUtils.queryAllOfCurrentCycle(Module.Semen);
        if (!list.isEmpty()) {
            return list.get(list.size() - 1).getAnalyzeResult().countAbnormal();
        }
        return 0;
    }

    public static int getHysteroscopeLevel() {
        List<Hysteroscope> list = DbUtils.queryAllOfCurrentCycle(Module.Hysteroscope);
        if (!list.isEmpty()) {
            Hysteroscope h = list.get(list.size() - 1);
            // Only a report_result above 1 counts as one abnormal finding; 0 or 1 counts as none.
            return h.getReport_result() > 1 ? 1 : 0;
        }
        return 0;
    }

    public static int getRadiographyLevel() {
        List<Radiography> list = DbUtils.queryAllOfCurrentCycle(Module.Radiography);
        if (!list.isEmpty()) {
            Radiography h = list.get(list.size() - 1);
            return h.getReport_result() > 1 ? 1 : 0;
        }
        return 0;
    }

    public static int getThyroidLevel() {
        List<Thyroid> list = DbUtils.queryAllOfCurrentCycle(Module.Thyroid);
        if (!list.isEmpty()) {
            return list.get(list.size() - 1).getAnalyzeResult().countAbnormal();
        }
        return 0;
    }

    /**
     * Counts the suggestion lines in the last B-scan record: the parts split on a space and
     * newline, plus one when report_result is 6, minus one. Three parts with result 2 give 2;
     * empty text splits into one part and gives 0.
     */
    public static int getSuggestionCount() {
        int level = 0;
        List<BScan> list = DbUtils.queryBScanOfExamination();
        if (!list.isEmpty()) {
            BScan h = list.get(list.size() - 1);
            String[] sug = h.getSuggestionsText().split(" \n");
            level = sug.length;
            if (h.getReport_result() == 6) level += 1;
            level -= 1;
        }
        return level;
    }

    /**
     * Grades the last hormone record only when its period day is 2 to 5; any other day, or no
     * record, gives 0.
     */
    private static int getHormoneDayLevel() {
        int ret = 0;
        List<Hormone> list = DbUtils.queryAllOfCurrentCycle(Module.Hormone);
        if (!list.isEmpty()) {
            Hormone h = list.get(list.size() - 1);
            if (h.getPeriod_day() == 2 || h.getPeriod_day() == 3 || h.getPeriod_day() == 4 || h.getPeriod_day() == 5) {
                AnalyzeResult result = h.getAnalyzeResult();
                // The first index gives 2 when isOkCode() is false. Otherwise it gives 1 or 0 from isNormalCode().
                ret = AnalyzeResult.isOkCode(result.getResult(0)) ? (
                        AnalyzeResult.isNormalCode(result.getResult(0)) ? 1 : 0
                ) : 2;
                // Each later index escalates when isOkCode() is false: to 2, or to 3 if already 2 or
                // more. So two such indexes reach 3.
                ret = AnalyzeResult.isOkCode(result.getResult(1)) ?
                        (AnalyzeResult.isNormalCode(result.getResult(1)) ? Math.max(ret, 1) : ret) :
                        (ret >= 2 ? 3 : 2);
                // Trace: index 0 ok and normal gives 1; index 1 not ok gives 2; index 2 ok but not
                // normal keeps 2; index 3 not ok gives 3.
                ret = AnalyzeResult.isOkCode(result.getResult(2)) ?
                        (AnalyzeResult.isNormalCode(result.getResult(2)) ? Math.max(ret, 1) : ret) :
                        (ret >= 2 ? 3 : 2);
                ret = AnalyzeResult.isOkCode(result.getResult(3)) ?
                        (AnalyzeResult.isNormalCode(result.getResult(3)) ? Math.max(ret, 1) : ret) :
                        (ret >= 2 ? 3 : 2);
            }
        }
        return Math.min(ret, 3);
    }

    private static int getAmhLevel() {
        List<OvarianReserve> list = DbUtils.queryAllOfCurrentCycle(Module.OvarianReserve);
        if (!list.isEmpty()) {
            OvarianReserve latest = list.get(list.size() - 1);
            // AMH is stored times 100, so 150 reads as 1.5 and grades 2.
            float amh = latest.getAmh() / 100f;
            // Negative values grade 0; 2.0 to 6.8 grades 1; 0.7 to below 2.0, or above 6.8 up to
            // 11.8, grades 2; anything else, such as 0.5 or 12, grades 3.
            if (amh < 0f) {
                return 0;
            }
            if (amh >= 2.0f && amh <= 6.8f) {
                return 1;
            }
            if ((amh >= 0.7f && amh < 2.0f)
                    || (amh > 6.8f && amh <= 11.8f)) {
                return 2;
            }
            return 3;
        }
        return 0;
    }

    private static int getBScanLevel() {
        int level = 0;
        List<BScan> list = DbUtils.queryBScanOfExamination();
        if (!list.isEmpty()) {
            BScan latest = list.get(list.size() - 1);
            level = latest.getSizeLv();
            int state = latest.getReport_result();
            // The grade is the larger of the stored size level and the report state: state 1 gives
            // 1, a state above 1 gives 2, and 0 or below gives 0.
            level = Math.max(level, state == 1 ? 1 : (state > 0 ? 2 : 0));
        }
        return level;
    }

    private static int getSemenQualityLevel() {
        int level = 0;
        List<Semen> list = DbUtils.queryAllOfCurrentCycle(Module.Semen);
        if (!list.isEmpty()) {
            Semen latest = list.get(list.size() - 1);
            //射精量
            float vol = latest.getVol() / 100f;
            if ((vol >= 0f && vol < 1.0f) || vol > 8.0f) return 3;
            // A stored volume of 250 reads as 2.5 and grades 2; a negative stored volume grades 0
            // and does not stop the later checks.
            level = Math.max(
                    level,
                    (vol >= 1.0f && vol < 3.0f) || (vol > 5.0f && vol <= 8.0f) ? 2 :
                            (vol >= 3.0f && vol <= 5.0f ? 1 : 0)
            );
            //精子存活率
            float livingRate = latest.getLivingrate() / 100f;
            if (livingRate >= 0f && livingRate < 40.0f) return 3;
            level = Math.max(
                    level,
                    livingRate >= 40.0f && livingRate < 60.0f ? 2 :
                            (livingRate >= 60.0f ? 1 : 0)
            );

            //精子密度
            float density = latest.getDensity() / 100f;
            if (density >= 0f && density < 15.0f) return 3;
            level = Math.max(
                    level, density >= 15.0f && density < 20.0f ? 2 :
                            (density >= 20.0f ? 1 : 0)
            );

            //精子畸形
            float abnormalrate = latest.getAbnormalrate() / 100.0f;
            if (abnormalrate > 30.0f) return 3;
            level = Math.max(
                    level, abnormalrate > 15.0f && abnormalrate <= 30.0f ? 2 :
                            (abnormalrate >= 0f && abnormalrate <= 15.0f ? 1 : 0)
            );

            //液化时间
            float liquefyTime = latest.getLiquefy_time() / 100.0f;
            if (liquefyTime > 60.0f) return 3;
            level = Math.max(
                    level, liquefyTime > 30.0f && liquefyTime <= 60.0f ? 2 :
                            (liquefyTime >= 0f && liquefyTime <= 30.0f ? 1 : 0)
            );
        }
        return level;
    }

    public static int getOverallLevel() {
        // No term can be negative, so 0 means every module contributed 0.
        return getHormoneLevel() + getOvarianReserveLevel()
                + getSuggestionCount() + getRadiographyLevel()
                + getHysteroscopeLevel() + getThyroidLevel() + getSemenLevel();
    }

    public static int getMaxLevel() {
        // The cap matters because getBScanLevel passes the stored size level through without a
        // bound.
        return Math.min(
                Math.max(Math.max(Math.max(getHormoneDayLevel(), getAmhLevel()), getSemenQualityLevel()), getBScanLevel()),
                3
        );
    }

    public static String getLevelLetter() {
        // Grade 0, which means no graded data, maps to "?".
        switch (getMaxLevel()) {
            case 1:
                return "A";
            case 2:
                return "B";
            case 3:
                return "C";
            default:
                return "?";
        }
    }

    public static String getLevelDescription() {
        switch (getMaxLevel()) {
            case 1:
                return "生育能力较好";
            case 2:
                return "生育能力一般";
            case 3:
                return "生育能力较差";
            default:
                return "填写下方必填项目获取检查结果";
        }
    }
}
