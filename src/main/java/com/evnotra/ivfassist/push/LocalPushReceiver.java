/*
 * Shows a local notification from the id, title, content and link packed by newIntent. Ids 12345
 * and 12346 use the login notification, and only when AppPrefs holds no BZToken. Any other
 * positive id uses the general notification with the same four values.
 */
package com.evnotra.ivfassist.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.evnotra.ivfassist.util.AppPrefs;
import com.evnotra.ivfassist.util.NotificationHelper;

/**
 * 类描述：弹出本地提醒
 */
public class LocalPushReceiver extends BroadcastReceiver {

    /**
     * These are the extra keys shared by newIntent and onReceive.
     */
    private static final String PushID = "PushID";
    private static final String PushTITLE = "PushTITLE";
    private static final String PushCONTENT = "PushCONTENT";
    private static final String PushLINK = "PushLINK";

    public static Intent newIntent(@NonNull Context context, int pushId, @NonNull CharSequence title, @NonNull CharSequence content, @NonNull String link) {
        Intent intent = new Intent(context, LocalPushReceiver.class);
        intent.putExtra(PushID, pushId);
        // Title and content are stored as Strings, so any styling in the CharSequence is dropped.
        intent.putExtra(PushTITLE, title.toString());
        intent.putExtra(PushCONTENT, content.toString());
        intent.putExtra(PushLINK, link);
        return intent;
    }

    @Override
    public void onReceive(@NonNull Context context, @NonNull Intent intent) {
        // An absent id reads as 0, which matches neither case nor the positive check, so nothing
        // is shown.
        int pushId = intent.getIntExtra(PushID, 0);
        String title = intent.getStringExtra(PushTITLE);
        String content = intent.getStringExtra(PushCONTENT);
        String link = intent.getStringExtra(PushLINK);
        switch (pushId) {
            case 12345:
            case 12346:
                if (TextUtils.isEmpty(AppPrefs.getBZToken())) {//未登录状态下才弹出本地提醒
                    NotificationHelper.showLoginNotification(context, pushId, title, content, link);
                }
                break;
            default:
                if (pushId > 0)
                    NotificationHelper.showNotificationWithIntents(context, pushId, title, content, link);
                break;
        }
    }
}
