package com.evnotra.ivfassist.widget.dialog

import androidx.fragment.app.FragmentManager

object IvfFailedReasonDialogFragment {
    private val reasons = listOf("着床失败", "流产", "复发性流产")
    /**
     * Parallel to reasons: the picked index selects the code at the same position, so index 2
     * gives 3.
     */
    private val reasonCodes: List<Int> = listOf(1, 2, 3)

    @JvmStatic
    fun getReasonCodes(): List<Int> = reasonCodes

    fun show(
        fm: FragmentManager,
        callback: ((Int) -> Unit)?,
    ) {
        // Cancelling reports 0, which no reason uses.
        SinglePickerDialogFragment.showWithCallback(
            fragmentManager = fm,
            title = "试管失败原因",
            options = reasons,
            confirmText = "",
            cancelText = "别灰心:选择后我们助您提高成功率",
            onCancel = {
                callback?.invoke(0)
            },
            onIndex = { _, _, index ->
                val reasonCode = getReasonCodes()[index]
                callback?.invoke(reasonCode)
            }
        )
    }
}
