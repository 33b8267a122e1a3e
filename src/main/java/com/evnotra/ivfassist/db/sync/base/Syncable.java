/*
 * Contract for one module's sync step: NewSyncService calls sync with the download payload, then
 * reads getSyncTime to collect the time that module reached.
 */
package com.evnotra.ivfassist.db.sync.base;

import androidx.annotation.NonNull;

import com.evnotra.ivfassist.db.sync.entity.SyncDownloadData;
import com.evnotra.ivfassist.db.sync.entity.SyncResult;

public interface Syncable {
    /**
     * 执行同步任务
     *
     * @param data 来自服务器同步的数据
     * @return 同步结果
     */
    public SyncResult sync(@NonNull SyncDownloadData data);

    /**
     * 获取同步时间
     */
    public int getSyncTime();
}
