package com.evnotra.ivfassist.ui.statistics

/**
 * 绘图所需要的数据
 * @param pieData PieData
 * @param startAngle Float
 * @param sweepAngle Float
 */
data class PieSlice(val startAngle: Float, val sweepAngle: Float, val pieData: PieData)
