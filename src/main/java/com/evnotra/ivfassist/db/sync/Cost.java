/*
 * Stores one expense record with the same sync bookkeeping fields as the examination records: id,
 * creation time, sync time and status, deletion flag, cycle and time zone. A category code, a type
 * code and a display name classify the expense. The money value is an int kept at 100 times its
 * value. getAmountReal divides by 100 for display, and setAmountReal converts back through
 * PrecisionMath.scaleToInt. The no-arg constructor marks category and amount as unset with -1 and
 * type as TYPE_NONE.
 */
package com.evnotra.ivfassist.db.sync;

import com.evnotra.ivfassist.db.base.BSyncData;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.util.PrecisionMath;
import com.evnotra.ivfassist.util.Tools;

public class Cost implements BSyncData {
    /**
     * Codes stored in type; TYPE_NONE is what the no-arg constructor assigns.
     */
    public static final int TYPE_NONE = 0;

    public static final int TYPE_HORMONE = 1;
    public static final int TYPE_OVARIANRESERVE = 2;
    public static final int TYPE_SEMEN = 3;
    public static final int TYPE_RADIOGRAPHY = 4;  //子宫输卵管造影
    public static final int TYPE_HYSTEROSCOPE = 5;
    public static final int TYPE_THYROID = 6;  //甲功体检
    public static final int TYPE_RESTREPORT = 7; //生殖功能体检
    public static final int TYPE_BSCAN = 8;    //B超体检

    public static final int TYPE_MEDICATE = 9;

    public static final int TYPE_EMBRYO = 10;
    public static final int TYPE_BAOTAI = 11;

    /**
     * Codes stored in category; the no-arg constructor uses -1, which matches none of them.
     */
    public static final int CATEGORY_OTHER = 0;
    public static final int CATEGORY_CHECK = 1;
    public static final int CATEGORY_MEDICATE = 2;
    public static final int CATEGORY_EMBRYO = 3;

    private Long id;
    private int dateline;
    private long id_date = System.currentTimeMillis();
    private int sync_time;
    private int is_deleted;
    /**
     * Read from stored user info on every construction, the full constructor included, so
     * PrefsUtil must be able to return user info then.
     */
    private int cycle = PrefsUtil.getUserInfo().getShow_cycle();
    private int sync_status;

    private int time_zone = Tools.getTimezoneOffsetHours();

    private String type_name;
    private int category;
    private int type;
    /**
     * Money value times 100, e.g. 12345 stands for 123.45; -1 after the no-arg constructor.
     */
    private int amount;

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

    public String getType_name() {
        return type_name;
    }

    public int getCategory() {
        return category;
    }

    public int getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    /**
     * Float division by 100, e.g. 12345 gives 123.45f; an unset -1 gives -0.01f.
     */
    public float getAmountReal() {
        return (float) amount / 100;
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

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    /**
     * Replaces the stored amount with the result of PrecisionMath.scaleToInt rather than the raw
     * float.
     */
    public void setAmountReal(float amount) {
        this.amount = PrecisionMath.scaleToInt(amount);
    }

    /**
     * Copies every value as passed, replacing the initializer defaults for id_date, cycle and
     * time_zone.
     */
    public Cost(Long id, int dateline, long id_date, int sync_time, int is_deleted, int cycle, int sync_status, int time_zone, int category, int type, String type_name, int amount) {
        this.id = id;
        this.dateline = dateline;
        this.id_date = id_date;
        this.sync_time = sync_time;
        this.is_deleted = is_deleted;
        this.cycle = cycle;
        this.sync_status = sync_status;
        this.time_zone = time_zone;
        this.category = category;
        this.type = type;
        this.type_name = type_name;
        this.amount = amount;
    }

    /**
     * type_name stays null; the sync fields keep their initializer values.
     */
    public Cost() {
        category = -1;
        this.type = TYPE_NONE;
        this.amount = -1;
    }
}
