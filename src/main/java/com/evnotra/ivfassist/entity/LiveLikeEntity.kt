package com.evnotra.ivfassist.entity

/**
 * 点赞数量
 */
data class LiveLikeEntity(
    val like: Int
) : JsonTag
