/*
 * Carries one advertising event, either a view or a click at one ad space, together with its date.
 * It is a plain mutable record whose public fields and accessors read and write the same values.
 */
package com.evnotra.ivfassist.entity;

import androidx.annotation.NonNull;

/**
 * 广告统计数据
 */
public class AdStatistics {
    public static final int AD_TYPE_PV = 1; //展示量
    public static final int AD_TYPE_CLICK = 2; //点击量
    public int type; //1表示展示量 2表示点击量
    public int space; //广告位
    public long date; //时间

    /**
     * Nothing ties type to AD_TYPE_PV or AD_TYPE_CLICK, so any int is stored as given.
     */
    public AdStatistics(int type, int space, long date) {
        this.type = type;
        this.space = space;
        this.date = date;
    }

    public long getDate() {
        return date;
    }

    public int getSpace() {
        return space;
    }

    public int getType() {
        return type;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setSpace(int space) {
        this.space = space;
    }

    public void setType(int type) {
        this.type = type;
    }

    @NonNull
    @Override
    public String toString() {
        return "AdStatistics [type=" + type + ", space=" + space + ", date=" + date + "]";
    }
}
