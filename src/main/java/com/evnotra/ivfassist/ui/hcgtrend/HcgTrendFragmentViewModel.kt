/*
 * Builds one trend-screen state per recorded day from locally stored records and publishes the
 * selected one through LiveData. refresh runs buildUiStates on an IO thread and replaces the
 * cached uiStates list under a lock. It keeps the day the screen already showed, or falls back to
 * the last day, or to a demo empty state when there are no records, and posts the result on the
 * main thread. selectIndex and movePage then switch between cached states without rebuilding.
 * buyVip and refreshVipState ask the server about VIP, and a confirmed flag triggers another
 * refresh; saveToAlbum renders the current state to a picture off the main thread.
 */
package com.evnotra.ivfassist.ui.hcgtrend

import android.app.Application
import android.os.Parcelable
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evnotra.ivfassist.db.sync.Tocolysis
import com.evnotra.ivfassist.db.utils.DbUtils
import com.evnotra.ivfassist.entity.PayInfo
import com.evnotra.ivfassist.entity.UserInfo
import com.evnotra.ivfassist.http.ResponseObserver
import com.evnotra.ivfassist.http.TServerImpl
import com.evnotra.ivfassist.ui.examination.preview.helper.AnalyzeResult
import com.evnotra.ivfassist.ui.hcgtrend.views.BarUiState
import com.evnotra.ivfassist.ui.hcgtrend.views.HcgDateSwitchUiState
import com.evnotra.ivfassist.ui.hcgtrend.views.HcgTrendResultUiState
import com.evnotra.ivfassist.ui.hcgtrend.views.ItemViewUiState
import com.evnotra.ivfassist.util.PrefsUtil
import com.evnotra.ivfassist.util.SingleLiveEvent
import com.evnotra.ivfassist.util.Tools
import hirondelle.date4j.DateTime
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.random.Random
import app.util.DateUtil
import app.util.StringUtils
import app.util.ToastUtils

class HcgTrendFragmentViewModel(application: Application) : AndroidViewModel(application) {
    private val mutableUiState = MutableLiveData<HcgTrendUiState>()
    val uiState = mutableUiState as LiveData<HcgTrendUiState>
    /**
     * One-shot channel for actions the fragment must perform, such as opening payment with a
     * PayInfoState.
     */
    private val actionEvent = SingleLiveEvent<HcgTrendFragmentAction>()
    val actions = actionEvent as LiveData<HcgTrendFragmentAction>
    private val mutableLoading = MutableLiveData<Boolean>()
    val loading = mutableLoading as LiveData<Boolean>
    /**
     * Cache of per-day states whose positions equal each state's index. refresh writes it on an IO
     * thread and selectIndex reads it on the main thread, so both go through
     * synchronized(uiStates).
     */
    private val uiStates = mutableListOf<HcgTrendUiState>()

    /**
     * A null isHcgVip means the flag is read from stored user info. Callers that already hold a
     * server answer pass it explicitly.
     */
    fun refresh(isHcgVip: Boolean? = null) {
        mutableLoading.value = true
        Single.create<HcgTrendUiState> { emitter ->
            val isVip = isHcgVip ?: PrefsUtil.getUserInfo().isHcgTrendVip()
            val builtUiStates = buildUiStates(isVip)

            val result = synchronized(uiStates) {
                uiStates.clear()
                uiStates.addAll(builtUiStates)

                // uiState has not been updated yet at this point, so it still carries the
                // previously shown date; matching on it keeps a rebuild on the same day.
                val index = findCurrentIndex()
                if (index >= 0) {
                    // Marks the bar at state.index as selected. With three days and index 1, bar 1
                    // becomes true and bars 0 and 2 become false.
                    uiStates[index].also { state ->
                        state.charBarStates.forEachIndexed { barIndex, barUiState ->
                            barUiState.isSelected = barIndex == state.index
                        }
                    }
                } else {
                    // findCurrentIndex returns -1 only when no day was built, i.e. there are no
                    // records.
                    buildEmptyUiState(isVip)
                }
            }

            emitter.onSuccess(result)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    mutableLoading.value = false
                    mutableUiState.value = it
                },
                {
                    // On failure only the spinner is cleared; the previously published state stays
                    // on screen.
                    it.printStackTrace()
                    mutableLoading.value = false
                },
            )
    }

    /**
     * Does nothing until a state has been published. listSaveState is handed unchanged to the
     * renderer together with that state.
     */
    fun saveToAlbum(listSaveState: Parcelable?) {
        val currentState = uiState.value ?: return
        ToastUtils.postLong("正在保存到相册……")
        Completable.fromAction {
            val bitmap = TrendImageRenderer.renderToBitmap(getApplication(), currentState, listSaveState)
            val fileName =
                "Crazy-Hormone-${DateUtil.formatDate(DateUtil.getLocalTodayDate())}-${Random(System.currentTimeMillis()).nextInt(99)}.png"
            val savedFile = Tools.saveBitmapToPictures(getApplication(), bitmap, fileName)
            // Recycled right after writing, since nothing else uses this bitmap.
            bitmap.recycle()

            // An empty path from saveBitmapToPictures means the save failed.
            ToastUtils.postShort(
                if (savedFile.isEmpty()) "导出失败!请确保程序有足够权限!" else "已成功导出到相册!",
            )
        }.subscribeOn(Schedulers.io())
            .subscribe()
    }

    /**
     * An out-of-range index gives null, so nothing is published. This covers movePage stepping
     * past the first or last day.
     */
    fun selectIndex(newIndex: Int) {
        synchronized(uiStates) { uiStates.getOrNull(newIndex) }?.also { state ->
            state.charBarStates.forEachIndexed { barIndex, barUiState ->
                barUiState.isSelected = barIndex == state.index
            }
            mutableUiState.value = state
        }
    }

    fun movePage(isPrev: Boolean) {
        // With no state yet, the current index counts as 0, so "next" asks for index 1.
        val currentIndex = uiState.value?.index ?: 0
        selectIndex(if (isPrev) currentIndex - 1 else currentIndex + 1)
    }

    /**
     * Set once a payment succeeds, so the next refreshVipState rebuilds the page with the VIP flag
     * the server returns.
     */
    private var isPaid = false

    fun setPaid(paid: Boolean) {
        isPaid = paid
    }

    /**
     * Re-fetches and saves user info. The page is rebuilt only after setPaid(true), using the
     * server's VIP flag; isPaid is never cleared here.
     */
    fun refreshVipState() {
        TServerImpl.getUserInfoAndSave(getApplication(), true)
            .subscribe(object : ResponseObserver<UserInfo>() {
                override fun onNext(t: UserInfo) {
                    super.onNext(t)
                    if (isPaid) refresh(t.isHcgTrendVip())
                }
            })
    }

    /**
     * Re-checks VIP on the server first. An existing VIP rebuilds the page as VIP with no payment;
     * otherwise pay info for "hcg_trend" is fetched and sent to the fragment as an action.
     */
    fun buyVip() {
        mutableLoading.value = true
        TServerImpl.getUserInfoAndSave(getApplication(), true)
            .map { it.isHcgTrendVip() }
            .flatMap { isVip ->
                if (isVip) {
                    Observable.just(Pair<Boolean, PayInfo?>(isVip, null))
                } else {
                    TServerImpl.getPayInfo2(getApplication(), "hcg_trend")
                        .map { payInfo -> Pair<Boolean, PayInfo?>(isVip, payInfo) }
                }
            }
            .subscribe(object : ResponseObserver<Pair<Boolean, PayInfo?>>() {
                override fun onNext(t: Pair<Boolean, PayInfo?>) {
                    super.onNext(t)
                    mutableLoading.value = false
                    if (t.first) {
                        refresh(true)
                    } else {
                        // On this branch the second value came from getPayInfo2's result.
                        actionEvent.value = PayInfoState(payInfo = t.second!!)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // A failure in either request ends here and only clears the spinner.
                    mutableLoading.value = false
                }
            })
    }

    fun reset() {
    }

    /**
     * Reads every record of the user's show_cycle and groups them by day. It keeps the last record
     * of each day, sorts those by dateline, and builds one state per day in that order.
     */
    private fun buildUiStates(isHcgVip: Boolean): List<HcgTrendUiState> {
        // 从本地数据库获取所有记录
        val userInfo = PrefsUtil.getUserInfo()
        val recordList = DbUtils.getInstance().queryAllTocolysis(userInfo.show_cycle)
        // LinkedHashMap keeps days in first-seen order. last() below takes the record added last
        // for that day, in the order the query returned them.
        val groupedRecords: LinkedHashMap<DateTime, ArrayList<Tocolysis>> = recordList.fold(
            LinkedHashMap<DateTime, ArrayList<Tocolysis>>(),
            { acc, tocolysis ->
                acc.apply {
                    // Records map to the same key when timestamp2DateTime gives equal DateTime
                    // values.
                    val date = DateUtil.timestamp2DateTime(tocolysis.dateline.toLong(), true)
                    getOrPut(date) { ArrayList() }.add(tocolysis)
                }
            },
        )

        // 如果没有记录，返回空列表
        if (groupedRecords.isEmpty()) {
            // An empty result makes findCurrentIndex return -1, which sends refresh to
            // buildEmptyUiState.
            return emptyList()
        }

        // 移除一天内有多条记录的情况：取每天最后一条记录
        val dailyRecordList = groupedRecords.map { it.value.last() }
            .sortedWith(TocolysisDatelineComparator())

        // 初始化构建
        val barUiStateList = mutableListOf<BarUiState>()
        // The largest daily HCG scales every bar. maxOf is safe here because the list is non-empty
        // after the check above.
        val maxHcgUnit = dailyRecordList.maxOf { it.hcg }

        // 用于计算HCG倍增系数的参考记录列表（每天最后一条）
        val referenceRecordList = dailyRecordList

        // referenceRecordList is the same sorted daily list, used both for rate calculation and
        // for gap estimation.
        return buildList(dailyRecordList.size) {
            dailyRecordList.forEachIndexed { index, record ->
                val date = DateUtil.timestamp2DateTime(record.dateline.toLong(), true)

                // 1. 日期
                val hcgTrendResultUiState = computeResultState(record, referenceRecordList)
                val dateSwitchText = formatTransplantDay(record.dateline.toLong())
                val hcgDateSwitchUiState = HcgDateSwitchUiState(
                    showLeft = index > 0,
                    timestamp = record.dateline.toLong(),
                    periodInfoTxt = dateSwitchText,
                    showRight = index < dailyRecordList.lastIndex,
                    showWarning = record.shouldHighlightLevel(hcgTrendResultUiState.level),
                )

                // 2. 构建柱状图，使用最后一条记录的数据
                // 当前记录没有hcg数据时，使用缺失补全的数据计算柱形图高度
                val displayHcg = if (record.hcg > 0) record.hcg else {
                    // When the day has no HCG (hcg <= 0), the bar height comes from a record
                    // HcgRateCalculator finds or estimates for that dateline, or 0. Such bars are
                    // flagged isFake.
                    HcgRateCalculator.findOrEstimateRecord(referenceRecordList, record.dateline.toLong())?.hcg
                        ?: 0
                }
                val barUiState = BarUiState(
                    result = AnalyzeResult.textForCodeOrDefault(hcgTrendResultUiState.level, ""),
                    dateTxt = date.format("M.DD"),
                    timestamp = record.dateline.toLong(),
                    percent = if (maxHcgUnit != 0) {
                        // With a maximum of 20000 and a display value of 5000, the bar is 0.25 of
                        // full height.
                        displayHcg.toFloat() / maxHcgUnit.toFloat()
                    } else {
                        0f
                    },
                    isFake = record.hcg <= 0,
                )
                // barUiStateList is one shared list handed to every state. Once the build
                // finishes, each state's chart holds all days' bars, and selection flags set on
                // one state show in all of them.
                barUiStateList.add(barUiState)

                // 3. 记录列表：根据当前天的所有记录构建
                val sameDayRecordList = groupedRecords[
                    DateUtil.timestamp2DateTime(record.dateline.toLong(), true),
                ] ?: emptyList()
                // The item list uses every record of that day, not only the last one used for the
                // bar and the rate.
                val recordUiStates = sameDayRecordList.map { tocolysis ->
                    tocolysis.toRecordUiModel(isDemoData = false)
                }

                // 4. 最终状态
                add(
                    HcgTrendUiState(
                        index = index,
                        date = date,
                        dateState = hcgDateSwitchUiState,
                        resultState = hcgTrendResultUiState,
                        charBarStates = barUiStateList,
                        recordItemStates = recordUiStates,
                        isVip = isHcgVip,
                        isDemoData = false,
                        isAllHcgZero = maxHcgUnit <= 0,
                    ),
                )
            }
        }
    }

    /**
     * Callers hold the uiStates lock. The first state whose date equals the shown date wins;
     * otherwise the last day is chosen, or -1 when the list is empty.
     */
    private fun findCurrentIndex(): Int {
        val currentDate = uiState.value?.date
        uiStates.forEachIndexed { index, item ->
            if (item.date == currentDate) return index
        }
        return uiStates.lastIndex
    }

    /**
     * Stored values are scaled by 100, so 5500 displays as 55.0. Only progesterone gets the level
     * button, range bars and, when progLevel is 0, the normal-range text.
     */
    private fun Tocolysis.toRecordUiModel(isDemoData: Boolean) = HcgTrendItemUiState(
        hcgState = ItemViewUiState(
            itemValue = hcg / 100f,
            unit = hcg_unit,
            showLevelBtn = false,
            level = 0,
            levelResult = AnalyzeResult.textForCode(0),
            barDatas = mutableListOf(),
        ),
        pState = ItemViewUiState(
            itemValue = prog / 100f,
            unit = prog_unit,
            showLevelBtn = true,
            level = progLevel,
            levelResult = AnalyzeResult.textForCodeOrDefault(progLevel, "范围"),
            barDatas = pRangeList,
            isShowNormalRangeTxt = progLevel == 0,
            normalRangeTxt = pNormalRange.joinToString(separator = "\n", prefix = "正常范围：\n"),
        ),
        e2State = ItemViewUiState(
            itemValue = e2 / 100f,
            unit = e2_unit,
            showLevelBtn = false,
            level = 0,
            levelResult = AnalyzeResult.textForCode(0),
            barDatas = mutableListOf(),
        ),
        checkResult = progAnalyzeResult.joinToString("\n\n"),
        advice = remarks.orEmpty(),
        data = this,
        isDemoData = isDemoData,
    )

    /**
     * The demo values display as HCG 55.0, progesterone 5.0 and E2 55.0.
     */
    private fun buildDemoRecordUiModel(): HcgTrendItemUiState {
        return Tocolysis().apply {
            hcg = 5500
            hcg_unit = "mIU/mL"
            prog = 500
            prog_unit = "ng/mL"
            e2 = 5500
            e2_unit = "pg/ml"
        }.toRecordUiModel(isDemoData = true)
    }

    /**
     * Shown when there are no records: a single demo item, no bars, and isAllHcgZero and
     * isDemoData both set so the screen can render placeholder content.
     */
    private fun buildEmptyUiState(isHcgVip: Boolean) = HcgTrendUiState(
        index = 0,
        date = DateUtil.getLocalTodayDate(),
        dateState = HcgDateSwitchUiState(
            timestamp = DateUtil.getLocalTodayTimestamp(),
            periodInfoTxt = formatTransplantDay(DateUtil.getCurrentTimestamp()),
            showLeft = false,
            showRight = false,
            showWarning = false,
        ),
        resultState = HcgTrendResultUiState(
            rateStr = " ",
            level = 0,
            adv = "",
        ),
        charBarStates = emptyList(),
        recordItemStates = listOf(buildDemoRecordUiModel()),
        isVip = isHcgVip,
        isDemoData = true,
        isAllHcgZero = true,
    )

    /**
     * 检查"prog级别"和"hcg级别"是否需要使用背景色
     */
    private fun Tocolysis.shouldHighlightLevel(hcgLevel: Int): Boolean {
        // 检查prog等级
        val checkProgLevel = progLevel == 7

        // 检查hcg等级
        val checkHcgLevel = hcgLevel in listOf(7, 4, 2)

        // 只要满足一个，则使用背景色
        return checkProgLevel || checkHcgLevel
    }

    /**
     * 计算"HCG倍增率"和"HCG倍增率结论"
     */
    private fun computeResultState(
        currentRecord: Tocolysis,
        periodDailyRecordList: List<Tocolysis>,
    ): HcgTrendResultUiState {
        // Scaled down by 100, so the 10000 threshold below applies to the displayed value.
        val currHcg = currentRecord.hcg / 100f
        val hcgRate = HcgRateCalculator.getHcgRate(currentRecord, periodDailyRecordList)
        // showHcgRate is passed true when the day has no HCG or when isIntervalTooLong reports a
        // gap of two days or more.
        val hcgRateResult = HcgRateCalculator.getHcgRateResult(
            hcgRate = hcgRate,
            hcgCount = currHcg > 10000,
            hcgRateZero = currHcg <= 0,
            showHcgRate = !(currHcg > 0) || isIntervalTooLong(
                currentRecord,
                periodDailyRecordList,
            ),
        )

        // hcgRate is a ratio. A value of 1.5 shows as 50 formatted to one decimal plus "%", and
        // NaN shows as an empty string.
        val showRate = if (!hcgRate.isNaN()) {
            StringUtils.formatOneDecimal((hcgRate - 1) * 100).plus("%")
        } else {
            ""
        }
        return HcgTrendResultUiState(
            rateStr = showRate,
            level = hcgRateResult.hcgRateLevel,
            adv = hcgRateResult.hcgRateTip,
        )
    }

    /**
     * 判断当前记录与按日期排序后最后一条有hcg的记录的间隔是否≥2天
     */
    private fun isIntervalTooLong(
        currentRecord: Tocolysis,
        periodDailyRecordList: List<Tocolysis>,
    ): Boolean {
        // Orders by dateline and keeps only records with HCG. A current record that is missing
        // from this list (indexOf gives -1) or first in it returns false.
        val orderedRecordList = periodDailyRecordList.sortedWith(TocolysisDatelineOrderComparator())
            .filter { it.hcg > 0 }  // 只保留有 hcg 的记录
        val currentIndex = orderedRecordList.indexOf(currentRecord)
        if (currentIndex <= 0) return false

        val lastRecord = orderedRecordList.last()
        // Compares against the latest HCG record in the list. The threshold of 86400 * 2 = 172800
        // equals two days counted in seconds.
        return currentRecord.dateline - lastRecord.dateline >= 86400 * 2
    }

    /**
     * Produces "移植第N天", where N is the day count from transplant_date plus 1, so a check on the
     * transplant day itself gives 1.
     */
    private fun formatTransplantDay(checkDate: Long): String {
        val transDaysString =
            StringBuilder().append(
                "移植第",
            )
        val userInfo = PrefsUtil.getUserInfo()
        if (userInfo.transplant_date > 0) {
            val checkDateTime = DateUtil.timestamp2DateTime(checkDate)
            val transplantDateTime =
                DateUtil.timestamp2DateTime(userInfo.transplant_date.toLong())
            // 计算已移天数
            val localIntervalValue = transplantDateTime.numDaysFrom(checkDateTime)
            // A check date before the transplant gives a negative interval and shows "x", the same
            // as when no transplant date is set.
            transDaysString.append(
                if (localIntervalValue < 0) {
                    "x"
                } else {
                    localIntervalValue + 1
                },
            )
        } else {
            transDaysString.append("x")
        }
        return transDaysString.append("天").toString()
    }

    /**
     * Orders ascending by dateline.
     */
    private class TocolysisDatelineComparator : Comparator<Tocolysis> {
        override fun compare(first: Tocolysis, second: Tocolysis): Int =
            compareValues(first.dateline, second.dateline)
    }

    /**
     * Orders exactly like TocolysisDatelineComparator, ascending by dateline.
     */
    private class TocolysisDatelineOrderComparator : Comparator<Tocolysis> {
        override fun compare(first: Tocolysis, second: Tocolysis): Int =
            compareValues(first.dateline, second.dateline)
    }
}
