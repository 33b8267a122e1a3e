package com.evnotra.ivfassist.ui.statistics

/**
 * 图表所要的数据
 * @param value [Float] 该项目的多少钱
 * @param ringColor [Int] 整个圆环的颜色
 * @param category [Int] 分类标签
 * @param label [String] 分类文字
 */
data class PieData(val value: Float, val ringColor: Int, val category: Int, val label: String)
