package com.evnotra.ivfassist.entity

/**
 * 模块病例参数
 */
data class ModuleCaseParams(
    val stage: Int,
    val module: String,
    val birthday: Long? = null,
) : JsonTag
