package app.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import hirondelle.date4j.DateTime;

/**
 * Dates over hirondelle.date4j.DateTime. Timestamps are Unix seconds unless a parameter says
 * millis. A {@code true} "origin" flag reads and writes timestamps in the app's origin time zone
 * (GMT+8, PrefsUtil.getOriginTimeZone's default), so that a stored date stays the same day when the
 * device changes zone; without it the device's zone is used. Datelines (a record's day) are the
 * start of the day in the origin zone, and so are the other stored days (a plan's start and end,
 * transplant and due dates): the formatters that callers hand days to (formatDate(seconds),
 * formatTimestamp(seconds), getJsonDate and the millisecond-first overloads) read them in the
 * origin zone, while the pattern-first overloads format moments in the device's zone.
 */
public abstract class DateUtil {
    private static final TimeZone ORIGIN_ZONE = TimeZone.getTimeZone("GMT+8");
    private static final String DATE = "YYYY-MM-DD";
    private static DateUtil instance;

    private static TimeZone zone(boolean origin) {
        return origin ? ORIGIN_ZONE : TimeZone.getDefault();
    }

    // ---- now ----

    public static long currentSeconds() {
        return System.currentTimeMillis() / 1000L;
    }

    public static long currentTimeSeconds() {
        return currentSeconds();
    }

    public static long currentTime() {
        return currentSeconds();
    }

    public static long nowSeconds() {
        return currentSeconds();
    }

    public static long getTimestamp() {
        return currentSeconds();
    }

    public static long getCurrentTimestamp() {
        return currentSeconds();
    }

    public static int nowSecondsInt() {
        return (int) currentSeconds();
    }

    public static int getNowTimestamp() {
        return nowSecondsInt();
    }

    public static DateTime now() {
        return DateTime.now(TimeZone.getDefault());
    }

    public static DateTime getNow() {
        return now();
    }

    public static DateTime getLocalNow() {
        return now();
    }

    public static DateTime today() {
        return DateTime.today(TimeZone.getDefault());
    }

    public static DateTime getToday() {
        return today();
    }

    public static DateTime getLocalTodayDate() {
        return today();
    }

    /** Start of today in the device's zone. */
    public static long getLocalTodayTimestamp() {
        return today().getMilliseconds(TimeZone.getDefault()) / 1000L;
    }

    public static long getLocalTodayTimeStamp() {
        return getLocalTodayTimestamp();
    }

    /** Today as YYYY-MM-DD. */
    public static String todayString() {
        return today().format(DATE);
    }

    public static String getTodayStamp() {
        return todayString();
    }

    /** Start of the day that holds the given moment, in the device's zone. */
    public static long startOfDay(long seconds) {
        return toDateTime(seconds).truncate(DateTime.Unit.DAY).getMilliseconds(TimeZone.getDefault()) / 1000L;
    }

    // ---- timestamp to DateTime ----

    public static DateTime toDateTime(long seconds) {
        return toDateTime(seconds, false);
    }

    public static DateTime toDateTime(long seconds, boolean origin) {
        return DateTime.forInstant(seconds * 1000L, zone(origin));
    }

    public static DateTime timestamp2DateTime(long seconds) {
        return toDateTime(seconds);
    }

    public static DateTime timestamp2DateTime(long seconds, boolean origin) {
        return toDateTime(seconds, origin);
    }

    public static DateTime timestampToDateTime(long seconds) {
        return toDateTime(seconds);
    }

    public static DateTime fromTimestamp(long seconds) {
        return toDateTime(seconds);
    }

    public static DateTime fromTimestamp(long seconds, boolean origin) {
        return toDateTime(seconds, origin);
    }

    public static DateTime fromUnixTimestamp(long seconds) {
        return toDateTime(seconds);
    }

    /** The caller passes the server's transplant date, a timestamp in seconds. */
    public static DateTime fromMillis(long seconds) {
        return toDateTime(seconds);
    }

    /** The day (no time) of a dateline. */
    public static DateTime fromDayOffset(long dateline) {
        return toDateTime(dateline, true).truncate(DateTime.Unit.DAY);
    }

    public static DateTime truncateTime(DateTime dateTime) {
        return dateTime.truncate(DateTime.Unit.DAY);
    }

    public static DateTime newDateTime(int year, int month, int day, int hour, int minute) {
        return new DateTime(year, month, day, hour, minute, 0, 0);
    }

    public static DateTime getDateTime(int year, int month, int day, int hour, int minute) {
        return newDateTime(year, month, day, hour, minute);
    }

    // ---- DateTime to timestamp ----

    public static int toTimestamp(DateTime dateTime) {
        return toTimestamp(dateTime, false);
    }

    public static int toTimestamp(DateTime dateTime, boolean origin) {
        return (int) (dateTime.getMilliseconds(zone(origin)) / 1000L);
    }

    public static int toTimestamp(Calendar calendar) {
        return (int) (calendar.getTimeInMillis() / 1000L);
    }

    public static long dateTime2Timestamp(DateTime dateTime, boolean origin) {
        return toTimestamp(dateTime, origin);
    }

    public static long dateTimeToTimestamp(DateTime dateTime) {
        return toTimestamp(dateTime);
    }

    public static long toSeconds(DateTime dateTime) {
        return toTimestamp(dateTime);
    }

    /** The dateline of the day the DateTime falls on. */
    public static int toDateline(DateTime dateTime) {
        return toTimestamp(dateTime.truncate(DateTime.Unit.DAY), true);
    }

    /** The dateline of the day that holds the given moment. */
    public static long toDateline(long seconds) {
        return toDateline(toDateTime(seconds, true));
    }

    public static int toDateInt(DateTime dateTime) {
        return toDateline(dateTime);
    }

    public static int getDayOffset(DateTime dateTime) {
        return toDateline(dateTime);
    }

    public static Calendar toCalendar(DateTime dateTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dateTime.getMilliseconds(TimeZone.getDefault()));
        return calendar;
    }

    // ---- text ----

    private static String pattern(String pattern, long millis, boolean origin) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(zone(origin));
        return format.format(new Date(millis));
    }

    /** A moment given in seconds, in the pattern's form (SimpleDateFormat). */
    public static String format(String pattern, long seconds) {
        return pattern(pattern, seconds * 1000L, false);
    }

    /** A day (a dateline or another origin-zone timestamp) given in milliseconds, in the pattern's form. */
    public static String format(long millis, String pattern) {
        return pattern(pattern, millis, true);
    }

    public static String formatDate(DateTime dateTime) {
        return dateTime.format(DATE);
    }

    /** The day of a dateline (or another origin-zone timestamp) given in seconds, as yyyy-MM-dd. */
    public static String formatDate(long seconds) {
        return format(seconds * 1000L, "yyyy-MM-dd");
    }

    public static String formatDate(String pattern, long seconds) {
        return format(pattern, seconds);
    }

    public static String formatDate(long millis, String pattern) {
        return format(millis, pattern);
    }

    public static String formatTimestamp(long millis, String pattern) {
        return format(millis, pattern);
    }

    public static String formatTimestamp(long seconds) {
        return formatDate(seconds);
    }

    public static String formatTime(long seconds) {
        return format("yyyy-MM-dd HH:mm", seconds);
    }

    public static String formatTime(String pattern, long seconds) {
        return format(pattern, seconds);
    }

    /** A length of time in milliseconds, e.g. 95000 as "mm:ss" gives 01:35. */
    public static String formatDuration(long millis, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date(millis));
    }

    public static String getJsonDate(long seconds) {
        return formatDate(seconds);
    }

    public static String getPaperListDisplayDateStr(DateTime dateTime) {
        return dateTime.format("YYYY年MM月DD日");
    }

    // ---- instance ----

    public static DateUtil getInstance() {
        if (instance == null) {
            instance = new DateUtil() {
            };
        }
        return instance;
    }

    /** Today's date, for texts that name the current day. */
    public String getDisplayText() {
        return todayString();
    }
}
