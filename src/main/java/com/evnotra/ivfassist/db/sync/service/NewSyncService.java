/*
 * Runs one data sync per handled intent when a login token exists and syncing is enabled. It
 * requests data for every Module, applies it module by module in declaration order, and broadcasts
 * the outcome. The shared syncResult field carries state between callbacks: each module's sync
 * overwrites it, onError marks it failed, and onComplete broadcasts it. Sync times are saved only
 * when every module succeeded, while alarms are rescheduled after each download.
 */
package com.evnotra.ivfassist.db.sync.service;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evnotra.ivfassist.db.sync.base.Module;
import com.evnotra.ivfassist.db.sync.base.Syncable;
import com.evnotra.ivfassist.db.sync.entity.SyncDownloadData;
import com.evnotra.ivfassist.db.sync.entity.SyncResult;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.ui.drugmanager.AlarmScheduler;
import com.evnotra.ivfassist.util.PrefsUtil;

import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 同步服务 (按照 Module顺序进行同步)
 */
public class NewSyncService extends IntentService {
    public static final String KEY_SYNC_RESULT = "sync_result";
    public static final String KEY_SYNC_MSG = "sync_msg";
    public static final String TAG = "sync";
    /**
     * Static, so it applies across service instances; it defaults to true and only setEnable in
     * this class changes it.
     */
    private static boolean enable = true;

    private static void setEnable(boolean enable) {
        NewSyncService.enable = enable;
    }


    /**
     * Holds the last module's result or the error from onError; onComplete broadcasts it.
     */
    SyncResult syncResult = new SyncResult();

    public NewSyncService() {
        super("NewSyncService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {

        if (canSkipRequest()) return;

        Log.i(TAG, "同步开始");
        final List<Integer> syncTimeList = new ArrayList<>(Module.values().length);

        // Each constant's toString is its name, giving "BScan|Embryo|...|Cost"; subscribeOn and
        // observeOn the io scheduler run the callbacks below on an io thread.
        TServerImpl.getSyncWithLocalCursor(this, TextUtils.join("|", Module.values()))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new ResponseObserver<SyncDownloadData>() {

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull SyncDownloadData data) {
                        //遍历 module 进行同步操作
                        for (Module module : Module.values()) {
                            Syncable syncable = module.getSyncable(NewSyncService.this);
                            // After a break this holds the failing module's result; after a full
                            // pass it holds the last module's.
                            syncResult = syncable.sync(data);
                            // A time is added even for a failing module, but the list is saved
                            // only when every module succeeded.
                            syncTimeList.add(syncable.getSyncTime());
                            //同步失败，终止操作
                            if (!syncResult.syncSuccess) break;
                        }
                        //同步成功，则将同步时间保存
                        if (syncResult.syncSuccess) applySyncTimes(NewSyncService.this, syncTimeList);
                        AlarmScheduler.schedule(NewSyncService.this);
                        super.onNext(data);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        //发送同步结果的广播
                        send(syncResult);
                        Log.i(TAG, "同步结束");
                    }

                    @Override
                    public void onError(int code, String error) {
                        syncResult.syncSuccess = false;
                        syncResult.errMsg = error;
                    }
                });
    }

    /**
     * 将更新的最后同步时间记录到本地
     *
     */
    private void updateSyncTime(@NonNull List<Integer> sync_times) {
        // Collections.max throws on an empty list; here the list always has an entry. Example:
        // times [0, 1200, 900] store "1200", and all zero or negative times store nothing.
        int max = Collections.max(sync_times);
        if (max > 0) {
            PrefsUtil.saveSyncTime(String.valueOf(max));
        }
    }


    /**
     * 发送同步结果
     */
    public void send(@NonNull SyncResult syncResult) {
        // A receiver must register for this exact action with LocalBroadcastManager; errMsg stays
        // empty on success.
        Intent intent = new Intent("com.evnotra.crazy.activity.SyncActivity");
        intent.putExtra(KEY_SYNC_RESULT, syncResult.syncSuccess);
        intent.putExtra(KEY_SYNC_MSG, syncResult.errMsg);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    static void applySyncTimes(NewSyncService service, List<Integer> sync_times) {
        service.updateSyncTime(sync_times);
    }

    /**
     * Skips when no access token is stored or when the static enable flag is off.
     */
    private boolean canSkipRequest() {
        //token不存在则跳过请求
        if (TextUtils.isEmpty(PrefsUtil.getAccessToken())) {
            Log.e(TAG, "同步: 未登录");
            return true;
        }
        Log.e(TAG, "serviec is " + (enable ? "enable" : "disabled"));
        return !enable;
    }

}
