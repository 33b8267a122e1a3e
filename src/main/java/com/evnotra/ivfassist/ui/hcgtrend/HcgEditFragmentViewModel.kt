/*
 * Backs a screen that records hCG, progesterone and estradiol results as a Tocolysis row, with an
 * optional cost and a transfer date. setRecordTimestamp must run before saveReport, because
 * buildRecord reads the record date from recordDateLive and fails if it was never set.
 * setTransTimestamp fills the transfer and due dates that saveReport compares with the stored user
 * info. Work runs on the io scheduler and results are posted to LiveData on the main thread.
 * deleteEventLive fires after a successful delete and after a successful save.
 */
package com.evnotra.ivfassist.ui.hcgtrend

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.util.DateUtil
import app.util.ToastUtils
import com.evnotra.ivfassist.db.sync.Cost
import com.evnotra.ivfassist.db.sync.Tocolysis
import com.evnotra.ivfassist.db.sync.base.Module
import com.evnotra.ivfassist.db.utils.DbUtils
import com.evnotra.ivfassist.http.ResponseObserver
import com.evnotra.ivfassist.http.TServerImpl
import com.evnotra.ivfassist.util.PrefsUtil
import com.evnotra.ivfassist.util.SingleLiveEvent
import com.evnotra.ivfassist.util.Tools
import com.evnotra.ivfassist.util.UmengHelper
import com.evnotra.lib.bznettools.BaseFiled
import com.evnotra.lib.bznettools.CustomerExection
import hirondelle.date4j.DateTime
import io.reactivex.Maybe as RxMaybe
import io.reactivex.Observable as RxObservable
import io.reactivex.Single as RxSingle
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class HcgEditFragmentViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        /**
         * These lists drive unit validation in buildRecord, which compares them
         * case-insensitively, so "MIU/ML" is accepted as "mIU/mL".
         */
        val hcgUnits = listOf("mIU/mL", "IU/L")
        val progUnits = listOf("ng/mL", "μg/L", "nmol/L")
        val e2Units = listOf("pg/ml", "pmol/L")
    }

    private val mRecordDate = MutableLiveData<HcgRecordDateUiState>()
    val recordDateLive: LiveData<HcgRecordDateUiState> = mRecordDate

    /**
     * One event is shared by deleteRecord and saveReport, so a single observer reacts to both
     * outcomes.
     */
    private val mDeleteEvent = SingleLiveEvent<Unit>()
    val deleteEventLive: LiveData<Unit> = mDeleteEvent

    private val mTransDate = MutableLiveData<HcgTransDueDateUiState>()
    val transDateLive: LiveData<HcgTransDueDateUiState> = mTransDate

    @Suppress("CheckResult")
    fun setRecordTimestamp(timestamp: Long?) {
        RxSingle.create<HcgRecordDateUiState> { emitter ->
            val realTime = timestamp ?: DateUtil.toDateline(DateUtil.today()).toLong()
            val dateStr = DateUtil.timestamp2DateTime(realTime, true).format("YYYY年MM月DD日")
            emitter.onSuccess(HcgRecordDateUiState(realTime, dateStr))
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ mRecordDate.value = it }, { it.printStackTrace() })
    }

    @Suppress("CheckResult")
    fun setTransTimestamp(timestamp: Long? = null) {
        RxMaybe.create<HcgTransDueDateUiState> { emitter ->
            val state = if (timestamp == null) {
                val userInfo = PrefsUtil.getUserInfo()
                val dueDate = userInfo.due_date.toLong()
                val transDateTimestamp = userInfo.transplant_date.toLong()
                val dateStr = if (transDateTimestamp > 0)
                    DateUtil.timestamp2DateTime(transDateTimestamp, true).format("YYYY年MM月DD日") else "移植日录入"
                HcgTransDueDateUiState(transDateTimestamp, dateStr, dueDate)
            } else if (isWithinDateRange(timestamp)) {
                val transDateTimestamp = timestamp
                val dateStr = if (transDateTimestamp > 0)
                    DateUtil.timestamp2DateTime(transDateTimestamp, true).format("YYYY年MM月DD日") else "移植日录入"
                val transDate = DateUtil.timestamp2DateTime(timestamp, true)
                // The due date is derived from the chosen transfer date via plusDays(263), not read from
                // stored user info.
                val dueDate = DateUtil.dateTime2Timestamp(transDate.plusDays(263), true)
                HcgTransDueDateUiState(transDateTimestamp, dateStr, dueDate)
            } else null

            if (state != null) {
                emitter.onSuccess(state)
            } else {
                emitter.onComplete()
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ mTransDate.value = it }, { it.printStackTrace() })
    }

    /**
     * 校验输入并生成记录
     *
     * @param hcgStr       人绒毛膜促性腺激素
     * @param pStr         孕酮
     * @param e2Str        雌二醇
     * @param doctorAdvice 备注
     */
    private fun buildRecord(tocolysis: Tocolysis?, hcgStr: String?, hcgUnit: String?, pStr: String?, pUnit: String?,
                            e2Str: String?, e2Unit: String?, doctorAdvice: String?): Tocolysis {

        // A unit is checked only when its value is non-empty, and a null unit fails because null
        // is never in the list. Only the progesterone branch also posts its own toast before
        // throwing.
        if (!TextUtils.isEmpty(hcgStr) && hcgUnit?.lowercase() !in hcgUnits.map { it.lowercase() })
            throw CustomerExection(BaseFiled(123, "请选择人绒毛膜促性腺激素的单位"))
        if (!TextUtils.isEmpty(pStr) && pUnit?.lowercase() !in
            progUnits.map { it.lowercase() }) {
                ToastUtils.postShort("请选择孕酮的单位")
            throw CustomerExection(BaseFiled(123, "请选择孕酮的单位"))
        }
        if (!TextUtils.isEmpty(e2Str) && e2Unit?.lowercase() !in e2Units.map { it.lowercase() })
            throw CustomerExection(BaseFiled(123, "请选择雌二醇的单位"))

        // If all three values are empty, this throws before any record is created or changed.
        if (TextUtils.isEmpty(hcgStr) && TextUtils.isEmpty(pStr) && TextUtils.isEmpty(e2Str))
            throw CustomerExection(BaseFiled(123, "请至少完整填写一项指标"))

        // A new record takes its cycle from the stored user info, while an existing record keeps
        // its own.
        val tocolysisObj = if (tocolysis != null) tocolysis else {
            Tocolysis().apply {
                val userInfo = PrefsUtil.getUserInfo()
                cycle = userInfo.show_cycle
            }
        }

        // This throws a NullPointerException if setRecordTimestamp never delivered a value. The
        // Long timestamp is narrowed to Int here.
        tocolysisObj.dateline = recordDateLive.value!!.timestamp.toInt()

        if (!TextUtils.isEmpty(hcgStr)) {
            // Parsing passes -1 as its second argument, and the check below treats any result of 0
            // or less as missing.
            tocolysisObj.hcg = Tools.parseVersionToInt(hcgStr, -1)
            tocolysisObj.hcg_unit = hcgUnit
        } else {
            tocolysisObj.hcg = 0
            tocolysisObj.hcg_unit = ""
        }

        if (!TextUtils.isEmpty(pStr)) {
            tocolysisObj.prog = Tools.parseVersionToInt(pStr, -1)
            tocolysisObj.prog_unit = pUnit
        } else {
            tocolysisObj.prog = 0
            tocolysisObj.prog_unit = ""
        }

        if (!TextUtils.isEmpty(e2Str)) {
            tocolysisObj.e2 = Tools.parseVersionToInt(e2Str, -1)
            tocolysisObj.e2_unit = e2Unit
        } else {
            tocolysisObj.e2 = 0
            tocolysisObj.e2_unit = ""
        }

        // For example, hcg "0" with the other two fields empty passes the emptiness check above.
        // It parses to 0, so it is rejected here.
        if (tocolysisObj.hcg <= 0 && tocolysisObj.prog <= 0 && tocolysisObj.e2 <= 0) {
            throw CustomerExection(BaseFiled(123, "请至少完整填写一项指标"))
        }

        tocolysisObj.remarks = doctorAdvice
        return tocolysisObj
    }

    /**
     * 判断所选日期是否在今天前后一年之内
     */
    private fun isWithinDateRange(timestamp: Long): Boolean {
        val date = DateUtil.timestamp2DateTime(timestamp, true)
        val today = DateUtil.getLocalTodayDate()
        // The window starts on today's month and day one year back, inclusive, and ends on the
        // same day one year ahead, exclusive. If today is 15 March of year Y, the last accepted
        // day is 14 March of year Y+1.
        val startDate =
            DateTime.forDateOnly(today.getYear()!! - 1, today.getMonth(), today.getDay())
        val endDate =
            DateTime.forDateOnly(today.getYear()!! + 1, today.getMonth(), today.getDay())
        val dayOverFlow = !(date.gteq(startDate) && date.lt(endDate))
        if (dayOverFlow)
            ToastUtils
                .postShort("请在[${startDate.getYear()}年${startDate.getMonth()}月${startDate.getDay()}日] ~ [${endDate.getYear()}年${endDate.getMonth()}月${endDate.getDay()}日]间选择")
        return !dayOverFlow
    }


    /**
     * 删除记录
     */
    @Suppress("CheckResult")
    fun deleteRecord(record: Tocolysis?) {
        record ?: return
        // The record is soft-deleted by setting is_deleted and saving it, while the linked cost is
        // removed through DbUtils.delete.
        RxSingle.create<Unit> { emitter ->
            record.is_deleted = 1
            DbUtils.modify(record)
            // 同时删除关联的费用
            deleteCostByDate(record.id_date)
            ToastUtils.postShort("删除成功!")
            emitter.onSuccess(Unit)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ mDeleteEvent.value = it }, { it.printStackTrace() })
    }

    private fun deleteCostByDate(id_date: Long) {
        (DbUtils.queryByIdDate(Module.Cost, id_date) as Cost?)?.let { cost ->
            DbUtils.delete(cost)
        }
    }

    @Suppress("CheckResult")
    fun saveReport(record: Tocolysis?, hcgValue: String, hcgUnit: String?, pValue: String, pUnit: String?,
                   e2Value: String, e2Unit: String?, doctorAdvice: String, cost: String?) {
        // Exceptions thrown by buildRecord end the stream before any database write or server
        // call, and they go to the ResponseObserver's error path.
        RxObservable.just(true)
            .observeOn(Schedulers.io())
            .map { buildRecord(record, hcgValue, hcgUnit, pValue, pUnit, e2Value, e2Unit, doctorAdvice) }
            .flatMap {
                val userInfo = PrefsUtil.getUserInfo()
                // The server is called only when a positive transfer date was picked and it
                // differs from the stored one. The returned user info is saved, and the built
                // record then continues down the chain.
                if ((transDateLive.value?.transDate ?: 0L) > 0 && transDateLive.value?.transDate != userInfo.transplant_date.toLong())
                    // 请求用户信息
                    TServerImpl.getSysUserInfoByTimeRange(getApplication<Application>(), transDateLive.value!!.dueDate, transDateLive.value!!.transDate)
                    .doOnNext { PrefsUtil.saveUserInfo(it) }
                    .map { _ -> it }
                else RxObservable.just(it)
            }
            .flatMap {
                // 编辑
                if ((it.id ?: 0L) > 0)
                    // Records with an id above 0 first wait on Tools.requestStageUpgradeOrCurrent,
                    // then pass the same record along.
                    Tools.requestStageUpgradeOrCurrent(getApplication(),4).map { _ -> it }
                else RxObservable.just(it)
            }
            .map {
                // The record is written before its cost. The map emits the Unit returned by
                // saveCost, which is what onNext receives.
                DbUtils.modify(it)
                saveCost(cost, it) // 保存费用（可选）
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<Unit>() {
                override fun onNext(t: Unit) {
                    super.onNext(t)
                    // Tracking and the event fire only after the whole chain, including the
                    // database writes, has succeeded.
                    UmengHelper.trackDataPost("hcg分析")
                    mDeleteEvent.value = Unit
                }
            })
    }

    private fun saveCost(inputCost: String?, record: Tocolysis?) {
        // A parsed value below 0 skips the cost entirely, while 0 is still saved as a cost.
        val costValue = Tools.parseVersionToInt(inputCost, -1)
        if (costValue < 0) return
        // A fresh Cost is built on each save. It is stamped with the record's id_date and dateline
        // so that deleteCostByDate can later find it by the same id_date.
        Cost().also {
            it.id_date = record!!.id_date
            it.amount = costValue
            it.type = 11
            it.dateline = record.dateline
            it.type_name = "孕早期检查"
            it.category = 1
            DbUtils.modify(it)
        }

    }

}
