/*
 * Shows a centred dialog with a NumberPicker over an array of option strings, a title and cancel
 * and confirm views. The static show methods set the options, the start index, the title and the
 * listener directly on a new instance before showing it. bindViews maps picker positions 0 to
 * length-1 onto the options, and confirming dismisses and then reports the chosen string, the
 * title and its index.
 */
package com.evnotra.ivfassist.widget.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import app.binding.NumberPickerDialogBinding;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.util.Tools;

import java.util.List;

@Deprecated
public class CommonListFragment extends BaseDialogFragment {
    /**
     * These values live only in fields set before showing and are not put into the arguments.
     */
    private String[] options;
    private int selectedIndex;
    private OnPeriodSelectedListener listener;
    private String title;

    private void bindViews(@NonNull View view) {
        NumberPickerDialogBinding binding = NumberPickerDialogBinding.bind(view);
        // The picker range is the option indexes, so selectedIndex must lie between 0 and
        // options.length - 1; the displayed values then show the strings instead of the numbers.
        binding.picker.setMaxValue(options.length - 1);
        binding.picker.setMinValue(0);
        binding.picker.setValue(selectedIndex);
        binding.picker.setDisplayedValues(options);
        // Wrapping lets scrolling past the last option continue at the first.
        binding.picker.setWrapSelectorWheel(true);
        // The title text is set only when non-empty; otherwise the layout's own text stays.
        if (!TextUtils.isEmpty(title)) binding.titleText.setText(title);
        binding.labelText.setOnClickListener(this::onCancelClick);
        // The lambda keeps the binding so the picker value is read at the moment of the click.
        binding.valueText.setOnClickListener(v -> onConfirmClick(binding, v));
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    private void onConfirmClick(NumberPickerDialogBinding binding, View v) {
        // Dismisses first and then reports; cancelling only dismisses and never calls the
        // listener.
        dismiss();
        if (listener != null) {
            int value = binding.picker.getValue();
            // The picker value is an index into options; for example with options {"1", "2", "3"}
            // and the picker on 2 the listener gets "3", the title and 2.
            listener.onPeriodSelected(options[value], title, value);
        }
    }

    public static void showPicker(@NonNull FragmentManager fragmentManager, int selectedIndex, List options,
            String title, OnPeriodSelectedListener listener) {
        CommonListFragment datePickerDialog = new CommonListFragment();
        datePickerDialog.setOnPeriodSelectedListener(listener);
        datePickerDialog.setSelectedIndex(selectedIndex);
        // The raw List is copied into a String[], so every element must be a String or toArray
        // throws ArrayStoreException.
        datePickerDialog.setOptions((String[]) options.toArray(new String[]{}));
        datePickerDialog.setTitle(title);
        Tools.showDialogWithManager(fragmentManager, datePickerDialog, "commonList");
    }

    /**
     * Same as showPicker but takes the array as given, with no copy.
     */
    public static void showPickerArray(@NonNull FragmentManager fragmentManager, int selectedIndex, String[] options,
            String title, OnPeriodSelectedListener listener) {
        CommonListFragment datePickerDialog = new CommonListFragment();
        datePickerDialog.setOnPeriodSelectedListener(listener);
        datePickerDialog.setSelectedIndex(selectedIndex);
        datePickerDialog.setOptions(options);
        datePickerDialog.setTitle(title);
        Tools.showDialogWithManager(fragmentManager, datePickerDialog, "commonList");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.number_picker_dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    /**
     * 设置默认选中的列表下标
     *
     * @param selectedIndex 默认选项的下标
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * 选项参数
     *
     * @param options 选项数组
     */
    public void setOptions(String[] options) {
        this.options = options;
    }

    /**
     * 选项选择监听器
     *
     * @param listener 选项选择时的监听器
     */
    public void setOnPeriodSelectedListener(OnPeriodSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * 设置标题
     *
     * @param title 标题
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 用于选择器选择完成时间的回调接口
     */
    public interface OnPeriodSelectedListener {
        /**
         * 实现该回调方法，以获取用户在PickerDialog上选择的选项内容
         *
         * @param option NumberPicker的选项字符串
         */
        void onPeriodSelected(String option, String title, int position);
    }
}
