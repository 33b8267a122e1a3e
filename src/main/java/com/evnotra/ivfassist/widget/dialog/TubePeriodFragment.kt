/*
 * Opens a single-choice picker titled 试管阶段 over a fixed list of stage ids and reports the chosen
 * stage as a name and an id; the lambda variant wraps its callback in a private listener and goes
 * through the same show path.
 */
package com.evnotra.ivfassist.widget.dialog

import androidx.fragment.app.FragmentManager
import com.evnotra.ivfassist.util.Tools

/**
 * 选择试管阶段
 */
object TubePeriodFragment {

    fun show(fm: FragmentManager, stageId: Int, listener: OnPeriodSelectedListener?) {
        // Ids are listed in display order, so 6 sits between 3 and 4, and each is paired with its
        // name from Tools.getTypeName.
        val datasource = listOf(
            0,
            1,
            2,
            3,
            6,
            4,
            5
        ).map { it to Tools.getTypeName(it, "") }
        // A stageId that is not in the list gives null, so nothing is preselected.
        val initialSelection = datasource.find {
            it.first == stageId
        }
        SinglePickerDialogFragment.showWithCallback<Pair<Int, String>>(
            fm,
            "试管阶段",
            datasource,
            initialSelection,
            textGetter = { it.second })
        { _, item, _ ->
            listener?.onPeriodSelected(item.second, item.first)
        }
    }

    fun showWithCallback(
        fm: FragmentManager,
        stageId: Int,
        callback: ((stageName: String, stage: Int) -> Unit)?
    ) {
        this.show(fm, stageId, CallbackPeriodListener(callback))
    }

    interface OnPeriodSelectedListener {
        fun onPeriodSelected(stageName: String, stage: Int)
    }

    private class CallbackPeriodListener(val callback: ((stageName: String, stage: Int) -> Unit)?) : OnPeriodSelectedListener {
        override fun onPeriodSelected(stageName: String, stage: Int) {
            callback?.invoke(stageName, stage)
        }
    }
}
