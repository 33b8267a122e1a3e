/*
 * Holds one synced drug-taking record: which drug entry it belongs to (drug_mainid) and a taking
 * count, alongside the BSyncData bookkeeping fields for id, timestamps, deletion flag, sync status
 * and time zone. Field initializers give every new object the current time in milliseconds as
 * id_date and the user's shown cycle from PrefsUtil. The no-argument constructor then adds the
 * local time zone offset and an unset taking count, while the full constructor overwrites every
 * field from its arguments.
 */
package com.evnotra.ivfassist.db.sync;

import com.evnotra.ivfassist.db.base.BSyncData;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.util.Tools;

public class DrugRecords implements BSyncData {
    /**
     * Values used for drug_eat_times: -1 comes from the no-argument constructor, and 1 to 3 come
     * from the later constants; the setter accepts any int.
     */
    public final static int EAT_TIMES_NEVER = -1;
    public final static int EAT_TIMES_FIRST = 1;
    public final static int EAT_TIMES_SECOND = 2;
    public final static int EAT_TIMES_THIRD = 3;
    private long id_date = System.currentTimeMillis();
    /**
     * Read from PrefsUtil whenever an object is built, so even the full constructor performs this
     * lookup before its argument replaces the value.
     */
    private int cycle = PrefsUtil.getUserInfo().getShow_cycle();
    private Long id;
    private int dateline;
    private int sync_time;
    private int is_deleted;
    private int sync_status;
    private int time_zone;
    private long drug_mainid;
    private int drug_eat_times;

    public DrugRecords(Long id, int dateline, long id_date, int sync_time, int is_deleted, int cycle, int sync_status, int time_zone, long drug_mainid, int drug_eat_times) {
        // The time_zone argument assigned further down replaces this offset, so rows rebuilt
        // through this constructor keep their stored zone.
        this.time_zone = Tools.getTimezoneOffsetHours();
        this.id = id;
        this.dateline = dateline;
        this.id_date = id_date;
        this.sync_time = sync_time;
        this.is_deleted = is_deleted;
        this.cycle = cycle;
        this.sync_status = sync_status;
        this.time_zone = time_zone;
        this.drug_mainid = drug_mainid;
        this.drug_eat_times = drug_eat_times;
    }

    public DrugRecords() {
        this.time_zone = Tools.getTimezoneOffsetHours();
        // A new record starts with no taking recorded, using -1 rather than the first taking's 1.
        this.drug_eat_times = EAT_TIMES_NEVER;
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

    public int getDrug_eat_times() {
        return drug_eat_times;
    }

    public void setDrug_eat_times(int drug_eat_times) {
        this.drug_eat_times = drug_eat_times;
    }

    public long getDrug_mainid() {
        return drug_mainid;
    }

    public void setDrug_mainid(long drug_mainid) {
        this.drug_mainid = drug_mainid;
    }
}
