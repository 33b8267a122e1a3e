// Stand-in for Xiaomi push's com.xiaomi.mipush.sdk.MiPushClient (no push service: settings are only logged).
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.util.Log;

public final class MiPushClient {
    private static final String TAG = "MiPushClient";

    private MiPushClient() {
    }

    public static void setAcceptTime(Context context, int startHour, int startMin, int endHour, int endMin, String category) {
        Log.i(TAG, "no push service: accept time " + startHour + ":" + startMin + "-" + endHour + ":" + endMin + " not set");
    }

    /**
     * Only logs; Xiaomi's client sends the alias to its push service and answers through
     * onCommandResult.
     */
    public static void setAlias(Context context, String alias, String category) {
        Log.i(TAG, "no push service: alias " + alias + " not set");
    }

    public static void subscribe(Context context, String topic, String category) {
        Log.i(TAG, "no push service: topic " + topic + " not subscribed");
    }
}
