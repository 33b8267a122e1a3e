package com.evnotra.ivfassist.ui.statistics

import com.evnotra.ivfassist.entity.AccountBookBean

/**
 * 共享账本中的用户信息和账单周期列表
 */
data class SharedAccountInfo(
    val avatar: String?,
    val userName: String?,
    val cycleList: List<Int>
)
