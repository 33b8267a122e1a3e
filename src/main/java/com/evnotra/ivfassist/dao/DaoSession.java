/*
 * Holds one instance of each of the sixteen DAOs for a single session, each with its own
 * identity-scope cache. The constructor takes the config map built by DaoMaster, works on a clone
 * of every DaoConfig so sessions keep separate caches, builds each DAO on its clone and registers
 * it under its entity class so the base session's generic methods can route an entity to its DAO.
 * clear empties every cache at once, and the getters hand out the DAOs built here.
 */
package com.evnotra.ivfassist.dao;

import com.evnotra.ivfassist.db.sync.BScan;
import com.evnotra.ivfassist.db.sync.Cost;
import com.evnotra.ivfassist.db.sync.DrugRecords;
import com.evnotra.ivfassist.db.sync.Embryo;
import com.evnotra.ivfassist.db.sync.Hormone;
import com.evnotra.ivfassist.db.sync.Hysteroscope;
import com.evnotra.ivfassist.db.sync.ItemTime;
import com.evnotra.ivfassist.db.sync.Medicate;
import com.evnotra.ivfassist.db.sync.OvarianReserve;
import com.evnotra.ivfassist.db.sync.PublishPost;
import com.evnotra.ivfassist.db.sync.Radiography;
import com.evnotra.ivfassist.db.sync.ReplyPost;
import com.evnotra.ivfassist.db.sync.RestReport;
import com.evnotra.ivfassist.db.sync.Semen;
import com.evnotra.ivfassist.db.sync.Thyroid;
import com.evnotra.ivfassist.db.sync.Tocolysis;

import java.util.Map;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Session holding all DAOs of schema version 4.
*/
public class DaoSession extends AbstractDaoSession {

    /**
     * Kept as fields apart from the DAOs so that clear can reach each identity scope.
     */
    private final DaoConfig bScanDaoConfig;
    private final DaoConfig costDaoConfig;
    private final DaoConfig drugRecordsDaoConfig;
    private final DaoConfig embryoDaoConfig;
    private final DaoConfig hormoneDaoConfig;
    private final DaoConfig hysteroscopeDaoConfig;
    private final DaoConfig itemTimeDaoConfig;
    private final DaoConfig medicateDaoConfig;
    private final DaoConfig ovarianReserveDaoConfig;
    private final DaoConfig publishPostDaoConfig;
    private final DaoConfig radiographyDaoConfig;
    private final DaoConfig replyPostDaoConfig;
    private final DaoConfig restReportDaoConfig;
    private final DaoConfig semenDaoConfig;
    private final DaoConfig thyroidDaoConfig;
    private final DaoConfig tocolysisDaoConfig;

    /**
     * Each DAO is created once per session and bound to it through the constructor's second
     * argument.
     */
    private final BScanDao bScanDao;
    private final CostDao costDao;
    private final DrugRecordsDao drugRecordsDao;
    private final EmbryoDao embryoDao;
    private final HormoneDao hormoneDao;
    private final HysteroscopeDao hysteroscopeDao;
    private final ItemTimeDao itemTimeDao;
    private final MedicateDao medicateDao;
    private final OvarianReserveDao ovarianReserveDao;
    private final PublishPostDao publishPostDao;
    private final RadiographyDao radiographyDao;
    private final ReplyPostDao replyPostDao;
    private final RestReportDao restReportDao;
    private final SemenDao semenDao;
    private final ThyroidDao thyroidDao;
    private final TocolysisDao tocolysisDao;

    /**
     * daoConfigMap needs an entry for every DAO class below; a missing one makes get return null
     * and clone throw. type sets how entities are cached, such as Session or None.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The session works on a clone of the master's config, and initIdentityScope gives that
        // clone a cache of the chosen type, so two sessions from one master hold separate objects
        // for the same row.
        bScanDaoConfig = daoConfigMap.get(BScanDao.class).clone();
        bScanDaoConfig.initIdentityScope(type);

        costDaoConfig = daoConfigMap.get(CostDao.class).clone();
        costDaoConfig.initIdentityScope(type);

        drugRecordsDaoConfig = daoConfigMap.get(DrugRecordsDao.class).clone();
        drugRecordsDaoConfig.initIdentityScope(type);

        embryoDaoConfig = daoConfigMap.get(EmbryoDao.class).clone();
        embryoDaoConfig.initIdentityScope(type);

        hormoneDaoConfig = daoConfigMap.get(HormoneDao.class).clone();
        hormoneDaoConfig.initIdentityScope(type);

        // The same two steps repeat for each DAO; each config must have its scope initialized
        // before its DAO is built below, since the DAO takes its cache from the config.
        hysteroscopeDaoConfig = daoConfigMap.get(HysteroscopeDao.class).clone();
        hysteroscopeDaoConfig.initIdentityScope(type);

        itemTimeDaoConfig = daoConfigMap.get(ItemTimeDao.class).clone();
        itemTimeDaoConfig.initIdentityScope(type);

        medicateDaoConfig = daoConfigMap.get(MedicateDao.class).clone();
        medicateDaoConfig.initIdentityScope(type);

        ovarianReserveDaoConfig = daoConfigMap.get(OvarianReserveDao.class).clone();
        ovarianReserveDaoConfig.initIdentityScope(type);

        publishPostDaoConfig = daoConfigMap.get(PublishPostDao.class).clone();
        publishPostDaoConfig.initIdentityScope(type);

        radiographyDaoConfig = daoConfigMap.get(RadiographyDao.class).clone();
        radiographyDaoConfig.initIdentityScope(type);

        replyPostDaoConfig = daoConfigMap.get(ReplyPostDao.class).clone();
        replyPostDaoConfig.initIdentityScope(type);

        restReportDaoConfig = daoConfigMap.get(RestReportDao.class).clone();
        restReportDaoConfig.initIdentityScope(type);

        semenDaoConfig = daoConfigMap.get(SemenDao.class).clone();
        semenDaoConfig.initIdentityScope(type);

        thyroidDaoConfig = daoConfigMap.get(ThyroidDao.class).clone();
        thyroidDaoConfig.initIdentityScope(type);

        tocolysisDaoConfig = daoConfigMap.get(TocolysisDao.class).clone();
        tocolysisDaoConfig.initIdentityScope(type);

        // Built only after all configs exist; passing this lets each DAO reach back to the
        // session.
        bScanDao = new BScanDao(bScanDaoConfig, this);
        costDao = new CostDao(costDaoConfig, this);
        drugRecordsDao = new DrugRecordsDao(drugRecordsDaoConfig, this);
        embryoDao = new EmbryoDao(embryoDaoConfig, this);
        hormoneDao = new HormoneDao(hormoneDaoConfig, this);
        hysteroscopeDao = new HysteroscopeDao(hysteroscopeDaoConfig, this);
        itemTimeDao = new ItemTimeDao(itemTimeDaoConfig, this);
        medicateDao = new MedicateDao(medicateDaoConfig, this);
        ovarianReserveDao = new OvarianReserveDao(ovarianReserveDaoConfig, this);
        publishPostDao = new PublishPostDao(publishPostDaoConfig, this);
        radiographyDao = new RadiographyDao(radiographyDaoConfig, this);
        replyPostDao = new ReplyPostDao(replyPostDaoConfig, this);
        restReportDao = new RestReportDao(restReportDaoConfig, this);
        semenDao = new SemenDao(semenDaoConfig, this);
        thyroidDao = new ThyroidDao(thyroidDaoConfig, this);
        tocolysisDao = new TocolysisDao(tocolysisDaoConfig, this);

        // Maps each entity class to its DAO so generic session calls, such as insert(entity) or
        // load(Cost.class, key), find the right DAO by the object's class.
        registerDao(BScan.class, bScanDao);
        registerDao(Cost.class, costDao);
        registerDao(DrugRecords.class, drugRecordsDao);
        registerDao(Embryo.class, embryoDao);
        registerDao(Hormone.class, hormoneDao);
        registerDao(Hysteroscope.class, hysteroscopeDao);
        registerDao(ItemTime.class, itemTimeDao);
        registerDao(Medicate.class, medicateDao);
        registerDao(OvarianReserve.class, ovarianReserveDao);
        registerDao(PublishPost.class, publishPostDao);
        registerDao(Radiography.class, radiographyDao);
        registerDao(ReplyPost.class, replyPostDao);
        registerDao(RestReport.class, restReportDao);
        registerDao(Semen.class, semenDao);
        registerDao(Thyroid.class, thyroidDao);
        registerDao(Tocolysis.class, tocolysisDao);
    }
    
    /**
     * Empties all sixteen caches; objects already handed out stay usable, but later loads build
     * new objects from the database instead of returning cached ones.
     */
    public void clear() {
        bScanDaoConfig.clearIdentityScope();
        costDaoConfig.clearIdentityScope();
        drugRecordsDaoConfig.clearIdentityScope();
        embryoDaoConfig.clearIdentityScope();
        hormoneDaoConfig.clearIdentityScope();
        hysteroscopeDaoConfig.clearIdentityScope();
        itemTimeDaoConfig.clearIdentityScope();
        medicateDaoConfig.clearIdentityScope();
        ovarianReserveDaoConfig.clearIdentityScope();
        publishPostDaoConfig.clearIdentityScope();
        radiographyDaoConfig.clearIdentityScope();
        replyPostDaoConfig.clearIdentityScope();
        restReportDaoConfig.clearIdentityScope();
        semenDaoConfig.clearIdentityScope();
        thyroidDaoConfig.clearIdentityScope();
        tocolysisDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the single instance built in the constructor, tied to this session's
     * cache.
     */
    public BScanDao getBScanDao() {
        return bScanDao;
    }

    public CostDao getCostDao() {
        return costDao;
    }

    public DrugRecordsDao getDrugRecordsDao() {
        return drugRecordsDao;
    }

    public EmbryoDao getEmbryoDao() {
        return embryoDao;
    }

    public HormoneDao getHormoneDao() {
        return hormoneDao;
    }

    public HysteroscopeDao getHysteroscopeDao() {
        return hysteroscopeDao;
    }

    public ItemTimeDao getItemTimeDao() {
        return itemTimeDao;
    }

    public MedicateDao getMedicateDao() {
        return medicateDao;
    }

    public OvarianReserveDao getOvarianReserveDao() {
        return ovarianReserveDao;
    }

    public PublishPostDao getPublishPostDao() {
        return publishPostDao;
    }

    public RadiographyDao getRadiographyDao() {
        return radiographyDao;
    }

    public ReplyPostDao getReplyPostDao() {
        return replyPostDao;
    }

    public RestReportDao getRestReportDao() {
        return restReportDao;
    }

    public SemenDao getSemenDao() {
        return semenDao;
    }

    public ThyroidDao getThyroidDao() {
        return thyroidDao;
    }

    /**
     * Adding a DAO means touching every list here (config field, DAO field, clone and init,
     * construction, registerDao, clear, getter) as well as registerDaoClass and the create and
     * drop calls in DaoMaster.
     */
    public TocolysisDao getTocolysisDao() {
        return tocolysisDao;
    }

}
