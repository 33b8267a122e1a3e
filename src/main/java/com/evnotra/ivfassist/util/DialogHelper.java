/*
 * Static helpers that show and dismiss dialogs without letting framework exceptions escape, plus
 * the prompt that asks the user to turn on notifications. checkAndShowNotificationDialog asks
 * ChannelUtil whether notifications are off and PrefsUtil whether the prompt is due. If both hold,
 * it records the show time, builds a CommonDialogFragment and adds it through addFragment. The
 * dialog's confirm button opens NotifyPermissionGuideActivity.
 */
package com.evnotra.ivfassist.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.Html;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.util.ChannelUtil;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.other.NotifyPermissionGuideActivity;
import com.evnotra.ivfassist.widget.LoadingDialog;
import com.evnotra.ivfassist.widget.dialog.CommonDialogFragment;

/**
 * 弹窗相关的帮助类
 */
public abstract class DialogHelper {

    /**
     * 安全Dismiss对话框，可捕获异常
     *
     * @param dialog 待Dismiss对话框
     */
    public static void dismissSafely(Dialog dialog) {
        // Null is ignored; any exception from dismiss, such as a window no longer attached, is
        // printed and dropped.
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 创建进度弹窗，可自定义显示文字
     *
     * @param context 上下文
     * @param message 待显示的文字
     */
    public static LoadingDialog createDialog(Activity context, String message) {
        return new LoadingDialog(context, message);
    }

    /**
     * Alias of createDialog with the same arguments.
     */
    public static LoadingDialog createLoadingDialog(Activity context, String message) {
        return createDialog(context, message);
    }

    /**
     * 安全的显示Dialog，防止在Activity销毁时, 会抛出异常.
     *
     * @param dialog Dialog 对象
     */
    public static void showSafely(Dialog dialog) {
        // The isShowing check keeps a visible dialog from being shown again; a null dialog raises
        // a NullPointerException that the catch prints and drops.
        try {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加Fragment, 提交时允许状态丢失
     *
     * @param fragmentManager FragmentManager
     * @param fragment        Fragment
     * @param tag             Tag
     */
    public static void addFragment(FragmentManager fragmentManager, Fragment fragment, String tag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(fragment, tag);
        // commitAllowingStateLoss lets the add go through after the activity has saved its state,
        // where commit would throw; such an add may be lost if that state is later restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 未开启通知且需要提示时, 显示开启通知的引导弹窗
     *
     * @return 是否显示了弹窗
     */
    public static boolean checkAndShowNotificationDialog(FragmentActivity activity) {
        boolean shouldCheckAndShow = false;
        if (!ChannelUtil.isNotificationEnabled(activity) && PrefsUtil.shouldShowRequireNotificationDialog()) {
            //未开启通知，并且要求显示引导对话框
            shouldCheckAndShow = true;
            // The time is saved before the dialog is built, so the next PrefsUtil check counts
            // this attempt even if showing fails.
            PrefsUtil.saveShowRequireNotificationDialogTime();
        }

        if (shouldCheckAndShow) {
            showNotificationDialog(activity);
            return true;
        }

        return false;
    }

    /**
     * 显示与开启推送有关的弹窗
     */
    private static void showNotificationDialog(FragmentActivity activity) {
        CommonDialogFragment fragment = new CommonDialogFragment();
        // The message is HTML from a string resource, rendered through Html.fromHtml.
        fragment.setMessage(Html.fromHtml(activity.getString(R.string.notification_open_hint)))
                .setCancelText("等等再去")
                .setCancelTextColor(Color.parseColor("#666666"))
                .setConfirmText("去设置")
                .setOnButtonClickListener((dialog, isCancel) -> onNotifyPermissionResult(activity, dialog, isCancel));
        addFragment(activity.getSupportFragmentManager(), fragment, "NotificationDialog");
    }

    /**
     * 弹窗按钮点击后, 跳转到通知权限引导页
     */
    private static void onNotifyPermissionResult(FragmentActivity activity, CommonDialogFragment dialog, boolean isCancel) {
        // Only the confirm button opens the guide; cancel does nothing further here.
        if (!isCancel) {
            NotifyPermissionGuideActivity.launch(activity);
        }
    }
}
