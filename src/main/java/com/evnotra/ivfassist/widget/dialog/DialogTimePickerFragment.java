/*
 * Lets the user pick a 24-hour time with two wheels, hours 0 to 23 and minutes 0 to 59, both shown
 * as two digits. showDialog stores the start time and listener and then shows the fragment;
 * onViewCreated reads them to preset the wheels. The first label cancels and the second confirms,
 * which passes the selected hour and minute to the listener.
 */
package com.evnotra.ivfassist.widget.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.evnotra.ivfassist.R;
import com.evnotra.lib.utilandview.view.picker.NumberPicker;

import databinding.PickerDialogBinding;

public class DialogTimePickerFragment extends BaseDialogFragment {
    private OnTimeSetedListener listener;
    /**
     * -1 means no time was given; setTime should run before the view is created, since the wheels
     * read these only once.
     */
    private int hour = -1;
    private int minute = -1;

    @Override
    protected int getLayoutResId() {
        return R.layout.picker_dialog;
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * The wheel values are read after dismiss is requested, through the binding the lambda
     * captured in onViewCreated.
     */
    private void onConfirmClick(PickerDialogBinding binding, View view) {
        dismiss();
        if (listener != null) {
            listener.onTimeSeted(this, binding.firstPicker.getValue(), binding.secondPicker.getValue());
        }
    }

    public interface OnTimeSetedListener {
        /**
         * @param hour 返回的是24小时制，时间
         */
        void onTimeSeted(DialogTimePickerFragment dialog, int hour, int minute);
    }

    /**
     * Time and listener are set before show, so they are in place when onViewCreated runs.
     */
    public static void showDialog(FragmentManager fragmentManager, int h, int m, OnTimeSetedListener listener) {
        DialogTimePickerFragment fragment = new DialogTimePickerFragment();
        fragment.setTime(h, m);
        fragment.setListener(listener);
        fragment.show(fragmentManager, "DialogTimePickerFragment");
    }

    public void setTime(int h, int m) {
        hour = h;
        minute = m;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PickerDialogBinding binding = PickerDialogBinding.bind(view);
        binding.firstPicker.setMinValue(0);
        binding.firstPicker.setMaxValue(23);
        binding.firstPicker.setFormatter(NumberPicker.TWO_DIGIT_FORMATTER);
        binding.firstPicker.setValue(hour);

        binding.secondPicker.setMinValue(0);
        binding.secondPicker.setMaxValue(59);
        binding.secondPicker.setFormatter(NumberPicker.TWO_DIGIT_FORMATTER);
        binding.secondPicker.setValue(minute);
        binding.firstLabel.setOnClickListener(this::onCancelClick);
        binding.secondLabel.setOnClickListener(v -> onConfirmClick(binding, v));
    }

    public void setListener(OnTimeSetedListener listener) {
        this.listener = listener;
    }
}
