/*
 * Subclass of ProgressWheel that adds no behaviour; both constructors pass the context and the
 * optional XML attributes straight to the parent.
 */
package com.evnotra.lib.utilandview.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * The {@link ProgressWheel} used over picked images.
 */
public class TProgressWheel extends ProgressWheel {

    public TProgressWheel(Context context) {
        super(context);
    }

    public TProgressWheel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
