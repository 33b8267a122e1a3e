/*
 * Wraps a SyncProgressBar and a percent label in a dialog that only code can close. Each show()
 * starts the bar, and callers pause and resume it through the listener and resume() that this
 * class exposes. A dismiss listener set here is wrapped so that the bar stops before the caller's
 * listener runs.
 */
package com.evnotra.ivfassist.db.sync.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnotra.ivfassist.R;
import com.evnotra.lib.utilandview.view.SyncProgressBar;

public class SyncDialog extends Dialog {
    private SyncProgressBar syncProgressBar;

    /**
     * Package-private, so only classes in this package can construct it.
     */
    SyncDialog(@NonNull Context context) {
        super(context, R.style.my_custom_dialog);
        initUI(context);
    }

    @SuppressLint("SetTextI18n")
    private void initUI(@NonNull Context context) {
        @SuppressLint("InflateParams")
        View view = getLayoutInflater().inflate(R.layout.dialog_update, null);

        TextView tvPercent = view.findViewById(R.id.progress_tv);

        syncProgressBar = view.findViewById(R.id.progress_id);
        // Keeps the label in step with the bar, for example "45%" at progress 45.
        syncProgressBar.addOnProgressChangeListener((bar, progress) -> tvPercent.setText(progress + "%"));
        setContentView(view);
        // Back presses and outside touches cannot close it; only a dismiss() call does.
        setCancelable(false);

        if (getWindow() != null) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            // The width is the screen width less 100 pixels, so a 1080-pixel screen gives 980.
            layoutParams.width = context.getResources().getDisplayMetrics().widthPixels - 100;
            getWindow().setAttributes(layoutParams);
        }
    }

    public void addOnProgressChangeListener(@Nullable SyncProgressBar.OnProgressChange listener) {
        syncProgressBar.addOnProgressChangeListener(listener);
    }

    public void resume() {
        syncProgressBar.resume();
    }

    @Override
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        // The bar stops even when a null listener is passed, because the wrapper is always
        // installed.
        super.setOnDismissListener(dialog -> {
            syncProgressBar.stop();
            if (listener != null) listener.onDismiss(dialog);
        });
    }

    @Override
    public void show() {
        // The bar starts on every show, after the dialog is on screen.
        super.show();
        syncProgressBar.start();
    }
}
