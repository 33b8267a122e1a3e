/*
 * Turns a JSON object of questionnaire answers, keyed q1 to q11, into a list of DetailState cards
 * published through result as a StatusResult. publishResults picks a tier with resolveIvfNo, which
 * uses determineIvfNo and then hasRiskFactors. It always adds a body-mass card from buildBmiText.
 * For every tier except IVF_NO_0 it also adds description, cost (worded by matchesBudgetPlan),
 * success-rate (estimateSuccessRate) and hospital-advice cards. loadResults fetches the saved
 * answers from the server and feeds them to publishResults, so result moves through loading,
 * success and complete. Setting a LiveData value requires the main thread, so publishResults must
 * be called there.
 */
package com.evnotra.ivfassist.module.questionair.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnotra.ivfassist.http.ResponseObserver
import com.evnotra.ivfassist.http.TServerImpl
import com.evnotra.ivfassist.util.StatusResult
import com.evnotra.lib.utilandview.extension.isNumeric
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import app.util.DateUtil
import app.picker.DetailState
import app.ui.util.asLiveData
import app.ui.util.formatOneDecimal
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlin.math.pow

class IvfTestResultVModel : ViewModel() {

    /* 0-保守 1-第一代 2-第二代 3-第三代 */
    enum class IvfNo(
        val title1: String,
        val title2: String,
        val title3: String,
        val tip: String,
        val desc: String,
        val price: String,
    ) {

        IVF_NO_0(
            title1 = "可以优先",
            title2 = "考虑自怀",
            title3 = "",
            tip = "自怀调理也需要营养素的补充，\n" +
                    "详细方案可点击底部咨询专属顾问",
            desc = "",
            price = ""
        ),

        IVF_NO_1(
            title1 = "适合进行",
            title2 = "第一代试管婴儿",
            title3 = "第一代试管技术",
            tip = "具体试管5个流程、促排方案及具体费用，\n" +
                    "可点击底部咨询专属顾问",
            desc = "常规的体外受精-胚胎移植，就是将卵子和精子取出来，在体外完成受精，养成胚胎后再移植入子宫。",
            price = "第一代试管婴儿费用预计：3.5-4.2万。"
        ),

        IVF_NO_2(
            title1 = "适合进行",
            title2 = "第二代试管婴儿",
            title3 = "第二代试管技术",
            tip = "具体试管5个流程、促排方案及具体费用，\n" +
                    "可点击底部咨询专属顾问",
            desc = "少弱畸精子症患者适用。用显微穿刺针将精子注射到卵子内受精，并在体外养成胚胎后移植进子宫。",
            price = "第二代试管婴儿费用预计：4.2w-5万。"
        ),

        IVF_NO_3(
            title1 = "适合进行",
            title2 = "第三代试管婴儿",
            title3 = "第三代试管技术",
            tip = "具体试管5个流程、促排方案及具体费用，\n" +
                    "可点击底部咨询专属顾问",
            desc = "常规的体外受精-胚胎移植，就是将卵子和精子取出来，在体外完成受精，养成胚胎后再移植入子宫。" +
                    "胚胎植入前诊断/筛查（PGD/PGS），在上述技术的基础上筛查染色体异常或致病基因的胚胎。",
            price = "第三代试管婴儿费用预计：5万以上。"
        ),
    }

    /**
     * Holds the card list; an entirely blank questionnaire produces an empty success list rather
     * than an error.
     */
    private val mutableResult = MutableLiveData<StatusResult<List<DetailState>>>()
    val result = mutableResult.asLiveData()

    /**
     * Counts seven separate conditions, where a null or false check scores zero through int(), and
     * reports risk when at least two hold. q4 is tested twice with different letter sets, so a
     * single q4 answer such as "ea" scores two points on its own and returns true.
     */
    private fun hasRiskFactors(answers: JsonObject): Boolean {
        val riskCount = listOf(
            // q2 距今超过一年（秒）
            answers["q2"].asString?.let {
                // q2 must be numeric epoch seconds; a time more than 31,536,000 seconds (365 days)
                // before now scores a point, and non-numeric text scores none.
                it.isNumeric() && DateUtil.currentTimeSeconds() - it.toInt() > 31_536_000L
            },
            answers["q4"].asString?.contains("[ef]".toRegex()),
            answers["q3"].asString?.contains("[ac]".toRegex()),
            answers["q4"].asString?.contains("[abcdghij]".toRegex()),
            answers["q8"].asString?.contains("[bc]".toRegex()),
            answers["q5"].asString?.contains("[abcd]".toRegex()),
            answers["q7"].asString?.contains("b".toRegex()),
        ).sumOf { it.int() }

        return riskCount >= 2
    }

    /**
     * The letter h is tested first, so "hi" yields IVF_NO_2, not IVF_NO_3; null or neither letter
     * falls through to IVF_NO_1. This method never returns IVF_NO_0, which only resolveIvfNo can
     * choose.
     */
    private fun determineIvfNo(answers: JsonObject): IvfNo {
        val diagnoses = answers["q4"].asString
        return when {
            diagnoses != null && diagnoses.contains("h".toRegex()) -> IvfNo.IVF_NO_2
            diagnoses != null && diagnoses.contains("[ij]".toRegex()) -> IvfNo.IVF_NO_3
            else -> IvfNo.IVF_NO_1
        }
    }

    /**
     * Checks the letters of the budget answer q9 against the tier; a missing q9 returns false,
     * which selects the low-budget wording. The IVF_NO_0 branch is never reached from
     * publishResults because that tier gets no cost card.
     */
    private fun matchesBudgetPlan(answers: JsonObject, ivfNo: IvfNo): Boolean {
        val budget = answers["q9"].asString ?: return false
        return when (ivfNo) {
            IvfNo.IVF_NO_1 -> budget.contains("a".toRegex())
            IvfNo.IVF_NO_2 -> budget.contains("[bc]".toRegex())
            IvfNo.IVF_NO_3 -> budget.contains("[abc]".toRegex())
            IvfNo.IVF_NO_0 -> true
        }
    }

    private fun buildBmiText(answers: JsonObject): String {
        // A blank height or weight returns an empty line instead of reaching the numeric
        // conversion; height must be whole centimetres, while weight may have decimals.
        val height = answers["q10"].asString.ifEmpty { return "" }.toInt()
        val weight = answers["q11"].asString.ifEmpty { return "" }.toDouble()

        // Example: 165 cm and 60 kg gives 60 / 1.65² ≈ 22.04, which falls in the 18.5 to 25 band
        // and prints as 22.0.
        val bmi = weight / (height / 100.0).pow(2)
        val tip = when {
            bmi < 18.5 -> "过轻"
            bmi >= 18.5 && bmi < 25.0 -> "正常"
            bmi >= 25.0 && bmi < 28.0 -> "偏重"
            bmi in 28.0..32.0 -> "肥胖"
            bmi > 32 -> "非常肥胖"
            else -> ""
        }
        val bmiStr = bmi.formatOneDecimal()
        return "您的BMI=$bmiStr。体重$tip"
    }

    /**
     * Tiers 2 and 3 come from specific q4 diagnoses and stand regardless of risk; tier 1 is kept
     * only with two or more risk factors, otherwise the result becomes IVF_NO_0.
     */
    private fun resolveIvfNo(answers: JsonObject): IvfNo {
        val ivfNo = determineIvfNo(answers)
        return when {
            ivfNo == IvfNo.IVF_NO_2 || ivfNo == IvfNo.IVF_NO_3 -> ivfNo
            hasRiskFactors(answers) -> ivfNo
            else -> IvfNo.IVF_NO_0
        }
    }

    /**
     * Age is the current calendar year minus the birth year in q1. For example, age 31 draws a
     * random value from 60 to 65 on each call, so the figure can change between publishes. Age 40
     * hits the earlier branch and gives 20. A missing or non-numeric q1, or an age outside 25 to
     * 50, gives 0.
     */
    private fun estimateSuccessRate(answers: JsonObject): Int {
        return answers["q1"].asString?.takeIf { it.isNumeric() }?.run {
            val age = DateUtil.today().year.toInt() - toInt()
            when (age) {
                in 25..29 -> (70..80).random()
                in 30..33 -> (60..65).random()
                in 34..35 -> 50
                in 36..38 -> 35
                in 39..40 -> 20
                in 40..50 -> (10..20).random()
                else -> 0
            }
        } ?: 0
    }

    /**
     * Maps true to 1 and both false and null to 0 so the optional checks can be summed.
     */
    private fun Boolean?.int(): Int = if (this == true) 1 else 0

    /**
     * IVF 测评结果
     */
    fun publishResults(answers: JsonObject) {
        // Treats the questionnaire as unanswered when every field except q1 is an empty string, so
        // a birth year alone still counts as blank.
        val isQuestionnaireEmpty = listOf(
            answers["q2"],
            answers["q3"],
            answers["q4"],
            answers["q5"],
            answers["q6"],
            answers["q7"],
            answers["q8"],
            answers["q9"],
            answers["q10"],
            answers["q11"],
        ).all { jsonElement -> jsonElement.asString.isEmpty() }
        if (isQuestionnaireEmpty) {
            mutableResult.value = StatusResult.success(listOf())
            return
        }
        val details = ArrayList<DetailState>()

        val ivfNo = resolveIvfNo(answers)

        details.add(DetailState.TypeState(ivfNo.title1, ivfNo.title2, ivfNo.tip))
        details.add(
            DetailState.MsgState(
                title = "基础身体情况：",
                list = listOf(DetailState.MsgState.SubMsgState(content = buildBmiText(answers)))
            )
        )
        // The conservative tier stops after the type and body-mass cards.
        if (ivfNo.name != IvfNo.IVF_NO_0.name) {
            if (ivfNo.desc.isNotEmpty())
                details.add(
                    DetailState.MsgState(
                        "${ivfNo.title3}：",
                        listOf(DetailState.MsgState.SubMsgState(content = ivfNo.desc))
                    )
                )
            if (ivfNo.price.isNotEmpty()) {
                // Only the link wording depends on the budget fit; the price line itself is the
                // same either way.
                val subMsg =
                    if (matchesBudgetPlan(answers, ivfNo)) {
                        "具体费用需要根据您的身体状况和常规的试管方案综合判断，可以咨询客服了解详情>>"
                    } else {
                        "您的试管婴儿预算偏低，可申请免费资助名额，咨询客服>>"
                    }
                details.add(
                    DetailState.MsgState(
                        "费用预估：", listOf(
                            DetailState.MsgState.SubMsgState(
                                content = ivfNo.price,
                                linkTxt = subMsg,
                                link = GUIDE_LINK
                            )
                        )
                    )
                )
            }
            val estimateText = "经估算后，您的试管成功率约为：${estimateSuccessRate(answers)}%"
            details.add(
                DetailState.MsgState(
                    "试管成功率：", listOf(
                        DetailState.MsgState.SubMsgState(
                            content = estimateText,
                            linkTxt = "如何提升试管成功率，点击领取方案>>",
                            link = GUIDE_LINK
                        )
                    )
                )
            )
            val subList = listOf(
                DetailState.MsgState.SubMsgState(
                    subTitle = "挑选合适的生殖中心",
                    content = "一家医院的辅助生殖周期数越多，经验越丰富；与当地有名的大学挂靠，一般都有雄厚的医疗技术背景；医院官网、示例APP生殖大全里列有的医院详情里，展示的辅助生殖技术越多，生殖中心越有实力",
                    linkTxt = "与客服沟通，获取详细的内部资讯>>",
                    link = GUIDE_LINK
                ),
                DetailState.MsgState.SubMsgState(
                    subTitle = "挑选合适的医生",
                    content = "挑选副主任级别以上的医生，相关研究领域或擅长领域包含你的个人不孕症",
                    linkTxt = "与客服沟通，获取详细的内部资讯>>",
                    link = GUIDE_LINK
                )
            )
            details.add(
                DetailState.MsgState(
                    title = "如何找医院&找医生",
                    list = subList
                )
            )
        }
        mutableResult.value = StatusResult.success(details)
    }

    /**
     * Subscribes on the io scheduler and observes on main. onSubscribe sets loading before any
     * response, onNext publishes the success list, and onComplete then replaces that value with
     * complete. Errors are left to the ResponseObserver base, since onError is not overridden
     * here.
     */
    fun loadResults() {
        TServerImpl.getIvfQuestionnaireInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<JsonElement>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    mutableResult.value = StatusResult.loading()
                }

                override fun onNext(t: JsonElement) {
                    super.onNext(t)
                    publishResults(t.asJsonObject)
                }

                override fun onComplete() {
                    super.onComplete()
                    mutableResult.value = StatusResult.complete()
                }
            })
    }

    /**
     * GUIDE_LINK is the single target shared by every link on the result cards.
     */
    companion object {
        private const val GUIDE_LINK = "https://m.ivfguide.example/qr/shiguanqian"
    }
}
