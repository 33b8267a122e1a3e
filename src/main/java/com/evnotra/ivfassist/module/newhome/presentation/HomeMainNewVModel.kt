/*
 * Builds the home screen's state in a ViewModel and publishes it through read-only LiveData views
 * of private mutable holders. loadData runs one coroutine on the main-bound viewModelScope that
 * fetches home data, an ad, a random search tag and today's IVF tip on the IO dispatcher. Each
 * fetch turns any exception into null, so the screen still fills in with what succeeded. Results
 * are posted in stages: tools, the index page state, the search tag, the guide state, then the
 * tip-changed flag. refreshQuestions and buildTools reuse the questionnaire clicks stored through
 * PrefsUtil to hide or add question entries.
 */
package com.evnotra.ivfassist.module.newhome.presentation

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.common.IvfApplication
import com.evnotra.ivfassist.entity.Advertise
import com.evnotra.ivfassist.entity.CommunitySearchTag
import com.evnotra.ivfassist.entity.Config
import com.evnotra.ivfassist.entity.IvfTipBean
import com.evnotra.ivfassist.http.TServerImpl
import com.evnotra.ivfassist.module.newhome.domain.HomeDataEntity
import com.evnotra.ivfassist.module.newhome.domain.HomeTabBean
import com.evnotra.ivfassist.ui.home.EntryRegisteredConfigView
import com.evnotra.ivfassist.util.PrefsUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.util.asLiveData

class HomeMainNewVModel : ViewModel() {

    private val tipData = MutableLiveData<Boolean>()
    val tip = tipData.asLiveData()

    private val visibilityData = MutableLiveData<Boolean>()
    val visibility = visibilityData.asLiveData()

    /**
     * 首页工具入口
     */
    private val toolsData = MutableLiveData<List<HomeTabBean>>()
    val tools = toolsData.asLiveData()

    /**
     * 首页数据
     */
    private val indexPageData = MutableLiveData<IndexPageUiState>()
    val indexPage = indexPageData.asLiveData()

    /**
     * 试管彩窝攻略
     */
    private val gongLueData = MutableLiveData<PregnantGongluePageUiState>()
    val gongLue: LiveData<PregnantGongluePageUiState> = gongLueData.asLiveData()

    /**
     * 随机话题
     */
    private val searchTagData = MutableLiveData<CommunitySearchTag>()
    val searchTag = searchTagData.asLiveData()

    private val ivfTipChangedData = MutableLiveData<Boolean>()
    val ivfTipChanged = ivfTipChangedData.asLiveData()

    fun setVisibility(visible: Boolean) {
        visibilityData.value = visible
    }

    /**
     * The steps are mostly sequential: the ad request starts only after loadIndexData returns, and
     * the search tag is awaited right after it is launched, so only the ad overlaps other work.
     * The index page state is not posted until the ad finishes or fails.
     */
    fun loadData() {
        viewModelScope.launch {

            val stage = PrefsUtil.getUserInfo().stage

            //初始化数据
            val config = IvfApplication.getInstance().config
            val index = loadIndexData()
            // resolveHospitalGuide reads the stage from PrefsUtil a second time instead of using
            // the stage read above.
            val (guideItem, which) = resolveHospitalGuide(config)
            val adDeferred = async { loadIndexAd() }

            val questions = buildHomeQuestions()
            // If loadIndexData returned null, tools is null and observers of tools receive null.
            val tools = index?.tools?.map { HomeTabBean(it.id, it.title, it.type, it.bind_id) }
            toolsData.value = tools

            //赋值给ui
            indexPageData.value = IndexPageUiState(
                currentStage = stage,
                pageData = index?.tools,
                hospitalGuide = guideItem,
                which = which,
                ad = adDeferred.await(),
                questionnaire = questions
            )

            //随机话题
            val searchTagDeferred = async { loadSearchTag() }
            searchTagData.value = searchTagDeferred.await()

            //试管彩窝攻略
            val ivfTip = loadIvfTip()
            // The guide state carries the WeChat config, today's tip and the server's guide list,
            // and it is posted only after the search tag and tip have both loaded.
            gongLueData.value = PregnantGongluePageUiState(
                wechat = config?.home_gonglue_weixin,
                ivfTip = ivfTip,
                gonglue = index?.gonglue
            )

            val read = PrefsUtil.getTodayIvfTipRead()
            // The flag is true when no read tip is stored or the stored one differs by equals from
            // today's tip, including when today's tip failed to load and is null.
            ivfTipChangedData.value = read == null || read != ivfTip
        }
    }

    /**
     * The existing state object is mutated through its var field and posted again, so observers
     * fire with fresh questions. If loadData has not posted a state yet, state is null and null is
     * posted.
     */
    fun refreshQuestions(visible: Boolean) {
        if (visible) {
            val state = indexPageData.value
            state?.questionnaire = buildHomeQuestions()
            indexPageData.value = state
        }
    }

    /**
     * The flag is recomputed from whatever PrefsUtil returns as read after saving, so it reflects
     * the stored value rather than the argument alone.
     */
    fun saveIvfTip(bean: IvfTipBean?) {
        PrefsUtil.saveTodayIvfTip(bean)
        val read = PrefsUtil.getTodayIvfTipRead()
        ivfTipChangedData.value = read == null || read != bean
    }

    /**
     * blockingFirst throws if the stream errors or ends empty, and running it inside
     * withContext(Dispatchers.IO) keeps that blocking wait off the main thread.
     */
    private suspend fun loadIndexAd(): Advertise? = withContext(Dispatchers.IO) {
        try {
            TServerImpl.getIndexEntrys2(null).map { it.ad }.blockingFirst()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private suspend fun loadIndexData(): HomeDataEntity? = withContext(Dispatchers.IO) {
        try {
            TServerImpl.getHomeData2().blockingFirst()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private suspend fun loadIvfTip(): IvfTipBean? = withContext(Dispatchers.IO) {
        return@withContext try {
            TServerImpl.getIvfTipsToday(null).blockingFirst()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 社区随机话题
     */
    private suspend fun loadSearchTag(): CommunitySearchTag? = withContext(Dispatchers.IO) {
        try {
            // random() throws on an empty tag list. That exception is caught below, so an empty
            // list gives null rather than a crash.
            TServerImpl.getSearchTags2(null, true).map {
                it.random().apply { isIndex = true }
            }.blockingFirst()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Maps stages 0 to 5 to one guide field and one Which value. For example, stage 2 gives
     * stage_drug paired with OVULATION. Any other stage, or a missing config, gives null for the
     * guide.
     */
    private fun resolveHospitalGuide(config: Config?): Pair<Config.HospitalGuideIndex?, EntryRegisteredConfigView.Which?> {
        val guideIndex = config?.hospital_guide_index
        val stage = PrefsUtil.getUserInfo().stage
        return when (stage) {
            0 -> guideIndex?.stage_out to EntryRegisteredConfigView.Which.PLAN
            1 -> guideIndex?.stage_testing to EntryRegisteredConfigView.Which.EXAMINATION
            2 -> guideIndex?.stage_drug to EntryRegisteredConfigView.Which.OVULATION
            3 -> guideIndex?.stage_egg to EntryRegisteredConfigView.Which.TRANSFER
            4 -> guideIndex?.stage_transfer to EntryRegisteredConfigView.Which.PREGNANCY
            5 -> guideIndex?.stage_graduation to EntryRegisteredConfigView.Which.BIRTH
            else -> null to null
        }
    }

    /**
     * Drops each entry whose URL "type" query parameter is among the recorded clicks. For example,
     * an entry whose URL ends in "?type=a" is removed when the clicks contain "a". A null config
     * list is returned as null.
     */
    private fun buildHomeQuestions(): List<Config.HomeQuestionEntry>? {
        val config = IvfApplication.getInstance().config
        var questions = config?.home_question_entry
        val clicks = PrefsUtil.getQuestionnaireClicks()
        if (questions != null) {
            val list = ArrayList<Config.HomeQuestionEntry>()
            for (item in questions) {
                if (!clicks.contains(Uri.parse(item.url).getQueryParameter("type"))) {
                    list.add(item)
                }
            }
            questions = list
        }
        return questions
    }

    /**
     * Order is fixed: the group entry (id -1), the server tools, one entry per recorded click when
     * showQuestion is set, and "more" (id -2) last. With two server tools and the clicks
     * ["goToIVFSurvey", "x"], the result is -1, tool, tool, -3, -4, -2.
     */
    fun buildTools(
        original: List<HomeDataEntity.ToolsItemEntity>?,
        showQuestion: Boolean
    ): List<HomeDataEntity.ToolsItemEntity> {
        val tools = ArrayList<HomeDataEntity.ToolsItemEntity>()
        tools.add(
            HomeDataEntity.ToolsItemEntity(
                icon = R.drawable.ic_zz,
                id = -1,
                title = "试管群"
            )
        )
        original?.let { tools.addAll(it) }
        if (showQuestion) {
            val clicks = PrefsUtil.getQuestionnaireClicks()
            val questions = clicks.map { click ->
                if ("goToIVFSurvey".contentEquals(click)) {
                    HomeDataEntity.ToolsItemEntity(
                        icon = R.drawable.ic_contain_tiaojian,
                        id = -3,
                        title = "试管条件"
                    )
                } else {
                    HomeDataEntity.ToolsItemEntity(
                        icon = R.drawable.ic_contain_zhunbei,
                        id = -4,
                        title = "试管准备"
                    )
                }
            }
            tools.addAll(questions)
        }
        tools.add(
            HomeDataEntity.ToolsItemEntity(
                icon = R.drawable.ic_more,
                id = -2,
                title = "更多"
            )
        )

        return tools
    }

    /**
     * questionnaire is a var so refreshQuestions can replace it on the posted instance. loadData
     * leaves homeSignIn at its default.
     */
    data class IndexPageUiState(
        val currentStage: Int,
        val pageData: List<HomeDataEntity.ToolsEntity>? = null,
        val homeSignIn: Config.HomeSignInEntity? = null,
        val hospitalGuide: Config.HospitalGuideIndex? = null,
        val which: EntryRegisteredConfigView.Which? = null,
        val ad: Advertise? = null,
        var questionnaire: List<Config.HomeQuestionEntry>? = null
    )

    data class PregnantGongluePageUiState(
        val wechat: Config.HomeGongLueWeiXin?,
        val ivfTip: IvfTipBean?,
        val gonglue: List<HomeDataEntity.GonglueEntity>?
    )
}
