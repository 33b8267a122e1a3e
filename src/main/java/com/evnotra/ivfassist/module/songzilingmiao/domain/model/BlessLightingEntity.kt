/*
 * A Gson-mapped lighting period read from lighting_start_time and lighting_due_time. Its uid is
 * nullable and private.
 */
package com.evnotra.ivfassist.module.songzilingmiao.domain.model

import com.evnotra.ivfassist.entity.JsonTag
import com.google.gson.annotations.SerializedName

data class BlessLightingEntity(
    private val uid: Int?,
    @SerializedName("lighting_due_time")
    val lightingDueTime: Long,
    @SerializedName("lighting_start_time")
    val lightingStartTime: Long
) : JsonTag
