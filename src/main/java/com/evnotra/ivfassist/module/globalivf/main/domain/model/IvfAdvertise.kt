package com.evnotra.ivfassist.module.globalivf.main.domain.model

import com.evnotra.ivfassist.entity.JsonTag

/**
 * description: 寰球助孕 广告
 */
data class IvfAdvertise(
    // 暂时无用
    var ad_id: Int,
    var ad_data: List<IvfAdvertiseData>,
) : JsonTag
