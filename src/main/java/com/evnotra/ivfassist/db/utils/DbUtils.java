/*
 * Per-user data access layer over a greenDAO database, plus one raw-SQL message table. getInstance
 * ties the singleton to the uid in PrefsUtil: when the uid changes, it builds a new instance whose
 * DAOs open a database named for that uid. Instance methods query records of a given cycle (drug
 * records, medications, embryos, costs, hormones, B-scans, tocolysis, item times) through the DAOs
 * cached at construction. Static helpers reach a table through the Module enum and shared column
 * ordinals. Deletes are soft: the row is rewritten with a deleted flag (or, for costs, amount -1)
 * and sync_status 0, so it stays for syncing and read queries filter it out.
 */
package com.evnotra.ivfassist.db.utils;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnotra.ivfassist.dao.BScanDao;
import com.evnotra.ivfassist.dao.CostDao;
import com.evnotra.ivfassist.dao.DaoMaster;
import com.evnotra.ivfassist.dao.DaoSession;
import com.evnotra.ivfassist.dao.DrugRecordsDao;
import com.evnotra.ivfassist.dao.EmbryoDao;
import com.evnotra.ivfassist.dao.HormoneDao;
import com.evnotra.ivfassist.dao.ItemTimeDao;
import com.evnotra.ivfassist.dao.MedicateDao;
import com.evnotra.ivfassist.dao.PublishPostDao;
import com.evnotra.ivfassist.dao.ReplyPostDao;
import com.evnotra.ivfassist.dao.TocolysisDao;
import com.evnotra.ivfassist.db.base.ISyncData;
import com.evnotra.ivfassist.db.im.CommonMessage;
import com.evnotra.ivfassist.db.sync.BScan;
import com.evnotra.ivfassist.db.sync.Cost;
import com.evnotra.ivfassist.db.sync.DrugRecords;
import com.evnotra.ivfassist.db.sync.Embryo;
import com.evnotra.ivfassist.db.sync.Hormone;
import com.evnotra.ivfassist.db.sync.ItemTime;
import com.evnotra.ivfassist.db.sync.Medicate;
import com.evnotra.ivfassist.db.sync.PublishPost;
import com.evnotra.ivfassist.db.sync.ReplyPost;
import com.evnotra.ivfassist.db.sync.Tocolysis;
import com.evnotra.ivfassist.db.sync.base.Module;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.util.TimeFormatter;

import app.util.DateUtil;

import hirondelle.date4j.DateTime;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

import com.orhanobut.logger.Logger;

public class DbUtils {
    /**
     * DAOs taken once from the session in getInstance; instance methods use these, while the
     * static helpers get their DAO from Module instead.
     */
    private DrugRecordsDao drugRecordsDao;
    private MedicateDao medicateDao;
    private EmbryoDao embryoDao;
    private CostDao costDao;
    private ItemTimeDao itemTimeDao;
    private TocolysisDao tocolysisDao;
    private HormoneDao hormoneDao;
    private BScanDao bScanDao;
    /**
     * Created lazily by getDaoMaster and getDaoSession and then reused for the life of this
     * instance.
     */
    private DaoMaster daoMaster;
    private DaoSession daoSession;
    private PublishPostDao publishPostDao;
    private ReplyPostDao replyPostDao;

    /**
     * Name of the database the current instance opened; getInstance compares it with "uid" plus
     * the current uid to decide whether the instance must be rebuilt.
     */
    private static String DbName = "uid";
    private static DbUtils instance;//使用单例模式

    private DbUtils() {
    }

    public static synchronized DbUtils getInstance() {
        // The uid is read on every call, so a login change is picked up on the next getInstance.
        // DbName must be updated before a new instance is built, because getDaoMaster reads it
        // when it first opens the database.
        if (!DbName.equals("uid" + PrefsUtil.getUid())) {//数据库只与UID有关系
            DbName = "uid" + PrefsUtil.getUid();
            // Dropping the reference forces the block below to create an instance, and with it a
            // DaoMaster, for the new uid's database.
            instance = null;
        }
        if (null == instance) {
            synchronized (DbUtils.class) {
                if (null == instance) {
                    instance = new DbUtils();
                    // Opens the database through getDaoSession on the new instance before any DAO
                    // field is filled, so every DAO below is bound to the database named by the
                    // current DbName.
                    DaoSession session = instance.getDaoSession();
                    instance.drugRecordsDao = session.getDrugRecordsDao();
                    instance.medicateDao = session.getMedicateDao();
                    instance.embryoDao = session.getEmbryoDao();
                    instance.costDao = session.getCostDao();
                    instance.itemTimeDao = session.getItemTimeDao();
                    instance.tocolysisDao = session.getTocolysisDao();
                    instance.hormoneDao = session.getHormoneDao();
                    instance.bScanDao = session.getBScanDao();
                    instance.publishPostDao = session.getPublishPostDao();
                    instance.replyPostDao = session.getReplyPostDao();
                }
            }
        }
        return instance;
    }


    @NonNull
    public DaoMaster getDaoMaster() {
        if (null == daoMaster) {
            // Opens a writable database named DbName through the helper; the result is cached in
            // daoMaster, so the helper runs once per instance.
            CrazyOpenHelper devOpenHelper = new CrazyOpenHelper(
                    DbName, null);
            Logger.d("DbName : " + DbName);
            daoMaster = new DaoMaster(devOpenHelper.getWritableDatabase());
        }
        return daoMaster;
    }

    @NonNull
    public DaoSession getDaoSession() {
        if (null == daoSession) {
            if (daoMaster == null) {
                daoMaster = getDaoMaster();
            }
            // One session per instance, created from the master (which getDaoMaster opens if
            // needed); every DAO in getInstance comes from this session.
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }


    /**
     * Message-centre rows (CommonMessage) live in their own table of the user's database, one row
     * per type and thread, created on first use.
     */
    private void ensureCommonMessageTable() {
        // IF NOT EXISTS makes repeat calls do nothing once the table exists. The UNIQUE (TYPE,
        // TID) constraint is what lets the INSERT OR REPLACE in updateOneCommonMessage replace a
        // row instead of adding a second one.
        getDaoSession().getDatabase().execSQL("CREATE TABLE IF NOT EXISTS COMMON_MESSAGE ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, TYPE TEXT, TID INTEGER, TITLE TEXT, MESSAGE TEXT, "
                + "AVATAR TEXT, UID INTEGER, DATELINE INTEGER, ISNEW INTEGER, COUNT INTEGER, UNIQUE (TYPE, TID))");
    }

    /**
     * The newest stored row of the type, or null when there is none.
     */
    @Nullable
    public CommonMessage getCommonMessagesByType(String type) {
        ensureCommonMessageTable();
        // Column indexes read below follow this SELECT list in order (0 = _id through 9 = COUNT),
        // so the two must change together. DESC with LIMIT 1 returns the row with the largest
        // DATELINE.
        Cursor cursor = getDaoSession().getDatabase().rawQuery("SELECT _id, TYPE, TID, TITLE, MESSAGE, AVATAR, UID, "
                + "DATELINE, ISNEW, COUNT FROM COMMON_MESSAGE WHERE TYPE = ? ORDER BY DATELINE DESC LIMIT 1", new String[]{type});
        try {
            // An empty result returns null; the finally block still closes the cursor on this
            // path.
            if (!cursor.moveToFirst()) {
                return null;
            }
            CommonMessage message = new CommonMessage();
            message.id = cursor.getLong(0);
            message.type = cursor.getString(1);
            message.tid = cursor.getInt(2);
            message.title = cursor.getString(3);
            message.message = cursor.getString(4);
            message.avatar = cursor.getString(5);
            message.uid = cursor.getInt(6);
            message.dateline = cursor.getLong(7);
            message.isnew = cursor.getInt(8);
            message.count = cursor.getInt(9);
            return message;
        } finally {
            cursor.close();
        }
    }

    /**
     * Stores the row, replacing the stored row of the same type and thread. A null row is ignored.
     */
    public void updateOneCommonMessage(@Nullable CommonMessage message) {
        if (message == null) {
            return;
        }
        ensureCommonMessageTable();
        // Under SQLite REPLACE, a row that clashes on (TYPE, TID) is deleted and a new one
        // inserted, so it gets a fresh AUTOINCREMENT _id. message.id is not written.
        getDaoSession().getDatabase().execSQL("INSERT OR REPLACE INTO COMMON_MESSAGE (TYPE, TID, TITLE, MESSAGE, AVATAR, "
                + "UID, DATELINE, ISNEW, COUNT) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)", new Object[]{message.type, message.tid,
                message.title, message.message, message.avatar, message.uid, message.dateline, message.isnew, message.count});
    }

    /**
     * 得到某疗程某一天的已经服药的指定药物次数。查询的依据为id_date
     */
    public long getDrugRecordsCount(long mainid, int idDate) {
        // Converts idDate with the same getDayOffset call that insertOrUpdateDrugRecords uses to
        // store Dateline, so the count matches the stored rows.
        int day = TimeFormatter.getDayOffset(idDate);
        // No cycle condition: rows of every cycle with this main drug id, day and is_deleted 0 are
        // counted, one per stored dose time.
        return drugRecordsDao.queryBuilder().where(DrugRecordsDao.Properties.Is_deleted
                .eq(0), DrugRecordsDao.Properties.Drug_mainid.eq(mainid), DrugRecordsDao.Properties.Dateline.eq(day)).count();
    }

    /**
     * 获得所有的移植情况
     */
    @NonNull
    public List<Embryo> queryNotExplantEmbryos() {
        // between is inclusive, so statuses 2, 3 and 4 match. The cycle comes from the user's
        // show_cycle in PrefsUtil, not from a parameter. Results are in ascending id_date order.
        return embryoDao.queryBuilder().where(EmbryoDao.Properties.Cycle.eq(PrefsUtil.getUserInfo().getShow_cycle()), EmbryoDao.Properties.Is_deleted.eq(0), EmbryoDao.Properties.Status.between(2, 4)).orderAsc(EmbryoDao.Properties.Id_date).list();
    }

    /**
     * 获取所有最新确认移植的记录
     */
    @NonNull
    public List<Embryo> queryExplantEmbryos() {
        // Same cycle source and ordering as queryNotExplantEmbryos, but only status 1.
        return embryoDao.queryBuilder().where(EmbryoDao.Properties.Cycle.eq(PrefsUtil.getUserInfo().getShow_cycle()), EmbryoDao.Properties.Is_deleted.eq(0), EmbryoDao.Properties.Status.eq(1)).orderAsc(EmbryoDao.Properties.Id_date).list();
    }

    /**
     * 得到某一疗程的人体胚胎计数
     */
    public long getEmbryoCount(int cycle, int stage) {
        // The stage argument is compared with the Status column.
        return embryoDao.queryBuilder().where(EmbryoDao.Properties.Cycle.eq(cycle), EmbryoDao.Properties.Is_deleted.eq(0), EmbryoDao.Properties.Status.eq(stage))
                .count();
    }

    /**
     * 得到某一疗程某阶段的用药数
     */
    public long getMedicatesCount(int cycle, int stage) {
        return medicateDao.queryBuilder().where(MedicateDao.Properties.Is_deleted.eq(0), MedicateDao.Properties.Cycle.eq(cycle), MedicateDao.Properties.Stage.eq(stage))
                .count();
    }

    /**
     * 获取某疗程所有未删除的记账
     */
    @NonNull
    public List<Cost> queryCosts(int cycle) {
        // Amount -1 is the mark deleteCost writes, so both kinds of removal are excluded. Newest
        // dateline comes first, and id_date breaks ties.
        return costDao.queryBuilder().where(CostDao.Properties.Cycle.eq(cycle), CostDao.Properties.Amount.notEq(-1), CostDao.Properties.Is_deleted.eq(0)).orderDesc(CostDao.Properties.Dateline, CostDao.Properties.Id_date).list();
    }

    /**
     * 查询某个胚胎之前是否被记账
     */
    @Nullable
    public Cost queryEmbryoCost(int cycle, int category, int costType) {
        // Excludes costs removed by deleteCost (amount -1), but does not test is_deleted. No order
        // is set, so with several matches the first row the database returns is used.
        List<Cost> list = costDao.queryBuilder()
                .where(CostDao.Properties.Cycle.eq(cycle),
                        CostDao.Properties.Amount.notEq(-1),
                        CostDao.Properties.Category.eq(category),
                        CostDao.Properties.Type.eq(costType))
                .list();

        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * 获取某疗程最新的一条激素记录
     */
    public Hormone getLastHormone(int cycle) {
        // limit(1) means unique() returns at most one row, or null when the cycle has no undeleted
        // hormone record.
        return hormoneDao.queryBuilder().where(HormoneDao.Properties.Is_deleted.eq(0), HormoneDao.Properties.Cycle.eq(cycle)).orderDesc(HormoneDao.Properties.Dateline).limit(1).unique();
    }

    /**
     * 获取某疗程最新的一条促排B超记录
     */
    @Nullable
    public BScan getLastCuPaiBscan(int cycle) {
        // Only stage 2 rows are taken; among rows with the same dateline, the higher id_date wins.
        return bScanDao.queryBuilder().where(BScanDao.Properties.Is_deleted.eq(0), BScanDao.Properties.Cycle.eq(cycle), BScanDao.Properties.Stage.eq(2)).orderDesc(BScanDao.Properties.Dateline, BScanDao.Properties.Id_date).limit(1).unique();
    }

    /**
     * 保存或更新一个条药物记录。drug_id是药物大类的id，而不是药物小类的id
     */
    public void insertOrUpdateDrugRecords(int cycle, long drug_id, int idDate, int eatTimes, boolean isEaten) {
        // Stored Dateline is the day offset, not idDate itself; the query and the new-row path
        // below both use it.
        int day = TimeFormatter.getDayOffset(idDate);
        // The key is (cycle, day, main drug id, eat times) and is_deleted is not filtered. A dose
        // that was unticked earlier is therefore found again and revived instead of duplicated.
        List<DrugRecords> list = drugRecordsDao.queryBuilder().where(DrugRecordsDao.Properties.Cycle.eq(cycle), DrugRecordsDao.Properties.Dateline.eq(day), DrugRecordsDao.Properties.Drug_mainid.eq(drug_id), DrugRecordsDao.Properties.Drug_eat_times.eq(eatTimes)).list();
        DrugRecords data;
        if (!list.isEmpty()) {
            data = list.get(0);
        } else {
            data = new DrugRecords();
            data.setDrug_mainid(drug_id);
            data.setCycle(cycle);
            data.setDrug_eat_times(eatTimes);
            data.setDateline(day);
        }
        // Unticking does not remove the row: isEaten false stores is_deleted 1, which every read
        // query here filters out.
        data.setIs_deleted(isEaten ? 0 : 1);
        // sync_status 0 marks the row as changed so it is picked up for syncing; each write path
        // in this class sets it.
        data.setSync_status(0);
        drugRecordsDao.insertOrReplace(data);
    }

    /**
     * 根据疗程id和日期得到当天要服用的所有药物信息
     */
    @NonNull
    public List<Medicate> queryMedicates(int cycle, int idDate) {
        ArrayList<Medicate> ans = new ArrayList<>();
        // Loads every undeleted medication of the cycle and filters in memory, because whether a
        // day is a dosing day is decided by Medicate.isEatMedicateDay, not by a column.
        List<Medicate> list = queryAllByCycle(Module.Medicate, cycle);
        for (Medicate data : list) {
            if (data.isEatMedicateDay(idDate)) {
                ans.add(data);
            }
        }
        return ans;
    }

    /**
     * 获取指定阶段某一疗程某一天指定阶段的用药情况，注意区分本函数和另一个的区别
     */
    @NonNull
    public List<Medicate> queryStageMedicates(int cycle, int stage, int idDate) {
        ArrayList<Medicate> ans = new ArrayList<>();
        List<Medicate> list = queryAllByCycle(Module.Medicate, cycle);
        for (Medicate data : list) {
            // Same as queryMedicates(cycle, idDate) plus an equality test on stage.
            if (data.getStage() == stage && data.isEatMedicateDay(idDate)) {
                ans.add(data);
            }
        }
        return ans;
    }


    /**
     * 根据疗程id和用药起始结束范围得到所有的药物信息
     * 这是药物列表中用的函数，包括了分阶段
     *
     * @param cycle      疗程
     * @param start_time 用药起始
     * @param end_time   用药结束
     */
    @NonNull
    public List<Medicate> queryMedicates(int cycle, int start_time, int end_time) {
        // Interval overlap test: a medication matches when it starts on or before end_time and
        // ends on or after start_time. Example: range 10..20 matches a medication 5..12 but not
        // one 21..30.
        return medicateDao.queryBuilder()
                .where(MedicateDao.Properties.Is_deleted.eq(0), MedicateDao.Properties.Cycle.eq(cycle), MedicateDao.Properties.Start.le(end_time), MedicateDao.Properties.End.ge(start_time))
                .list();
    }

    /**
     * 获取指定天数的所有的用药情况。
     */
    @NonNull
    public List<Medicate> queryMedicates(int cycle, int year, int month, int date) {
        // toDateline turns the date into the int the per-day overload takes, so this goes through
        // the in-memory isEatMedicateDay filter, not the range query.
        return queryMedicates(cycle, DateUtil.toDateline(DateTime.forDateOnly(year, month, date)));
    }


    /**
     * 根据疗程id和日期得到所有的药物服用记录
     *
     * @param cycle  疗程
     * @param idDate 日期
     */
    @NonNull
    public List<DrugRecords> queryDrugRecords(int cycle, int idDate) {
        // idDate is passed through TimeFormatter.getDayOffset, as insertOrUpdateDrugRecords stores it.
        return drugRecordsDao.queryBuilder().where(DrugRecordsDao.Properties.Is_deleted.eq(0), DrugRecordsDao.Properties.Cycle.eq(cycle),
                DrugRecordsDao.Properties.Dateline.eq(TimeFormatter.getDayOffset(idDate))).list();
    }

    /**
     * 根据疗程id和用药起始结束范围得到所有的药物服用体统信息
     *
     * @param cycle      疗程
     * @param start_time 用药起始
     * @param end_time   用药结束
     */
    @NonNull
    public List<DrugRecords> queryDrugRecords(int cycle, int start_time, int end_time) {
        // Bounds are inclusive and compared with Dateline as given; unlike the per-day overload,
        // they are not passed through getDayOffset.
        return drugRecordsDao.queryBuilder()
                .where(DrugRecordsDao.Properties.Is_deleted.eq(0), DrugRecordsDao.Properties.Cycle.eq(cycle),
                        DrugRecordsDao.Properties.Dateline.between(start_time, end_time))
                .list();
    }

    /**
     * 获取指定天数的所有的用药情况。
     */
    @NonNull
    public List<DrugRecords> queryDrugRecords(int cycle, int year, int month, int date) {
        // Resolves to the (cycle, idDate) overload, which then applies getDayOffset.
        return queryDrugRecords(cycle, DateUtil.toDateline(DateTime.forDateOnly(year, month, date)));
    }


    /**
     * 删除药物成功的时候，记账也删除
     */
    public void deleteMedicate(@NonNull Medicate medicate) {
        // The medication is soft-deleted first; its id_date then drives the two follow-up deletes.
        delete(medicate);
        long idDate = medicate.getId_date();
        // idDate is a long, so the single-argument queryDrugRecords(long) overload is chosen: it
        // soft-deletes undeleted drug records whose Drug_mainid equals the medication's id_date.
        // An empty list returns at once in delete(List).
        delete(queryDrugRecords(idDate));
        // The cost is matched by id_date alone, so only the first Cost with this id_date is
        // removed, and only if one exists.
        Cost data = queryByIdDate(Module.Cost, idDate);
        if (null != data) {
            delete(data);
        }
    }

    /**
     * 删除单条同步数据
     */
    public static void delete(@NonNull ISyncData data) {
        // Any failure, including a class with no Module constant, is printed and swallowed, so the
        // caller gets no signal that the row was not saved.
        try {
            data.setIs_deleted(1);
            data.setSync_status(0);
            // The Module constant is found by the entity's simple class name, so each entity class
            // passed here must share its name with a Module constant, or valueOf throws.
            Module.valueOf(data.getClass().getSimpleName()).getDao().insertOrReplace(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除有好多条的情况
     * 这样就将在数据库中若不存在则直接插入，否则直接改变里面的内容
     */
    public static void delete(@NonNull List<? extends ISyncData> list) {
        // Returns before get(0) below, which would throw on an empty list.
        if (list.isEmpty()) {
            return;
        }
        for (ISyncData data : list) {
            data.setIs_deleted(1);
            data.setSync_status(0);
        }
        // The first element's class picks the DAO for the whole list, so every element must be of
        // that same entity class. The rows are written in one transaction.
        String name = list.get(0).getClass().getSimpleName();
        try {
            Module.valueOf(name).getDao().insertOrReplaceInTx(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除记账
     */
    public void deleteCost(@NonNull Cost data) {
        // Costs are removed by setting amount to -1, not is_deleted; the cost queries in this
        // class exclude amount -1.
        data.setAmount(-1);
        data.setSync_status(0);
        costDao.insertOrReplace(data);
    }

    /**
     * 修改同步数据
     */
    public static void modify(@NonNull ISyncData data) {
        try {
            // Only sync_status is reset; the caller's field changes are written as they are,
            // inserting the row if it is not yet stored.
            data.setSync_status(0);
            Module.valueOf(data.getClass().getSimpleName()).getDao().insertOrReplace(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据drug_mainid得到所有的药物服用体统信息
     * drug_mainid 是药物大的id
     */
    @NonNull
    public List<DrugRecords> queryDrugRecords(long drug_mainid) {
        // Matches across all cycles, with no cycle or date condition.
        return drugRecordsDao.queryBuilder()
                .where(DrugRecordsDao.Properties.Is_deleted.eq(0), DrugRecordsDao.Properties.Drug_mainid.eq(drug_mainid))
                .list();
    }

    /**
     * 获取所有的时间点
     */
    @NonNull
    public List<ItemTime> queryItemTimes() {
        // Start_time > 0 drops items whose time is not set (0 or below); queryItemTimes1 keeps
        // them.
        return itemTimeDao.queryBuilder()
                .where(ItemTimeDao.Properties.Cycle.eq(PrefsUtil.getUserInfo().getShow_cycle()), ItemTimeDao.Properties.Start_time.gt(0), ItemTimeDao.Properties.Is_deleted.eq(0))
                .orderAsc(ItemTimeDao.Properties.Item)
                .list();
    }

    /**
     * 获取所有的时间点，这里返回了所有的
     *
     * @return 包含的是空的以及没有空的
     */
    @NonNull
    public List<ItemTime> queryItemTimes1() {
        return itemTimeDao.queryBuilder()
                .where(ItemTimeDao.Properties.Cycle.eq(PrefsUtil.getUserInfo().getShow_cycle()), ItemTimeDao.Properties.Is_deleted.eq(0))
                .orderAsc(ItemTimeDao.Properties.Item)
                .list();
    }

    /**
     * 获取指定项目的时间点
     * 根据传进来的项目名称，拿相应的数据
     */
    @NonNull
    public ItemTime queryItemTime(int item) {
        // At least one undeleted row for this item in the shown cycle must exist, because get(0)
        // throws on an empty list.
        return itemTimeDao.queryBuilder()
                .where(ItemTimeDao.Properties.Item.eq(item), ItemTimeDao.Properties.Cycle.eq(PrefsUtil.getUserInfo().getShow_cycle()), ItemTimeDao.Properties.Is_deleted.eq(0))
                .orderAsc(ItemTimeDao.Properties.Item)
                .list().get(0);
    }


    /**
     * 得到某一个时间点的血Toclysis值
     */
    @Nullable
    public Tocolysis queryTocolysis(int cycle, int idDate) {
        // Hcg >= 0 skips rows with a negative HCG. Dateline must equal idDate exactly. If several
        // rows share that dateline, the one with the highest id_date is returned, or null when
        // none match.
        return tocolysisDao.queryBuilder().where(TocolysisDao.Properties.Is_deleted.eq(0), TocolysisDao.Properties.Cycle.eq(cycle), TocolysisDao.Properties.Hcg.ge(0), TocolysisDao.Properties.Dateline.eq(idDate)).orderDesc(TocolysisDao.Properties.Id_date).limit(1).unique();
    }


    /**
     * 得到所有有HCG值的Toclysis记录
     */
    @NonNull
    public List<Tocolysis> queryAllHasHcgValueTocolysis(int cycle) {
        // Newest first; filterDayRecord relies on this descending dateline order.
        return tocolysisDao.queryBuilder().where(TocolysisDao.Properties.Is_deleted.eq(0), TocolysisDao.Properties.Cycle.eq(cycle), TocolysisDao.Properties.Hcg.ge(0)).orderDesc(TocolysisDao.Properties.Dateline, TocolysisDao.Properties.Id_date).list();
    }

    /**
     * 过滤出日常的检测数据
     */
    @NonNull
    private ArrayList<Tocolysis> filterDayRecord(@NonNull List<Tocolysis> list) {
        // Keeps the first record of each calendar day, which with newest-first input is the latest
        // record of that day. Example: input of day A 18:00, day A 09:00, day B 20:00 gives A
        // 18:00 and B 20:00.
        ArrayList<Tocolysis> ans = new ArrayList<>();
        if (!list.isEmpty()) {
            // The first element is added up front; the loop then meets it again but skips it,
            // since it is on the same day.
            DateTime dateTime = DateUtil.toDateTime(list.get(0).getDateline(), true);
            ans.add(list.get(0));
            for (Tocolysis tocolysis : list) {
                DateTime time = DateUtil.toDateTime(tocolysis.getDateline(), true);
                // Compares only with the last kept day, so the input must be sorted by dateline
                // for one record per day to hold.
                if (!dateTime.isSameDayAs(time)) {
                    ans.add(tocolysis);
                    dateTime = time;
                }
            }
        }
        return ans;
    }

    /**
     * 得到所有有HCG值的Toclysis记录，但是只获得一天一条记录
     */
    @NonNull
    public ArrayList<Tocolysis> queryAllHasHcgValueDailyTocolysis(int cycle) {
        // Uses the same filter as getHasHcgValueCount, but that count is per record, not per day.
        List<Tocolysis> list = queryAllHasHcgValueTocolysis(cycle);
        return filterDayRecord(list);
    }

    /**
     * 得到所有的血Toclysis值
     */
    @NonNull
    public List<Tocolysis> queryAllTocolysis(int cycle) {
        return tocolysisDao.queryBuilder().where(TocolysisDao.Properties.Is_deleted.eq(0), TocolysisDao.Properties.Cycle.eq(cycle)).orderDesc(TocolysisDao.Properties.Dateline, TocolysisDao.Properties.Id_date).list();
    }

    /**
     * 统计有HCG值的记录数
     */
    public long getHasHcgValueCount(int cycle) {
        // Same conditions as queryAllHasHcgValueTocolysis, counted in SQL without loading rows.
        return tocolysisDao.queryBuilder().where(TocolysisDao.Properties.Is_deleted.eq(0), TocolysisDao.Properties.Cycle.eq(cycle), TocolysisDao.Properties.Hcg.ge(0)).count();
    }


    /**
     * 根据起止日期获取用药信息
     */
    @NonNull
    public List<Medicate> queryMedicates(int cycle, @NonNull DateTime startTime, @NonNull DateTime endTime) {
        // Both bounds are converted with toDateline and passed to the overlap query.
        return queryMedicates(cycle, DateUtil.toDateline(startTime), DateUtil.toDateline(endTime));
    }

    /**
     * 根据起止日期获取用药记录
     */
    @NonNull
    public List<DrugRecords> queryDrugRecords(int cycle, @NonNull DateTime startTime, @NonNull DateTime endTime) {
        // Converted bounds go to the inclusive Dateline range query.
        return queryDrugRecords(cycle, DateUtil.toDateline(startTime), DateUtil.toDateline(endTime));
    }

    /**
     * The dao's own property at an ordinal that every sync table shares (1 dateline, 2 id_date,
     * 4 is_deleted, 5 cycle): greenDAO accepts only the Property objects of the dao it queries.
     */
    private static Property column(@NonNull Module module, int ordinal) {
        // Indexes straight into the DAO's property array, so an ordinal past its length throws
        // ArrayIndexOutOfBoundsException.
        return module.getDao().getProperties()[ordinal];
    }

    /**
     * 得到某个数据表中指定idDate的数据，之前应该要保证某条数据的idDate是唯一性
     */
    @Nullable
    public static <T extends ISyncData> T queryByIdDate(@NonNull Module module, long idDate) {
        // Every Module table used here must have the id_date column at ordinal 2. Only the first
        // match is returned, and null when there is
        // none.
        List<T> ans = module.getDao().queryBuilder().where(column(module, 2).eq(idDate)).build().list();
        // Generic result: the caller's T must match the entity class of module, since the
        // unchecked cast is only tested when an element is used.
        return ans.isEmpty() ? null : ans.get(0);
    }

    /**
     * 得到某个疗程的所有相关数据
     */
    @NonNull
    public static <T extends ISyncData> List<T> queryAllByCycle(@NonNull Module module, int cycle) {
        // The ordinals name the IS_DELETED and CYCLE columns, so every Module passed
        // here must have both columns.
        return module.getDao().queryBuilder().where(column(module, 4).notEq(1), column(module, 5).eq(cycle))
                .build().list();
    }

    /**
     * 得到某个疗程的所有相关数据
     *
     * @return 按时间排序的数据，isOrderByDatelineAsc为true时升序，否则降序
     */
    @NonNull
    public static <T extends ISyncData> List<T> queryAllByCycle(@NonNull Module module, int cycle, boolean isOrderByDatelineAsc) {
        // notEq(1) lets through any is_deleted value other than 1. The same two conditions appear
        // in getAllRecordCount and queryAllOfCurrentCycle.
        QueryBuilder builder = module.getDao().queryBuilder()
                .where(column(module, 4).notEq(1), column(module, 5).eq(cycle));
        if (isOrderByDatelineAsc) {
            // Sorting is by the DATELINE column.
            builder.orderAsc(column(module, 1));
        } else {
            builder.orderDesc(column(module, 1));
        }
        return builder.list();
    }

    /**
     * 得到当前疗程的所有检查阶段B超数据
     *
     * @return 返回的数据按时间升序排列
     */
    @NonNull
    public static <T extends ISyncData> List<T> queryBScanOfExamination() {
        // Stage 1 rows of the shown cycle only; getLastCuPaiBscan reads stage 2.
        QueryBuilder builder = Module.BScan.getDao().queryBuilder()
                .where(column(Module.BScan, 4).notEq(1), column(Module.BScan, 5).eq(PrefsUtil.getUserInfo().getShow_cycle()), BScanDao.Properties.Stage.eq(1))
                .orderAsc(column(Module.BScan, 1));
        return builder.build().list();
    }

    /**
     * 得到某个疗程内的记录数
     */
    public static long getAllRecordCount(@NonNull Module module, int cycle) {
        // Counts in SQL the same rows the two-argument queryAllByCycle would load.
        QueryBuilder<?> builder = module.getDao().queryBuilder()
                .where(column(module, 4).notEq(1), column(module, 5).eq(cycle));

        return builder.count();
    }

    /// 分段处理的东西
    public static final int MAX_LIMIT = 999;
    /**
     * 24 × 60 × 60 = 86400, one day counted in seconds.
     */
    public static final int ONE_DAY_TIMESTAMP = 86400;//一天的时间戳

    /**
     * 根据给定的数组得到其分段情况
     */
    public static <T> int getSubsection(@NonNull List<T> list) {
        // Number of MAX_LIMIT-sized chunks needed to cover the list: 0 items gives 0, 999 gives 1,
        // 1000 gives 2, 1999 gives 3.
        return (int) Math.ceil(list.size() / (float) MAX_LIMIT);
    }

    /**
     * 得到当前周期的所有数据
     * 全面的
     */
    @NonNull
    public static <T extends ISyncData> List<T> queryAllOfCurrentCycle(@NonNull Module module){
        // Like queryAllByCycle with ascending order, but the cycle is the user's show_cycle read
        // at call time.
        QueryBuilder builder = module.getDao().queryBuilder()
                .where(column(module, 4).notEq(1), column(module, 5).eq(PrefsUtil.getUserInfo().getShow_cycle()))
                .orderAsc(column(module, 1));
        return builder.build().list();
    }

    public void setPublishPost(int tid, int commentCount, int likeCount) {
        // Runs on the IO scheduler, so this method returns before the row is written. Stored
        // counts never go down: the larger of the new and the saved value is kept. A new post gets
        // a null key when it is inserted. One write at a time, so a post gets one row.
        Completable.fromAction(() -> {
            // The lock is the DAO object, which the instance keeps for its whole life, so
            // concurrent calls on one instance run the read-then-write one at a time.
            synchronized (publishPostDao) {
                PublishPost publishPost = queryPublishPost(tid);
                if (publishPost != null) {
                    // Example: saved comment count 5 with new value 3 stays 5; new value 8 becomes
                    // 8.
                    publishPost.setComment_count(Math.max(commentCount, publishPost.getComment_count()));
                    publishPost.setLike_count(Math.max(likeCount, publishPost.getLike_count()));
                } else {
                    publishPost = new PublishPost(null, tid, commentCount, likeCount);
                }
                publishPostDao.insertOrReplace(publishPost);
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    @Nullable
    public PublishPost queryPublishPost(int tid) {
        // unique() returns null when no row has this tid and throws if more than one does.
        return publishPostDao.queryBuilder().where(PublishPostDao.Properties.Tid.eq(tid)).unique();
    }

    /**
     * Same pattern as setPublishPost for the reply counter only: runs later on the IO scheduler,
     * keeps the larger comment count, and inserts a row with a null key when the tid is new.
     */
    public void setReplyPost(int tid, int commentCount) {
        Completable.fromAction(() -> {
            // Holding the replyPostDao lock across the lookup and the write keeps two calls for
            // one tid from both inserting.
            synchronized (replyPostDao) {
                ReplyPost replyPost = queryReplyPost(tid);
                if (replyPost != null) {
                    replyPost.setComment_count(Math.max(commentCount, replyPost.getComment_count()));
                } else {
                    replyPost = new ReplyPost(null, tid, commentCount);
                }
                replyPostDao.insertOrReplace(replyPost);
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    @Nullable
    public ReplyPost queryReplyPost(int tid) {
        // unique() returns null when no row has this tid and throws if more than one does.
        return replyPostDao.queryBuilder().where(ReplyPostDao.Properties.Tid.eq(tid)).unique();
    }
}
