package com.evnotra.ivfassist.module.initial.domain.model

import com.evnotra.ivfassist.entity.JsonTag

/**
 * 用户初始化信息
 */
data class UserInitialData(
    var birthday: Int,
    var concerns: List<Int>,
    var create_time: Int,
    var stage: Int,
    var uid: Int,
    var update_time: Int
) : JsonTag
