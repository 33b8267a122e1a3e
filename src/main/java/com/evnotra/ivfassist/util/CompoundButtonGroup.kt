/*
 * Keeps at most one of a set of CompoundButtons checked, like a RadioGroup, without requiring them
 * to share a parent. The constructor indexes the buttons by id, keeps the first checked one,
 * unchecks any later checked ones, and then listens to all of them. Checks made through the UI or
 * through check() both arrive at onCheckedChanged. That method unchecks the previous button and
 * reports the new checked id, or View.NO_ID, to onCheckChangeListener.
 */
package com.evnotra.ivfassist.util

import android.view.View
import android.widget.CompoundButton
import androidx.annotation.IdRes

/**
 * @describe :仿RadioGroup实现，但是不需要每个单选View在同一层级。
 */
class CompoundButtonGroup(viewArray: Array<CompoundButton>) : CompoundButton.OnCheckedChangeListener {
    /**
     * Buttons sharing an id overwrite each other, and the last one in the array wins.
     */
    private val idViewMap = HashMap<Int, CompoundButton>()
    var checkedView: CompoundButton? = null
        private set
    var onCheckChangeListener: ((group: CompoundButtonGroup, checkViewId: Int) -> Unit)? = null

    init {
        for (v in viewArray) {
            idViewMap[v.id] = v
        }
        for (v in viewArray) {
            if (checkedView == null) {
                if (v.isChecked) checkedView = v
            } else {
                // Done before this button's listener is attached, so no callback fires during
                // setup.
                v.isChecked = false
            }
            v.setOnCheckedChangeListener(this)
        }
    }

    private fun clearCheck() {
        if (checkedView != null) {
            checkedView!!.isChecked = false
            checkedView = null
        }
    }

    fun check(@IdRes checkViewId: Int) {
        if (checkViewId == View.NO_ID) {
            clearCheck()
        } else {
            if (checkedView == null || checkedView!!.id != checkViewId) {
                val view = idViewMap[checkViewId]
                // Unknown ids are ignored. A known id takes effect through onCheckedChanged, not
                // here.
                view?.isChecked = true
            }
        }
    }

    @IdRes
    fun getCheckedViewId(): Int {
        return checkedView?.id ?: View.NO_ID
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            // The listener is detached while unchecking the old button. Otherwise its false
            // callback would clear checkedView and report NO_ID before the new one is stored.
            checkedView?.setOnCheckedChangeListener(null)
            checkedView?.isChecked = false
            checkedView?.setOnCheckedChangeListener(this)
            checkedView = buttonView
        } else {
            // Reached when the checked button itself is unchecked, for example through clearCheck,
            // so nothing remains checked.
            checkedView = null
        }
        onCheckChangeListener?.invoke(this, getCheckedViewId())
    }
}
