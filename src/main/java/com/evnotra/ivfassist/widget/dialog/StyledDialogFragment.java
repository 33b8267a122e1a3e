/*
 * Subclasses inherit the theme by extending this class; setStyle runs in onCreate, so it takes
 * effect before the dialog and its view are built.
 */
package com.evnotra.ivfassist.widget.dialog;

import android.os.Bundle;
import androidx.fragment.app.DialogFragment;

import com.evnotra.ivfassist.R;

/**
 * 统一使用 DialogStyle 主题的 DialogFragment 基类。
 */

public class StyledDialogFragment extends DialogFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
    }
}
