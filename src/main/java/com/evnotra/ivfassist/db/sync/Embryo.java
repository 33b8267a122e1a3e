/*
 * Represents one synced embryo record with a number, a status code and a grade written either as a
 * Roman numeral or as letters, plus the same BSyncData bookkeeping fields as the other sync
 * records. isGood reads level_type to decide how to interpret level. EmbryoComp builds on isGood
 * to order embryos: good grades first, then, within the same grading system, newest id_date first.
 * id_date and cycle default to the current time and the user's shown cycle from PrefsUtil before
 * any constructor body runs.
 */
package com.evnotra.ivfassist.db.sync;

import android.text.TextUtils;

import com.evnotra.ivfassist.db.base.BSyncData;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.util.Tools;

import java.util.Comparator;

public class Embryo implements BSyncData {
    public static final int STATUS_EXPLANT = 1;
    public static final int STATUS_FROZEN = 2;
    public static final int STATUS_CAPSULE = 3;
    public static final int STATUS_GIVE_UP = 4;
    /**
     * Grading systems for level_type, read by isGood and EmbryoComp; any other value, such as the
     * -1 a new object starts with, is never judged good.
     */
    public static final int NUMBERIAL_ROMAN = 1;
    public static final int NUMBERIAL_ABC = 2;
    private long id_date = System.currentTimeMillis();
    private int cycle = PrefsUtil.getUserInfo().getShow_cycle();
    private Long id;
    private int dateline;
    private int sync_time;
    private int is_deleted;
    private int sync_status;
    private int time_zone;
    private String number;
    private int status;
    private int level_type;
    private String level;

    public Embryo(Long id, int dateline, long id_date, int sync_time, int is_deleted, int cycle, int sync_status, int time_zone, String number, int status, int level_type, String level) {
        // Replaced by the time_zone argument further down, so the stored zone is kept.
        this.time_zone = Tools.getTimezoneOffsetHours();
        this.id = id;
        this.dateline = dateline;
        this.id_date = id_date;
        this.sync_time = sync_time;
        this.is_deleted = is_deleted;
        this.cycle = cycle;
        this.sync_status = sync_status;
        this.time_zone = time_zone;
        this.number = number;
        this.status = status;
        this.level_type = level_type;
        this.level = level;
    }

    public Embryo() {
        this.time_zone = Tools.getTimezoneOffsetHours();
        // Status and level_type start at -1 as unset values, so isGood returns false until a
        // grading system is set.
        this.status = -1;
        this.level_type = -1;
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

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getLevel_type() {
        return level_type;
    }

    public void setLevel_type(int level_type) {
        this.level_type = level_type;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * A null or empty level is never good. A Roman grade is good only as the exact strings "I" or
     * "II", so "i" or "III" fail. A letter grade is good unless it contains a lowercase "c" or "d"
     * anywhere: "4AB" passes, "3bc" fails, and "3BC" passes because contains is case-sensitive.
     */
    public boolean isGood() {
        if (!TextUtils.isEmpty(level)) {
            if (level_type == NUMBERIAL_ROMAN) {
                if (level.equals("I") || level.equals("II")) {
                    return true;
                }
            } else if (level_type == NUMBERIAL_ABC) {
                if (!level.contains("c") && !level.contains("d")) {
                    return true;
                }
            }
        }
        return false;
    }

    public static class EmbryoComp implements Comparator<Embryo> {
        @Override
        public int compare(Embryo e1, Embryo e2) {
            // Good sorts before not good; the reverse case, where e1 is not good and e2 is good,
            // falls through to the final return 1.
            if (e1.isGood() && !e2.isGood()) {
                return -1;
            } else if ((e1.isGood() && e2.isGood()) || (!e1.isGood() && !e2.isGood())) {
                if (e1.getLevel_type() == e2.getLevel_type()) {
                    // Within the same grading system the larger id_date comes first, so the newer
                    // record leads; equal timestamps compare as 0.
                    if (e1.getId_date() - e2.getId_date() > 0) return -1;
                    else if (e1.getId_date() - e2.getId_date() == 0) return 0;
                    else return 1;
                } else {
                    // Roman sorts before letter grades; the reverse pair reaches
                    // Integer.compare(2, 1) = 1 below, which agrees with this order.
                    if (e1.getLevel_type() == Embryo.NUMBERIAL_ROMAN && e2.getLevel_type() == Embryo.NUMBERIAL_ABC) {
                        return -1;
                    } else {
                        // Every other pair of differing types, including unset ones, is ordered by
                        // ascending level_type value.
                        return Integer.compare(e1.getLevel_type(), e2.getLevel_type());
                    }
                }
            }
            // Reached only when e1 is not good and e2 is good.
            return 1;
        }
    }
}
