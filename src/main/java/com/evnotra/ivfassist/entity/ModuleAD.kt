package com.evnotra.ivfassist.entity

/**
 * 广告
 */
data class ModuleAD(
    val ad_id: Int,
    val ad_name: String,
    /**
     * 广告组
     */
    val ad_group: Int,
    val ad_watermark_img: String?,
    val ad_pregnancyType: Int,
    /**
     * 指定孕期周期
     */
    val pregnancy_ids: String,
    val adm_type: Int,
    val ad_content: String,
    val ad_link: String,
    val ad_mindex: Int,
    /**
     * 广告类别
     */
    val ad_type: Int,
    val ad_expand: AdExpand?,
    val city_id: String,
    val ip: String?,
) : JsonTag
