/*
 * Callback through which a dialog reports that it was dismissed, passing itself.
 */
package com.evnotra.ivfassist.widget.dialog;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

public interface OnDialogDismissListener {
    void onDialogDismiss(@NonNull DialogFragment dialog);
}
