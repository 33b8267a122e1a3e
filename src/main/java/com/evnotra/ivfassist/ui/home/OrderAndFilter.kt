package com.evnotra.ivfassist.ui.home

/**
 * 排序和筛选数据类
 */
data class OrderAndFilter(
    val order: Int,
    val filterValue: String
)
