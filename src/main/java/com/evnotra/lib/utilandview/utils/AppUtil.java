/*
 * Reports whether the installed app carries the debuggable flag, read from its ApplicationInfo.
 */
package com.evnotra.lib.utilandview.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public abstract class AppUtil {

    /**
     * Whether the app was built debuggable.
     */
    public static boolean isDebug(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
