/*
 * Answers app, device and channel questions from Android services and the app's preferences, and
 * shows or hides the soft keyboard. The version lookups share packageInfo, which maps a missing
 * package to null; its callers turn that into empty or zero values. Many public methods are
 * aliases that forward to another. The installation id is the only state, kept in the "device"
 * preferences file.
 */
package app.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.NotificationManagerCompat;

import java.util.List;
import java.util.UUID;

import channel.ChannelReader;

/**
 * App, device and channel facts, and the soft keyboard.
 */
public abstract class ChannelUtil {

    public static String getChannel(Context context) {
        return ChannelReader.getChannel(context);
    }

    /**
     * Flags 0 asks for no extra package details; NameNotFoundException becomes null so that no
     * caller has to catch it.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        // Empty string, not null, when the package info or its versionName is missing.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // 0 when the package info cannot be read.
        return info == null ? 0 : info.versionCode;
    }

    /** The app's version name. */
    public static String getVersion(Context context) {
        return getVersionName(context);
    }

    /** The app's version code. */
    public static int getAppVersion(Context context) {
        return getVersionCode(context);
    }

    /** The device model. */
    public static String getMobile() {
        return Build.MODEL;
    }

    public static String getMobileType() {
        return Build.MODEL;
    }

    /** The Android release, e.g. "13". */
    public static String getMobileVersion() {
        return Build.VERSION.RELEASE;
    }

    /** An id made once per installation and kept in the app's preferences. */
    public static String getUuid(Context context) {
        // Created on the first call and reused afterwards, so the id changes only when this
        // preferences file is cleared, as when app data is cleared. apply writes in the
        // background, but the returned value is already set.
        SharedPreferences prefs = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        String uuid = prefs.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }

    public static boolean isAppOnForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing ActivityManager or process list counts as not in the foreground.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) return false;
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only the process named exactly as the package counts. Any importance other than
            // IMPORTANCE_FOREGROUND, such as visible, gives false.
            if (process.processName.equals(context.getPackageName())) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** Whether the status bar can show dark icons (Android 6 and later). */
    public static boolean isStatusBarModeSupported() {
        // VERSION_CODES.M is API 23.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    // ---- soft keyboard ----

    private static InputMethodManager imm(Context context) {
        // May be null; every caller here checks before use.
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void hideKeyboard(View view, Context context) {
        InputMethodManager imm = imm(context);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideSoftInputFromView(View view, Context context) {
        hideKeyboard(view, context);
    }

    /** Hides the keyboard of whatever view has the focus in the activity. */
    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        // Without a focused view, the decor view still supplies this window's token, so the
        // keyboard can still be hidden.
        if (view == null) view = activity.getWindow().getDecorView();
        hideKeyboard(view, activity);
    }

    public static void hideSoftKeyboard(Activity activity) {
        hideSoftInput(activity);
    }

    public static void showKeyboard(View view, Context context) {
        // Focus is requested first because the input method shows the keyboard for the focused
        // view. SHOW_IMPLICIT marks the request as one the user did not explicitly ask for.
        view.requestFocus();
        InputMethodManager imm = imm(context);
        if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void showSoftInput(View view, Context context) {
        showKeyboard(view, context);
    }
}
