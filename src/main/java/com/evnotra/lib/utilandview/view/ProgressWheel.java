/*
 * ProgressBar forced into indeterminate mode at construction, so it spins without any progress
 * value.
 */
package com.evnotra.lib.utilandview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

/**
 * Spinning wheel shown while something loads.
 */
public class ProgressWheel extends ProgressBar {

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Set after super so it overrides any indeterminate setting applied from XML attributes.
        setIndeterminate(true);
    }
}
