package com.evnotra.ivfassist.util;

import app.util.DateUtil;

import hirondelle.date4j.DateTime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date texts of the forum and HCG screens. Timestamps are in seconds.
 */
public abstract class DateFormatUtil {

    /** "yyyy-MM-dd" of the day of timestamp. */
    public static String formatDate(long timestamp) {
        return DateUtil.format("yyyy-MM-dd", timestamp);
    }

    /** How long ago timestamp was, e.g. "3分钟前"; older times as a date. */
    public static String formatTime(long timestamp) {
        return TimeFormatter.formatRelativeTime(timestamp);
    }

    public static DateTime currentTime() {
        return DateUtil.now();
    }

    public static long toTimestamp(DateTime dateTime) {
        return DateUtil.toTimestamp(dateTime);
    }

    /** Today, as the forum's date picker compares dates. */
    public static org.intelligentsia.hirondelle.date4j.DateTime today() {
        return org.intelligentsia.hirondelle.date4j.DateTime.today(TimeZone.getDefault());
    }

    /** The date that text gives in pattern, or null when it does not match. */
    public static Calendar parse(String text, String pattern) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat(pattern, Locale.CHINA).parse(text));
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }
}
