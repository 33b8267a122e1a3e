/*
 * Binds the sex and age dialog's two number pickers to its fields and sends clicks on two buttons
 * to the dialog's single onClick, passing the clicked view so the dialog can tell the buttons
 * apart. unbind clears both pickers and detaches both listeners, with no parent binding to call. A
 * second unbind throws IllegalStateException.
 */
package com.evnotra.ivfassist.ui.clinic.askdoctor;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.lib.utilandview.view.picker.NumberPicker;

public class SexAndAgePickerDialogFragment_ViewBinding implements Unbinder {
    private SexAndAgePickerDialogFragment target;
    private View firstButton;
    private View secondButton;

    public SexAndAgePickerDialogFragment_ViewBinding(SexAndAgePickerDialogFragment target, View source) {
        this.target = target;

        target.mNpSex = Utils.findRequiredViewAsType(source, 2131297278, "field 'mNpSex'", NumberPicker.class);
        target.mNpAge = Utils.findRequiredViewAsType(source, 2131297274, "field 'mNpAge'", NumberPicker.class);
        
        // Both buttons share onClick; the view argument is what tells the dialog which button was
        // pressed.
        firstButton = Utils.findRequiredView(source, 2131296475, "method 'onClick'");
        firstButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        secondButton = Utils.findRequiredView(source, 2131296500, "method 'onClick'");
        secondButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        SexAndAgePickerDialogFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
    
        this.target = null;
    
        target.mNpSex = null;
        target.mNpAge = null;
    
        // Removing the listeners means the button views no longer hold a reference to the dialog
        // after unbind.
        firstButton.setOnClickListener(null);
        firstButton = null;
        secondButton.setOnClickListener(null);
        secondButton = null;
    }
}
