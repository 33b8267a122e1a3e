/*
 * Models one medication plan record that is stored and synced: the drug, treatment stage and
 * cycle, a start and end day, how many days apart doses fall, doses per day with up to three dose
 * times, and a reminder flag, alongside the sync bookkeeping fields that BSyncData requires. The
 * three isEatMedicateDay overloads all end in the timestamp version, which moves the input to the
 * start of its day and checks it against the date range and the interval. copy, equals and
 * hashCode each cover the same nineteen fields, so a field added later must be added to all three.
 */
package com.evnotra.ivfassist.db.sync;

import androidx.annotation.NonNull;

import com.evnotra.ivfassist.db.base.BSyncData;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.util.Tools;
import com.evnotra.ivfassist.util.TimeFormatter;

import app.util.DateUtil;

import hirondelle.date4j.DateTime;

public class Medicate implements BSyncData {
    public static final int INTERVAL_EVERY_DAY = 1;//每天
    public static final int INTERVAL_ONE_DAY = 2;//隔天
    public static final int ONE_DAY_TIMESTAMP = 86400;
    /**
     * Field initializers run before either constructor body, so every new instance reads the clock
     * here and the user's prefs on the next line before any assignment. This includes instances
     * from the full constructor and from copy, which then overwrite both values.
     */
    private long id_date = System.currentTimeMillis();
    private int cycle = PrefsUtil.getUserInfo().getShow_cycle();

    /**
     * Restores a record with every field given, such as one read back from storage. time_zone is
     * taken from the argument, not from the device's current offset.
     */
    public Medicate(Long id, int dateline, long id_date, int sync_time, int is_deleted, int cycle, int sync_status,
                    int time_zone, int stage, int drug_id, String drug_name, int start, int end, int interval, int frequency,
                    String drug_first, String drug_second, String drug_third, int is_remind) {
        Tools.getTimezoneOffsetHours();
        this.id = id;
        this.dateline = dateline;
        this.id_date = id_date;
        this.sync_time = sync_time;
        this.is_deleted = is_deleted;
        this.cycle = cycle;
        this.sync_status = sync_status;
        this.time_zone = time_zone;
        this.stage = stage;
        this.drug_id = drug_id;
        this.drug_name = drug_name;
        this.start = start;
        this.end = end;
        this.interval = interval;
        this.frequency = frequency;
        this.drug_first = drug_first;
        this.drug_second = drug_second;
        this.drug_third = drug_third;
        this.is_remind = is_remind;
    }

    /**
     * Builds a new plan in which time_zone gets the current offset and -1 marks stage, drug,
     * dates, interval and frequency as not yet chosen. hasTimeSeted reads end = -1 as no dates
     * set, and isEatMedicateDay returns false while interval is -1.
     */
    public Medicate() {
        time_zone = Tools.getTimezoneOffsetHours();
        stage = -1;
        drug_id = -1;
        start = -1;
        end = -1;
        interval = -1;
        frequency = -1;
    }

    @NonNull
    public Medicate copy() {
        // Starts from the default constructor and then overwrites every field, so none of its -1
        // defaults or initializer values survive. The String fields are shared with the source
        // record, and Strings cannot be changed in place.
        Medicate medicate = new Medicate();
        medicate.id = id;
        medicate.dateline = dateline;
        medicate.id_date = id_date;
        medicate.sync_time = sync_time;
        medicate.is_deleted = is_deleted;
        medicate.cycle = cycle;
        medicate.sync_status = sync_status;
        medicate.time_zone = time_zone;
        medicate.stage = stage;
        medicate.drug_id = drug_id;
        medicate.drug_name = drug_name;
        medicate.start = start;
        medicate.end = end;
        medicate.interval = interval;
        medicate.frequency = frequency;
        medicate.drug_first = drug_first;
        medicate.drug_second = drug_second;
        medicate.drug_third = drug_third;
        medicate.is_remind = is_remind;
        return medicate;
    }

    private Long id;//id
    private int dateline;//每条数据的添加时间
    private int sync_time;//每条数据的修改时间
    private int is_deleted;//是否被删除
    private int sync_status;//是否同步到服务器
    private int time_zone;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Medicate medicate = (Medicate) o;

        if (dateline != medicate.dateline) return false;
        if (id_date != medicate.id_date) return false;
        if (sync_time != medicate.sync_time) return false;
        if (is_deleted != medicate.is_deleted) return false;
        if (cycle != medicate.cycle) return false;
        if (sync_status != medicate.sync_status) return false;
        if (time_zone != medicate.time_zone) return false;
        if (stage != medicate.stage) return false;
        if (drug_id != medicate.drug_id) return false;
        if (start != medicate.start) return false;
        if (end != medicate.end) return false;
        if (interval != medicate.interval) return false;
        if (frequency != medicate.frequency) return false;
        if (is_remind != medicate.is_remind) return false;
        if (id != null ? !id.equals(medicate.id) : medicate.id != null) return false;
        if (drug_name != null ? !drug_name.equals(medicate.drug_name) : medicate.drug_name != null)
            return false;
        if (drug_first != null ? !drug_first.equals(medicate.drug_first) : medicate.drug_first != null)
            return false;
        if (drug_second != null ? !drug_second.equals(medicate.drug_second) : medicate.drug_second != null)
            return false;
        return drug_third != null ? drug_third.equals(medicate.drug_third) : medicate.drug_third == null;
    }

    @Override
    public int hashCode() {
        // Mixes the same fields as equals with the usual factor of 31. The long id_date is folded
        // into an int by XORing its upper 32 bits onto its lower 32 bits.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + dateline;
        result = 31 * result + (int) (id_date ^ (id_date >>> 32));
        result = 31 * result + sync_time;
        result = 31 * result + is_deleted;
        result = 31 * result + cycle;
        result = 31 * result + sync_status;
        result = 31 * result + time_zone;
        result = 31 * result + stage;
        result = 31 * result + drug_id;
        result = 31 * result + (drug_name != null ? drug_name.hashCode() : 0);
        result = 31 * result + start;
        result = 31 * result + end;
        result = 31 * result + interval;
        result = 31 * result + frequency;
        result = 31 * result + (drug_first != null ? drug_first.hashCode() : 0);
        result = 31 * result + (drug_second != null ? drug_second.hashCode() : 0);
        result = 31 * result + (drug_third != null ? drug_third.hashCode() : 0);
        result = 31 * result + is_remind;
        return result;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setDateline(int dateline) {
        this.dateline = dateline;
    }

    @Override
    public int getDateline() {
        return dateline;
    }

    @Override
    public void setSync_time(int sync_time) {
        this.sync_time = sync_time;
    }

    @Override
    public int getSync_time() {
        return sync_time;
    }

    @Override
    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }

    @Override
    public int getIs_deleted() {
        return is_deleted;
    }

    /**
     * Only the value 1 counts as deleted; any other is_deleted value reads as not deleted.
     */
    public boolean isDeleted() {
        return is_deleted == 1;
    }

    @Override
    public void setSync_status(int sync_status) {
        this.sync_status = sync_status;
    }

    @Override
    public int getSync_status() {
        return sync_status;
    }

    @Override
    public void setTime_zone(int time_zone) {
        this.time_zone = time_zone;
    }

    @Override
    public int getTime_zone() {
        return time_zone;
    }

    private int stage; //阶段
    private int drug_id; //药品id
    private String drug_name; //药名
    private int start; //开始用药的时间
    private int end; //结束用药的时间
    private int interval;   //用药间隔天数interval，N天服用一次
    private int frequency;   //一天服用frequency次
    private String drug_first;   //第一次服药时间
    private String drug_second;  //第二次服药时间
    private String drug_third;   //第三次服药时间
    private int is_remind;   //是否提醒 1表示提醒

    public void setStage(int stage) {
        this.stage = stage;
    }

    public int getStage() {
        return stage;
    }

    public void setDrug_id(int drug_id) {
        this.drug_id = drug_id;
    }

    public int getDrug_id() {
        return drug_id;
    }

    public void setDrug_name(String drug_name) {
        this.drug_name = drug_name;
    }

    public String getDrug_name() {
        return drug_name;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getStart() {
        return start;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public int getEnd() {
        return end;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public int getInterval() {
        return interval;
    }

    @NonNull
    public String getIntervalStr() {
        if (interval == INTERVAL_EVERY_DAY) {
            return "每天";
        } else if (interval == INTERVAL_ONE_DAY) {
            return "隔天";
        } else {
            return "";
        }
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setDrug_first(String drug_first) {
        this.drug_first = drug_first;
    }

    public String getDrug_first() {
        return drug_first;
    }

    public void setDrug_second(String drug_second) {
        this.drug_second = drug_second;
    }

    public String getDrug_second() {
        return drug_second;
    }

    public void setDrug_third(String drug_third) {
        this.drug_third = drug_third;
    }

    public String getDrug_third() {
        return drug_third;
    }

    public void setIs_remind(int is_remind) {
        this.is_remind = is_remind;
    }

    public int getIs_remind() {
        return is_remind;
    }

    @Override
    public void setId_date(long id_date) {
        this.id_date = id_date;
    }

    @Override
    public long getId_date() {
        return id_date;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public int getCycle() {
        return cycle;
    }
    
    /**
     * Stores the flag as 1 or 0, and isRemind treats only 1 as on.
     */
    public void setIsRemind(boolean isRemind) {
        this.is_remind = isRemind ? 1 : 0;
    }

    public boolean isRemind() {
        return is_remind == 1;
    }

    /**
     * True only once end holds a positive value; both the default -1 and 0 count as not set.
     */
    public boolean hasTimeSeted() {
        return end > 0;
    }

    /**
     * 判断某天是否需要用药（考虑到每天用药还有隔天重复用药的问题）
     */
    public boolean isEatMedicateDay(long timestamp) {
        // Moving to the start of the day makes any moment within one day give the same answer.
        timestamp = TimeFormatter.getDayStartMillis(timestamp);
        // The range includes start and stops just before end + ONE_DAY_TIMESTAMP. A day start
        // equal to end is therefore still in range.
        boolean inRange = timestamp >= start && timestamp < end + ONE_DAY_TIMESTAMP;
        if (inRange && interval == INTERVAL_EVERY_DAY) {
            return true;
        }
        //间隔大于1天时，按与开始日期相差的天数判断
        else if (inRange && interval > 1) {
            // Intervals above 1, including INTERVAL_ONE_DAY, go through the day count below. An
            // interval of 0 or below, such as the unset -1, falls through to false.
            DateTime startDay = DateUtil.toDateTime(start, true);
            DateTime day = DateUtil.toDateTime(timestamp, true); //这里也要传true参数，避免有时差问题
            // Example with interval 2: a day 4 days away from start leaves remainder 0 and is a
            // dose day, while a day 3 days away leaves a nonzero remainder and is not. Only a zero
            // remainder is tested, so the sign of the difference does not matter.
            if (day.numDaysFrom(startDay) % interval == 0) {//整除则当天用药
                return true;
            }
        }

        return false;
    }

    public boolean isEatMedicateDay(int year, int month, int day) {
        // Builds a date-only value from the calendar fields; date4j numbers months 1 to 12.
        DateTime dateTime = DateTime.forDateOnly(year, month, day);
        return isEatMedicateDay(dateTime);
    }

    public boolean isEatMedicateDay(@NonNull DateTime dateTime) {
        // Converts through DateUtil.toTimestamp with true, the same flag the timestamp overload
        // passes to DateUtil.toDateTime, and then runs the range and interval check.
        return isEatMedicateDay(DateUtil.toTimestamp(dateTime, true));
    }
}
