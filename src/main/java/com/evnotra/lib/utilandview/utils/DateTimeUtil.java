package com.evnotra.lib.utilandview.utils;

/**
 * The day and timestamp conversions of {@link DateUtil}, under this name.
 */
public abstract class DateTimeUtil extends DateUtil {
}
