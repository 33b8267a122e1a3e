/*
 * Sends analytics events through the Umeng SDK. initUmeng configures and starts the SDK once. Each
 * track method fixes an event id and attribute key, then forwards the caller's value to logEvent,
 * which posts a single-entry map against the application instance. Several track methods first
 * turn Chinese labels into capitalized pinyin through textToPinYin, and list positions are grouped
 * by getItemRange so that reports hold a small, fixed set of values. The track calls do not check
 * whether initUmeng has run.
 */
package com.evnotra.ivfassist.util

import app.util.ChannelUtil
import com.evnotra.ivfassist.common.IvfApplication
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import me.yokeyword.indexablerv.PinyinUtil
import java.util.Locale
import kotlin.jvm.JvmStatic

object UmengHelper {


    @JvmStatic
    fun initUmeng() {
        // Returns at once if the SDK already reports that it is initialized, so a repeat call does
        // not configure it again.
        if (UMConfigure.isInit) return

        // Umeng SDK
        UMConfigure.setLogEnabled(false)

        // These logging and identifier-collection switches are set before init is called.
        UMConfigure.enableIccidCollection(false)

        UMConfigure.enableImeiCollection(false)
        UMConfigure.enableImsiCollection(false)
        // Initializes with the application instance, the channel read through ChannelUtil, the
        // phone device type and null as the last argument.
        UMConfigure.init(
            IvfApplication.getInstance(), "YOUR_UMENG_APP_KEY"
            , ChannelUtil.getChannel(IvfApplication.getInstance()), UMConfigure.DEVICE_TYPE_PHONE, null
        )
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)//自动采集页面

        UMConfigure.setProcessEvent(true) //支持多进程打点
    }

    /**
     * Upper-cases the first char and lower-cases the rest with the Chinese locale; null or empty
     * input gives "". Example: "zHONG" becomes "Zhong".
     */
    private fun capitalize(str: String?): String {
        if (str == null || str.isEmpty()) return ""
        val firstChar = Character.toUpperCase(str[0])
        val otherStr = if (str.length > 1) str.substring(1).lowercase(Locale.CHINESE) else ""
        return firstChar + otherStr
    }

    /**
     * 将中文汉字逐字转换为汉语拼音，并将每个拼音首字母大写
     *
     * @param word 汉字字符串（可能含有其他字符）
     * @return 拼接后的汉语拼音
     */
    @JvmStatic
    fun textToPinYin(word: String?): String {
        // Null or empty gives "". Each char goes through PinyinUtil.getPingYin on its own and the result is
        // capitalized; a null or empty result adds nothing.
        if (word == null || word.isEmpty()) return ""
        // Each char is converted on its own and appended with no separator, so the result is a run
        // of capitalized syllables.
        val chars = word.toCharArray()
        val result = StringBuilder()
        for (ch in chars) {
            val pinYin = PinyinUtil.getPingYin(ch.toString())
            result.append(capitalize(pinYin))
        }
        return result.toString()
    }

    /**
     * 事件统计
     */
    @JvmStatic
    fun onEvent(eventId: String) {
        // Sends the bare event id with no attributes, unlike logEvent.
        MobclickAgent.onEvent(IvfApplication.getInstance(), eventId)
    }

    /**
     * 签到
     */
    @JvmStatic
    fun trackSignWay(value: String) {
        // Sign-in way and sign-in result share the sign_in event and differ only by attribute key.
        logEvent("sign_in", "sign_way", value)
    }

    @JvmStatic
    fun trackSignResult(value: String) {
        logEvent("sign_in", "sign_result", value)
    }

    /**
     * 帖子
     */
    @JvmStatic
    fun trackDataPost(value: String) {  //帖子类型
        logEvent("data_post", "post", value)
    }

    /**
     * 综合客服
     */
    @JvmStatic
    fun trackCustomerServiceCenter(value: String) {
        // The customer-service methods share one event id, and the attribute key tells which
        // screen the value came from.
        logEvent("customerservice", "center_cs", value)
    }

    @JvmStatic
    fun trackCustomerServiceHome(value: String) {
        logEvent("customerservice", "home_cs", value)
    }

    @JvmStatic
    fun trackCustomerServiceCheck(value: String) {
        logEvent("customerservice", "check_cs", value)
    }

    @JvmStatic
    fun trackCustomerServiceSignUp(value: String) {
        logEvent("customerservice", "signup_cs", value)
    }

    @JvmStatic
    fun getItemRange(pos: Int): String {
        // Example: 3 gives "Item3", 10 gives "Item7to12", and 13, 0 or any negative value gives
        // "ItemOver12".
        return when (pos) {
            in 1..6 -> "Item$pos"
            in 7..12 -> "Item7to12"
            else -> "ItemOver12"
        }
    }


    @JvmStatic
    fun trackByType(source: Int, position: Int) {
        val item = getItemRange(position)
        // Source 9 goes to HospitalWiki PostList and source 4 or 5 goes to Mine List, both with
        // the bucket label. Any other source sends nothing. Example: source 4 and position 8 send
        // "Item7to12" under Mine List.
        when (source) {
            9 -> trackHospitalWikiPostList(item)
            4, 5 -> trackMineList(item)
        }
    }

    /**
     * 顶部工具
     */
    @JvmStatic
    fun trackTopTools(value: String) {
        // The top, bottom and middle tools and the recommend tracker all go through trackHospital
        // under the hospital event, with the area as the key.
        trackHospital("toptools", value)
    }

    /**
     * 下部工具
     */
    @JvmStatic
    fun trackBottomTools(value: String) {
        trackHospital("bottomtools", value)
    }

    /**
     * 中部工具
     */
    @JvmStatic
    fun trackMidTools(value: String) {
        trackHospital("midtools", value)
    }

    /**
     * 推荐
     */
    @JvmStatic
    fun trackRecommend(value: String) {
        trackHospital("recommend", value)
    }

    /**
     * 直播点击量
     */
    @JvmStatic
    fun trackHospitalLive(value: String) {
        logEvent("hospital", "live", value)
    }

    @JvmStatic
    fun trackHospital(key: String, value: String) {
        logEvent("hospital", key, value)
    }

    @JvmStatic
    fun trackCrazyHospitalTabBar(value: String) {
        logEvent("crazy_hospital", "tablebar", value)
    }

    @JvmStatic
    fun trackHospitalWikiList(pos: Int) {
        logEvent("HospitalWiki", "List", getItemRange(pos))
    }

    @JvmStatic
    fun trackHospitalWikiSortBar(value: String, pinYinOrDigit: Boolean = false) {
        logEvent("HospitalWiki", "SortBar", if (pinYinOrDigit) textToPinYin(value) else value)
    }


    /**
     * 商城
     */
    @JvmStatic
    fun trackMall(key: String, value: String) {
        logEvent("mall", key, value)
    }


    @JvmStatic
    fun trackSignUpService(stage: Int, action: String) {
        // Example: stage 3 with action "click" sends "click_transfer".
        val stageName = when (stage) {
            0 -> "plan"//备孕
            1 -> "examination"//检查
            2 -> "ovulation"//排卵
            3 -> "transfer"//移植
            4 -> "pregnancy"//孕期
            5 -> "birth"//出生
            else -> ""
        }
        // Unknown stage values map to "" and send no event.
        if (stageName.isNotEmpty()) logEvent("phoneservice", "signup_ps", "${action}_$stageName")
    }

    @JvmStatic
    fun trackHospitalDetailService(value: String) {
        logEvent("phoneservice", "hospitaldetail_ps", value)
    }

    fun trackIvfGlobalList(value: String) {
        logEvent("IVF_global", "list", value)
    }

    fun trackIvfGlobalDetailAlias(value: String) {
        logEvent("IVF_global", "detail", value)
    }

    @JvmStatic
    fun trackHospitalWindow(value: String) {
        logEvent("hospital_window", "window", value)
    }

    @JvmStatic
    fun trackHospitalWikiPostList(value: String) {//帖子排列
        // trackByType calls this with a bucket label for source 9.
        logEvent("HospitalWiki", "PostList", value)
    }

    @JvmStatic
    fun trackHospitalWikiDetail(value: String) {
        logEvent("HospitalWiki", "Detail", value)
    }


    /**
     * 服务
     */
    @JvmStatic
    fun trackServiceExpert(value: String) {
        logEvent("Service", "IVFExpert", value)
    }

    @JvmStatic
    fun trackServiceArea(value: String) {
        logEvent("Service", "Area", value)
    }

    @JvmStatic
    fun trackServiceTopic(value: String) {
        // The topic label is sent as pinyin, not as the raw text.
        logEvent("Service", "Topic", textToPinYin(value))
    }

    @JvmStatic
    fun trackServiceHospitalList(pos: Int) {
        // The position is sent as a bucket label from getItemRange, not as a number.
        logEvent("Service", "HospitalList", getItemRange(pos))
    }

    @JvmStatic
    fun trackServiceArticleList(pos: Int) {
        logEvent("Service", "ArticleList", getItemRange(pos))
    }


    @JvmStatic
    fun trackServiceConsult(value: String) {
        logEvent("Service", "Consult", value)
    }

    /**
     * 人群
     */
    @JvmStatic
    fun trackSameCircleCity(value: String) {
        logEvent("SameCircle", "City", value)
    }

    @JvmStatic
    fun trackSameCircleIllness(value: String) {
        logEvent("SameCircle", "Illness", value)
    }

    @JvmStatic
    fun trackSameCircleTransDay(value: String) {//转结天数
        logEvent("SameCircle", "TransDay", value)
    }


    /**
     * 其他页面
     */

    @JvmStatic
    fun trackElseTabbar(value: String) {
        logEvent("Else", "Tabbar", value)
    }

    @JvmStatic
    fun trackElsePush(value: String) {
        logEvent("Else", "Push", value)
    }


    /**
     * Tab bar
     */
    @JvmStatic
    fun trackMainTabbar(value: String) {// 点击频率
        logEvent("Main", "Tabbar", value)
    }

    @JvmStatic
    fun trackMineTabbar(value: String) {
        logEvent("Mine", "Tabbar", value)
    }

    @JvmStatic
    fun trackMainNavigateBar(value: String) {
        logEvent("Main", "NavigateBar", value)
    }

    @JvmStatic
    fun trackToolsNavigateBar(value: String) {
        logEvent("Tools", "NavigateBar", value)
    }

    @JvmStatic
    fun trackMineNavigateBar(value: String) {
        logEvent("Mine", "NavigateBar", value)
    }

    @JvmStatic
    fun trackPostDetailNavigateBar(value: String) {
        logEvent("PostDetail", "NavigateBar", value)
    }

    @JvmStatic
    fun trackChannelNavigateBar(value: String) {
        logEvent("Channel", "NavigateBar", value)
    }

    /**
     * Main
     */
    @JvmStatic
    fun trackMainAdvertisement(value: String) {
        logEvent("Main", "Advertisement", value)
    }

    @JvmStatic
    fun trackMainService(value: String) {//条目点击
        logEvent("Main", "Service", textToPinYin(value))
    }

    @JvmStatic
    fun trackMainSameCircle(value: String) {//条目点击
        logEvent("Main", "SameCircle", value)
    }

    @JvmStatic
    fun trackMainFeed(value: String) {//条目点击
        logEvent("Main", "Feed", value)
    }

    @JvmStatic
    fun trackMainOther(value: String) {// 滑动或点击
        logEvent("Main", "Other", value)
    }

    fun trackMainJinNang(value: String) {//条目点击
        logEvent("Main", "JinNang", textToPinYin(value))
    }


    fun trackMainIvfBefore(value: String) {
        logEvent("Main", "IVFBefore", value)
    }

    @JvmStatic
    fun trackMainMyTools(value: String) {//工具点击
        logEvent("Main", "MyTools", textToPinYin(value))
    }

    @JvmStatic
    fun trackToolsMyTools(value: String) {//工具点击
        logEvent("Tools", "MyTools", textToPinYin(value))
    }

    @JvmStatic
    fun trackToolsAllTools(value: String) {//工具点击
        logEvent("Tools", "AllTools", textToPinYin(value))
    }

    @JvmStatic
    fun trackMineButton(value: String) {
        logEvent("Mine", "Button", value)
    }


    @JvmStatic
    fun trackMineList(value: String) {
        // Called directly, or through trackByType for sources 4 and 5 with a bucket label.
        logEvent("Mine", "List", value)
    }


    @JvmStatic
    fun trackPostButton(value: String) {
        logEvent("Post", "Button", value)
    }


    @JvmStatic
    fun trackLongPost(value: String) {
        logEvent("Post", "LongPost", value)
    }

    @JvmStatic
    fun trackGeneralPost(value: String) {
        logEvent("Post", "GeneralPost", value)
    }

    @JvmStatic
    fun trackVideoPost(value: String) {
        logEvent("Post", "VideoPost", value)
    }

    @JvmStatic
    fun trackPostType(isLongPost: Boolean, value: String) {
        // Any false value sends under GeneralPost; video posts go through trackVideoPost instead.
        when (isLongPost) {
            true -> trackLongPost(value)
            else -> trackGeneralPost(value)
        }
    }


    /**
     * 帖子详情
     */
    @JvmStatic
    fun trackPostDetailPage(value: String) {
        // The page label is sent as pinyin.
        logEvent("PostDetail", "Page", textToPinYin(value))
    }

    @JvmStatic
    fun trackPostDetailEmotion(value: String) {
        logEvent("PostDetail", "Emotion", value)
    }


    /**
     * 首页频道
     */
    @JvmStatic
    fun trackChannelAdvertisement(value: String) {
        logEvent("Channel", "Advertisement", value)
    }

    @JvmStatic
    fun trackChannelArticle(value: String) {
        logEvent("Channel", "Article", value)
    }

    @JvmStatic
    fun trackChannelArticleList(value: String) {
        logEvent("Channel", "ArticleList", value)
    }

    @JvmStatic
    fun trackChannelLive(value: String) {
        logEvent("Channel", "Live", value)
    }

    @JvmStatic
    fun trackChannelLiveList(value: String) {
        logEvent("Channel", "LiveList", value)
    }

    @JvmStatic
    fun trackChannelVideo(value: String) {
        logEvent("Channel", "Video", value)
    }

    /** A click on the live list, by item range. */
    @JvmStatic
    fun logLiveListEvent(value: String) {
        // Sends the same event and key as trackChannelLiveList, so reports cannot tell the two
        // callers apart.
        logEvent("Channel", "LiveList", value)
    }

    @JvmStatic
    private fun logEvent(event: String, key: String, value: String?) {
        // Each event carries exactly one attribute, and a null value is sent as an empty string.
        MobclickAgent.onEvent(IvfApplication.getInstance(), event, mapOf(key to (value ?: "")))
    }

}
