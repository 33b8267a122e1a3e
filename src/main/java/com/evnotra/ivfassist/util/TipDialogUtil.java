package com.evnotra.ivfassist.util;

import androidx.fragment.app.FragmentActivity;

import com.evnotra.ivfassist.widget.dialog.CommonDialogFragment;

/**
 * One-button tip dialogs.
 */
public abstract class TipDialogUtil {

    /**
     * The drug reminder tip: reminders arrive as notifications, so they must be allowed.
     */
    public static void showTip(FragmentActivity activity, String title) {
        CommonDialogFragment fragment = new CommonDialogFragment()
                .setTitle(title)
                .setMessage("到了设置的用药时间，我们会通过通知提醒您。请允许本应用发送通知，以免错过提醒。")
                .setConfirmText("知道了")
                .setCancelText("");
        DialogHelper.addFragment(activity.getSupportFragmentManager(), fragment, "TipDialogUtil");
    }
}
