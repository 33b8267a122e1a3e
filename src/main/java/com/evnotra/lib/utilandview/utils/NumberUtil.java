package com.evnotra.lib.utilandview.utils;

import java.text.DecimalFormat;

import app.util.StringUtils;

public abstract class NumberUtil {

    /**
     * At most two decimals and no trailing zeros, e.g. 12.0 gives "12" and 12.345 gives "12.35".
     */
    public static String formatNumber(double number) {
        return new DecimalFormat("0.##").format(number);
    }

    /**
     * Thousands separators and always two decimals, e.g. 1234.5 gives "1,234.50".
     */
    public static String formatAmount(double amount) {
        return StringUtils.formatThousands(amount);
    }
}
