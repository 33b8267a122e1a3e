package com.evnotra.lib.utilandview.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import hirondelle.date4j.DateTime;

import com.evnotra.ivfassist.util.TimeFormatter;

/**
 * Conversions between date4j DateTimes, timestamps in seconds (as the API and the database keep
 * them) and display text, all in the device time zone.
 */
public abstract class DateUtil {
    private static final String DATE_FORMAT = "YYYY-MM-DD";
    private static final String DATE_TIME_FORMAT = "YYYY-MM-DD hh:mm";

    private static TimeZone zone() {
        return TimeZone.getDefault();
    }

    public static DateTime now() {
        return DateTime.now(zone());
    }

    /**
     * Today as a date without time.
     */
    public static DateTime today() {
        return DateTime.today(zone());
    }

    public static DateTime getToday() {
        return today();
    }

    public static long getNowSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    public static int getCurrentSeconds() {
        return (int) getNowSeconds();
    }

    public static DateTime toDateTime(long seconds) {
        return DateTime.forInstant(seconds * 1000, zone());
    }

    public static DateTime fromTimestamp(int seconds) {
        return toDateTime(seconds);
    }

    public static DateTime timestampToDateTime(int seconds) {
        return toDateTime(seconds);
    }

    /**
     * The day of the timestamp, without time.
     */
    public static DateTime timestampToDate(int seconds) {
        return toDateTime(seconds).truncate(DateTime.Unit.DAY);
    }

    public static DateTime timestampToDay(int seconds) {
        return timestampToDate(seconds);
    }

    /**
     * Seconds since 1970; a date without time counts from its midnight.
     */
    public static int toTimestamp(DateTime dateTime) {
        return (int) (dateTime.getMilliseconds(zone()) / 1000);
    }

    public static int getTimestamp(DateTime dateTime) {
        return toTimestamp(dateTime);
    }

    public static int toDateline(DateTime dateTime) {
        return toTimestamp(dateTime);
    }

    public static int dateTimeToTimestamp(DateTime dateTime) {
        return toTimestamp(dateTime);
    }

    /**
     * The timestamp of the midnight that starts the day.
     */
    public static int toDayTimestamp(DateTime dateTime) {
        return toTimestamp(dateTime.truncate(DateTime.Unit.DAY));
    }

    /**
     * The date, e.g. "2024-05-01".
     */
    public static String formatDate(DateTime dateTime) {
        return dateTime.format(DATE_FORMAT);
    }

    public static String formatDate(long seconds) {
        return formatDate(toDateTime(seconds));
    }

    public static String formatTimestamp(int seconds) {
        return formatDate(toDateTime(seconds));
    }

    /**
     * The date and time, e.g. "2024-05-01 08:30"; the date alone for a DateTime without time.
     */
    public static String formatDateTime(DateTime dateTime) {
        return dateTime.format(dateTime.hasHourMinuteSecond() ? DATE_TIME_FORMAT : DATE_FORMAT);
    }

    /**
     * Month as a picker gives it (1 to 12), e.g. 2024, 5, 1 gives "2024-05-01".
     */
    public static String format(int year, int month, int day) {
        return formatDate(DateTime.forDateOnly(year, month, day));
    }

    /**
     * The timestamp in a java.text pattern, e.g. "yyyy-MM-dd".
     */
    public static String format(String pattern, long seconds) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(seconds * 1000));
    }

    public static String formatTime(String pattern, long seconds) {
        return format(pattern, seconds);
    }

    /**
     * How long ago, e.g. "5分钟前", as feed rows show it.
     */
    public static String formatTime(int seconds) {
        return TimeFormatter.formatRelativeTime(seconds);
    }

    public static String formatDateline(int seconds) {
        return TimeFormatter.formatRelativeTime(seconds);
    }
}
