/*
 * Holds one semen-analysis record as a plain mutable bean that satisfies IExamination. It carries
 * bookkeeping fields (id, two date stamps, sync and deletion flags, cycle, time zone) plus one
 * field per measured indicator, and the numeric indicators start at -1 until a setter or the
 * all-arguments constructor changes them. The ITEM_ constants are the indicator IDs handed to
 * getRangeList, which, like getAnalyzeResult, passes the work on to SemenIndicatorHelper;
 * getAnalyzeResult hands over the whole record. The AGGL1_ITEMS and APPR1_ITEMS tables turn the
 * stored aggl1 and appr1 codes into display text.
 */
package com.evnotra.ivfassist.db.sync;

import androidx.annotation.NonNull;

import com.evnotra.ivfassist.ui.examination.IExamination;
import com.evnotra.ivfassist.ui.examination.preview.helper.AnalyzeResult;
import com.evnotra.ivfassist.ui.examination.preview.helper.SemenIndicatorHelper;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.util.Tools;
import com.evnotra.ivfassist.widget.rangeindicatorview.RangeBarData;

import java.util.ArrayList;

public class Semen implements IExamination {

    /** 精液检查各指标的 ID。 */
    public static final int ITEM_VOL = 1;
    public static final int ITEM_AGGL1 = 2;
    public static final int ITEM_APPR1 = 3;
    public static final int ITEM_PH = 5;
    public static final int ITEM_ABSTINENCY = 6;
    public static final int ITEM_LIQUEFY = 7;
    public static final int ITEM_LIQUEFY_TIME = 8;
    public static final int ITEM_TOTAL_SAMPLE = 10;
    public static final int ITEM_DENSITY = 11;
    public static final int ITEM_ABNORMALRATE = 13;
    public static final int ITEM_WBC = 14;
    public static final int ITEM_RBC = 15;
    public static final int ITEM_LIVINGRATE = 19;
    public static final int ITEM_ALV = 20;
    public static final int ITEM_BLV = 21;
    public static final int ITEM_DLV = 23;
    public static final int ITEM_FUNCS = 24;
    public static final int ITEM_FSC = 25;
    public static final int ITEM_LIVINGINDEX = 26;
    /**
     * The IDs are not a dense sequence: 4, 9, 12, 16, 17 and 22 have no constant, ITEM_MSC carries
     * 18 though it is declared last, and clv, detectedtotal, msctotal, qw and period_day have no
     * ID at all, so an ID cannot be used as a field position.
     */
    public static final int ITEM_MSC = 18;

    /**
     * Boxed Long, so it stays null until setId is called or the full constructor supplies it.
     */
    private Long id;
    //日期
    private int dateline;
    /**
     * Stamped from the clock in milliseconds when the object is built, so every new record gets
     * its own value unless setId_date or the full constructor replaces it.
     */
    private long id_date = System.currentTimeMillis();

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

    //同步时间
    private int sync_time;
    //是否已删除
    private int is_deleted;

    @Override
    public int getIs_deleted() {
        return is_deleted;
    }

    @Override
    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }

    //同步状态
    private int sync_status;

    @Override
    public int getSync_status() {
        return sync_status;
    }

    @Override
    public void setSync_status(int sync_status) {
        this.sync_status = sync_status;
    }

    //周期
    private int cycle = PrefsUtil.getUserInfo().getShow_cycle();
    //时区
    private int time_zone = Tools.getTimezoneOffsetHours();

    @Override
    public int getTime_zone() {
        return time_zone;
    }

    @Override
    public void setTime_zone(int time_zone) {
        this.time_zone = time_zone;
    }
    /**
     * Starts at -1, the same default as the indicator fields below.
     */
    private int period_day = -1;
    //精液量
    private int vol = -1;
    //凝集等级
    private int aggl1 = -1;
    //外观等级
    private int appr1 = -1;
    /**
     * The only free-text indicator; it starts null rather than -1.
     */
    private String qw;
    //酸碱度
    private int ph = -1;
    //禁欲时长
    private int abstinency = -1;
    //液化度
    private int liquefy = -1;
    //液化时间
    private int liquefy_time = -1;
    //精子总数
    private int total_sample = -1;
    //精子浓度
    private int density = -1;
    //检出总数
    private int detectedtotal = -1;
    //畸形率
    private int abnormalrate = -1;
    //白细胞
    private int wbc = -1;
    //红细胞
    private int rbc = -1;
    /**
     * Both start at -1; of the two, only msc has an item ID (ITEM_MSC = 18).
     */
    private int msctotal = -1;
    private int msc = -1;
    //存活率
    private int livingrate = -1;
    private int alv = -1;
    private int blv = -1;
    /**
     * Unlike alv, blv and dlv, clv has no ITEM_ constant, so getRangeList is never given an ID for
     * it from this class.
     */
    private int clv = -1;
    private int dlv = -1;
    //功能精子数
    private int funcs = -1;
    private int fsc = -1;
    private int livingindex = -1;
    //图片链接
    private String pic_url;
    //备注
    private String remarks;

    /**
     * Leaves every field at its initializer: cycle from the stored user info, time_zone from
     * Tools, id_date from the clock, and -1 for every numeric indicator.
     */
    public Semen() {
    }



    /**
     * The argument order puts cycle before sync_status, the reverse of the field declarations;
     * both are int, so swapped arguments still compile. Field initializers, including the
     * PrefsUtil lookup for cycle, still run before this body and are then overwritten.
     */
    public Semen(Long id, int dateline, long id_date, int sync_time, int is_deleted, int cycle, int sync_status, int time_zone, int period_day, int vol, int aggl1, int appr1, String qw, int ph, int abstinency, int liquefy, int liquefy_time, int total_sample, int density, int detectedtotal, int abnormalrate, int wbc, int rbc, int msctotal, int msc, int livingrate, int alv, int blv, int clv, int dlv, int funcs, int fsc, int livingindex, String pic_url, String remarks) {
        this.id = id;
        this.dateline = dateline;
        this.id_date = id_date;
        this.sync_time = sync_time;
        this.is_deleted = is_deleted;
        this.cycle = cycle;
        this.sync_status = sync_status;
        this.time_zone = time_zone;
        this.period_day = period_day;
        this.vol = vol;
        this.aggl1 = aggl1;
        this.appr1 = appr1;
        this.qw = qw;
        this.ph = ph;
        this.abstinency = abstinency;
        this.liquefy = liquefy;
        this.liquefy_time = liquefy_time;
        this.total_sample = total_sample;
        this.density = density;
        this.detectedtotal = detectedtotal;
        this.abnormalrate = abnormalrate;
        this.wbc = wbc;
        this.rbc = rbc;
        this.msctotal = msctotal;
        this.msc = msc;
        this.livingrate = livingrate;
        this.alv = alv;
        this.blv = blv;
        this.clv = clv;
        this.dlv = dlv;
        this.funcs = funcs;
        this.fsc = fsc;
        this.livingindex = livingindex;
        this.pic_url = pic_url;
        this.remarks = remarks;
    }

    public int getCycle() {
        return cycle;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public int getPeriod_day() {
        return period_day;
    }

    public void setPeriod_day(int period_day) {
        this.period_day = period_day;
    }

    public int getVol() {
        return vol;
    }

    public void setVol(int vol) {
        this.vol = vol;
    }

    public int getAggl1() {
        return aggl1;
    }

    public void setAggl1(int aggl1) {
        this.aggl1 = aggl1;
    }

    public int getAppr1() {
        return appr1;
    }

    /** appr1 对应的展示名，未选择时返回空串。 */
    public String getAppr1Real() {
        // Only codes above 0 are looked up, so both the -1 default and 0 give an empty string; for
        // example appr1 = 2 returns APPR1_ITEMS[2]. Codes that can be looked up run from 1 to 8,
        // the last index of the nine-entry table.
        if (appr1 > 0) {
            return APPR1_ITEMS[appr1];
        }
        return "";
    }

    /**
     * Indexed by the stored aggl1 code. Index 0 is never returned by getAggl1Real because that
     * method reads only codes above 0, so lookups cover codes 1 to 6.
     */
    public static final String[] AGGL1_ITEMS = {"无", "正常", "一般", "粘稠", "适中", "粘度低", "其他"};

    /**
     * Indexed by the stored appr1 code; as with AGGL1_ITEMS, entry 0 is skipped by the getter.
     */
    public static final String[] APPR1_ITEMS = {"无", "灰白", "乳白", "浅黄", "黄色", "棕色", "鲜红", "暗红", "其他"};

    /** aggl1 对应的展示名，未选择时返回空串。 */
    public String getAggl1Real() {
        // Same rule as getAppr1Real: -1 or 0 gives an empty string, and 3 gives AGGL1_ITEMS[3].
        if (aggl1 > 0) {
            return AGGL1_ITEMS[aggl1];
        }
        return "";
    }

    public void setAppr1(int appr1) {
        this.appr1 = appr1;
    }

    public String getQw() {
        return qw;
    }

    public void setQw(String qw) {
        this.qw = qw;
    }

    public int getPh() {
        return ph;
    }

    public void setPh(int ph) {
        this.ph = ph;
    }

    public int getAbstinency() {
        return abstinency;
    }

    public void setAbstinency(int abstinency) {
        this.abstinency = abstinency;
    }

    public int getLiquefy() {
        return liquefy;
    }

    public void setLiquefy(int liquefy) {
        this.liquefy = liquefy;
    }

    public int getLiquefy_time() {
        return liquefy_time;
    }

    public void setLiquefy_time(int liquefy_time) {
        this.liquefy_time = liquefy_time;
    }

    public int getTotal_sample() {
        return total_sample;
    }

    public void setTotal_sample(int total_sample) {
        this.total_sample = total_sample;
    }

    public int getDensity() {
        return density;
    }

    public void setDensity(int density) {
        this.density = density;
    }

    public int getDetectedtotal() {
        return detectedtotal;
    }

    public void setDetectedtotal(int detectedtotal) {
        this.detectedtotal = detectedtotal;
    }

    public int getAbnormalrate() {
        return abnormalrate;
    }

    public void setAbnormalrate(int abnormalrate) {
        this.abnormalrate = abnormalrate;
    }

    public int getWbc() {
        return wbc;
    }

    public void setWbc(int wbc) {
        this.wbc = wbc;
    }

    public int getRbc() {
        return rbc;
    }

    public void setRbc(int rbc) {
        this.rbc = rbc;
    }

    public int getMsctotal() {
        return msctotal;
    }

    public void setMsctotal(int msctotal) {
        this.msctotal = msctotal;
    }

    public int getMsc() {
        return msc;
    }

    public void setMsc(int msc) {
        this.msc = msc;
    }

    public int getLivingrate() {
        return livingrate;
    }

    public void setLivingrate(int livingrate) {
        this.livingrate = livingrate;
    }

    public int getAlv() {
        return alv;
    }

    public void setAlv(int alv) {
        this.alv = alv;
    }

    public int getBlv() {
        return blv;
    }

    public void setBlv(int blv) {
        this.blv = blv;
    }

    public int getClv() {
        return clv;
    }

    public void setClv(int clv) {
        this.clv = clv;
    }

    public int getDlv() {
        return dlv;
    }

    public void setDlv(int dlv) {
        this.dlv = dlv;
    }

    public int getFuncs() {
        return funcs;
    }

    public void setFuncs(int funcs) {
        this.funcs = funcs;
    }

    public int getFsc() {
        return fsc;
    }

    public void setFsc(int fsc) {
        this.fsc = fsc;
    }

    public int getLivingindex() {
        return livingindex;
    }

    public void setLivingindex(int livingindex) {
        this.livingindex = livingindex;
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

    @NonNull
    public static ArrayList<RangeBarData> getRangeList(int itemId, float value) {
        // Static, so it needs only an item ID and a value, not a Semen instance; the ID is
        // expected to be one of the ITEM_ constants above.
        return SemenIndicatorHelper.getRangeBars(itemId, value);
    }

    @NonNull
    public AnalyzeResult getAnalyzeResult() {
        // Hands the whole record over rather than single values, so every indicator field is
        // available to the helper in one call.
        return SemenIndicatorHelper.analyzeSemen(this);
    }
}
