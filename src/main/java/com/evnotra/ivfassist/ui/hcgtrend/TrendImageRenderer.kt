/*
 * Renders the hCG trend page into a Bitmap without putting it on screen. buildTrendView inflates a
 * fresh layout and fills it from an HcgTrendUiState. renderToBitmap then measures it at screen
 * width with free height, lays it out and draws it.
 */
package com.evnotra.ivfassist.ui.hcgtrend

import android.content.Context
import android.graphics.Bitmap
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.drawToBitmap
import androidx.recyclerview.widget.LinearLayoutManager
import com.evnotra.ivfassist.util.Tools
import com.evnotra.lib.utilandview.extension.dpToPxInt
import app.binding.HcgTrendLayoutBinding
import app.util.DensityUtil

object TrendImageRenderer {
    // 仅构建视图，返回 View
    private fun buildTrendView(context: Context, uiState: HcgTrendUiState, parcelable: Parcelable?): View {
        val binding = HcgTrendLayoutBinding.inflate(LayoutInflater.from(context))
        // The date state is copied with both arrows hidden, so the image shows no navigation
        // controls.
        binding.dateSwitch.setData(uiState.dateState.copy(showLeft = false, showRight = false), true)

        binding.htrResult.setData(uiState.resultState)
        binding.htrResult.visibility = if (uiState.isVip) View.VISIBLE else View.GONE

        binding.rvChart.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvChart.addItemDecoration(Tools.createDivider(context, 0, dpToPxInt(12), 0))
        binding.rvChart.adapter = HcgTrendAdapter(context, uiState.charBarStates)
        // Restores layout-manager state passed in by the caller, such as a chart scroll position.
        binding.rvChart.layoutManager?.onRestoreInstanceState(parcelable)
        // The chart shows only for VIP users with some non-zero hCG; for VIP users with all-zero
        // hCG an empty-chart image replaces it, and non-VIP users see neither.
        binding.rvChart.visibility =
            if (uiState.isVip && !uiState.isAllHcgZero) View.VISIBLE else View.GONE
        binding.ivVipEmptyChar.visibility =
            if (uiState.isVip && uiState.isAllHcgZero) View.VISIBLE else View.GONE

        binding.listSecond.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.listSecond.addItemDecoration(Tools.createDivider(context, 0, dpToPxInt(24), 1))
        binding.listSecond.adapter = HcgResultAdapter(context, uiState.recordItemStates, true)

        return binding.root
    }
    fun renderToBitmap(appContext: Context, uiState: HcgTrendUiState, parcelable: Parcelable?): Bitmap {
        val view = buildTrendView(appContext, uiState, parcelable)
        // 宽度按屏宽固定，高度不限
        view.measure(
            View.MeasureSpec.makeMeasureSpec(DensityUtil.getScreenWidth(), View.MeasureSpec.EXACTLY),
            View.MeasureSpec.UNSPECIFIED
        )
        // drawToBitmap needs a laid-out view, and this view is never attached, so measure and
        // layout must run first.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        return view.drawToBitmap()
    }
}
