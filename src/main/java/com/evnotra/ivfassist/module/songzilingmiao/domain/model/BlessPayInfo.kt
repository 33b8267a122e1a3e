/*
 * Carries a payment's project code and price, plus extra parameters whose shape depends on the
 * case.
 */
package com.evnotra.ivfassist.module.songzilingmiao.domain.model

import com.evnotra.ivfassist.entity.JsonTag

/**
 * CaseParams is sealed. In this file its subclasses are BlessCaseParams, whose fields are all
 * nullable, and LightCaseParams, which requires a day count.
 */
data class BlessPayInfo(
    val project_code: String,
    val price: Int,
    val caseParams: CaseParams
) : JsonTag {
    /**
     * 支付的附加参数
     */
    sealed class CaseParams : JsonTag

    /**
     * 祝福
     */
    data class BlessCaseParams(
        private val good_arr: String?,
        private val pid: Int?,
        private val content: String?,       //祝福语
        private val package_first: Int?
    ) : CaseParams()

    /**
     * 点灯
     */
    data class LightCaseParams(
        private val day: Int                //天数
    ) : CaseParams()
}
