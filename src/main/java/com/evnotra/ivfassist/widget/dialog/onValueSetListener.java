/*
 * Callback that receives the dialog and the entered text when an input dialog delivers its value.
 */
package com.evnotra.ivfassist.widget.dialog;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

public interface onValueSetListener {
    void onValueSet(@NonNull DialogFragment dialog, String value);
}
