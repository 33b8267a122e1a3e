package com.evnotra.ivfassist.entity

/**
 * 群聊
 */
data class ModuleGroupChat(
    val id: Int,
    val name: String,
    val head_img: String?,
    val jump_link: String?,
    val transplant_top_join_chat: Int,
) : JsonTag
