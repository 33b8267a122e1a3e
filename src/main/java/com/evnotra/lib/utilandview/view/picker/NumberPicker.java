package com.evnotra.lib.utilandview.view.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

/**
 * Scroll wheel for picking a value from minValue to maxValue, optionally shown as
 * displayedValues. The wheel is a framework NumberPicker held inside; its listener reports this
 * view.
 */
public class NumberPicker extends FrameLayout {

    /**
     * Shows values with at least two digits, e.g. 5 as "05".
     */
    public static final android.widget.NumberPicker.Formatter TWO_DIGIT_FORMATTER =
            value -> String.format(Locale.getDefault(), "%02d", value);

    public interface OnValueChangeListener {
        void onValueChange(NumberPicker picker, int oldVal, int newVal);
    }

    private final android.widget.NumberPicker picker;
    /**
     * When set, the displayed values are dropped before each range change, so a new range never
     * reads past the end of the old array; the caller sets the values for the new range after.
     */
    private boolean reuseDisabled;

    public NumberPicker(@NonNull Context context) {
        this(context, null);
    }

    public NumberPicker(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        picker = new android.widget.NumberPicker(context);
        addView(picker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void disableReuse() {
        reuseDisabled = true;
    }

    public int getMinValue() {
        return picker.getMinValue();
    }

    public void setMinValue(int minValue) {
        if (reuseDisabled) {
            picker.setDisplayedValues(null);
        }
        picker.setMinValue(minValue);
    }

    public int getMaxValue() {
        return picker.getMaxValue();
    }

    public void setMaxValue(int maxValue) {
        if (reuseDisabled) {
            picker.setDisplayedValues(null);
        }
        picker.setMaxValue(maxValue);
    }

    public String[] getDisplayedValues() {
        return picker.getDisplayedValues();
    }

    /**
     * Labels for minValue to maxValue in order; there must be at least one per value.
     */
    public void setDisplayedValues(String[] displayedValues) {
        picker.setDisplayedValues(displayedValues);
    }

    public int getValue() {
        return picker.getValue();
    }

    public void setValue(int value) {
        picker.setValue(value);
    }

    public boolean getWrapSelectorWheel() {
        return picker.getWrapSelectorWheel();
    }

    public void setWrapSelectorWheel(boolean wrapSelectorWheel) {
        picker.setWrapSelectorWheel(wrapSelectorWheel);
    }

    public void setFormatter(android.widget.NumberPicker.Formatter formatter) {
        picker.setFormatter(formatter);
    }

    public void setOnValueChangedListener(@Nullable OnValueChangeListener listener) {
        picker.setOnValueChangedListener(listener == null ? null
                : (p, oldVal, newVal) -> listener.onValueChange(this, oldVal, newVal));
    }
}
