// Stand-in for Umeng's com.umeng.analytics.MobclickAgent (analytics: events are logged, never sent).
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public enum PageMode {
        AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL
    }

    private MobclickAgent() {
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    /**
     * Empty here; Umeng's agent records session start and end through onResume and onPause.
     */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String page) {
        Log.v(TAG, "page start " + page);
    }

    public static void onPageEnd(String page) {
        Log.v(TAG, "page end " + page);
    }

    public static void onEvent(Context context, String eventId) {
        Log.v(TAG, "event " + eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        Log.v(TAG, "event " + eventId + " " + map);
    }
}
