/*
 * Pairs a module name with its SyncRecord in a sync response; toString prints both fields.
 */
package com.evnotra.ivfassist.db.sync.entity;

import androidx.annotation.NonNull;

import com.evnotra.ivfassist.entity.JsonTag;

/**
 * 同步响应数据
 */
public class SyncRespData implements JsonTag{
    public String module;
    public SyncRecord record;

    @Override
    public @NonNull
    String toString() {
        return "SyncRespData [module=" + module + ", record=" + record + "]";
    }

}
