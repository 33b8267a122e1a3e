/*
 * Posts notifications on a single channel and decides what a tap opens. Helper methods build a
 * back stack of activity intents for PendingIntent.getActivities, chosen by whether the stored
 * user has a positive uid. postNotification then attaches that PendingIntent, creating the channel
 * first on Android 8 and later, and posts under the notification id, so a repeated id replaces the
 * visible notification.
 */
package com.evnotra.ivfassist.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.push.CountActivity;
import com.evnotra.ivfassist.ui.drugmanager.DrugPlanManagerActivity;
import com.evnotra.ivfassist.ui.login.LoginCheckPhoneActivity;
import com.evnotra.ivfassist.ui.other.CommonActivity;
import com.evnotra.ivfassist.ui.other.MainActivity;
import com.evnotra.ivfassist.ui.other.WelcomeActivity;

public abstract class NotificationHelper {

    private static final String CHANNEL_ID = "default";

    /**
     * Channels exist only from Android 8; the name is the app label, and recreating an existing
     * channel with the same id keeps the user's settings, so calling this before every post does
     * not reset them.
     */
    private static void ensureChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) {
                nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        context.getApplicationInfo().loadLabel(context.getPackageManager()),
                        NotificationManager.IMPORTANCE_DEFAULT));
            }
        }
    }

    private static Intent[] getLaunchIntents(Context context) {
        // getActivities puts the last intent on top: a logged-in user lands on the drug plan
        // screen with MainActivity beneath for Back; a uid of 0 or less opens only the welcome
        // screen.
        if (PrefsUtil.getUserInfo().getUid() > 0) {
            return new Intent[]{
                    new Intent(context, MainActivity.class),
                    new Intent(context, DrugPlanManagerActivity.class)
            };
        } else {
            return new Intent[]{
                    new Intent(context, WelcomeActivity.class)
            };
        }
    }

    private static Intent[] getIntentsWithCommon(Context context, int notificationId, String link) {
        // For a logged-in user CountActivity is on top, then the web page for link, then
        // MainActivity; without a positive uid the link is dropped and only the welcome screen
        // opens.
        if (PrefsUtil.getUserInfo().getUid() > 0) {
            return new Intent[]{
                    new Intent(context, MainActivity.class),
                    CommonActivity.createWebIntent(context, link),
                    CountActivity.newIntent(context, notificationId)
            };
        } else {
            return new Intent[]{
                    new Intent(context, WelcomeActivity.class)
            };
        }
    }

    public static void showNotification(Context context, int notificationId, CharSequence title, CharSequence text) {
        // Every call uses request code 4265 with FLAG_CANCEL_CURRENT, so it cancels the
        // PendingIntent made by the previous call and builds a new one.
        PendingIntent contentIntent = PendingIntent.getActivities(
                context,
                4265,
                getLaunchIntents(context),
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        postNotification(context, notificationId, title, text, contentIntent);
    }



    public static void showNotificationWithIntents(Context context, int notificationId, CharSequence title, CharSequence text, String link) {
        // Using the notification id as request code keeps one PendingIntent per id, so
        // notifications with different ids keep their own links.
        PendingIntent contentIntent = PendingIntent.getActivities(
                context,
                notificationId,
                getIntentsWithCommon(context, notificationId, link),
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        postNotification(context, notificationId, title, text, contentIntent);
    }

    /**
     * 创建标准Notification，关键变量通过参数传入
     */
    public static void postNotification(Context context, int notificationId, CharSequence title, CharSequence text, PendingIntent contentIntent) {
        ensureChannel(context);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);
        // DEFAULT_ALL applies the default sound, vibration and lights; auto-cancel removes the
        // notification once tapped.
        builder
            .setContentTitle(title)
            .setContentText(text)
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .setAutoCancel(true)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentIntent(contentIntent);
        Notification notification = builder.build();
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        notificationManager.notify(notificationId, notification);
    }

    /**
     * 创建Notification, 通过notificationId决定是否需要登录
     */
    public static void showLoginNotification(Context context, int notificationId, CharSequence title, CharSequence text, String link) {
        PendingIntent contentIntent;
        // Any id other than 12345 opens the welcome screen with the web page for link on top;
        // 12345 opens only the phone login screen and ignores link.
        if (notificationId != 12345) {
            contentIntent = PendingIntent.getActivities(
                    context,
                    notificationId,
                    new Intent[]{
                            WelcomeActivity.getLaunchIntent(context),
                            CommonActivity.createWebIntent(context, link)},
                    PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            // 注册提醒推送直接打开登录页
            contentIntent = PendingIntent.getActivity(
                    context,
                    notificationId,
                    LoginCheckPhoneActivity.createIntent(context, false),
                    PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
        postNotification(context, notificationId, title, text, contentIntent);
    }



}
