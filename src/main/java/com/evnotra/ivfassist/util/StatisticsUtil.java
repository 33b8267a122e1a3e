package com.evnotra.ivfassist.util;

import com.evnotra.ivfassist.common.IvfApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Analytics of the legacy forum pages: an event per module (e.g. "社区") carrying the page and
 * what was done there.
 */
public abstract class StatisticsUtil {

    public static void onEvent(String module, String page, String label) {
        Map<String, String> map = new HashMap<>();
        map.put(page, label == null ? "" : label);
        MobclickAgent.onEvent(IvfApplication.getInstance(), module, map);
    }

    public static void logEvent(String module, String page, String label) {
        onEvent(module, page, label);
    }
}
