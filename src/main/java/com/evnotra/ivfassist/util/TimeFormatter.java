/*
 * Turns second-based timestamps into short Chinese display strings: relative age, same-year or
 * full dates, countdowns and zero-padded month.day labels. The current time and all conversions
 * come from DateUtil.
 */
package com.evnotra.ivfassist.util;

import app.util.DateUtil;

import hirondelle.date4j.DateTime;

import java.util.Objects;

/**
 * 时间格式化
 */
public abstract class TimeFormatter {

    /**
     * timestamp is in seconds; anything under 60 seconds old, including future times, reads as
     * just now. Buckets use elapsed time, not calendar days: 7200 seconds gives 2 hours ago,
     * 100,000 seconds gives yesterday, and from 259,200 seconds on the year picks the format.
     */
    public static String formatRelativeTime(long timestamp) {
        // 获取当前时间（秒）
        long nowTimestampSeconds = DateUtil.currentTimeSeconds();
        long timeDifferenceSeconds = nowTimestampSeconds - timestamp; // 计算时间差（秒）

        DateTime nowDt = DateUtil.toDateTime(nowTimestampSeconds);
        DateTime timestampDt = DateUtil.toDateTime(timestamp);

        // 按时间差返回相对时间描述
        if (timeDifferenceSeconds < 60) {
            return "刚刚"; // 小于一分钟
        } else if (timeDifferenceSeconds < 3600) {
            long minutes = timeDifferenceSeconds / 60;
            return minutes + "分钟前"; // 小于一小时
        } else if (timeDifferenceSeconds < 86400) {
            long hours = timeDifferenceSeconds / 3600;
            return hours + "小时前"; // 小于一天
        } else if (timeDifferenceSeconds < 172800) {
            return "昨天"; // 昨天
        } else if (timeDifferenceSeconds < 259200) {
            return "前天"; // 前天
        } else if (Objects.equals(nowDt.getYear(), timestampDt.getYear())) {
            // 如果是今年
            return DateUtil.format("MM-dd HH:mm", timestamp);
        } else {
            return DateUtil.formatDate(DateUtil.toDateTime(timestamp));
        }
    }

    // 同一年返回“MM-dd HH:mm”格式，否则返回完整日期
    public static String formatShortTime(DateTime dt) {
        DateTime nowDt = DateUtil.toDateTime(DateUtil.currentTimeSeconds());
        // Round-trips dt through a timestamp before reading the year, so both years come from the
        // same conversion.
        DateTime dtYear = DateUtil.toDateTime(DateUtil.toTimestamp(dt));
        if (Objects.equals(nowDt.getYear(), dtYear.getYear())) {
            return DateUtil.format("MM-dd HH:mm", DateUtil.toTimestamp(dt));
        }
        else {
            return DateUtil.formatDate(dt);
        }
    }

    // 返回倒计时格式，如“2小时”、“1天3小时”
    public static String formatCountdown(int seconds) {
        // seconds is a target timestamp, not a duration. With 97,200 seconds left hours is 27,
        // giving 1 day 3 hours; 90 seconds left gives 1 minute; under a minute, or already past,
        // falls through to the final text.
        long timeDifferenceSeconds = seconds - DateUtil.currentTimeSeconds();
        long hours = timeDifferenceSeconds / 3600;
        if (hours >= 24) {
            long days = hours / 24;
            long remainingHours = hours - days * 24;
            return days + "天" + remainingHours + "小时";
        } else if (hours >= 1) {
            return hours + "小时";
        } else if (hours == 0) {
            long minutes = timeDifferenceSeconds / 60;
            if (minutes > 0) {
                return minutes + "分钟";
            }
        }
        return "即将开播";
    }

    // 返回两位补零的“MM.dd”格式，如“05.30”
    public static String formatClockTime(int seconds) {
        DateTime dt = DateUtil.toDateTime(seconds, true);
        int month = dt.getMonth().intValue();
        int day = dt.getDay().intValue();
        // Pads single digits with a leading zero: month 5, day 30 gives 05.30.
        String result = month > 9 ? "" + month : "0" + month;
        result += ".";
        result += day > 9 ? "" + day : "0" + day;
        return result;
    }

    public static String formatTimeOfDay(int seconds) {
        DateTime dt = DateUtil.toDateTime(seconds);
        return formatHourMinute(dt);
    }

    public static String formatHourMinute(DateTime dt) {
        // Returns an empty string for null or for a DateTime without year, month and day.
        if (dt != null && dt.hasYearMonthDay()) {
            // Produces the same month.day form as formatClockTime: month 12, day 1 gives 12.01.
            int month = dt.getMonth().intValue();
            int day = dt.getDay().intValue();
            return (month > 9 ? "" : "0") + month + "." + (day > 9 ? "" : "0") + day;
        }
        return "";
    }

    /** The day of a timestamp in seconds, as DateUtil.formatDate writes it. */
    public static String formatDate(int timestampSeconds) {
        return DateUtil.formatDate(timestampSeconds);
    }

    public static int getDayOffset(int timestampSeconds) {
        return DateUtil.getDayOffset(DateUtil.toDateTime(timestampSeconds, true));
    }

    public static long getDayStartMillis(long timestampMillis) {
        return DateUtil.toDateline(timestampMillis);
    }
}
