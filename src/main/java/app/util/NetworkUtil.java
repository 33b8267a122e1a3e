/*
 * Answers whether the device has a usable network and whether the active network is Wi-Fi.
 * Availability comes from HelperUtils, and isConnected and isOffline are derived from that answer,
 * while isWifi asks the ConnectivityManager directly.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evnotra.lib.bznettools.HelperUtils;

/**
 * Connectivity checks.
 */
public abstract class NetworkUtil {

    public static boolean isNetworkAvailable(Context context) {
        return HelperUtils.isNetworkAvailable(context);
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isOffline(Context context) {
        return !isNetworkAvailable(context);
    }

    @SuppressWarnings("deprecation")
    public static boolean isWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both leave info null, so isWifi
        // returns false instead of throwing.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
