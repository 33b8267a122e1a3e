package com.evnotra.ivfassist.http;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

/**
 * The User-Agent of the app's requests and web pages: the given agent (the WebView's own, or none
 * for API calls), then the app with its version, then the device.
 */
public final class UserAgentUtil {

    private UserAgentUtil() {
    }

    public static String buildUserAgent(Context context, String baseUserAgent) {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(baseUserAgent)) {
            builder.append(baseUserAgent).append(' ');
        }
        builder.append("IvfAssist/").append(getVersionName(context))
                .append(" (Android ").append(Build.VERSION.RELEASE)
                .append("; ").append(Build.MODEL).append(')');
        return builder.toString();
    }

    /**
     * "" when the package cannot be read.
     */
    static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
