/*
 * Holds one thyroid-function record as a mutable bean that satisfies IExamination, with the same
 * bookkeeping fields as Semen (id, two date stamps, sync and deletion flags, cycle, time zone) and
 * seven indicators. Each indicator is stored as a group of four fields: the value, a unit string,
 * and a lower and an upper bound; the three ints default to -1 and the unit starts null. The ITEM_
 * constants number the indicators 0 to 6, and getItemName and getItemCode map those numbers to a
 * display name and a short code. getAnalyzeResult passes the whole record to ThyroidAnalyzer.
 */
package com.evnotra.ivfassist.db.sync;

import androidx.annotation.NonNull;

import com.evnotra.ivfassist.ui.examination.IExamination;
import com.evnotra.ivfassist.ui.examination.preview.helper.AnalyzeResult;
import com.evnotra.ivfassist.ui.examination.preview.helper.ThyroidAnalyzer;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.util.Tools;

public class Thyroid implements IExamination {

    /**
     * Boxed Long, so it is null until setId is called or the full constructor supplies it.
     */
    private Long id;
    //日期
    private int dateline;
    /**
     * Taken from the clock in milliseconds when the object is built; the full constructor replaces
     * it with the stored value.
     */
    private long id_date = System.currentTimeMillis();
    //同步时间
    private int sync_time;
    //是否已删除
    private int is_deleted;
    //同步状态
    private int sync_status;
    //周期
    private int cycle = PrefsUtil.getUserInfo().getShow_cycle();
    //时区
    private int time_zone = Tools.getTimezoneOffsetHours();
    //三碘甲状腺原氨酸
    private int tt3 = -1;
    /**
     * Stored per record beside the value; it starts null, not empty, so callers reading it before
     * it is set get null.
     */
    private String tt3_unit;
    /**
     * The bounds are kept on each record next to the value, and both start at -1 just like the
     * value itself.
     */
    private int tt3_minValue = -1;
    private int tt3_maxValue = -1;

    //甲状腺素
    private int tt4 = -1;
    /**
     * Same four-field layout as TT3: value, unit, lower bound, upper bound. The TSH, FT3, FT4,
     * TPO_Ab and TG_Ab groups below repeat it.
     */
    private String tt4_unit;
    private int tt4_minValue = -1;
    private int tt4_maxValue = -1;

    //促甲状腺激素
    private int tsh = -1;
    private String tsh_unit;
    private int tsh_minValue = -1;
    private int tsh_maxValue = -1;

    //游离T3
    private int ft3 = -1;
    private String ft3_unit;
    private int ft3_minValue = -1;
    private int ft3_maxValue = -1;

    //游离T4
    private int ft4 = -1;
    private String ft4_unit;
    private int ft4_minValue = -1;
    private int ft4_maxValue = -1;

    //甲状腺过氧化物酶抗体
    private int tpo_ab = -1;
    private String tpo_ab_unit;
    private int tpo_ab_minValue = -1;
    private int tpo_ab_maxValue = -1;

    //甲状腺球蛋白抗体
    private int tg_ab = -1;
    private String tg_ab_unit;
    private int tg_ab_minValue = -1;
    private int tg_ab_maxValue = -1;


    //图片链接
    private String pic_url;
    //备注
    private String remarks;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public int getDateline() {
        return dateline;
    }

    @Override
    public void setDateline(int dateline) {
        this.dateline = dateline;
    }

    @Override
    public long getId_date() {
        return id_date;
    }

    @Override
    public void setId_date(long id_date) {
        this.id_date = id_date;
    }

    @Override
    public int getSync_time() {
        return sync_time;
    }

    @Override
    public void setSync_time(int sync_time) {
        this.sync_time = sync_time;
    }

    @Override
    public int getIs_deleted() {
        return is_deleted;
    }

    @Override
    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }

    @Override
    public int getSync_status() {
        return sync_status;
    }

    @Override
    public void setSync_status(int sync_status) {
        this.sync_status = sync_status;
    }

    public int getCycle() {
        return cycle;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    @Override
    public int getTime_zone() {
        return time_zone;
    }

    @Override
    public void setTime_zone(int time_zone) {
        this.time_zone = time_zone;
    }

    /**
     * Returns the raw stored int, which is -1 when nothing has been set.
     */
    public int getTt3() {
        return tt3;
    }

    public void setTt3(int tt3) {
        this.tt3 = tt3;
    }

    public String getTt3_unit() {
        return tt3_unit;
    }

    public void setTt3_unit(String tt3_unit) {
        this.tt3_unit = tt3_unit;
    }

    public int getTt3_minValue() {
        return tt3_minValue;
    }

    public void setTt3_minValue(int tt3_minValue) {
        this.tt3_minValue = tt3_minValue;
    }

    public int getTt3_maxValue() {
        return tt3_maxValue;
    }

    public void setTt3_maxValue(int tt3_maxValue) {
        this.tt3_maxValue = tt3_maxValue;
    }

    public int getTt4() {
        return tt4;
    }

    public void setTt4(int tt4) {
        this.tt4 = tt4;
    }

    public String getTt4_unit() {
        return tt4_unit;
    }

    public void setTt4_unit(String tt4_unit) {
        this.tt4_unit = tt4_unit;
    }

    public int getTt4_minValue() {
        return tt4_minValue;
    }

    public void setTt4_minValue(int tt4_minValue) {
        this.tt4_minValue = tt4_minValue;
    }

    public int getTt4_maxValue() {
        return tt4_maxValue;
    }

    public void setTt4_maxValue(int tt4_maxValue) {
        this.tt4_maxValue = tt4_maxValue;
    }

    public int getTsh() {
        return tsh;
    }

    public void setTsh(int tsh) {
        this.tsh = tsh;
    }

    public String getTsh_unit() {
        return tsh_unit;
    }

    public void setTsh_unit(String tsh_unit) {
        this.tsh_unit = tsh_unit;
    }

    public int getTsh_minValue() {
        return tsh_minValue;
    }

    public void setTsh_minValue(int tsh_minValue) {
        this.tsh_minValue = tsh_minValue;
    }

    public int getTsh_maxValue() {
        return tsh_maxValue;
    }

    public void setTsh_maxValue(int tsh_maxValue) {
        this.tsh_maxValue = tsh_maxValue;
    }

    public int getFt3() {
        return ft3;
    }

    public void setFt3(int ft3) {
        this.ft3 = ft3;
    }

    public String getFt3_unit() {
        return ft3_unit;
    }

    public void setFt3_unit(String ft3_unit) {
        this.ft3_unit = ft3_unit;
    }

    public int getFt3_minValue() {
        return ft3_minValue;
    }

    public void setFt3_minValue(int ft3_minValue) {
        this.ft3_minValue = ft3_minValue;
    }

    public int getFt3_maxValue() {
        return ft3_maxValue;
    }

    public void setFt3_maxValue(int ft3_maxValue) {
        this.ft3_maxValue = ft3_maxValue;
    }

    public int getFt4() {
        return ft4;
    }

    public void setFt4(int ft4) {
        this.ft4 = ft4;
    }

    public String getFt4_unit() {
        return ft4_unit;
    }

    public void setFt4_unit(String ft4_unit) {
        this.ft4_unit = ft4_unit;
    }

    public int getFt4_minValue() {
        return ft4_minValue;
    }

    public void setFt4_minValue(int ft4_minValue) {
        this.ft4_minValue = ft4_minValue;
    }

    public int getFt4_maxValue() {
        return ft4_maxValue;
    }

    public void setFt4_maxValue(int ft4_maxValue) {
        this.ft4_maxValue = ft4_maxValue;
    }

    public int getTpo_ab() {
        return tpo_ab;
    }

    public void setTpo_ab(int tpo_ab) {
        this.tpo_ab = tpo_ab;
    }

    public String getTpo_ab_unit() {
        return tpo_ab_unit;
    }

    public void setTpo_ab_unit(String tpo_ab_unit) {
        this.tpo_ab_unit = tpo_ab_unit;
    }

    public int getTpo_ab_minValue() {
        return tpo_ab_minValue;
    }

    public void setTpo_ab_minValue(int tpo_ab_minValue) {
        this.tpo_ab_minValue = tpo_ab_minValue;
    }

    public int getTpo_ab_maxValue() {
        return tpo_ab_maxValue;
    }

    public void setTpo_ab_maxValue(int tpo_ab_maxValue) {
        this.tpo_ab_maxValue = tpo_ab_maxValue;
    }

    public int getTg_ab() {
        return tg_ab;
    }

    public void setTg_ab(int tg_ab) {
        this.tg_ab = tg_ab;
    }

    public String getTg_ab_unit() {
        return tg_ab_unit;
    }

    public void setTg_ab_unit(String tg_ab_unit) {
        this.tg_ab_unit = tg_ab_unit;
    }

    public int getTg_ab_minValue() {
        return tg_ab_minValue;
    }

    public void setTg_ab_minValue(int tg_ab_minValue) {
        this.tg_ab_minValue = tg_ab_minValue;
    }

    public int getTg_ab_maxValue() {
        return tg_ab_maxValue;
    }

    public void setTg_ab_maxValue(int tg_ab_maxValue) {
        this.tg_ab_maxValue = tg_ab_maxValue;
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

    /**
     * Leaves every field at its initializer, so building one still reads the cycle from the stored
     * user info and the time zone from Tools.
     */
    public Thyroid() {
    }

    /**
     * Arguments follow the declaration order: the bookkeeping fields (with cycle before
     * sync_status), then for each indicator its value, unit, lower bound and upper bound, in the
     * order TT3, TT4, TSH, FT3, FT4, TPO_Ab, TG_Ab. Most neighbours are int, so a shifted argument
     * still compiles. Field initializers run first and are then overwritten here.
     */
    public Thyroid(Long id, int dateline, long id_date, int sync_time, int is_deleted, int cycle, int sync_status, int time_zone, int tt3, String tt3_unit, int tt3_minValue, int tt3_maxValue, int tt4, String tt4_unit, int tt4_minValue, int tt4_maxValue, int tsh, String tsh_unit, int tsh_minValue, int tsh_maxValue, int ft3, String ft3_unit, int ft3_minValue, int ft3_maxValue, int ft4, String ft4_unit, int ft4_minValue, int ft4_maxValue, int tpo_ab, String tpo_ab_unit, int tpo_ab_minValue, int tpo_ab_maxValue, int tg_ab, String tg_ab_unit, int tg_ab_minValue, int tg_ab_maxValue, String pic_url, String remarks) {
        this.id = id;
        this.dateline = dateline;
        this.id_date = id_date;
        this.sync_time = sync_time;
        this.is_deleted = is_deleted;
        this.cycle = cycle;
        this.sync_status = sync_status;
        this.time_zone = time_zone;
        this.tt3 = tt3;
        this.tt3_unit = tt3_unit;
        this.tt3_minValue = tt3_minValue;
        this.tt3_maxValue = tt3_maxValue;
        this.tt4 = tt4;
        this.tt4_unit = tt4_unit;
        this.tt4_minValue = tt4_minValue;
        this.tt4_maxValue = tt4_maxValue;
        this.tsh = tsh;
        this.tsh_unit = tsh_unit;
        this.tsh_minValue = tsh_minValue;
        this.tsh_maxValue = tsh_maxValue;
        this.ft3 = ft3;
        this.ft3_unit = ft3_unit;
        this.ft3_minValue = ft3_minValue;
        this.ft3_maxValue = ft3_maxValue;
        this.ft4 = ft4;
        this.ft4_unit = ft4_unit;
        this.ft4_minValue = ft4_minValue;
        this.ft4_maxValue = ft4_maxValue;
        this.tpo_ab = tpo_ab;
        this.tpo_ab_unit = tpo_ab_unit;
        this.tpo_ab_minValue = tpo_ab_minValue;
        this.tpo_ab_maxValue = tpo_ab_maxValue;
        this.tg_ab = tg_ab;
        this.tg_ab_unit = tg_ab_unit;
        this.tg_ab_minValue = tg_ab_minValue;
        this.tg_ab_maxValue = tg_ab_maxValue;
        this.pic_url = pic_url;
        this.remarks = remarks;
    }

    /** 甲状腺检查各指标的 ID。 */
    public static final int ITEM_TT3 = 0;
    /**
     * IDs are zero-based and contiguous from ITEM_TT3 = 0 to ITEM_TG_AB = 6, unlike the Semen IDs,
     * which start at 1 and have gaps.
     */
    public static final int ITEM_TT4 = 1;
    public static final int ITEM_TSH = 2;
    public static final int ITEM_FT3 = 3;
    public static final int ITEM_FT4 = 4;
    public static final int ITEM_TPO_AB = 5;
    public static final int ITEM_TG_AB = 6;

    /**
     * Maps an item ID to its Chinese display name. Any ID outside 0 to 6 falls to the default and
     * gives an empty string, so the result is never null; for example getItemName(ITEM_FT3)
     * returns "游离T3" and getItemName(7) returns "".
     */
    @NonNull
    public static String getItemName(int itemId) {
        switch (itemId) {
            case ITEM_TT3:
                return "三碘甲状腺原氨酸";
            case ITEM_TT4:
                return "甲状腺素";
            case ITEM_TSH:
                return "超敏促甲状腺激素";
            case ITEM_FT3:
                return "游离T3";
            case ITEM_FT4:
                return "游离T4";
            case ITEM_TPO_AB:
                return "甲状腺过氧化物酶抗体";
            case ITEM_TG_AB:
                return "甲状腺球蛋白抗体";
            default:
                // Unknown IDs yield an empty string instead of null, which keeps the @NonNull
                // promise.
                return "";
        }
    }

    /**
     * Maps an item ID to a short code; getItemCode(ITEM_FT4) returns "FT4". The two antibody codes
     * are mixed case ("TPO_Ab", "TG_Ab"), so an exact, case-sensitive comparison must match that
     * spelling. IDs outside 0 to 6 return an empty string.
     */
    @NonNull
    public static String getItemCode(int itemId) {
        switch (itemId) {
            case ITEM_TT3:
                return "TT3";
            case ITEM_TT4:
                return "TT4";
            case ITEM_TSH:
                return "TSH";
            case ITEM_FT3:
                return "FT3";
            case ITEM_FT4:
                return "FT4";
            case ITEM_TPO_AB:
                return "TPO_Ab";
            case ITEM_TG_AB:
                return "TG_Ab";
            default:
                return "";
        }
    }

    /**
     * Hands the whole record over, with every value, unit and bound field, rather than single
     * values.
     */
    @NonNull
    public AnalyzeResult getAnalyzeResult() {
        return ThyroidAnalyzer.analyze(this);
    }
}
