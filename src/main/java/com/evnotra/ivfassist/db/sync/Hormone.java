/*
 * Holds one synced sex-hormone test: the menstrual cycle day of the test, six readings stored as
 * ints with their unit strings, and a picture URL and remarks, plus the sync bookkeeping fields.
 * Readings are treated as hundredths of the shown value. The getStandard methods divide by 100
 * and, for E2, progesterone and prolactin, convert from one alternative unit before passing the
 * result through Tools.dpToPx. Range bars and the overall analysis both come from
 * HormoneAnalyzeHelper.analyze, which receives this whole object, while the static helpers turn
 * item keys and level codes into display text. A new object marks every reading and the period day
 * as -1 until they are set.
 */
package com.evnotra.ivfassist.db.sync;

import androidx.annotation.NonNull;

import com.evnotra.ivfassist.ui.examination.IExamination;
import com.evnotra.ivfassist.ui.examination.preview.helper.AnalyzeResult;
import com.evnotra.ivfassist.ui.examination.preview.helper.HormoneAnalyzeHelper;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.util.Tools;
import com.evnotra.ivfassist.widget.rangeindicatorview.RangeBarData;

import java.util.ArrayList;

public class Hormone implements IExamination {
    /**
     * Results of getSexHormoneType, chosen from period_day alone.
     */
    public final static int BASIC = 1;
    public final static int GENERAL = 2;

    /**
     * Item keys 0 to 5, accepted by getRangeList, getItemName and getItemCode; other values give
     * an empty list or an empty string.
     */
    public static final int ITEM_E2 = 0;
    public static final int ITEM_FSH = 1;
    public static final int ITEM_LH = 2;
    public static final int ITEM_PRL = 3;
    public static final int ITEM_P = 4;
    public static final int ITEM_T = 5;
    /* 激素指标 */
    private int time_zone;//时区
    private long id_date = System.currentTimeMillis();
    /**
     * Read from PrefsUtil at construction, before any constructor body runs, together with id_date
     * taking the current time.
     */
    private int cycle = PrefsUtil.getUserInfo().getShow_cycle();
    private Long id;
    private int dateline;
    private int sync_time;
    private int is_deleted;
    private int sync_status;
    private int period_day;
    private int e2;
    private String e2_unit;
    private int fsh;
    private String fsh_unit;
    private int lh;
    private String lh_unit;
    private int prl;
    private String prl_unit;
    private int prog;
    private String prog_unit;
    private int testosterone;
    private String testosterone_unit;
    private String pic_url;
    private String remarks;

    public Hormone(Long id, int dateline, long id_date, int sync_time, int is_deleted, int cycle, int sync_status, int time_zone, int period_day, int e2, String e2_unit, int fsh, String fsh_unit, int lh, String lh_unit, int prl, String prl_unit, int prog, String prog_unit, int testosterone, String testosterone_unit, String pic_url, String remarks) {
        // Overwritten by the time_zone argument further down, so a stored zone survives reloading.
        this.time_zone = Tools.getTimezoneOffsetHours();
        this.id = id;
        this.dateline = dateline;
        this.id_date = id_date;
        this.sync_time = sync_time;
        this.is_deleted = is_deleted;
        this.cycle = cycle;
        this.sync_status = sync_status;
        this.time_zone = time_zone;
        this.period_day = period_day;
        this.e2 = e2;
        this.e2_unit = e2_unit;
        this.fsh = fsh;
        this.fsh_unit = fsh_unit;
        this.lh = lh;
        this.lh_unit = lh_unit;
        this.prl = prl;
        this.prl_unit = prl_unit;
        this.prog = prog;
        this.prog_unit = prog_unit;
        this.testosterone = testosterone;
        this.testosterone_unit = testosterone_unit;
        this.pic_url = pic_url;
        this.remarks = remarks;
    }

    public Hormone() {
        this.time_zone = Tools.getTimezoneOffsetHours();
        // -1 marks a reading or day not entered; with these defaults getSexHormoneType reports
        // GENERAL and getStandardFSHValue returns -0.01.
        this.period_day = -1;
        this.e2 = -1;
        this.fsh = -1;
        this.lh = -1;
        this.prl = -1;
        this.prog = -1;
        this.testosterone = -1;
    }

    @NonNull
    public ArrayList<RangeBarData> getRangeList(int checkType) {
        // Every call reanalyzes the whole record. Only the chosen item's bars are copied into a
        // new list, which stays empty for an unknown checkType.
        HormoneAnalyzeHelper.HormoneResult hormoneResult = HormoneAnalyzeHelper.analyze(this);
        ArrayList<RangeBarData> rangeList = new ArrayList<>();

        /*
        type ==> 0-E2;1-FSH;2-LH;3-PRL;4-P;5-T;
        */

        switch (checkType) {
            case Hormone.ITEM_E2:
                rangeList.addAll(hormoneResult.getE2RangeList());
                break;
            case Hormone.ITEM_FSH:
                rangeList.addAll(hormoneResult.getFshRangeList());
                break;
            case ITEM_LH:
                rangeList.addAll(hormoneResult.getLhRangeList());
                break;
            case Hormone.ITEM_PRL:
                rangeList.addAll(hormoneResult.getPrlRangeList());
                break;
            case Hormone.ITEM_P:
                rangeList.addAll(hormoneResult.getPRangeList());
                break;
            case Hormone.ITEM_T:
                rangeList.addAll(hormoneResult.getTRangeList());
                break;
            default:
                break;
        }
        return rangeList;
    }

    /**
     * 基础，黄体期/卵泡期
     */
    public int getSexHormoneType() {
        // Days 2 to 5 inclusive count as BASIC: day 3 gives BASIC, while day 6 or the unset -1
        // gives GENERAL.
        return (period_day >= 2 && period_day <= 5) ? BASIC : GENERAL;
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public int getDateline() {
        return dateline;
    }

    @Override
    public long getId_date() {
        return id_date;
    }

    @Override
    public int getSync_time() {
        return sync_time;
    }

    @Override
    public int getIs_deleted() {
        return is_deleted;
    }

    public int getCycle() {
        return cycle;
    }

    @Override
    public int getSync_status() {
        return sync_status;
    }

    @Override
    public int getTime_zone() {
        return time_zone;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public void setDateline(int dateline) {
        this.dateline = dateline;
    }

    @Override
    public void setId_date(long id_date) {
        this.id_date = id_date;
    }

    @Override
    public void setSync_time(int sync_time) {
        this.sync_time = sync_time;
    }

    @Override
    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    @Override
    public void setSync_status(int sync_status) {
        this.sync_status = sync_status;
    }

    @Override
    public void setTime_zone(int time_zone) {
        this.time_zone = time_zone;
    }

    /**
     * 获取月经第几天
     */
    public int getPeriod_day() {
        return period_day;
    }

    public void setPeriod_day(int period_day) {
        this.period_day = period_day;
    }

    public int getE2() {
        return e2;
    }

    public void setE2(int e2) {
        this.e2 = e2;
    }

    public String getE2_unit() {
        return e2_unit;
    }

    public void setE2_unit(String e2_unit) {
        this.e2_unit = e2_unit;
    }

    public int getFsh() {
        return fsh;
    }

    public void setFsh(int fsh) {
        this.fsh = fsh;
    }

    public String getFsh_unit() {
        return fsh_unit;
    }

    public void setFsh_unit(String fsh_unit) {
        this.fsh_unit = fsh_unit;
    }

    public int getLh() {
        return lh;
    }

    public void setLh(int lh) {
        this.lh = lh;
    }

    public String getLh_unit() {
        return lh_unit;
    }

    public void setLh_unit(String lh_unit) {
        this.lh_unit = lh_unit;
    }

    public int getPrl() {
        return prl;
    }

    public void setPrl(int prl) {
        this.prl = prl;
    }

    public String getPrl_unit() {
        return prl_unit;
    }

    public void setPrl_unit(String prl_unit) {
        this.prl_unit = prl_unit;
    }

    public int getProg() {
        return prog;
    }

    public void setProg(int prog) {
        this.prog = prog;
    }

    public String getProg_unit() {
        return prog_unit;
    }

    public void setProg_unit(String prog_unit) {
        this.prog_unit = prog_unit;
    }

    public int getTestosterone() {
        return testosterone;
    }

    public void setTestosterone(int testosterone) {
        this.testosterone = testosterone;
    }

    public String getTestosterone_unit() {
        return testosterone_unit;
    }

    public void setTestosterone_unit(String testosterone_unit) {
        this.testosterone_unit = testosterone_unit;
    }

    @Override
    public String getPic_url() {
        return pic_url;
    }

    @Override
    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    @Override
    public String getRemarks() {
        return remarks;
    }

    @Override
    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public float getStandardE2Value() {
        // Example: e2 = 36700 with unit "pmol/L" gives 367.0, then 367.0 / 3.67 = 100.0 before
        // dpToPx. Any other unit, including null, skips the division, because equals is called on
        // the literal.
        float value = e2 / 100f;
        if ("pmol/L".equals(e2_unit)) {
            value /= 3.67f;
            return Tools.dpToPx(value);
        } else {
            return Tools.dpToPx(value);
        }
    }

    public float getStandardProgValue() {
        float value = prog / 100f;
        // Only the exact, case-sensitive string "nmol/L" triggers the division by 3.18; prog = 318
        // in that unit yields 3.18 / 3.18 = 1.0 before dpToPx.
        if ("nmol/L".equals(prog_unit)) {
            value /= 3.18f;
            return Tools.dpToPx(value);
        } else {
            return Tools.dpToPx(value);
        }
    }

    public float getStandardPRLValue() {
        float value = prl / 100f;
        // Prolactin in "mIU/L" is divided by 21.2: prl = 4240 gives 42.4, then 2.0 before dpToPx.
        if ("mIU/L".equals(prl_unit)) {
            value /= 21.2f;
            return Tools.dpToPx(value);
        } else {
            return Tools.dpToPx(value);
        }
    }

    public float getStandardFSHValue() {
        // FSH and LH get no unit conversion and, unlike E2, progesterone and prolactin, are
        // returned without dpToPx.
        return fsh / 100f;
    }

    public float getStandardLHValue() {
        return lh / 100f;
    }

    @NonNull
    public AnalyzeResult getAnalyzeResult() {
        // Returns the same analyze result that getRangeList reads, typed as AnalyzeResult; each
        // call runs the analysis again.
        return HormoneAnalyzeHelper.analyze(this);
    }

    @NonNull
    public static String getHormoneLevelTxt(int type) {
        // Level codes 1 to 15 map to Chinese rating words, with 11 and 12 sharing one label; any
        // other code, including 0, yields an empty string.
        switch (type) {
            case 1:
                return "正常";
            case 2:
                return "偏低";
            case 3:
                return "略高";
            case 4:
                return "偏高";
            case 5:
                return "过高";
            case 6:
                return "良好";
            case 7:
                return "不足";
            case 8:
                return "过低";
            case 9:
                return "略低";
            case 10:
                return "过多";
            case 11:
            case 12:
                return "异常";
            case 13:
                return "略少";
            case 14:
                return "略多";
            case 15:
                return "偏少";
        }
        return "";
    }

    /**
     * @param itemType 同{@link #getRangeList(int)}
     * @return 项目名称
     */
    @NonNull
    public static String getItemName(int itemType) {
        // Gives the full Chinese name for each item key; unknown keys give an empty string rather
        // than null, in line with @NonNull.
        switch (itemType) {
            case ITEM_E2:
                return "雌二醇";
            case ITEM_FSH:
                return "促卵泡刺激素";
            case ITEM_LH:
                return "促黄体生成素";
            case ITEM_PRL:
                return "泌乳素";
            case ITEM_P:
                return "孕酮";
            case ITEM_T:
                return "睾酮";
            default:
                return "";
        }
    }

    /**
     * @param itemType 同{@link #getRangeList(int)}
     * @return 项目名称缩写
     */
    @NonNull
    public static String getItemCode(int itemType) {
        // Gives short codes for the same item keys, for example ITEM_P (4) gives "P"; unknown keys
        // give an empty string.
        switch (itemType) {
            case ITEM_E2:
                return "E2";
            case ITEM_FSH:
                return "FSH";
            case ITEM_LH:
                return "LH";
            case ITEM_PRL:
                return "PRL";
            case ITEM_P:
                return "P";
            case ITEM_T:
                return "T";
            default:
                return "";
        }
    }
}
