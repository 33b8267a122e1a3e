package com.evnotra.ivfassist.entity

/**
 * 直播流动通知横幅
 */
data class FlowWindow(
    /** 消息内容 */
    val title: String,
    
    /** 图标 */
    val img_url: String,
    
    /** 跳转连接 */
    val jump_link: String
)
