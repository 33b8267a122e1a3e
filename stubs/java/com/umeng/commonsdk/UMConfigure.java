// Stand-in for Umeng's com.umeng.commonsdk.UMConfigure (analytics set-up: records only that it ran).
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    /** True once init has run. */
    public static boolean isInit;

    private UMConfigure() {
    }

    public static void preInit(Context context, String appKey, String channel) {
    }

    /**
     * Only sets isInit and ignores every argument; Umeng's init starts the SDK and its reporting.
     */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        isInit = true;
    }

    public static void setLogEnabled(boolean enabled) {
    }

    public static void setProcessEvent(boolean enabled) {
    }

    public static void enableIccidCollection(boolean enabled) {
    }

    public static void enableImeiCollection(boolean enabled) {
    }

    public static void enableImsiCollection(boolean enabled) {
    }
}
