/*
 * Holds one hormone test record and rates its progesterone value against fixed cut-offs that
 * depend on the unit. It implements the BSyncData contract, which BSyncHelper merges by id_date.
 * Progesterone is stored as an int at 100 times the entered value, so every rating method first
 * divides it by 100. A stored value of 0 or below, such as the -1 set by the no-arg constructor,
 * rates as empty. getProgLevel turns the value into a level code, and getProgAnalyzeResult maps
 * that code to advice text. getPRangeList builds four bar segments from the same cut-offs and
 * marks the segment that holds the value. An unrecognised unit yields level 0, no advice and no
 * bars.
 */
package com.evnotra.ivfassist.db.sync;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnotra.ivfassist.db.base.BSyncData;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.util.Tools;
import com.evnotra.ivfassist.widget.rangeindicatorview.RangeBarData;

import java.util.ArrayList;
import java.util.List;

import app.util.DateUtil;

/**
 * 保胎
 */
public class Tocolysis implements BSyncData {

    /**
     * Local database key. BSyncHelper.megerData copies it from the existing row onto the server
     * copy, so insertOrReplace overwrites that row instead of adding a new one.
     */
    private Long id;

    /**
     * 记录日期，时间戳
     */
    private int dateline;
    /**
     * 本地添加时间，同步时用来识别是否同一条数据
     */
    private long id_date = System.currentTimeMillis();

    /**
     * 同步时间戳，为服务端返回的同步结果中此字段的值
     */
    private int sync_time;

    /**
     * 是否删除状态 0=否 1=是
     */
    private int is_deleted;
    /**
     * 当前周期
     */
    private int cycle = PrefsUtil.getUserInfo().getShow_cycle();

    /**
     * 同步状态 1=同步成功 2=上传中
     */
    private int sync_status;

    /**
     * 时区
     */
    private int time_zone;

    /**
     * 血hcg
     */
    private int hcg;

    /**
     * hcg单位
     */
    private String hcg_unit;

    /**
     * 孕酮，保存的是实际值的100倍
     */
    private int prog;

    /**
     * P 单位
     */
    private String prog_unit;

    /**
     * 雌二醇
     */
    private int e2;

    /**
     * 单位
     */
    private String e2_unit;

    /**
     * Free-text note, which defaults to an empty string.
     */
    private String remarks;

    /**
     * Tolerance for the nmol/L cut-offs in getProgLevel, where a float value is compared with the
     * double literals 46.8 and 31.2. For example, prog 4680 gives 46.8f, about 46.7999992, which
     * is not greater than 46.8 but lies within 0.0001 of it and so still rates as normal.
     */
    private static final double limit = 0.0001;

    /**
     * Creates a new entry stamped with the device's time-zone offset. The field initializers have
     * already set id_date to the current millisecond and cycle to the stored user's show cycle.
     */
    public Tocolysis() {
        time_zone = Tools.getTimezoneOffsetHours();
        // 默认为-1， 表示没有填写
        hcg = -1;
        // 默认为空
        hcg_unit = "";
        // 默认为-1， 表示没有填写
        prog = -1;
        // 默认为空
        prog_unit = "";
        // 默认为-1， 表示没有填写
        e2 = -1;
        // 默认为空
        e2_unit = "";
        // 默认为空
        remarks = "";
    }

    /**
     * Rebuilds an entry from stored column values. The field initializers still run first, so
     * PrefsUtil.getUserInfo() is read and the clock sampled before the passed values overwrite
     * both fields.
     */
    public Tocolysis(Long id, int dateline, long id_date, int sync_time,
                     int is_deleted, int cycle, int sync_status, int time_zone,
                     int hcg, String hcg_unit, int prog, String prog_unit, int e2,
                     String e2_unit, String remarks) {
        Tools.getTimezoneOffsetHours();
        this.id = id;
        this.dateline = dateline;
        this.id_date = id_date;
        this.sync_time = sync_time;
        this.is_deleted = is_deleted;
        this.cycle = cycle;
        this.sync_status = sync_status;
        this.time_zone = time_zone;
        this.hcg = hcg;
        this.hcg_unit = hcg_unit;
        this.prog = prog;
        this.prog_unit = prog_unit;
        this.e2 = e2;
        this.e2_unit = e2_unit;
        this.remarks = remarks;
    }

    @Override
    @NonNull
    public String toString() {
        return "Tocolysis{" + "id=" + id + ", dateline=" + dateline + ", id_date=" + id_date
               + ", sync_time=" + sync_time + ", is_deleted=" + is_deleted + ", cycle=" + cycle
               + ", sync_status=" + sync_status + ", time_zone=" + time_zone + ", hcg=" + hcg
               + ", hcg_unit='" + hcg_unit + '\'' + ", prog=" + prog + ", prog_unit='" + prog_unit
               + '\'' + ", e2=" + e2 + ", e2_unit='" + e2_unit + '\'' + '}';
    }

    /**
     * 是否是模拟添加的数据？通过id_date==0判断
     *
     * @return true-是，false-否
     */
    public boolean isFake() {
        // newFakeTocolysis produces this case. Entries from the no-arg constructor otherwise hold
        // their creation time here.
        return id_date == 0L;
    }

    /**
     * 产生需要新增的伪造数据
     *
     * @param dateLine 时间戳
     * @param hcg      hcg
     * @return Tocolysis
     */
    @NonNull
    public static Tocolysis newFakeTocolysis(long dateLine, int hcg) {
        Tocolysis tocolysis = new Tocolysis();
        tocolysis.setId_date(0);
        // The cast keeps only 32 bits, so dateLine must already be a timestamp that fits in an
        // int, as dateline stores everywhere else.
        tocolysis.setDateline((int) dateLine);
        tocolysis.setHcg(hcg);
        return tocolysis;
    }

    /**
     * Sample with fixed values: prog 2015 reads as 20.15 in nmol/L, which is below 31.2, so it
     * rates level 7 and marks the 不足 bar. e2 stays at the unfilled -1 even though its unit is set.
     */
    public static Tocolysis getTestItem() {
        Tocolysis item = new Tocolysis();
        item.setHcg(2738134);
        item.setHcg_unit("mIU/mL");
        item.setE2_unit("pg/mL");
        item.setProg(2015);
        item.setProg_unit("nmol/L");
        item.setDateline(DateUtil.getNowTimestamp());
        return item;
    }

    @Override
    public Long getId() {
        return this.id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * 获取客户端时间
     *
     * @return 返回时间戳
     */
    @Override
    public int getDateline() {
        return dateline;
    }

    /**
     * 设置客户端时间
     *
     * @param dateline 时间戳
     */
    @Override
    public void setDateline(int dateline) {
        this.dateline = dateline;
    }

    /**
     * 获取添加的本地时间
     *
     * @return 返回时间戳
     */
    @Override
    public long getId_date() {
        return id_date;
    }

    /**
     * 设置添加的本地时间
     *
     * @param id_date 时间戳
     */
    @Override
    public void setId_date(long id_date) {
        this.id_date = id_date;
    }

    /**
     * 获取最后同步时间
     *
     * @return 时间戳
     */
    @Override
    public int getSync_time() {
        return sync_time;
    }

    /**
     * 设置最后同步时间
     *
     * @param sync_time 时间戳
     */
    @Override
    public void setSync_time(int sync_time) {
        this.sync_time = sync_time;
    }

    /**
     * 获取是否删除状态
     *
     * @return 1 删除
     */
    @Override
    public int getIs_deleted() {
        return is_deleted;
    }

    /**
     * 设置删除状态
     *
     * @param is_deleted 1：删除 0：不删除
     */
    @Override
    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }

    /**
     * 获取当前周期数
     *
     * @return 周期数
     */
    public int getCycle() {
        return cycle;
    }

    /**
     * 设置当前周期数
     *
     * @param cycle 周期数
     */
    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    /**
     * BSyncHelper sets 1 after a confirmed upload or a merge and 2 while a row is being uploaded.
     * Any other value, including the default 0, counts as not yet uploaded and is picked up by the
     * next upload.
     */
    @Override
    public int getSync_status() {
        return sync_status;
    }

    @Override
    public void setSync_status(int sync_status) {
        this.sync_status = sync_status;
    }

    /**
     * 获取时区
     *
     * @return 时区
     */
    @Override
    public int getTime_zone() {
        return time_zone;
    }

    /**
     * 设置时区
     *
     * @param time_zone 时区
     */
    @Override
    public void setTime_zone(int time_zone) {
        this.time_zone = time_zone;
    }

    /**
     * 获取hcg（未换算）
     *
     * @return hcg
     */
    public int getHcg() {
        return hcg;
    }

    /**
     * 设置hcg
     *
     * @param hcg hcg
     */
    public void setHcg(int hcg) {
        this.hcg = hcg;
    }

    /**
     * 获取hcg的单位
     *
     * @return 返回hcg的单位
     */
    public String getHcg_unit() {
        return hcg_unit;
    }

    /**
     * 设置hcg的单位
     *
     * @param hcg_unit hcg的单位
     */
    public void setHcg_unit(String hcg_unit) {
        this.hcg_unit = hcg_unit;
    }

    /**
     * 获取孕酮（未换算，为实际值的100倍）
     *
     * @return 孕酮
     */
    public int getProg() {
        return prog;
    }

    /**
     * 设置孕酮
     *
     * @param prog 孕酮
     */
    public void setProg(int prog) {
        this.prog = prog;
    }

    /**
     * 获取P 单位
     *
     * @return 返回P单位
     */
    public String getProg_unit() {
        return prog_unit;
    }

    /**
     * 获取E2
     *
     * @return E2
     */
    public int getE2() {
        return e2;
    }

    /**
     * 设置E2
     *
     * @param e2 E2
     */
    public void setE2(int e2) {
        this.e2 = e2;
    }

    /**
     * 获取E2 的单位
     *
     * @return 返回E2 的单位
     */
    public String getE2_unit() {
        return e2_unit;
    }

    /**
     * 设置E2 的单位
     *
     * @param e2_unit E2 的单位
     */
    public void setE2_unit(String e2_unit) {
        this.e2_unit = e2_unit;
    }

    @Nullable
    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * 设置P单位
     *
     * @param prog_unit P单位
     */
    public void setProg_unit(String prog_unit) {
        this.prog_unit = prog_unit;
    }

    /**
     * 获取P的标准范围
     *
     * @return ArrayList<String>，返回标准
     */
    public ArrayList<String> getPNormalRange() {

        ArrayList<String> list = new ArrayList<String>();

        // The text depends only on the unit. An empty or unrecognised unit returns all three
        // bands, in the order ng/mL, μg/L, nmol/L.
        if ("nmol/L".equals(prog_unit)) {
            list.add("46.8nmol/L<=P<78.0nmol/L");
        } else if ("ng/mL".equals(prog_unit)) {
            list.add("15ng/ml<=P<25ng/ml");
        } else if ("μg/L".equals(prog_unit)) {
            list.add("15μg/L<=P<25μg/L");
        } else {
            list.add("15ng/ml<=P<25ng/ml");
            list.add("15μg/L<=P<25μg/L");
            list.add("46.8nmol/L<=P<78.0nmol/L");
        }

        return list;
    }

    /**
     * 按三个分界值生成四段进度条数据，并在当前值所在的区段上标出指示
     */
    public static ArrayList<RangeBarData> getPRangeList(float value, float minLow,
                                                        float midMin, float midHigh) {
        ArrayList<RangeBarData> rangeBarDataList = new ArrayList<>();

        RangeBarData rb1 = new RangeBarData();
        rb1.setXLabel("不足"); // 自定义X轴显示的名称
        rb1.setRangeMin(0);
        rb1.setRangeMax(minLow);
        rangeBarDataList.add(rb1);

        RangeBarData rb2 = new RangeBarData();
        rb2.setXLabel("偏低");
        rb2.setRangeMin(minLow);
        rb2.setRangeMax(midMin);
        rangeBarDataList.add(rb2);

        RangeBarData rb3 = new RangeBarData();
        rb3.setXLabel("正常");
        rb3.setRangeMin(midMin);
        rb3.setRangeMax(midHigh);
        rangeBarDataList.add(rb3);

        RangeBarData rb4 = new RangeBarData();
        rb4.setXLabel("良好");
        rb4.setRangeMin(midHigh);
        rangeBarDataList.add(rb4);

        // The branches are tried from the top segment down, and at most one segment gets the
        // indicator. For example, value 20 with cut-offs 31.2, 46.8 and 78.0 fails the first test,
        // then passes the second and marks 不足. A value of exactly 0 fails every branch. A
        // threshold passed as 0 disables the branch that checks it.
        if (midHigh > 0 && value >= midHigh) {

            // 良好区域
            rb4.setIndicator(true);
            rb4.setIndicatorValue(value);
            rb4.setBarBackgroundColor(RangeBarData.BAR_COLOR_NORMAL);

        } else if (minLow > 0 && value < minLow && value > 0) {
            // 不足区域
            rb1.setIndicator(true);
            // Any positive value below minLow lands here. An unfilled prog of -1 arrives as -0.01
            // and gets no indicator.
            rb1.setIndicatorValue(value);
            rb1.setBarBackgroundColor(RangeBarData.BAR_COLOR_LOW_EARLY_PREGNANCY);

        } else if (midMin != 0 && Tools.isGreaterOrEqual(value, midMin) && value < midHigh && value != 0) {
            // 正常区域
            rb3.setIndicator(true);
            rb3.setIndicatorValue(value);
            rb3.setBarBackgroundColor(RangeBarData.BAR_COLOR_NORMAL);

        } else if (minLow != 0 && Tools.isGreaterOrEqual(value, minLow) && value < midMin && value != 0) {
            // 偏低区域
            rb2.setIndicator(true);
            rb2.setIndicatorValue(value);
            rb2.setBarBackgroundColor(RangeBarData.BAR_COLOR_LOW);

        }

        return rangeBarDataList;
    }

    /**
     * 获取进度条数据
     *
     * @return ArrayList<RangeBarData>
     */
    public ArrayList<RangeBarData> getPRangeList() {

        ArrayList<RangeBarData> rangeBarDataList = new ArrayList<>();

        // Uses the same scaling as getProgLevel, so the bar and the level rate the same number.
        // Any other unit, including the empty default, returns the empty list created above.
        float value = prog / 100f;
        if ("nmol/L".equals(prog_unit)) { // 31.2 - 46.8 - 78.0
            rangeBarDataList = getPRangeList(value, 31.2f, 46.8f, 78.0f);
        } else if ("ng/mL".equals(prog_unit)) { // 10 - 15 - 25
            rangeBarDataList = getPRangeList(value, 10f, 15f, 25f);
        } else if ("μg/L".equals(prog_unit)) {  // 10 - 15 - 25
            rangeBarDataList = getPRangeList(value, 10f, 15f, 25f);
        }

        return rangeBarDataList;
    }

    public List<String> getProgAnalyzeResult() {
        ArrayList<String> result = new ArrayList<String>();
        int level = getProgLevel();
        // Codes 6, 1, 2 and 7 are the ones getProgLevel returns. Level 0, from an unfilled value
        // or an unknown unit, adds nothing, so the caller gets an empty list.
        if (level == 6) {
            result.add("您的孕酮情况良好，祝您宫内好孕^_^");
        } else if (level == 7) {
            result.add("您的孕酮不足，有胎停育危险，请尽快与医生跟进检查");
        } else if (level == 2) {
            result.add("您的孕酮较正常值低，请尽快与医生跟进检查");
        } else if (level == 1) {
            result.add("您的孕酮属于正常范围，但也要持续留意喔");
        }

        return result;
    }

    public int getProgLevel() {

        float value = prog / 100f;

        // A prog of 0 or below, including the -1 unfilled marker, is treated as empty before the
        // unit is examined.
        if (value <= 0f) {
            return 0;// 空
        } else if ("nmol/L".equals(prog_unit)) {
            if (value >= 78.0) {
                return 6; // 良好
            } else if (value > 46.8 || Math.abs(value - 46.8) < limit) {
                return 1; // 正常
            } else if (value > 31.2 || Math.abs(value - 31.2) < limit) {
                return 2; // 偏低
            } else {
                return 7; // 不足
            }
        } else if ("ng/mL".equals(prog_unit) || "μg/L".equals(prog_unit)) {
            if (value >= 25f) {
                return 6; // 良好
            } else if (value >= 15f) {
                return 1; // 正常
            } else if (value >= 10f) {
                return 2; // 偏低
            } else {
                return 7; // 不足
            }
        }

        // A positive value with any other unit, including an empty one, falls through to the same
        // 0 as an unfilled value.
        return 0;
    }

}
