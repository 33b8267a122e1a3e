package com.evnotra.lib.utilandview.utils;

import app.util.StringUtils;

public abstract class StringUtil {

    public static String nullToEmpty(String str) {
        return StringUtils.nullToEmpty(str);
    }

    /**
     * Removes a byte order mark and the control characters that JSON text may not hold, keeping
     * tabs and line breaks. Null gives "".
     */
    public static String filter(String str) {
        return nullToEmpty(str).replaceAll("[\\x00-\\x08\\x0B\\x0C\\x0E-\\x1F\\uFEFF]", "");
    }
}
