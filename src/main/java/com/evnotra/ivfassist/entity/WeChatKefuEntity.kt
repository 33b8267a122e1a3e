/*
 * Describes one customer-service activity entry with its bubble text, link, module, name, scene
 * and update time, all non-null.
 */
package com.evnotra.ivfassist.entity

data class WeChatKefuEntity(
    val bubble_text: String, //气泡文案
    val id: Int,
    val link: String, //跳转链接
    val module: String, //模块
    val name: String, //活动名称
    val scene: String, //场景值
    val update_time: Int, //更新时间
) : JsonTag {

    /**
     * Known string values for the module field.
     */
    companion object {
        /**
         * 悬浮窗模块
         */
        const val MODULE_IVF_TIPS = "IVF_tips"

        /**
         * 找机构模块
         */
        const val MODULE_IVF_INSTITUTION = "IVF_institution"
    }
}
