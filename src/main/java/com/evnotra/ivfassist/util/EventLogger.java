package com.evnotra.ivfassist.util;

import com.evnotra.ivfassist.common.IvfApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Analytics events of the forum, posting and service screens, sent through the analytics SDK as
 * UmengHelper sends its own. A plain label is the event id; a grouped label is sent as the value
 * of an attribute of its group's event.
 */
public abstract class EventLogger {

    private static void send(String event, String key, String value) {
        Map<String, String> map = new HashMap<>();
        map.put(key, value == null ? "" : value);
        MobclickAgent.onEvent(IvfApplication.getInstance(), event, map);
    }

    public static void logEvent(String label) {
        UmengHelper.onEvent(label);
    }

    /** A label with a number, e.g. the word count of a post. */
    public static void logEvent(String label, int value) {
        send(label, "value", String.valueOf(value));
    }

    public static void logEventValue(String label, int value) {
        logEvent(label, value);
    }

    public static void logCount(String label, int count) {
        logEvent(label, count);
    }

    public static void onEvent(String label) {
        logEvent(label);
    }

    public static void log(String label) {
        logEvent(label);
    }

    /** 发帖页 */
    public static void logPostEvent(String action) {
        send("send_post", "action", action);
    }

    /** 投票帖 */
    public static void logVoteEvent(String action) {
        send("vote_post", "action", action);
    }

    public static void logVoteEventValue(String label, int value) {
        send("vote_post", label, String.valueOf(value));
    }

    public static void logAskDoctor(String item) {
        send("ask_doctor", "item", item);
    }

    public static void logTestTubeService(String item) {
        send("test_tube_service", "item", item);
    }

    public static void logRefresh(String action) {
        send("refresh", "action", action);
    }

    public static void logTopBarRefresh(String action) {
        send("top_bar", "action", action);
    }

    public static void logClick(String target) {
        send("click", "target", target);
    }

    /** 社区 */
    public static void logBBSEvent(String entry) {
        send("bbs", "entry", entry);
    }

    public static void logBBSOrder(String order) {
        send("bbs", "order", order);
    }

    public static void logBBSTab(String tab) {
        send("bbs", "tab", tab);
    }

    /** A tap on the feed row at index (0-based) of a list from source. */
    public static void logAdClick(Object source, int index) {
        send("ad_click", String.valueOf(source), String.valueOf(index + 1));
    }

    public static void logPostClick(Object source, int index) {
        send("post_click", String.valueOf(source), String.valueOf(index + 1));
    }

    public static void logFeedItemClick(Object source, int index) {
        send("feed_click", String.valueOf(source), String.valueOf(index + 1));
    }
}
