/*
 * Carries the parameters of one unified payment order; the nullable fields default to null, so
 * callers pass only those they use.
 */
package com.evnotra.ivfassist.entity

/**
 * 统一下单
 */
data class UnifiedPayParams(
    val project_code: String, //项目code
    val pay_type: Int, //支付方式 2微信支付 30:支付宝服务商支付
    val amount: Int, //实付金额
    val app_code: String, //来源
    val case_params: String?,
    val order_id: Int? = null, //咨询订单ID或项目订单ID，二选一
    val project_order_id: Int? = null,
    val agreement_sign: String? = null, //授权码
) : JsonTag {

    /**
     * Accepted values for the pay_type field.
     */
    companion object {
        const val PAY_TYPE_WECHAT = 2
        const val PAY_TYPE_ALI = 30
    }

}
