/*
 * Shows a centred date picker dialog with a title, an optional day column, a start date and an
 * optional year range. The show methods build an instance with the title, set the day visibility,
 * the listeners and the start date, and show it through the base class. bindViews applies these
 * settings in onViewCreated. Confirming reports the year, the month as 1 to 12 and the day, then
 * dismisses and calls the dismiss listener; cancelling only dismisses and notifies.
 */
package com.evnotra.ivfassist.widget.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.binding.DatePickerBinding2;
import app.util.DateUtil;

import com.evnotra.ivfassist.R;

import hirondelle.date4j.DateTime;

import java.util.Calendar;

/**
 * 日期选择对话框
 */
@SuppressLint("ValidFragment")
public class DialogDatePickerFragment extends BaseDialogFragment {

    /**
     * Visibility value passed to the picker's day column: VISIBLE, INVISIBLE or GONE.
     */
    private int dayPickerVisibility = View.VISIBLE;
    private onDateSetListener listener;
    private Calendar calendar;
    /**
     * The year range is applied only when both minYear and maxYear are greater than 0.
     */
    private int minYear = 0;
    private int maxYear = 0;
    private String title;
    private OnDialogDismissListener dismissListener;

    public interface onDateSetListener {
        /**
         * 日期选择器选中的日期时回调该方法
         */
        void onDateSet(DialogFragment dialog, int year, int month, int dayofMonth);
    }

    /**
     * A no-argument constructor lets the framework create the fragment; it leaves the title null
     * and all other fields at their defaults.
     */
    public DialogDatePickerFragment() {}

    private void bindViews(@NonNull View view) {
        DatePickerBinding2 binding = DatePickerBinding2.bind(view);
        binding.title.setText(title);
        binding.picker.setDayPickerVisibility(dayPickerVisibility);
        // A null calendar leaves the picker on its own default date.
        if (calendar != null) {
            binding.picker.setCalendar(calendar);
        }
        if (minYear > 0 && maxYear > 0) {
            binding.picker.setYearRange(minYear, maxYear);
        }

        binding.textSecond.setOnClickListener(v -> onConfirmClick(binding, v));

        binding.textFirst.setOnClickListener(this::onCancelClick);
    }

    private void onConfirmClick(DatePickerBinding2 binding, View v) {
        if (listener != null) {
            // One is added to the picker's month, so a picker month of 0 is reported as 1; the
            // year and the day pass through unchanged.
            listener.onDateSet(this, binding.picker.getYear(), binding.picker.getMonth() + 1,
                    binding.picker.getDay());
        }
        // The date is reported before the dialog closes, and the dismiss listener is called after
        // it.
        dismiss();
        notifyDismiss();
    }

    private void onCancelClick(View v) {
        dismiss();
        notifyDismiss();
    }

    public static void showDatePicker(FragmentManager fragmentManager, String title, boolean showDayPicker,
            DateTime dateTime, onDateSetListener listener) {
        // Passes a null dismiss listener, so notifyDismiss does nothing.
        showDatePickerWithDismiss(fragmentManager, title, showDayPicker, dateTime, null, listener);
    }

    public static void showDatePickerWithDismiss(FragmentManager fragmentManager, String title, boolean showDayPicker,
            DateTime dateTime, OnDialogDismissListener dismissListener, onDateSetListener listener) {
        // A null title is replaced with an empty string before it reaches the title view.
        DialogDatePickerFragment datePickerDialog = new DialogDatePickerFragment(title != null ? title : "");
        datePickerDialog.setDayPickerVisibility(showDayPicker ? View.VISIBLE : View.GONE);
        datePickerDialog.setOnDateSetListener(listener);
        datePickerDialog.setOnDialogDismissListener(dismissListener);
        if (dateTime != null) {
            datePickerDialog.setCalendar(dateTime);
        }
        // Uses BaseDialogFragment.show, which commits with state loss allowed.
        datePickerDialog.show(fragmentManager, "DialogDatePickerFragment");
    }

    public DialogDatePickerFragment(@Nullable String title) {
        this.title = title;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.date_picker_dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    /**
     * 设置是否显示日选择
     *
     * @param visibility View.VISIBLE显示，View.INVISIBLE不可见，View.GONE隐藏
     */
    public void setDayPickerVisibility(int visibility) {
        this.dayPickerVisibility = visibility;
    }

    /**
     * Called only from the confirm and cancel clicks, so closes by other means do not reach
     * dismissListener.
     */
    private void notifyDismiss() {
        if (dismissListener != null) this.dismissListener.onDialogDismiss(this);
    }

    public void setOnDialogDismissListener(OnDialogDismissListener listener) {
        this.dismissListener = listener;
    }

    /**
     * 设置默认显示日期
     */
    public void setCalendar(DateTime dateTime) {
        // Converts the date4j DateTime into a Calendar for the picker with DateUtil.toCalendar.
        this.calendar = DateUtil.toCalendar(dateTime);
    }

    /**
     * 设置默认显示日期；null 时保持选择器自己的默认日期
     */
    public void setInitDate(Calendar calendar) {
        this.calendar = calendar;
    }

    /**
     * 设置监听器
     */
    public DialogDatePickerFragment setOnDateSetListener(onDateSetListener l) {
        this.listener = l;
        return this;
    }
}
