/*
 * Holds one sync record that ties a treatment step, chosen by the ITEM_ constants, to a start and
 * end time within a cycle, using the same sync fields as the examination records under BSyncData.
 * The no-arg constructor takes id_date, cycle and time_zone from the clock, the stored user info
 * and the timezone helper, and leaves item and both times at -1. The full constructor replaces
 * every field with its arguments.
 */
package com.evnotra.ivfassist.db.sync;

import com.evnotra.ivfassist.db.base.BSyncData;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.util.Tools;

public class ItemTime implements BSyncData {
    /**
     * Codes stored in item, numbered 1 to 6; none of them is -1, so the default item matches no
     * code.
     */
    public static final int ITEM_CHECK = 1;
    public static final int ITEM_CREATE_RECORD = 2;
    public static final int ITEM_CHELATING = 3;
    public static final int ITEM_COH = 4;
    public static final int ITEM_TRANSPLANT = 5;
    public static final int ITEM_PREGNANCY_TEST = 6;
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
     * item, start_time and end_time stay -1 until a setter or the full constructor gives them
     * values.
     */
    private int item = -1;
    private int start_time = -1;
    private int end_time = -1;
    /**
     * Used to rebuild a stored record: every field, including id_date and cycle, takes its
     * argument and replaces the default that the initializers set just before.
     */
    public ItemTime(Long id, int dateline, long id_date, int sync_time,
                    int is_deleted, int cycle, int sync_status, int time_zone,
                    int item, int start_time, int end_time) {
        this.id = id;
        this.dateline = dateline;
        this.id_date = id_date;
        this.sync_time = sync_time;
        this.is_deleted = is_deleted;
        this.cycle = cycle;
        this.sync_status = sync_status;
        this.time_zone = time_zone;
        this.item = item;
        this.start_time = start_time;
        this.end_time = end_time;
    }

    public int getCycle() {
        return cycle;
    }

    @Override
    public int getDateline() {
        return dateline;
    }

    public int getEnd_time() {
        return end_time;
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

    public int getItem() {
        return item;
    }

    public int getStart_time() {
        return start_time;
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

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    @Override
    public void setDateline(int dateline) {
        this.dateline = dateline;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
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

    public void setItem(int item) {
        this.item = item;
    }

    public void setStart_time(int start_time) {
        this.start_time = start_time;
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
     * Leaves item and both times at -1, and takes id_date, cycle and time_zone from the field
     * initializers.
     */
    public ItemTime() {

    }
}
