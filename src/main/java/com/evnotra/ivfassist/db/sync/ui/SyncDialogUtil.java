/*
 * Builds a new, non-cancelable failure dialog on every call. The dialog shows a message, an
 * optional close icon and an OK button. Tapping OK dismisses the dialog and then runs the caller's
 * listener, which both sync screens use to retry.
 */
package com.evnotra.ivfassist.db.sync.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnotra.ivfassist.R;

public class SyncDialogUtil {

    /**
     * 同步失败的Dialog
     *
     * @param msg       msg
     * @param title     按钮文字
     * @param isWarning 是否显示关闭按钮
     * @param listener  listener
     * @return dialog
     */
    public static Dialog getSyncFailDialog(@NonNull Context context, @Nullable String msg, @Nullable String title, boolean isWarning, @Nullable View.OnClickListener listener) {

        Dialog dialog = new Dialog(context, R.style.my_custom_dialog);
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_sync_fail, null);
        TextView tvContent = view.findViewById(R.id.sync_dialog_fail_content);
        ImageView ivClose = view.findViewById(R.id.iv_owl);
        ivClose.setOnClickListener(v -> dialog.dismiss());
        // With isWarning false the close icon is hidden, which leaves OK as the only button that
        // closes the dialog.
        ivClose.setVisibility(isWarning ? View.VISIBLE : View.GONE);
        Button btnOk = view.findViewById(R.id.btn_ok);
        // A null or empty title keeps the button text defined in the layout.
        if (!TextUtils.isEmpty(title)) btnOk.setText(title);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Callers may change this afterwards, as SyncActivity does by making its dialog
        // cancelable.
        dialog.setCancelable(false);
        // An empty or null msg falls back to the generic sync_fail string.
        tvContent.setText(TextUtils.isEmpty(msg) ? context.getString(R.string.sync_fail) : msg);
        //设置确定按钮监听事件
        btnOk.setOnClickListener(v -> {
            // The dialog is dismissed first, so the listener runs with this dialog already closed
            // and a later failure can build and show a fresh one.
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
        return dialog;
    }
}
