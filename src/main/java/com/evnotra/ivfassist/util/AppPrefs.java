package com.evnotra.ivfassist.util;

import com.evnotra.ivfassist.entity.IVFPushMessage;

/**
 * Push state kept by PrefsUtil: the push token, a message to handle when the app starts, the
 * count a push delivers.
 */
public abstract class AppPrefs {

    /** The login token; empty when no user is logged in. */
    public static String getBZToken() {
        return PrefsUtil.getAccessToken();
    }

    public static void saveHuaweiToken(String token) {
        PrefsUtil.setHwPushToken(token);
    }

    public static void savePushMessage(IVFPushMessage message) {
        PrefsUtil.savePushMessageAsync(message);
    }

    public static void saveCount(int count) {
        PrefsUtil.savePushCount(count);
    }
}
