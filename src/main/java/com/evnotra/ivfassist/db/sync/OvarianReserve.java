/*
 * Holds one AMH examination record as an IExamination: the shared sync fields, an AMH value kept
 * as an int in hundredths together with a unit string, an image path and remarks. getAnalyzeResult
 * scales the stored value back to a decimal and hands it to AmhHelper for the analysis shown to
 * the user. The no-arg constructor takes id_date, cycle and time_zone from the clock, the stored
 * user info and the timezone helper, while the full constructor replaces every field.
 */
package com.evnotra.ivfassist.db.sync;

import androidx.annotation.NonNull;

import com.evnotra.ivfassist.ui.examination.IExamination;
import com.evnotra.ivfassist.ui.examination.preview.helper.AmhHelper;
import com.evnotra.ivfassist.ui.examination.preview.helper.AnalyzeResult;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.util.Tools;

/**
 * @description AMH
 */

public class OvarianReserve implements IExamination {
    private Long id;
    private int dateline;
    private long id_date = System.currentTimeMillis();
    private int sync_time;
    private int is_deleted;
    /**
     * Evaluated on every construction, including through the full constructor, so
     * PrefsUtil.getUserInfo() must not return null there.
     */
    private int cycle = PrefsUtil.getUserInfo().getShow_cycle();
    private int sync_status;
    private int time_zone = Tools.getTimezoneOffsetHours();
    /**
     * Kept as the reading times 100, for example 235 for 2.35; stays -1 until a value is set.
     */
    private int amh = -1;
    /**
     * Kept alongside amh but not read by getAnalyzeResult.
     */
    private String amh_unit;//单位
    private String pic_url;//图片路径
    private String remarks;//备注

    public OvarianReserve(Long id, int dateline, long id_date, int sync_time,
                          int is_deleted, int cycle, int sync_status, int time_zone, int amh,
                          String amh_unit, String pic_url, String remarks) {
        this.id = id;
        this.dateline = dateline;
        this.id_date = id_date;
        this.sync_time = sync_time;
        this.is_deleted = is_deleted;
        this.cycle = cycle;
        this.sync_status = sync_status;
        this.time_zone = time_zone;
        this.amh = amh;
        this.amh_unit = amh_unit;
        this.pic_url = pic_url;
        this.remarks = remarks;
    }

    public int getAmh() {
        return amh;
    }

    public String getAmh_unit() {
        return amh_unit;
    }

    @NonNull
    public AnalyzeResult getAnalyzeResult() {
        // Divides by 100f to recover the decimal reading: amh 235 becomes 2.35f, and an unset -1
        // becomes -0.01f. amh_unit is not applied here, so the number reaches AmhHelper.analyzeAmh
        // in whatever unit it was stored.
        AnalyzeResult analyzeResult = AmhHelper.analyzeAmh(amh / 100f);
        return analyzeResult;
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

    public void setAmh(int amh) {
        this.amh = amh;
    }

    public void setAmh_unit(String amh_unit) {
        this.amh_unit = amh_unit;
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


    /**
     * Leaves amh at -1 and the unit, image path and remarks null.
     */
    public OvarianReserve() {
    }
}
