/*
 * Holds the home screen's state in LiveData and fills it from TServerImpl network calls and
 * PrefsUtil storage. refresh() starts two independent loads: loadHeaderState runs the search tag,
 * tip, tool and ad requests as concurrent coroutines and merges them with the stage guide into one
 * EntryHeaderUiState, while refreshBbsTabs fetches tabs only when the stored stage differs from
 * the last fetch. updateDueDate, updateStage and requestKefuLink bracket their Rx requests with
 * LoadingEvent(true) and LoadingEvent(false) on the one-shot event stream. RefreshEvent is sent
 * only after new user info has been saved. lastStage is the only state carried between calls.
 */
package com.evnotra.ivfassist.ui.home

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.ToastUtils
import com.evnotra.ivfassist.common.IvfApplication
import com.evnotra.ivfassist.entity.Advertise
import com.evnotra.ivfassist.entity.BBSTabBean
import com.evnotra.ivfassist.entity.CommunitySearchTag
import com.evnotra.ivfassist.entity.Config
import com.evnotra.ivfassist.entity.IxdeTixEntity
import com.evnotra.ivfassist.entity.IvfTipBean
import com.evnotra.ivfassist.entity.UserInfo
import com.evnotra.ivfassist.entity.WeChatKefuEntity
import com.evnotra.ivfassist.http.ResponseObserver
import com.evnotra.ivfassist.http.TServerImpl
import com.evnotra.ivfassist.util.PrefsUtil
import com.evnotra.ivfassist.util.SingleLiveEvent
import com.evnotra.lib.bznettools.CustomerExection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.orhanobut.logger.Logger

/**
 * 首页主 ViewModel。
 *
 * 暴露的状态：
 *  - [orderAndFilter]：排序/过滤条件
 *  - [headerState]：入口头的 UiState（[EntryHeaderUiState]）
 *  - [bbsTabs]：社区顶部 tab 列表（首位为“推荐” tab）
 *  - [homeEvents]：一次性事件（加载中、刷新、获取方案链接）
 */
class HomeMainViewModel(application: Application) : AndroidViewModel(application) {

    // region - 排序/筛选

    private val orderFilterData = MutableLiveData(
        OrderAndFilter(0, "")
    )
    val orderAndFilter: LiveData<OrderAndFilter> get() = orderFilterData

    /**
     * Replaces the whole value, so observers are notified on every call; LiveData requires this
     * setter to run on the main thread.
     */
    fun setOrderAndFilter(order: Int, filter: String) {
        orderFilterData.value = OrderAndFilter(order, filter)
    }

    /**
     * The defaults only apply if the value were null, which the non-null initial value and
     * setOrderAndFilter never allow.
     */
    val filter: String get() = orderFilterData.value?.filterValue ?: ""
    val order: Int get() = orderFilterData.value?.order ?: 0

    // endregion

    // region - 入口头

    private val headerStateData = MutableLiveData<EntryHeaderUiState>()
    val headerState: LiveData<EntryHeaderUiState> get() = headerStateData

    // endregion

    // region - 社区顶部 Tab

    private val bbsTabsData = MutableLiveData<List<BBSTabBean>>()
    val bbsTabs: LiveData<List<BBSTabBean>> get() = bbsTabsData

    // endregion

    // region - 全局事件

    private val homeEventsData = SingleLiveEvent<HomeMainEvent>()
    val homeEvents: LiveData<HomeMainEvent> get() = homeEventsData

    // endregion

    // region - 主动作

    /**
     * 刷新入口头数据与社区顶部 tab。
     */
    fun refresh() {
        loadHeaderState()
        refreshBbsTabs()
    }

    fun updateDueDate(dueDate: Long) {
        homeEventsData.value = HomeMainEvent.LoadingEvent(true)
        TServerImpl.getSysUserInfoByTimeRange(getApplication(), dueDate, 0).subscribe(
            object : ResponseObserver<UserInfo>() {
                override fun onFinal() {
                    super.onFinal()
                    homeEventsData.value = HomeMainEvent.LoadingEvent(false)
                }

                override fun onNext(newUserInfo: UserInfo) {
                    homeEventsData.value = HomeMainEvent.LoadingEvent(false)
                    // RefreshEvent waits for the save callback, so anything reloading from
                    // PrefsUtil after the event sees the new user info.
                    PrefsUtil.saveUserInfoAsync(newUserInfo) {
                        homeEventsData.value = HomeMainEvent.RefreshEvent
                    }
                    super.onNext(newUserInfo)
                }
            }
        )
    }

    /**
     * With requestTaskData false the user info is still fetched and saved, but no RefreshEvent is
     * emitted.
     */
    fun updateStage(stage: Int, requestTaskData: Boolean = true) {
        homeEventsData.value = HomeMainEvent.LoadingEvent(true)
        TServerImpl.getSysUserInfoById(getApplication(), stage).subscribe(
            object : ResponseObserver<UserInfo>() {
                override fun onFinal() {
                    super.onFinal()
                    homeEventsData.value = HomeMainEvent.LoadingEvent(false)
                }

                override fun onNext(newUserInfo: UserInfo) {
                    homeEventsData.value = HomeMainEvent.LoadingEvent(false)
                    PrefsUtil.saveUserInfoAsync(newUserInfo) {
                        if (requestTaskData) {
                            homeEventsData.value = HomeMainEvent.RefreshEvent
                        }
                    }
                    super.onNext(newUserInfo)
                }
            }
        )
    }

    /**
     * There is no onFinal override here, so the loading indicator is cleared only through onNext
     * or onError.
     */
    fun requestKefuLink() {
        homeEventsData.value = HomeMainEvent.LoadingEvent(true)
        TServerImpl.getWeiXinWorkKefu2(null, "IVF_tips").subscribe(
            object : ResponseObserver<WeChatKefuEntity>() {
                override fun onNext(t: WeChatKefuEntity) {
                    super.onNext(t)
                    homeEventsData.value = HomeMainEvent.LoadingEvent(false)
                    homeEventsData.value = HomeMainEvent.GetPlanEvent(t.link)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    homeEventsData.value = HomeMainEvent.LoadingEvent(false)
                }
            }
        )
    }

    /**
     * 阶段未变则不刷新顶部 tab。
     */
    fun refreshBbsTabs() {
        val currentStage = PrefsUtil.getUserInfo().stage
        // The first call always fetches because lastStage starts null; for example, stage 2
        // followed by 2 skips the request, while 2 followed by 3 fetches again.
        if (lastStage != null && currentStage == lastStage) {
            Logger.d("Stage no change skip refresh")
            return
        }
        // lastStage is recorded before the request finishes, so a repeated call with the same
        // stage is skipped even while that request is still running.
        lastStage = currentStage
        Logger.d("refresh top tab")
        // If the network call fails, the stream resumes from the tabs cached by PrefsUtil.
        TServerImpl.getBbsTabs(null)
            .onErrorResumeNext(PrefsUtil.observeBbsTabs())
            .subscribe(object : ResponseObserver<List<BBSTabBean>>() {
                override fun onNext(bbsTabBeans: List<BBSTabBean>) {
                    // 拼装“推荐”置顶 tab。
                    val list = ArrayList(bbsTabBeans)
                    // The recommended tab is always at index 0, so three server tabs give four
                    // tabs, and an empty result gives only that one.
                    list.add(0, BBSTabBean.getRecommondTab())
                    bbsTabsData.value = list
                    // Only the server's own tabs are cached, never the recommended tab, and an
                    // empty result leaves the previous cache in place.
                    if (bbsTabBeans.isNotEmpty()) {
                        PrefsUtil.saveBbsTabsAsync(bbsTabBeans)
                    }
                    super.onNext(bbsTabBeans)
                }
            })
    }

    /**
     * 并行加载入口头所需数据（搜索词、今日提示、工具、首页广告），
     * 并按阶段取医院版入口，汇总为 [EntryHeaderUiState]。
     */
    private fun loadHeaderState() {
        // viewModelScope runs on the main thread, so the final assignment to headerStateData is
        // allowed; each loader switches to the IO dispatcher itself.
        viewModelScope.launch {
            val userInfo = PrefsUtil.getUserInfo()
            val stage = userInfo.stage

            // ① 社区搜索词
            val searchTag = async { loadSearchTag() }
            // ② 今日提示
            val ivfTip = async { loadIvfTip() }
            // ③ IVF 工具
            val tools = async { loadTools() }
            // ④ 阶段入口（同步）
            val app = IvfApplication.getInstance()
            // config may be null, in which case the sign-in entry and the guide are both null.
            val rawConfig = app.config
            val guideAndPager = stageGuideFor(rawConfig)
            val guide = guideAndPager.first
            val which = guideAndPager.second
            // ⑤ 首页广告
            val ad = async { getIndexAd() }

            // Nothing is published until all four async results are in; the loaders turn failures
            // into null or a fallback list, so one failed request does not block the others.
            headerStateData.value = EntryHeaderUiState(
                stage,
                searchTag.await(),
                rawConfig?.home_sign_in,
                ivfTip.await(),
                tools.await(),
                guide,
                which,
                ad.await(),
            )
        }
    }

    /**
     * Reads the stage from PrefsUtil again instead of taking it as a parameter. For example, stage
     * 2 gives stage_drug with OVULATION, and any stage outside 0 to 5 gives a pair of nulls.
     */
    private fun stageGuideFor(config: Config?): Pair<Config.HospitalGuideIndex?, EntryRegisteredConfigView.Which?> {
        val userStage = PrefsUtil.getUserInfo().stage
        val guideIdx = config?.hospital_guide_index
        return when (userStage) {
            0 -> Pair(guideIdx?.stage_out, EntryRegisteredConfigView.Which.PLAN)
            1 -> Pair(guideIdx?.stage_testing, EntryRegisteredConfigView.Which.EXAMINATION)
            2 -> Pair(guideIdx?.stage_drug, EntryRegisteredConfigView.Which.OVULATION)
            3 -> Pair(guideIdx?.stage_egg, EntryRegisteredConfigView.Which.TRANSFER)
            4 -> Pair(guideIdx?.stage_transfer, EntryRegisteredConfigView.Which.PREGNANCY)
            5 -> Pair(guideIdx?.stage_graduation, EntryRegisteredConfigView.Which.BIRTH)
            else -> Pair(null, null)
        }
    }

    // region - 异步获取

    private suspend fun loadSearchTag(): CommunitySearchTag? = withContext(Dispatchers.IO) {
        try {
            // An empty tag list makes random() throw NoSuchElementException, which the catch turns
            // into null; the picked tag is flagged with isIndex before it is returned.
            TServerImpl.getSearchTags2(null, true)
                .map {
                    // 随机取一个热词。
                    it.random().also { picked -> picked.isIndex = true }
                }
                .blockingFirst()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private suspend fun loadIvfTip(): IvfTipBean? = withContext(Dispatchers.IO) {
        try {
            // blockingFirst blocks the IO thread until the first item arrives, and any exception,
            // including an empty stream, yields null.
            TServerImpl.getIvfTipsToday(null).blockingFirst()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private suspend fun loadTools(): List<IxdeTixEntity> = withContext(Dispatchers.IO) {
        // A failure is reported in a toast, with the code and message for CustomerExection and the
        // plain message otherwise, and is then replaced by an empty list, so the header still
        // shows the appended entry.
        val toolList: List<IxdeTixEntity> = TServerImpl.getUserTool2(null)
            .doOnError { e ->
                val errorInfo = if (e !is CustomerExection) "发生错误:" + e.message
                else "errorCode: " + e.errorCode +
                        ",errorMessage: " + e.errorString
                ToastUtils.postShort(errorInfo)
            }
            .onErrorReturnItem(emptyList())
            .blockingFirst()

        // 末尾固定追加“更多”入口。
        val list = ArrayList(toolList)
        // The fixed "more" entry with id 0 always comes last, so three tools give four items.
        list.add(IxdeTixEntity(0, "更多"))
        list
    }

    private suspend fun getIndexAd(): Advertise? = withContext(Dispatchers.IO) {
        try {
            // Only the ad field of the index entries is kept; a failure gives null.
            TServerImpl.getIndexEntrys2(null)
                .map { it.ad }
                .blockingFirst()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    // endregion

    // endregion

    // region - 内部状态

    /**
     * 缓存上一次顶部 tab 的阶段，避免无意义网络请求。
     */
    private var lastStage: Int? = null

    // endregion

    sealed class HomeMainEvent {
        /**
         * show is true before a request starts and false when it finishes; on a successful user
         * info update, false can be sent twice, once from onNext and once from onFinal.
         */
        data class LoadingEvent(val show: Boolean) : HomeMainEvent()
        object RefreshEvent : HomeMainEvent()
        data class GetPlanEvent(val link: String) : HomeMainEvent()
    }
}
