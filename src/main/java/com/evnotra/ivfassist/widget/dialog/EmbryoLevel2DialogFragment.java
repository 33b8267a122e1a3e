/*
 * Offers three wheels for building a short grade code: a number from 3 to 8 followed by two
 * letters from a to d. Each wheel holds indices into numberValues or letterValues and displays the
 * matching strings. setInitialValues can preset the wheels before the view exists; confirm joins
 * the three selected strings and passes them to valueSelectListener before dismissing.
 */
package com.evnotra.ivfassist.widget.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.evnotra.ivfassist.R;

import java.util.Arrays;

import app.binding.NumberPickerLayoutBinding;

public class EmbryoLevel2DialogFragment extends BaseDialogFragment {
    /**
     * Wheel positions are indices into these arrays, so their order defines what each position
     * means.
     */
    private final String[] numberValues = {"3", "4", "5", "6", "7", "8"};
    private final String[] letterValues = {"a", "b", "c", "d"};
    private String firstValue, secondValue, thirdValue;
    public OnValueSelectListener valueSelectListener;

    @Override
    protected int getLayoutResId() {
        return R.layout.number_picker_layout;
    }

    public void setInitialValues(String value1, String value2, String value3) {
        firstValue = value1;
        secondValue = value2;
        thirdValue = value3;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupPickers(view);
    }


    /**
     * The maxima are the last array indices, 5 and 3, so every wheel position has a displayed
     * string.
     */
    private void setupPickers(View view) {
        NumberPickerLayoutBinding binding = NumberPickerLayoutBinding.bind(view);
        binding.pickerOne.setMaxValue(numberValues.length - 1);
        binding.pickerTwo.setMaxValue(letterValues.length - 1);
        binding.pickerThree.setMaxValue(letterValues.length - 1);

        binding.pickerOne.setMinValue(0);
        binding.pickerTwo.setMinValue(0);
        binding.pickerThree.setMinValue(0);

        binding.pickerOne.setDisplayedValues(numberValues);
        binding.pickerTwo.setDisplayedValues(letterValues);
        binding.pickerThree.setDisplayedValues(letterValues);

        // Empty or null presets leave the wheel where it starts; a preset is turned back into its
        // index, so "5" becomes 2.
        if (!TextUtils.isEmpty(firstValue)) {
            binding.pickerOne.setValue(Arrays.asList(numberValues).indexOf(firstValue));
        }
        if (!TextUtils.isEmpty(secondValue)) {
            binding.pickerTwo.setValue(Arrays.asList(letterValues).indexOf(secondValue));
        }
        if (!TextUtils.isEmpty(thirdValue)) {
            binding.pickerThree.setValue(Arrays.asList(letterValues).indexOf(thirdValue));
        }

        binding.textOne.setOnClickListener(this::onCancelClick);
        binding.textTwo.setOnClickListener(v -> onConfirmClick(binding, v));
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * Each index is mapped back to its string: positions 2, 1 and 2 give "5" + "b" + "c", which is
     * "5bc".
     */
    private void onConfirmClick(NumberPickerLayoutBinding binding, View view) {
        if (null != valueSelectListener)
            valueSelectListener.onValueSelected(numberValues[binding.pickerOne.getValue()] + letterValues[binding.pickerTwo.getValue()] + letterValues[binding.pickerThree.getValue()]);
        dismiss();
    }

    public void setValueSelectListener(OnValueSelectListener listener) {
        valueSelectListener = listener;
    }

    public interface OnValueSelectListener {
        void onValueSelected(String value);
    }
}
