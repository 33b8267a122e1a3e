package com.evnotra.ivfassist.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.evnotra.ivfassist.widget.DefineProgressDialog;
import com.evnotra.ivfassist.widget.LoadingDialog;

/**
 * Progress and loading dialogs of the forum, message and gift screens, and their short messages.
 * Showing and dismissing go through DialogHelper, so both are safe on a finishing activity.
 */
public abstract class DialogUtil {

    /**
     * A progress dialog with message (none when null). The context must be an Activity.
     */
    public static DefineProgressDialog createProgressDialog(Context context, String message) {
        return new DefineProgressDialog((Activity) context, message);
    }

    public static DefineProgressDialog createProgress(Context context, String message) {
        return createProgressDialog(context, message);
    }

    public static LoadingDialog createLoadingDialog(Activity activity, String message) {
        return DialogHelper.createDialog(activity, message);
    }

    /** Creates a loading dialog and shows it at once. */
    public static LoadingDialog showLoadingDialog(Activity activity, String message) {
        LoadingDialog dialog = createLoadingDialog(activity, message);
        showDialog(dialog);
        return dialog;
    }

    public static void showDialog(Dialog dialog) {
        DialogHelper.showSafely(dialog);
    }

    /** Null is a no-op. */
    public static void dismissDialog(Dialog dialog) {
        DialogHelper.dismissSafely(dialog);
    }

    public static void dismiss(Dialog dialog) {
        dismissDialog(dialog);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, String message) {
        showToast(context, message);
    }

    public static void showMessage(Context context, int resId) {
        showToast(context, context.getString(resId));
    }

    /**
     * On the message screen: asks to turn notifications on when they are off, at most as often as
     * DialogHelper allows. type and force are not used.
     */
    public static void showNotifyHint(Activity activity, int type, boolean force) {
        if (activity instanceof FragmentActivity) {
            DialogHelper.checkAndShowNotificationDialog((FragmentActivity) activity);
        }
    }

    /** After a chat: the same hint, so that new chat messages are noticed. */
    public static void showIMTip(Activity activity, int type, boolean force) {
        showNotifyHint(activity, type, force);
    }
}
