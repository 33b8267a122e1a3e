/*
 * Builds styled text for display in two ways. A price is split into a yen sign, an integer part
 * and a fractional part, each at its own font size. Plain text has each detected web address
 * wrapped in a UrlClickableSpan.
 */
package com.evnotra.ivfassist.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import app.util.DensityUtil;
import app.util.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class SpannableTextUtil {

    /**
     * 格式化显示价格
     *
     * @param normalSizePx  整数部分字号
     * @param smallSizePx   小数部分字号
     * @return 格式化显示型价格
     */
    public static SpannableStringBuilder formatPriceSpannable(String priceStr, int normalSizePx,
                                                              int smallSizePx) {
        // Null or empty input becomes "0.00" and unparsable text becomes 0, so a bad number shows
        // as zero instead of throwing.
        if (priceStr == null || TextUtils.isEmpty(priceStr)) priceStr = "0.00";
        double price;
        try {
            price = Double.parseDouble(priceStr);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            price = 0;
        }
        // The formatted string is split at the decimal point, and priceArray[1] is read below, so
        // the string must contain a '.'. For text like 1,234.50 the parts are 1,234 at
        // normalSizePx and .50 at smallSizePx.
        String[] priceArray = StringUtils.formatThousands(price).split("\\.");
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (priceArray.length != 0) {
            // The yen sign is fixed at 16sp converted to pixels, regardless of either size
            // parameter.
            SpannableString spannableString = new SpannableString("¥");
            spannableString.setSpan(
                    new AbsoluteSizeSpan(DensityUtil.sp2px(16.0F)),
                    0, spannableString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(spannableString);

            spannableString = new SpannableString(priceArray[0]);
            spannableString.setSpan(
                    new AbsoluteSizeSpan(normalSizePx),
                    0, spannableString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(spannableString);

            spannableString = new SpannableString("." + priceArray[1]);
            spannableString.setSpan(
                    new AbsoluteSizeSpan(smallSizePx),
                    0, spannableString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(spannableString);
        }

        return builder;
    }

    /**
     * 设置消息 超链接
     */
    public static CharSequence linkifyUrls(String text) {
        if (text == null) return "";
        // 按照正则表达式，解析所有url，并转化成数组
        String urlRegex = "((http[s]{0,1}|ftp)://[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?)|(www.[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?)";//正则表达式
        Pattern p = Pattern.compile(urlRegex);
        Matcher m = p.matcher(text);
        String[] urls = new String[]{};
        while (m.find()) {
            String[] grown = new String[urls.length + 1];
            System.arraycopy(urls, 0, grown, 0, urls.length);
            grown[urls.length] = m.group();
            urls = grown;
        }
        SpannableString ss = new SpannableString(text);
        //循环把链接转化
        int searchFrom = 0;
        for (String url : urls) {
            int start = text.indexOf(url, searchFrom);
            int end = start + url.length();
            ss.setSpan(new UrlClickableSpan(url), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            searchFrom = end;
        }

        return ss;
    }
}
