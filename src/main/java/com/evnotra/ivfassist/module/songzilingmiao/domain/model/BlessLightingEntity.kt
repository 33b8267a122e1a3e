package com.evnotra.ivfassist.module.songzilingmiao.domain.model

import com.evnotra.ivfassist.entity.JsonTag

/**
 * uid is nullable here, so an entry may carry only the two times.
 */
data class BlessLightingEntity(
    private val uid: Int?,
    val lighting_due_time: Long,
    val lighting_start_time: Long
) : JsonTag
