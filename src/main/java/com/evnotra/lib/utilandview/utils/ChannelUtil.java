/*
 * Gathers small app and device queries: the channel from ChannelReader, the manifest version,
 * network and notification state, and whether the app's main process is in the foreground. Each
 * method takes a Context and keeps no state.
 */
package com.evnotra.lib.utilandview.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.NotificationManagerCompat;

import com.evnotra.lib.bznettools.HelperUtils;

import java.util.List;

import channel.ChannelReader;

/**
 * The app's channel and version, and device state checks.
 */
public abstract class ChannelUtil {

    public static String getChannel(Context context) {
        return ChannelReader.getChannel(context);
    }

    /**
     * The versionName of the manifest, or "" when the package cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        return HelperUtils.isNetworkAvailable(context);
    }

    public static boolean isNetworkConnected(Context context) {
        // This is the same check as isNetworkAvailable, so the two always agree.
        return HelperUtils.isNetworkAvailable(context);
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Whether this app's process is the one the user sees.
     */
    public static boolean isAppForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // getRunningAppProcesses can return null, and that counts as not in the foreground.
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only the process named exactly after the package matches, so a process named
            // package:service is skipped, and the first match decides the result.
            if (process.processName.equals(context.getPackageName())) {
                // Only IMPORTANCE_FOREGROUND counts, so a process that is visible but not in the
                // foreground gives false.
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
