package com.evnotra.ivfassist.entity

/**
 * 轮播banner
 */
data class MallBannerBean(
    /** id */
    val id: Int,
    
    /** 标题 */
    val title: String,
    
    /** banner图标 */
    val img_url: String,
    
    /** 跳转链接 */
    val jump_link: String,
) : JsonTag
