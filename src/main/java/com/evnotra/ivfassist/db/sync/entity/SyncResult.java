/*
 * Outcome of a sync step: it starts as success with an empty error message, and callers overwrite
 * it on failure.
 */
package com.evnotra.ivfassist.db.sync.entity;

import com.evnotra.ivfassist.entity.JsonTag;

/**
 * 同步结果封装
 */
public class SyncResult  implements JsonTag{

    private static final long serialVersionUID = 1L;
    public boolean syncSuccess = true;
    public String errMsg = "";
}
