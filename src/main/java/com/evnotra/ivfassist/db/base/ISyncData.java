/*
 * Declares the common sync fields of a stored record: id, upload status, sync time, dateline,
 * deletion flag and time zone. It extends Serializable.
 */
package com.evnotra.ivfassist.db.base;

import java.io.Serializable;

/**
 * 基类 记录同步状态
 */
public interface ISyncData extends Serializable {
    int getSync_time();

    void setSync_time(int sync_time);

    int getDateline();

    void setDateline(int dateline);

    /**
     * 没有上传到服务器
     */
    public final static int SYNC_STATUS_NOUPLOAD = 0;
    /**
     * 正在上传
     */
    public final static int SYNC_STATUS_UPLOADING = 2;

    /**
     * 已上传到服务器
     */
    public final static int SYNC_STATUS_UPLOADED = 1;

    /**
     * Holds one of the SYNC_STATUS_ constants. The numbers do not follow step order: uploaded is 1
     * and uploading is 2.
     */
    int getSync_status();

    void setSync_status(int sync_status);

    Long getId();

    void setId(Long id);

    /**
     * Only a getter is declared here; BSyncData adds the setter.
     */
    long getId_date();

    int getIs_deleted();

    void setIs_deleted(int is_deleted);

    void setTime_zone(int time_zone);

    int getTime_zone();
}
