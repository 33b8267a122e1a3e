package com.evnotra.ivfassist.module.globalivf.main.domain.model

import com.evnotra.ivfassist.entity.JsonTag

/**
 * description: 寰球助孕 广告项目数据
 */
data class IvfAdvertiseData(
    var id: Int,
    var name: String,
    var content: String,
    var link: String,
) : JsonTag
