/*
 * Turns a dated list of hCG records into a two-day growth ratio, then into a numbered level with a
 * tip text. getHcgRate looks up the value two days before the current record through
 * findOrEstimateRecord. When there is no usable reading at that point, findOrEstimateRecord
 * interpolates geometrically between the nearest positive readings on each side. getHcgRateResult
 * then maps the ratio, or one of two flag cases, onto a level. A failed lookup surfaces as NaN,
 * which buildRateResult sends to level 0 with an empty tip, or to level 17 when hcgCount is set.
 */
package com.evnotra.ivfassist.ui.hcgtrend

import com.evnotra.ivfassist.db.sync.Tocolysis
import kotlin.math.pow
import kotlin.math.roundToInt
import app.util.DateUtil

/**
 * HCG 增速计算器。
 *
 * 提供基于历史记录推算/插值 HCG 的能力，并根据增速给出等级与提示文案。
 */
object HcgRateCalculator {

    /**
     * 根据 hCG(currentRecord) 与最近记录（t-2d）计算 HCG 增长速度。
     *
     * 选择：
     * - 无正向 HCG：返回 NaN。
     * - 选取 currentRecord.dateline - 172800（2天）处，若无则进行"插值"得到估算记录。
     */
    fun getHcgRate(currentRecord: Tocolysis, dailyRecordList: List<Tocolysis>): Double {
        if (currentRecord.hcg <= 0) return Double.NaN
        // The lookup point is an exact timestamp, not a calendar day, so a reading taken at
        // another time on that date is not matched directly and the value comes from interpolation
        // instead.
        val twoDaysAgo = (currentRecord.dateline - 172800).toLong()
        val rec = findOrEstimateRecord(dailyRecordList, twoDaysAgo)
        // A null or non-positive result covers two cases: a missing neighbour on either side, and
        // the -1 that interpolateHcg returns when both neighbours fall on the same day.
        if (rec == null || rec.hcg <= 0) return Double.NaN
        // Example: current hCG 500 and 200 two days earlier give a ratio of 2.5.
        return currentRecord.hcg * 1.0 / rec.hcg
    }

    /** 在 [recordList] 指定 [dateline] 处查找记录，不存在则进行线性指数插值估算，并构造一条仅含日期/HCG 的临时记录。 */
    fun findOrEstimateRecord(recordList: List<Tocolysis>, dateline: Long): Tocolysis? {
        // Sorting lets lastOrNull and firstOrNull below pick the nearest positive reading before
        // and after the target.
        val sortedList = recordList.sortedBy { it.dateline }
        var rec = sortedList.firstOrNull { it.dateline.toLong() == dateline }
        // Interpolation runs when there is no exact match or the match has no positive hCG; if
        // either neighbour is missing, the exact match (possibly with zero hCG) or null is
        // returned unchanged.
        if ((rec?.hcg ?: 0) <= 0) {
            val before = sortedList
                .lastOrNull { it.dateline < dateline && it.hcg > 0 }
            val after = sortedList
                .firstOrNull { it.dateline > dateline && it.hcg > 0 }
            if (before != null && after != null) {
                val hcg = estimateHcg(before, after, dateline)
                // The synthetic record is new and is not added to the list; only dateline and hcg
                // are set on it.
                rec = Tocolysis()
                rec.dateline = dateline.toInt()
                rec.hcg = hcg
            }
        }
        return rec
    }

    /** 线性指数插值：hCG = startHcg * (endHcg/startHcg)^(ratio)。 */
    private fun estimateHcg(startHcgRecord: Tocolysis, endHcgRecord: Tocolysis, dateline: Long): Int {
        return interpolateHcg(
            startHcgRecord.hcg,
            startHcgRecord.dateline,
            endHcgRecord.hcg,
            endHcgRecord.dateline,
            dateline
        )
    }

    private fun interpolateHcg(
        startHcg: Int, startDate: Int, endHcg: Int, endDate: Int, dateline: Long
    ): Int {
        val startDay = DateUtil.timestamp2DateTime(startDate.toLong(), true)
        val endDay = DateUtil.timestamp2DateTime(endDate.toLong(), true)
        val currentDay = DateUtil.timestamp2DateTime(dateline, true)
        // Both spans are counted from the same start day with numDaysFrom, so their ratio is the
        // fraction of the way from start to end, within 0..1 because the target lies between the
        // two neighbours.
        val totalDays = endDay.numDaysFrom(startDay).toDouble()
        val currentDays = currentDay.numDaysFrom(startDay).toDouble()
        // A zero day span, when both neighbours are on the same day, yields -1 instead of dividing
        // by zero.
        return if (startHcg == 0 || totalDays == 0.0) -1 else {
            val progress = currentDays * 1.0 / totalDays
            // Example: 100 at day 0 and 400 at day 4 give, at day 2, progress 0.5 and 100 × 4^0.5
            // = 200.
            val estimatedHcg = startHcg * (endHcg * 1.0 / startHcg).pow(progress)
            estimatedHcg.roundToInt()
        }
    }

    /**
     * 根据增速给出提示等级和文案。
     * - 当天未记录 HCG，或需隔天复测：等级=0。
     * - 其余情况按增速与血值分级，见 [buildRateResult]。
     */
    fun getHcgRateResult(
        hcgRate: Double,
        hcgCount: Boolean,
        hcgRateZero: Boolean,
        showHcgRate: Boolean
    ): HcgRateResult {
        // hcgRateZero is checked before showHcgRate, so when both are set the no-hCG-recorded tip
        // wins.
        return if (hcgRateZero) {
            HcgRateResult(hcgRate, 0, "当天未记录HCG")
        } else if (showHcgRate) {
            HcgRateResult(hcgRate, 0, "HCG不看绝对数值的高低，只要隔天的增长速率合格就正常，请在2天后再次测量")
        } else {
            buildRateResult(hcgRate, hcgCount)
        }
    }

    /**
     * 根据 hCG 倍数与血值生成等级和提示。
     * - 当 hcgRate < 1.53：等级=7，提示有流产、宫外孕风险。
     * - 当 1.53 到 1.66：等级=2，提示增长速度偏低，请持续观察。
     * - 当 1.66 到 3.0（含）：等级=6，提示HCG翻倍情况良好。
     * - 当 >3.0：等级=4，提示偏高，有多胎妊娠或葡萄胎的可能。
     */
    private fun buildRateResult(hcgRate: Double, hcgCount: Boolean): HcgRateResult {
        // hcgCount switches to a second scale where only a rate above 1.0 separates level 16 from
        // 17, both with the same tip.
        return if (!hcgCount) {
            if (hcgRate < 1.53) {
                HcgRateResult(hcgRate, 7, "您的HCG增长速度不足，有流产和宫外孕风险，请尽快与医生确认。")
            } else if (hcgRate < 1.66) {
                HcgRateResult(hcgRate, 2, "您的HCG增长速度偏低，请持续观察，如有不适，请咨询医生。")
            } else if (hcgRate in 1.66..3.0) {
                HcgRateResult(hcgRate, 6, "您的HCG翻倍情况良好，祝您宫内好孕~")
            } else if (hcgRate > 3.0) {
                HcgRateResult(hcgRate, 4, "您的HCG偏高，有多胎妊娠或葡萄胎的可能，建议结合B超检查并咨询医生。")
            } else {
                HcgRateResult(hcgRate, 0, "")
            }
        } else {
            if (hcgRate > 1.0) {
                HcgRateResult(hcgRate, 16, "血值1万以上，HCG翻倍减缓属于正常情况，建议结合B超报告监测胎儿发育。")
            } else {
                HcgRateResult(hcgRate, 17, "血值1万以上，HCG翻倍减缓属于正常情况，建议结合B超报告监测胎儿发育。")
            }
        }
    }
}
