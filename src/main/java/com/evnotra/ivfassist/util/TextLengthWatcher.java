/*
 * Updates the reminder label after every edit with the count of characters still needed or still
 * allowed, measured on the trimmed text.
 */
package com.evnotra.ivfassist.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Shows under an input how many more characters are needed (below min) or still allowed (up to
 * max).
 */
public class TextLengthWatcher implements TextWatcher {

    private final TextView reminderView;
    private final int maxLength;
    private final int minLength;

    public TextLengthWatcher(TextView reminderView, int maxLength, int minLength) {
        this.reminderView = reminderView;
        this.maxLength = maxLength;
        this.minLength = minLength;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Leading and trailing spaces are not counted, so a text of only spaces has length 0 and,
        // with minLength 5, shows 5 still needed.
        int length = s.toString().trim().length();
        if (length < minLength) {
            reminderView.setText("还需输入" + (minLength - length) + "字");
        } else {
            // Math.max clamps at zero: with maxLength 100 and 120 characters pasted the label
            // shows 0 rather than -20; nothing here stops the extra text.
            reminderView.setText("还可输入" + Math.max(0, maxLength - length) + "字");
        }
    }
}
