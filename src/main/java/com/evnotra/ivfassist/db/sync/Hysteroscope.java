/*
 * Holds one hysteroscopy examination record as an IExamination: the shared sync fields (id,
 * dateline, id_date, sync_time, is_deleted, cycle, sync_status, time_zone), a coded report_result,
 * an optional custom result text, an image path and remarks. The no-arg constructor takes id_date,
 * cycle and time_zone from the clock, the stored user info and the timezone helper, while the full
 * constructor replaces every field. The static getStrings list gives the selectable result labels,
 * and getReportEx turns report_result into the advice text shown for that result.
 */
package com.evnotra.ivfassist.db.sync;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.evnotra.ivfassist.ui.examination.IExamination;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.util.Tools;

import java.util.ArrayList;

/**
 * 宫腔镜检查
 */

public class Hysteroscope implements IExamination {
    private Long id;
    private int dateline;
    /**
     * Set to the current epoch milliseconds when the object is created; Java runs these
     * initializers in both constructors, so the full constructor replaces this value afterwards.
     */
    private long id_date = System.currentTimeMillis();
    private int sync_time;
    private int is_deleted;
    /**
     * Evaluated on every construction, including through the full constructor, so
     * PrefsUtil.getUserInfo() must return a non-null object even when cycle is then overwritten.
     */
    private int cycle = PrefsUtil.getUserInfo().getShow_cycle();
    private int sync_status;
    private int time_zone = Tools.getTimezoneOffsetHours();
    /**
     * Stays -1 until a result is chosen; getReportEx treats it, like any value outside 1 to 7, as
     * having no result.
     */
    private int report_result = -1;
    private String custom_result;//自定义结果
    private String pic_url;//图片路径
    private String remarks;//备注
    /**
     * Built lazily by getStrings and shared by all instances.
     */
    private static ArrayList<String> sortItems;

    public Hysteroscope(Long id, int dateline, long id_date, int sync_time,
                        int is_deleted, int cycle, int sync_status, int time_zone,
                        int report_result, String custom_result,
                        String pic_url, String remarks) {
        this.id = id;
        this.dateline = dateline;
        this.id_date = id_date;
        this.sync_time = sync_time;
        this.is_deleted = is_deleted;
        this.cycle = cycle;
        this.sync_status = sync_status;
        this.time_zone = time_zone;
        this.report_result = report_result;
        this.custom_result = custom_result;
        this.pic_url = pic_url;
        this.remarks = remarks;
    }

    @NonNull
    public static ArrayList<String> getStrings() {
        // Returns the same list object on every later call, so any change a caller makes to it is
        // seen by every later caller.
        if (sortItems != null) return sortItems;
        sortItems = new ArrayList<>();
        // Seven labels; by their wording, positions 0 to 6 line up with report_result codes 1 to 7
        // handled in getReportEx, and the last entry is the catch-all choice.
        sortItems.add("无异常");
        sortItems.add("子宫粘连");
        sortItems.add("子宫息肉");
        sortItems.add("子宫畸形");
        sortItems.add("子宫肌瘤");
        sortItems.add("子宫内膜异位");
        sortItems.add("其他");
        return sortItems;
    }

    public String getCustom_result() {
        return custom_result;
    }

    public int getCycle() {
        return cycle;
    }

    @Override
    public int getDateline() {
        return dateline;
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public long getId_date() {
        return id_date;
    }

    @Override
    public int getIs_deleted() {
        return is_deleted;
    }

    @Override
    public String getPic_url() {
        return pic_url;
    }

    @Override
    public String getRemarks() {
        return remarks;
    }


    @NonNull
    public String getReportEx() {
        // The empty string marks that no code matched; the check after the switch relies on the
        // default branch leaving it empty.
        String analyze = "";
        switch (getReport_result()) {
            case 1:
                // Each advice text starts with eight spaces as a leading indent, the same as the
                // disclaimer line and the fallback prompt.
                analyze = "        检查无异常。";
                break;
            case 2:
                analyze = "        若患者宫腔黏连，子宫内膜或多或少都有破坏，不利于胚胎在宫腔内种植。宫腔粘连经治疗后内膜长好了是可以做试管的。";
                break;
            case 3:
                analyze = "        子宫息肉可影响受精卵着床或发育而造成流产，胎儿发育异常等。因此建议进行清宫或宫腔镜手术后才移植胚胎。";
                break;
            case 4:
                analyze = "        严重的子宫畸形是不能做试管婴儿的，即使做了成功率也非常低，比如始基子宫、幼稚子宫等。有一些子宫畸形则是可以做试管婴儿的，比如单角子宫等。";
                break;
            case 5:
                analyze = "        子宫肌瘤对试管婴儿技术的实施及预后有一定影响，尤其存在黏膜下肌瘤及子宫壁间肌瘤时，可导致宫腔变形，影响精子运行、胚胎着床等，导致不孕或助孕妊娠率低下。";
                break;
            case 6:
                analyze = "        巧克力囊肿和子宫肌腺症属于子宫内膜异位症中比较多发和常见的，会导致子宫功能和宫腔环境不利于怀孕，可尝试通过试管婴儿技术助孕。";
                break;
            case 7:
                analyze = "        我们目前还没有收录这种报告结果，请咨询专业医生。";
                break;
            default:
                break;
        }
        // For example, report_result 3 yields the polyp advice with the disclaimer appended after
        // a newline; report_result -1 falls to default, leaves analyze empty and returns the
        // prompt to ask a doctor instead.
        if (!TextUtils.isEmpty(analyze)) {
            return analyze + "\n        以上分析结果仅供参考，如您有任何疑问请以医院体检的参考范围和医生意见为准！";
        } else {
            return "        如果对检查结果有疑问，可以点击下方按钮快速询问医生哦。";
        }
    }

    public int getReport_result() {
        return report_result;
    }

    @Override
    public int getSync_status() {
        return sync_status;
    }

    @Override
    public int getSync_time() {
        return sync_time;
    }

    @Override
    public int getTime_zone() {
        return time_zone;
    }

    public void setCustom_result(String custom_result) {
        this.custom_result = custom_result;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    @Override
    public void setDateline(int dateline) {
        this.dateline = dateline;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public void setId_date(long id_date) {
        this.id_date = id_date;
    }

    @Override
    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }

    @Override
    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    @Override
    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setReport_result(int report_result) {
        this.report_result = report_result;
    }

    @Override
    public void setSync_status(int sync_status) {
        this.sync_status = sync_status;
    }

    @Override
    public void setSync_time(int sync_time) {
        this.sync_time = sync_time;
    }

    @Override
    public void setTime_zone(int time_zone) {
        this.time_zone = time_zone;
    }


    public Hysteroscope() {
    }
}
