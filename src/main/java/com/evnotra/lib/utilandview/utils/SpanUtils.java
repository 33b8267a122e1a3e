package com.evnotra.lib.utilandview.utils;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.util.List;

import app.util.CenteredImageSpan;
import app.util.StringUtils;

/**
 * Span building, plus the text checks and conversions used beside it. Most of the work is done
 * by {@link StringUtils}.
 */
public abstract class SpanUtils {

    /**
     * Every span covers the whole text.
     */
    public static SpannableString applySpans(CharSequence text, Object... spans) {
        return StringUtils.applySpans(text, spans);
    }

    public static SpannableString buildSpannable(CharSequence text, Object[] spans) {
        return StringUtils.applySpans(text, spans);
    }

    public static SpannableString createSpan(CharSequence text, Object span) {
        return StringUtils.applySpans(text, span);
    }

    public static SpannableString format(CharSequence text, Object span) {
        return StringUtils.applySpans(text, span);
    }

    /**
     * firstText in firstColor followed by secondText in secondColor.
     */
    public static SpannableStringBuilder buildColorText(int firstColor, String firstText, int secondColor,
            String secondText) {
        return StringUtils.buildTwoColorText(firstColor, firstText, secondColor, secondText);
    }

    /**
     * The drawable at its own size over the whole text; centered on the text line when
     * centerVertical is true, else on the baseline.
     */
    public static SpannableString createImageSpan(CharSequence text, Drawable drawable, boolean centerVertical) {
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        Object span = centerVertical ? new CenteredImageSpan(drawable) : new ImageSpan(drawable);
        return StringUtils.applySpans(text, span);
    }

    /**
     * The first occurrence of each word, ignoring case, in color.
     */
    public static CharSequence highlightWords(String text, List<String> words, int color) {
        return StringUtils.highlightKeywords(text, words, color);
    }

    /**
     * HTML markup shown as styled text; null gives empty text.
     */
    public static Spanned toSpanned(String html) {
        return Html.fromHtml(StringUtils.nullToEmpty(html));
    }

    public static String convertText(String text) {
        return StringUtils.nullToEmpty(text);
    }

    public static String safeString(String text) {
        return StringUtils.nullToEmpty(text);
    }

    /**
     * The text percent-encoded for use in a request.
     */
    public static String encode(String text) {
        return Uri.encode(StringUtils.nullToEmpty(text));
    }

    /**
     * The user name as typed, without spaces.
     */
    public static String formatUserName(String userName) {
        return StringUtils.nullToEmpty(userName).replaceAll("\\s", "");
    }

    /**
     * Counts above 10000 in units of 万 with one decimal, e.g. 12345 gives "1.2万".
     */
    public static String formatCount(int count) {
        return count > 10000 ? String.format("%.1f万", count / 10000.0) : String.valueOf(count);
    }

    public static String formatNumber(double number) {
        return NumberUtil.formatNumber(number);
    }

    public static int parseIntOrDefault(String str, int defaultValue) {
        return StringUtils.parseIntOrDefault(str, defaultValue);
    }

    public static boolean isMobile(String phone) {
        return StringUtils.isPhoneNumber(phone);
    }

    public static boolean isMobileNumber(String phone) {
        return StringUtils.isPhoneNumber(phone);
    }

    public static boolean isPhoneNumber(String phone) {
        return StringUtils.isPhoneNumber(phone);
    }
}
