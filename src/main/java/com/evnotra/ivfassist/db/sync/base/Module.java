/*
 * Maps each synced data kind to its slice of a download payload, a fixed label, its greenDAO DAO
 * and a sync helper. Declaration order matters: NewSyncService walks Module.values() in this order
 * and joins the constant names with "|" to build its request, so moving a constant changes both
 * the sync order and the request text. Each constant's name must match a field of SyncDownloadData
 * and an entity class in the db.sync package, because getDao finds the entity by that name through
 * reflection.
 */
package com.evnotra.ivfassist.db.sync.base;

import android.content.Context;

import androidx.annotation.NonNull;

import com.evnotra.ivfassist.db.base.BSyncData;
import com.evnotra.ivfassist.db.sync.BScan;
import com.evnotra.ivfassist.db.sync.Cost;
import com.evnotra.ivfassist.db.sync.DrugRecords;
import com.evnotra.ivfassist.db.sync.Embryo;
import com.evnotra.ivfassist.db.sync.Hormone;
import com.evnotra.ivfassist.db.sync.Hysteroscope;
import com.evnotra.ivfassist.db.sync.ItemTime;
import com.evnotra.ivfassist.db.sync.Medicate;
import com.evnotra.ivfassist.db.sync.OvarianReserve;
import com.evnotra.ivfassist.db.sync.Radiography;
import com.evnotra.ivfassist.db.sync.RestReport;
import com.evnotra.ivfassist.db.sync.Semen;
import com.evnotra.ivfassist.db.sync.Thyroid;
import com.evnotra.ivfassist.db.sync.Tocolysis;
import com.evnotra.ivfassist.db.sync.entity.SyncDownloadData;
import com.evnotra.ivfassist.db.utils.DbUtils;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;

/**
 * 同步module
 */
public enum Module {

    /**
     * Every constant follows the same pattern: getDownLoadData returns its own field of the
     * payload through notNull, and getName returns a fixed human-readable label.
     */
    BScan { // 0
        @NonNull
        @Override
        public List<BScan> getDownLoadData(@NonNull SyncDownloadData data) {
            return notNull(data.BScan);
        }

        @NonNull
        @Override
        public String getName() {
            return "B超检查";
        }
    },
    Embryo { // 1
        @NonNull
        @Override
        public List<Embryo> getDownLoadData(@NonNull SyncDownloadData data) {
            return notNull(data.Embryo);
        }

        @NonNull
        @Override
        public String getName() {
            return "胚胎管理";
        }
    },
    Hormone { // 2
        @NonNull
        @Override
        public List<Hormone> getDownLoadData(@NonNull SyncDownloadData data) {
            return notNull(data.Hormone);
        }

        @NonNull
        @Override
        public String getName() {
            return "性激素六项";
        }
    },
    Hysteroscope { // 3
        @NonNull
        @Override
        public List<Hysteroscope> getDownLoadData(@NonNull SyncDownloadData data) {
            return notNull(data.Hysteroscope);
        }

        @NonNull
        @Override
        public String getName() {
            return "宫腔镜检查";
        }
    },
    ItemTime { // 4
        @NonNull
        @Override
        public List<ItemTime> getDownLoadData(@NonNull SyncDownloadData data) {
            return notNull(data.ItemTime);
        }

        @NonNull
        @Override
        public String getName() {
            return "试管时间";
        }
    },
    Medicate { // 5
        @NonNull
        @Override
        public List<Medicate> getDownLoadData(@NonNull SyncDownloadData data) {
            return notNull(data.Medicate);
        }

        @NonNull
        @Override
        public String getName() {
            return "用药计划";
        }
    },
    OvarianReserve { // 6
        @NonNull
        @Override
        public List<OvarianReserve> getDownLoadData(@NonNull SyncDownloadData data) {
            return notNull(data.OvarianReserve);
        }

        @NonNull
        @Override
        public String getName() {
            return "卵巢功能评估";
        }
    },
    Radiography { // 7
        @NonNull
        @Override
        public List<Radiography> getDownLoadData(@NonNull SyncDownloadData data) {
            return notNull(data.Radiography);
        }

        @NonNull
        @Override
        public String getName() {
            return "输卵管造影";
        }
    },
    RestReport { // 8
        @NonNull
        @Override
        public List<RestReport> getDownLoadData(@NonNull SyncDownloadData data) {
            return notNull(data.RestReport);
        }

        @NonNull
        @Override
        public String getName() {
            return "其他检查";
        }
    },
    Semen { // 9
        @NonNull
        @Override
        public List<Semen> getDownLoadData(@NonNull SyncDownloadData data) {
            return notNull(data.Semen);
        }

        @NonNull
        @Override
        public String getName() {
            return "精液检查";
        }
    },
    Thyroid { // 10
        @NonNull
        @Override
        public List<Thyroid> getDownLoadData(@NonNull SyncDownloadData data) {
            return notNull(data.Thyroid);
        }

        @NonNull
        @Override
        public String getName() {
            return "甲状腺功能";
        }
    },
    DrugRecords { // 11
        @NonNull
        @Override
        public List<DrugRecords> getDownLoadData(@NonNull SyncDownloadData data) {
            return notNull(data.DrugRecords);
        }

        @NonNull
        @Override
        public String getName() {
            return "用药记录";
        }
    },
    Tocolysis { // 12
        @NonNull
        @Override
        public List<Tocolysis> getDownLoadData(@NonNull SyncDownloadData data) {
            return notNull(data.Tocolysis);
        }

        @NonNull
        @Override
        public String getName() {
            return "保胎";
        }
    },

    Cost { // 13
        @NonNull
        @Override
        public List<Cost> getDownLoadData(@NonNull SyncDownloadData data) {
            return notNull(data.Cost);
        }

        @NonNull
        @Override
        public String getName() {
            return "消费";
        }
    };

    /**
     * Package-visible entry used by the constants; it delegates to noNullList so a payload field
     * that is absent reaches callers as an empty list instead of null.
     */
    static <T> List<T> notNull(List<T> list) {
        return noNullList(list);
    }

    /**
     * 将传入的list转化为非null类型, 以免空指针异常</br>
     * 对于不为null的list则不转化
     */
    private static <T> List<T> noNullList(List<T> list) {
        // Collections.emptyList is immutable, so callers must not add to a list obtained for an
        // absent field; a list present in the payload is returned as is, not copied.
        return list == null ? Collections.<T>emptyList() : list;
    }


    /**
     * Generic in T so callers choose the element type; the constants return their own typed lists,
     * so a caller asking for the wrong T gets a ClassCastException only when elements are read.
     * The result is never null.
     */
    public abstract
    @NonNull
    <T> List<T> getDownLoadData(@NonNull SyncDownloadData data);

    /**
     * Fixed label per constant, distinct from name(), which is the identifier used for the class
     * lookup and the request.
     */
    public abstract @NonNull
    String getName();

    /**
     * Resolves the DAO from the shared session in DbUtils using the entity class found by name;
     * nothing is cached, so each call repeats the lookup.
     */
    @NonNull
    public org.greenrobot.greendao.AbstractDao getDao() {
        try {
            // Builds the class name from the constant name, e.g. BScan gives
            // "com.evnotra.ivfassist.db.sync.BScan". Renaming a constant without renaming its
            // entity class breaks this lookup.
            Class<?> aClass = Class.forName("com.evnotra.ivfassist.db.sync." + name());
            return DbUtils.getInstance().getDaoSession().getDao(aClass);
        } catch (ClassNotFoundException e) {
            // A missing entity class is reported as a NullPointerException carrying the constant
            // name, after the stack trace is printed, so callers see an unchecked exception rather
            // than ClassNotFoundException.
            e.printStackTrace();
            throw new NullPointerException(name() + "'s no exists");
        }
    }

    /**
     * Returns a fresh BSyncHelper bound to the given context and this module on each call;
     * NewSyncService creates one per module per run and reads its sync time after calling sync.
     */
    public @Nonnull
    <T extends BSyncData> Syncable getSyncable(@NonNull Context context) {
        return new BSyncHelper<>(context, this);
    }
}
