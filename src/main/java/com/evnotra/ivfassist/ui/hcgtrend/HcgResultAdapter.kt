/*
 * Binds each HcgTrendItemUiState into a result card: the three record rows get the e2, hcg and p
 * states, and the check result and advice texts show only when they are non-empty. The edit,
 * save-photo and ask buttons forward the item's data to the listener. Demo items ignore button
 * taps, and a read-only adapter hides the buttons.
 */
package com.evnotra.ivfassist.ui.hcgtrend

import com.evnotra.ivfassist.R
import android.content.Context
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter
import app.binding.HcgRecordBinding2

class HcgResultAdapter(
    context: Context,
    list: List<HcgTrendItemUiState>? = null,
    private val readOnly: Boolean = false,
) : SimpleRecyclerAdapter<HcgTrendItemUiState>(context, list) {

    private var btnClickListener: OnItemBtnClick? = null

    fun setBtnClickListener(listener: OnItemBtnClick?) {
        btnClickListener = listener
    }

    override fun getItemResource(position: Int) = R.layout.hcg_trend_data_item

    override fun onBindHolder(holder: RecyclerViewHolder, position: Int) {
        val data = getItem(position)
        val bind = HcgRecordBinding2.bind(holder.itemView)
        bind.run {
            // The rows are filled out of name order: recordFirst shows e2, recordSecond shows hcg
            // and recordThird shows p.
            recordSecond.setData(data.hcgState)
            recordThird.setData(data.pState)
            recordFirst.setData(data.e2State)

            tvCheckResult.run {
                text = data.checkResult
                // This is set before the two label lines below, which copy it, so an empty result
                // hides all three views.
                isVisible = data.checkResult.isNotEmpty()
                tvCheckResultTip.isVisible = isVisible // 跟随检查结果显示
                tvCheckResultLabel.isVisible = isVisible // 跟随检查结果显示
            }

            tvAdvice.run {
                text = data.advice
                isVisible = data.advice.isNotEmpty()
                tvAdviceLabel.isVisible = isVisible // 温馨提示跟随建议开关
            }

            tvEdit.setOnClickListener {
                // Listeners are set again on every bind and capture this item's data, so a
                // recycled row never reports an earlier item.
                if (!data.isDemoData) {
                    btnClickListener?.onEditClick(data.data)
                }
            }
            tvSavePhoto.setOnClickListener {
                if (!data.isDemoData) {
                    btnClickListener?.onSavePhotoClick(data.data)
                }
            }
            tvAsk.setOnClickListener {
                if (!data.isDemoData) {
                    btnClickListener?.onAskClick(data.data)
                }
            }

            // This only hides the buttons and never shows them. readOnly is fixed for the adapter,
            // so every row gets the same treatment.
            if (readOnly) {
                tvEdit.isGone = true
                tvSavePhoto.isGone = true
                tvAsk.isGone = true
            }
        }
    }
}
