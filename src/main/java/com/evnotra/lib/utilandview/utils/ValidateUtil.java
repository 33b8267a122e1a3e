/*
 * Phone-number check kept under a validation name; the test itself lives in StringUtils.
 */
package com.evnotra.lib.utilandview.utils;

import app.util.StringUtils;

public abstract class ValidateUtil {

    /**
     * Exactly 11 digits, as {@link StringUtils#isPhoneNumber(String)}.
     */
    public static boolean isMobileNumber(String phone) {
        return StringUtils.isPhoneNumber(phone);
    }
}
