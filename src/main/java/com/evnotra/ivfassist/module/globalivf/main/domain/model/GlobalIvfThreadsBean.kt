package com.evnotra.ivfassist.module.globalivf.main.domain.model

import com.evnotra.ivfassist.entity.HomeFeedBean
import com.evnotra.ivfassist.entity.JsonTag

/**
 * description: 寰球助孕 帖子列表
 */
data class GlobalIvfThreadsBean(
    val page: Int = 1,
    val limit: Int = 20,
    val count: Int = 0,
    val display_count: Int = 0,
    val avatar: List<String> = listOf(),
    val list: List<HomeFeedBean> = listOf(),
) : JsonTag
