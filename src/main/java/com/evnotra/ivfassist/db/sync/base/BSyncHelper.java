/*
 * Reconciles one module's records between the server and a greenDAO table. id_date is the identity
 * shared by both sides, and the server's is_deleted flag carries deletions. sync runs the base
 * sequence: merge the downloaded list, mark every row whose sync_status is not 1 as 2 and upload
 * it, then confirm each uploaded row from the response. When that sequence reports success, sync
 * also deletes the rows still marked 2. Columns are reached by position in the DAO's property
 * array (2 for id_date, 6 for sync_status), so entity classes must keep that column order.
 * megerData records the largest server sync_time in syncTime.
 */
package com.evnotra.ivfassist.db.sync.base;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnotra.ivfassist.db.base.BSyncData;
import com.evnotra.ivfassist.db.base.ISyncData;
import com.evnotra.ivfassist.db.sync.entity.SyncDownloadData;
import com.evnotra.ivfassist.db.sync.entity.SyncRespData;
import com.evnotra.ivfassist.db.sync.entity.SyncResult;
import com.evnotra.ivfassist.db.utils.DbUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * the B type sync data helper class.
 * 删除走服务端的is_deleted标记
 *
 * @param <T> 泛匹配
 */
public class BSyncHelper<T extends BSyncData> extends BaseSyncDataHelper<T> {

    public BSyncHelper(@NonNull Context context, @NonNull Module module) {
        super(context, module);
    }

    /**
     * 同步成功后，将本地 sync_status == 2 的数据直接删除
     */
    protected void deleteHeapDataByStatusEqTwo() {
        QueryBuilder<T> queryBuilder = getDao().queryBuilder();
        // greenDAO accepts only the DAO's own Property objects: sync_status is ordinal 6.
        queryBuilder.where(
                getDao().getProperties()[6]
                        .eq(2))
                .build();
        // Deletes in one transaction. A row still at 2 here was sent but not confirmed by
        // updateSyncStatus for this module.
        getDao().deleteInTx(queryBuilder.list());
    }

    @NonNull
    @Override
    protected AbstractDao getDao() {
        return module.getDao();
    }

    @Override
    protected boolean megerData(@NonNull List<T> responseList) {
        //服务器返回的同步时间
        List<Integer> syncTimeList = new ArrayList<>();
        // An exception is logged and turns into false, which makes the base sync skip the upload.
        // Rows already written before the exception stay written. An empty response returns true
        // and leaves syncTime unchanged.
        try {
            // 用作查询的 id_date
            List<Long> idDateList = new ArrayList<>();
            // 当返回的数据不小于1条的时候
            if (responseList.size() > 0) {
                for (T dto : responseList) {
                    idDateList.add(dto.getId_date());
                    // 取同步时间，准备储存
                    syncTimeList.add(dto.getSync_time());
                }
                if (syncTimeList.size() > 0) {
                    // 取同步时间各的最大值，准备存储
                    syncTime = Collections.max(syncTimeList);
                }

                // 查询本地库中 id_date 相同的数据条目
                List<T> localDataList = queryHeapDataForSync(idDateList);
                // 需要更新或者删除的数据集（可以直接在本地库中删除或者更新的数据）
                List<T> handledList = new ArrayList<>();
                if (localDataList.size() > 0) {
                    for (T localData : localDataList) {
                        for (T serverData : responseList) {
                            // 用id_date核对是否同一条数据
                            if (localData.getId_date() == serverData
                                    .getId_date()) {
                                handledList.add(serverData);

                                // Worked case: local A at status 1, with server A not deleted, is
                                // replaced by the server copy under A's local id. Local B at
                                // status 2 or 0 is left as is, so the local edit wins and goes up
                                // in this sync's upload. Both A and B still count as handled, so
                                // they are not inserted again below.
                                if (1 == localData.getSync_status()) {
                                    if (1 == serverData.getIs_deleted()) {
                                        deleteOneData(localData);//直接在本地删除
                                    } else {
                                        // 删除标记为0的数据，服务端同步成功， 则修改本地状态为1
                                        serverData.setSync_status(1);
                                        serverData.setId(localData.getId());
                                        modifyDataForSync(serverData);
                                    }
                                }
                                break;
                            }
                        }
                    }
                }
                // 去掉本地库中已有的数据
                responseList.removeAll(handledList);

                // 剩下的是本地库中没有的数据
                if (responseList.size() > 0) {
                    // 用作中转，通过容易删除容易操作
                    handledList.clear();
                    // These server records have no local row. Deleted ones are dropped; the rest
                    // are marked 1 and written in one transaction.
                    for (T serverData : responseList) {
                        if (1 == serverData.getIs_deleted()) {
                            // 服务端已删除的数据不存入本地
                            handledList.add(serverData);
                        } else {
                            // 标记为同步成功
                            serverData.setSync_status(1);
                        }
                    }
                    responseList.removeAll(handledList);

                    // 操作之后的集合，是有新增和更新要更新
                    if (responseList.size() > 0) {
                        // 新增和修改数据处理
                        modifySeriesDatasForSync(responseList);
                    }
                }

            }

            return true;
        } catch (Exception ex) {
            Log.e("", "megerCalendar is error ==>" + ex.toString());
            return false;
        }
    }

    /**
     * 查询服务端同步回来的数据（id_date）,在本地对应的数据
     *
     * @param idDateList id_date
     * @return 从本地库中找到的与服务端相同的条目
     */
    @NonNull
    protected List<T> queryHeapDataForSync(List<Long> idDateList) {
        if (idDateList != null && idDateList.size() > 0) {
            List<T> list = new ArrayList<>();
            // 分段查询，每段最多999个 id_date
            final int section = DbUtils.getSubsection(idDateList);
            // Splits the ids into slices of 999 so that each IN clause binds at most that many
            // parameters. The loop expects getSubsection to return the slice count: for example,
            // 2000 ids need 3 slices (0–999, 999–1998, 1998–2000), and Math.min clips the last
            // one.
            for (int index = 0; index < section; index++) {
                int fromIndex = index * 999;
                int toIndex = (index + 1) * 999;
                List<Long> chunk = idDateList.subList(fromIndex,
                        Math.min(toIndex, idDateList.size()));
                QueryBuilder<T> selectQuery = getDao().queryBuilder();
                // The DAO's own id_date property, ordinal 2.
                selectQuery.where(
                        getDao().getProperties()[2]
                                .in(chunk))
                        .build();
                List<T> chunkData = selectQuery.list();
                list.addAll(chunkData);
            }
            return list;
        }
        // An immutable empty list; megerData only reads it.
        return Collections.emptyList();
    }

    @NonNull
    @Override
    protected List<T> queryNonIsUploadedData() {
        QueryBuilder<T> queryBuilder = getDao().queryBuilder();
        // Matches every sync_status other than 1, which includes rows left at 2 by an unconfirmed
        // upload, so those rows are sent again.
        queryBuilder.where(getDao().getProperties()[6].notEq(1));
        return queryBuilder.list();
    }

    /**
     * 获取一个 根据id_date
     *
     * @param idDate id_date
     * @return 根据id_date获取的同步数据
     */
    @Nullable
    protected T queryOneDataForSync(long idDate) {
        QueryBuilder<T> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(
                getDao().getProperties()[2]
                        .eq(idDate));
        // Returns null when no row has this id_date. greenDAO's unique() throws if several rows
        // match, so id_date must be unique within the table.
        return queryBuilder.unique();
    }

    @Override
    public SyncResult sync(@NonNull SyncDownloadData downloadData) {
        SyncResult syncResult = super.sync(downloadData);
        // Runs only after a successful upload, so rows that updateSyncStatus moved to 1 are kept
        // and whatever is still at 2 is removed. After a failed merge or upload the rows at 2 are
        // still waiting to go up, and the next sync uploads them.
        if (syncResult.syncSuccess) deleteHeapDataByStatusEqTwo();
        return syncResult;
    }

    /**
     * 根据返回的状态进行 修改本地数据的更新时间修改同步状态
     *
     * @param syncDataDtoList SyncDataDto
     */
    @Override
    protected void updateSyncStatus(@NonNull List<SyncRespData> syncDataDtoList) {
        //更新本地的同步信息
        for (SyncRespData dto : syncDataDtoList) {
            // The response can carry records for several modules, and only this helper's module is
            // applied. A row already at 1 keeps its old sync_time.
            if (module.name().equals(dto.module)) {
                ISyncData heapData = queryOneDataForSync(dto.record.id_date);
                // 处于上传中状态
                if (heapData != null && 2 == heapData.getSync_status()) {
                    // 更新同步状态
                    heapData.setSync_status(1); // 同步成功
                    heapData.setSync_time(dto.record.sync_time);
                    // The cast relies on queryOneDataForSync reading from this helper's own DAO,
                    // whose rows are of type T.
                    modifyDataForSync((T) heapData);
                }
            }
        }
    }
}
