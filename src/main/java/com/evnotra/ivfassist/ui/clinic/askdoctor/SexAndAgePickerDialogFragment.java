/*
 * Dialog with two pickers, one for sex and one for age. newInstance sets the starting indices and
 * shows the dialog; once the view is created, the label arrays are built and the pickers are
 * configured from them. Confirm reports the selected labels to the listener and closes the dialog,
 * and cancel only closes it.
 */
package com.evnotra.ivfassist.ui.clinic.askdoctor;

import android.os.Bundle;
import android.view.View;
import com.evnotra.lib.utilandview.view.picker.NumberPicker;

import androidx.fragment.app.FragmentManager;

import app.binding.NumberPickerDialogBinding3;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.util.Tools;
import com.evnotra.ivfassist.widget.dialog.BaseDialogFragment;

public class SexAndAgePickerDialogFragment extends BaseDialogFragment {


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_sex_and_age_picker;
    }

    /**
     * Picker labels, where the index is the picker value: sex 0 is female and 1 is male, and age
     * index n reads "n岁".
     */
    private String[] sexValues;
    private String[] ageValues;
    /**
     * Starting picker indices. They must be set before the view is created, because initPickers
     * reads them there.
     */
    private int sex;
    private int age;

    private void initData() {
        sexValues = new String[]{"女", "男"};
        // 101 entries cover ages 0 to 100 inclusive, matching the age picker's range.
        ageValues = new String[101];
        for (int i = 0; i <= 100; i++) {
            ageValues[i] = i + "岁";
        }
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        initData();
        initPickers(v);

    }

    private void initPickers(View v) {
        NumberPickerDialogBinding3 binding = NumberPickerDialogBinding3.bind(v);
        NumberPicker pickerSex = binding.npSex;
        pickerSex.setMaxValue(1);
        pickerSex.setMinValue(0);
        pickerSex.setValue(sex);
        pickerSex.setDisplayedValues(sexValues);

        NumberPicker pickerAge = binding.npAge;

        pickerAge.setMaxValue(100);
        pickerAge.setMinValue(0);
        pickerAge.setValue(age);
        pickerAge.setDisplayedValues(ageValues);

        binding.btnCancel.setOnClickListener(this::onCancelClick);
        binding.btnConfirm.setOnClickListener(v1 -> onConfirmClick(binding, v1));

    }

    private void onCancelClick(View v) {
        dismiss();
    }

    private void onConfirmClick(NumberPickerDialogBinding3 binding, View v) {
        notifyValueChange(binding);
        dismiss();
    }

    private void notifyValueChange(NumberPickerDialogBinding3 binding) {

        if (valueChangeListener != null) {
            // Labels are reported, not indices: age 30 with sex 1 gives ("30岁", "男"). Age comes
            // first, then sex.
            valueChangeListener.onValueChange(ageValues[binding.npAge.getValue()],
                    sexValues[binding.npSex.getValue()]
            );
        }
    }

    /**
     * Sex and age are set before showing. The listener can be set on the returned fragment
     * afterwards, since it is only read on confirm.
     */
    public static SexAndAgePickerDialogFragment newInstance(FragmentManager fm, int sex, int age) {
        SexAndAgePickerDialogFragment fragment = new SexAndAgePickerDialogFragment();
        fragment.setSex(sex);
        fragment.setAge(age);
        Tools.showDialogWithManager(fm, fragment, "SexAndAgePickerDialogFragment");
        return fragment;
    }

    private OnValueChangeListener valueChangeListener;

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.valueChangeListener = listener;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public interface OnValueChangeListener {
        void onValueChange(String age, String sex);
    }
}
