package com.evnotra.ivfassist.module.globalivf.main.domain.model

import com.evnotra.ivfassist.entity.JsonTag

/**
 * description: 地区助孕-简单信息
 */
data class RegionIvfSimpleInfoBean(
    var id: Long,
    var title: String,
    var tags: List<String>,
    var icon: String,
) : JsonTag
