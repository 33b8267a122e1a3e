package com.evnotra.ivfassist.widget.dialog

import android.os.Handler
import android.os.Looper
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
        // Cancelling reports 0, which no reason uses. The dismiss callback also runs on a pick, so
        // its check is posted to run after the pick listener.
        var picked = false
        SinglePickerDialogFragment.showWithCallback(
            fm = fm,
            title = "试管失败原因",
            datas = reasons,
            message = "别灰心:选择后我们助您提高成功率",
            dismissCallback = {
                Handler(Looper.getMainLooper()).post { if (!picked) callback?.invoke(0) }
            },
            callback = { _, _, index ->
                picked = true
                val reasonCode = getReasonCodes()[index]
                callback?.invoke(reasonCode)
            }
        )
    }
}
