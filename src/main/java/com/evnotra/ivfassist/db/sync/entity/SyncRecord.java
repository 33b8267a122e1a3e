/*
 * Carries one synced record's id_date and sync_time values.
 */
package com.evnotra.ivfassist.db.sync.entity;

import com.evnotra.ivfassist.entity.JsonTag;

/**
 * 同步响应Record
 */
public class SyncRecord implements JsonTag {
    public long id_date;
    public int sync_time;
}
