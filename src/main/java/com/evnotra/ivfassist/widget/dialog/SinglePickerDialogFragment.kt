/*
 * Shows a single-column NumberPicker over a list of values and reports the chosen item and its
 * index. All three companion entry points end in showWithDismiss, which stores title, list,
 * preselection, formatter and callbacks in fields of a new instance and shows it; initView binds
 * them once the view exists. Confirm reads the picker value as an index into datas, and onDismiss
 * runs the optional dismiss callback.
 */
package com.evnotra.ivfassist.widget.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import app.binding.NumberPickerBinding
import com.evnotra.ivfassist.R

class SinglePickerDialogFragment<T> : BaseDialogFragment() {

    companion object {
        /**
         * Adapts a plain lambda to OnPickListener; with a null callback the picker still shows,
         * and confirming only dismisses it.
         */
        fun <T> showWithCallback(
            fm: FragmentManager,
            title: String,
            datas: List<T>,
            selected: T? = null,
            wrapSelectorWheel: Boolean = true,
            message: String? = null,
            textGetter: ((T) -> String)? = null,
            dismissCallback: (() -> Unit)? = null,
            callback: ((dialog: SinglePickerDialogFragment<T>, item: T, index: Int) -> Unit)?,
        ) =
            showWithDismiss(
                fm, title, datas, selected, wrapSelectorWheel, message, textGetter, dismissCallback,
                object : OnPickListener<T> {
                    override fun onPickListener(dialog: SinglePickerDialogFragment<T>, item: T, index: Int) {
                        callback?.invoke(dialog, item, index)
                    }
                }
            )

        /**
         * The settings are held in fields set here; apply returns the fragment and show is then
         * called on it, so this function returns Unit and the caller gets no handle to the dialog.
         */
        fun <T> showWithDismiss(
            fm: FragmentManager,
            title: String,
            datas: List<T>,
            selected: T? = null,
            wrapSelectorWheel: Boolean = true,
            message: String? = null,
            formatter: ((T) -> String)? = null,
            dismissCallback: (() -> Unit)? = null,
            listener: OnPickListener<T>?,
        ) = SinglePickerDialogFragment<T>().apply {
            this.title = title
            this.message = message
            this.datas = datas
            this.selected = selected
            this.wrapSelectorWheel = wrapSelectorWheel
            this.formatter = formatter
            this.dismissCallback = dismissCallback
            this.listener = listener
        }.show(fm, "SinglePickerDialogFragment") // 这里已经在弹出了

        /**
         * Java-facing variant with every parameter required and no dismiss callback.
         */
        @JvmStatic
        fun <T> showPicker(
            fm: FragmentManager,
            title: String,
            datas: List<T>,
            selected: T?,
            wrapSelectorWheel: Boolean,
            message: String?,
            formatter: ((T) -> String)?,
            listener: OnPickListener<T>?
        ) {
            showWithDismiss(fm, title, datas, selected, wrapSelectorWheel, message, formatter, null, listener)
        }
    }

    private var title: String? = null
    private var message: String? = null
    private var datas: List<T> = emptyList()
    private var selected: T? = null
    private var wrapSelectorWheel: Boolean = true
    private var formatter: ((T) -> String)? = null
    private var listener: OnPickListener<T>? = null

    private var dismissCallback: (() -> Unit)? = null

    /**
     * The picker value is a valid list index because initView sets the range to 0..lastIndex; the
     * dialog is dismissed before the listener runs, and the listener receives this instance.
     */
    private fun onConfirmClick(binding: NumberPickerBinding, v: View) {
        dismiss()
        val index = binding.picker.value
        listener?.onPickListener(this, datas[index], index)
    }

    private fun onCancelClick(v: View) {
        dismiss()
    }

    override fun getLayoutResId(): Int {
        return R.layout.picker_dialog1
    }

    private fun initView(view: View) {
        val binding = NumberPickerBinding.bind(view)
        binding.titleText.text = title
        binding.thirdText.text = message
        binding.thirdText.isVisible = !message.isNullOrEmpty()
        // With an empty list the method returns before the range, labels and button listeners are
        // set, so neither button reacts.
        if (datas.isEmpty()) {
            return
        }

        binding.picker.minValue = 0
        binding.picker.maxValue = datas.lastIndex
        binding.picker.wrapSelectorWheel = wrapSelectorWheel

        // Falls back to index 0 when selected is null or not in the list: for [a, b, c], selected
        // c gives 2, while selected d gives indexOf -1, which takeIf turns into null, so 0.
        val selectedIndex = selected?.let {
            datas.indexOf(it).takeIf { index -> index >= 0 }
        } ?: 0
        binding.picker.value = selectedIndex
        // Without a formatter each entry is shown by toString; the labels array has exactly
        // datas.size entries, matching the 0..lastIndex range.
        val finalFormater = formatter ?: { it.toString() }

        val values = datas.map(finalFormater).toTypedArray()
        binding.picker.displayedValues = values

        binding.firstText.setOnClickListener(this::onCancelClick)
        binding.secondText.setOnClickListener {
            onConfirmClick(binding, it)
        }
    }

    /**
     * Runs the dismiss callback on every dismissal, including those started by confirm and cancel.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView(view)
    }

    interface OnPickListener<T> {
        fun onPickListener(dialog: SinglePickerDialogFragment<T>, item: T, index: Int)
    }
}
