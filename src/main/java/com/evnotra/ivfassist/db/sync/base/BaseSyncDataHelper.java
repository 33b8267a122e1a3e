package com.evnotra.ivfassist.db.sync.base;

import android.content.Context;

import androidx.annotation.NonNull;

import com.evnotra.ivfassist.common.IvfApplication;
import com.evnotra.ivfassist.db.base.ISyncData;
import com.evnotra.ivfassist.db.sync.entity.SyncDownloadData;
import com.evnotra.ivfassist.db.sync.entity.SyncRespData;
import com.evnotra.ivfassist.db.sync.entity.SyncResult;
import com.evnotra.ivfassist.db.sync.entity.SyncUploadData;
import com.evnotra.ivfassist.db.utils.DbUtils;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.google.gson.Gson;

import org.greenrobot.greendao.AbstractDao;

import java.util.ArrayList;
import java.util.List;

/**
 * the base class of the sync data helper.
 *
 * @param <T> the type of the sync data. T extends the general base interface.
 */
abstract class BaseSyncDataHelper<T extends ISyncData> implements Syncable {
    // 每次上传的条数
    private static final int UPLOAD_LIMIT = 20;

    final protected Context context;
    protected DbUtils dbUtil;

    /**
     * Selects the DAO and the slice of downloaded data this helper works on.
     */
    Module module;

    // 基本数据都需要的同步时间
    int syncTime = 0;

    /**
     * Creates a new instance of BaseSyncDataHelper
     *
     * @param context the context.
     */
    BaseSyncDataHelper(@NonNull Context context, @NonNull Module module) {
        this.context = context;
        dbUtil = DbUtils.getInstance();

        this.module = module;
    }

    /**
     * Gets a dao of mapping the database.
     *
     * @return the dao instance.
     */
    @NonNull
    protected abstract AbstractDao getDao();

    /**
     * Gets the sync time that is pulled from server after sync.
     *
     * @return the sync time pull from the server.
     */
    @Override
    public int getSyncTime() {
        return syncTime;
    }

    /**
     * How to merge the server response data and to logic operate.
     *
     * @param downloadDataList the data list downloaded from server.
     * @return true if merge is successful, otherwise false.
     */
    protected abstract boolean megerData(@NonNull List<T> downloadDataList);

    /**
     * When the sync is over, upload the data which is not uploaded.
     *
     * @return the data list not uploaded.
     */
    @NonNull
    protected abstract List<T> queryNonIsUploadedData();

    /**
     * update the sync status of the data list that upload.
     *
     * @param dataList Data has upload to the server.
     */
    protected abstract void updateSyncStatus(@NonNull List<SyncRespData> dataList);

    /**
     * Remove one data from database.
     *
     * @param data 待删除数据.
     */
    void deleteOneData(@NonNull T data) {
        getDao().delete(data);
    }

    /**
     * modify the data that pull from server
     *
     * @param data 更新后的数据
     */
    void modifyDataForSync(@NonNull T data) {
        getDao().insertOrReplace(data);
    }

    /**
     * modify some data that pull from server
     *
     * @param dataList 更新后的数据.
     */
    void modifySeriesDatasForSync(@NonNull List<T> dataList) {
        getDao().insertOrReplaceInTx(dataList);
    }

    /**
     * 同步：保存服务端的同步时间，合并服务端返回的数据，合并成功后上传本地还未同步的数据
     *
     * @param downloadData 同步数据集合，包含服务端的同步时间跟数据集合
     */
    @Override
    @NonNull
    public SyncResult sync(@NonNull SyncDownloadData downloadData) {
        // The pull time is saved before merging, so it is kept even when the merge fails. Upload
        // runs only after a successful merge, and its result then replaces this one.
        SyncResult result = new SyncResult();
        try {
            // 服务端的同步时间
            PrefsUtil.setPullTime(downloadData.pulltime);

            // 合并服务端数据
            result.syncSuccess = megerData(downloadData.getDataByModule(module));
            result.errMsg = result.syncSuccess ? "" : "合并发生错误,数据同步失败!";

            if (result.syncSuccess) {

                // 获取还未同步的数据
                List<T> uploadDataList = queryNonIsUploadedData();
                if (uploadDataList.size() > 0) {
                    // 上传还未同步的数据
                    result = uploadData(uploadDataList);
                }
            }
        } catch (Exception e) {
            result.syncSuccess = false;
            result.errMsg = e.toString();
            e.printStackTrace();
        }
        return result;
    }

    /**
     * upload the data that isn't sync after pulling from server.
     * 上传数据封装的数据集，标识module和record数据集合
     *
     * @param dataList The data list that need to upload.
     * @return Whether it update successfully.
     */
    protected SyncResult uploadData(@NonNull List<T> dataList) {

        // Every row is saved as 2 before any request. A row returns to 1 only when
        // updateSyncStatus finds it in a response, so rows of a failed chunk stay at 2.
        SyncResult result = new SyncResult();

        // 将要上传的数据状态改为2
        for (T item : dataList) item.setSync_status(2);
        // 批量修改
        modifySeriesDatasForSync(dataList);
        // 计算发送次数
        int totalRequestCount = dataList.size() / UPLOAD_LIMIT + 1;// 求得次数

        // E.g. 45 rows give 45 / 20 + 1 = 3 requests of 20, 20 and 5.
        for (int requestCount = 0; requestCount < totalRequestCount; requestCount++) {
            // 第几段的数据
            int tailIndex = dataList.size() > (requestCount + 1) * UPLOAD_LIMIT
                    ? (requestCount + 1) * UPLOAD_LIMIT : dataList.size();
            // 发送数据库取的数据参数
            List<SyncUploadData> uploadDatas = new ArrayList<>();

            // 一次上传范围为步长为20的数据
            List<T> upload = dataList.subList(requestCount * UPLOAD_LIMIT, tailIndex);
            for (T dto : upload) {
                SyncUploadData data = new SyncUploadData<>();
                data.module = module.name();
                data.record = dto;
                uploadDatas.add(data);
            }
            try {
                // blockingSingle waits for each response on the calling thread, so sync blocks its
                // caller once per chunk.
                updateSyncStatus(TServerImpl.postSync2(IvfApplication.getInstance(), new Gson()
                        .toJson(uploadDatas)).blockingSingle());
            } catch (Exception e) {
                // A failed chunk does not stop later ones, and the result keeps only the last
                // error.
                result.syncSuccess = false;
                result.errMsg = e.toString();
            }
        }
        return result;
    }

}
