/*
 * Static helpers for showing and parsing text: money and decimal formatting, stripping punctuation
 * or Chinese characters, colored and highlighted spans, phone checks and masking, an input filter
 * for digit limits, lenient number parsing and joining. The span builders chain, as
 * buildTwoColorText feeds buildColoredText, which colors each piece through applySpans;
 * createLengthFilter wraps filterDecimalInput, and highlightKeywords falls back to nullToEmpty.
 * Nothing is held between calls besides the compiled patterns and the log tag.
 */
package app.util;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;
import java.util.regex.Pattern;

public abstract class StringUtils {
    private static final String TAG = StringUtils.class.getSimpleName();
    /**
     * One character class covering ASCII and full-width punctuation; removePunctuation deletes
     * each match one character at a time.
     */
    public static final Pattern PUNCTUATION_PATTERN =
            Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]");
    //有效的名称：字母,数字,下划线,中划线和中文
    public static final Pattern VALID_NAME_PATTERN = Pattern
            .compile("^[a-zA-Z0-9_\\-\u4e00-\u9fa5]+$");

    /**
     * 格式化金额（以分为单位，输出带千分位的两位小数）
     */
    public static String formatMoney(long money) {

        String num = String.valueOf(money);

        if (!num.matches("\\-?[0-9]+")) {
            return "0.00";
        }

        // The sign is split off the digit string rather than by negating the number, so even
        // Long.MIN_VALUE keeps its full magnitude.
        boolean isMinusNum = false;
        if (num.charAt(0) == '-') {
            num = num.substring(1);
            isMinusNum = true;
        }

        StringBuilder result = new StringBuilder();


        // Input is in hundredths: 5 gives "0.05" and 42 gives "0.42"; longer values split the last
        // two digits off as the fraction.
        if (num.length() == 1) {
            result.append("0.0").append(num);
        } else if (num.length() == 2) {
            result.append("0.").append(num);
        } else {
            // a holds the whole part; the loop copies it right to left, inserting a comma before
            // every fourth, seventh and later digit, and reverse restores the order. For 1234567,
            // "543,21" reversed is "12,345", plus ".67" gives "12,345.67".
            String a = num.substring(0, num.length() - 2);
            for (int i = 1; i <= a.length(); i++) {
                if ((i - 1) % 3 == 0 && i != 1) {
                    result.append(",");
                }
                result.append(a, a.length() - i, a.length() - i + 1);
            }
            result.reverse().append(".").append(num.substring(num.length() - 2));
        }

        // The sign is prefixed after grouping so it never ends up among the reversed digits; -5
        // yields "-0.05".
        if (isMinusNum == true) {
            return "-" + result.toString();
        } else {
            return result.toString();
        }
    }

    public static String removePunctuation(String str) {
        // Null or empty input returns ""; otherwise each punctuation match is deleted and edge
        // whitespace trimmed, so "a, b!" becomes "a b".
        if (!TextUtils.isEmpty(str)) {
            return PUNCTUATION_PATTERN.matcher(str).replaceAll("").trim();
        }
        return "";
    }

    public static SpannableString applySpans(CharSequence value, Object... spans) {
        // Every span covers the whole value, and the exclusive flags keep spans from growing over
        // text inserted at either edge.
        SpannableString result = new SpannableString(value);
        for (Object span : spans) {
            result.setSpan(span, 0, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }

    public static String formatOneDecimal(double d) {
        // DecimalFormat rounds HALF_EVEN and uses the default locale's symbols, so 0.25 gives
        // "0.2".
        DecimalFormat df = new DecimalFormat("0.0");
        return df.format(d);
    }

    public static String formatTwoDecimals(double d) {
        // Same rounding as formatOneDecimal with two places: 0.125 gives "0.12".
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(d);
    }

    /**
     * 构建多颜色文字，数据一一对应
     *
     * @param contentColor 各文字内容的颜色值，例如Color.RED
     * @param contents     文字内容数组
     * @return 拼接后的多颜色文字
     */
    public static SpannableStringBuilder buildColoredText(int[] contentColor, String[] contents) {
        // contentColor is indexed in step with contents, so it needs at least as many entries;
        // each piece is colored on its own and appended in order.
        int length = contents.length;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; i < length; i++) {
            String data = contents[i];
            CharSequence cs = applySpans(data, new ForegroundColorSpan(contentColor[i]));
            builder.append(cs);
        }
        return builder;
    }

    public static SpannableStringBuilder buildTwoColorText(int insideColor,
            String insideColorText, int colorAfterText, String afterText) {
        // The two pieces become parallel arrays, so the first gets insideColor and the second
        // colorAfterText.
        int[] contentColor = {insideColor, colorAfterText};
        String[] contents = {insideColorText, afterText};
        return buildColoredText(contentColor, contents);
    }

    /**
     * 函数功能描述:将一个整形数据转换为浮点数据格式 例如 -402 为 -4.02, 80 为 0.80
     */
    public static String formatHundredths(int temper) {
        // Splitting the absolute value keeps the sign in one place: -402 gives a 4, b 2 and
        // "-4.02"; b below 10 gets a leading zero, so 7 becomes "0.07".
        int a = Math.abs(temper) / 100;
        int b = Math.abs(temper) % 100;

        return (temper < 0 ? "-" : "") + a + "." + (b > 9 ? "" : "0") + b;
    }

    public static String formatFloat(float f) {
        String string;
        try {
            // String.valueOf gives the float's shortest decimal form, possibly with an exponent;
            // toPlainString spells it out, so 1.0E-5f becomes "0.000010" and then "0.00". NaN or
            // infinity makes BigDecimal throw, which lands in the catch.
            string = StringUtils.truncateToTwoDecimals(
                    new BigDecimal(String.valueOf(f)).toPlainString());
        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e.getMessage());
            string = "0.00";
        }

        return string;
    }

    /**
     * 截取float小数点后两位
     *
     * @param str float字符串
     */
    public static String truncateToTwoDecimals(String str) {
        String outString = "";

        try {
            // Digits are cut, not rounded: "3.14159" gives "3.14", "2.5" gives "2.50", and "7" or
            // "5." gives "7.00" or "5.00", as split drops a trailing empty part. A null str throws
            // inside the try and yields "0.00".
            String[] tempString = str.split("\\.");

            if (tempString.length > 1) {
                String floatString = tempString[1];

                if (floatString.length() == 1) {
                    floatString = floatString + "0";
                } else {
                    floatString = floatString.substring(0, 2);
                }

                outString = tempString[0] + "." + floatString;
            } else {
                //小数点后两位是00
                outString = tempString[0] + ".00";
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e.getMessage());
            outString = "0.00";
        }

        return outString;
    }

    /**
     * 获取字符串占位宽度，中文计算为2个英文字符，英文为1个英文字符
     */
    public static int getDisplayWidth(String str) {
        // Each UTF-16 unit in the range U+4E00 to U+9FA5 counts 2 and any other counts 1, so "ab中"
        // measures 4.
        int valueLength = 0;
        String chinese = "[\u4e00-\u9fa5]";

        //获取字段值的长度，如果含中文字符，则每个中文字符长度为2，否则为1
        for (int i = 0; i < str.length(); i++) {
            //获取一个字符
            String temp = str.substring(i, i + 1);
            //判断是否为中文字符
            if (temp.matches(chinese)) {
                //中文字符长度为2
                valueLength += 2;
            } else {
                //其他字符长度为1
                valueLength += 1;
            }
        }
        return valueLength;
    }

    /**
     * @param decimalDigits 小数的位数
     * @param digits        整数的位数
     */
    public static InputFilter createLengthFilter(final int decimalDigits, final int digits) {
        // The arguments swap on the way in: digits becomes intNum, the whole-part limit, and
        // decimalDigits becomes decimalNum. Returning null keeps the typed text, while "" drops
        // it.
        return (source, start, end, dest, dstart, dend) ->
                filterDecimalInput(digits, decimalDigits, source, start, end, dest, dstart, dend);
    }

    // 限制输入的整数位数和小数位数
    private static CharSequence filterDecimalInput(int intNum, int decimalNum,
            CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // An empty source is a deletion, which is always let through.
        if ("".equals(source.toString())) {
            return null;
        }

        String oldText = dest.toString();

        // Without a dot, once the text holds intNum chars only "." is accepted. In this case the
        // cursor position does not matter.
        if (!oldText.contains(".")) {
            if (oldText.length() >= intNum && !source.toString().equals(".")) {
                return "";
            }

            return null;
        }

        int dotIndex = oldText.indexOf('.');
        // Edits at or before the dot touch the whole part, whose length after removing the
        // replaced range is dotIndex minus that range. With intNum 3, typing in front of "123.4"
        // is rejected, but replacing one of its digits is allowed.
        if (dstart <= dotIndex) {
            return dotIndex - (dend - dstart) >= intNum ? "" : null;
        }

        String[] split = oldText.split("\\.", -1);

        // For "5.", split keeps the empty trailing part, so the decimal limit still applies.
        if (split.length > 1) {
            String decimalText = split[1];
            // allLen counts the existing decimals plus the incoming chars. With decimalNum 2,
            // typing into "1.23" gives subBetween 1, and the input is cut to "".
            int allLen = decimalText.length() + (end - start);
            int subBetween = allLen - decimalNum;

            if (subBetween > 0) {
                // Only the leading part of source that still fits is kept, and Math.max stops the
                // end from falling before start. With decimalNum 2, pasting "345" after "1.2"
                // gives allLen 4 and subBetween 2, so only "3" is kept.
                return source.subSequence(start, Math.max(start, end - subBetween));
            }
        }

        return null;
    }

    /**
     * 过滤关键字（匹配传入的关键字，将关键字设置成不同的颜色）
     * @param keyWords 要过滤的关键字
     * @param targetColor 要设置成的关键字内容的颜色
     */
    public static CharSequence highlightKeywords(String data, List<String> keyWords,
            int targetColor) {
        // Matching ignores case by lower-casing both sides, and only the first occurrence of each
        // keyword is colored: in "Ab ab" the keyword "ab" colors just the first two characters.
        if (!TextUtils.isEmpty(data) && keyWords != null && !keyWords.isEmpty()) {
            SpannableString spannable = new SpannableString(data);
            String origin = data.toLowerCase();

            for (String keyWord : keyWords) {
                int index = origin.indexOf(keyWord.toLowerCase());

                if (index >= 0) { //存在于原对象
                    //设置关键字的颜色
                    spannable.setSpan(
                            new ForegroundColorSpan(targetColor),
                            index,
                            index + keyWord.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            return spannable;
        }

        // With no data or no keywords the plain string comes back, with null turned into "".
        return nullToEmpty(data);
    }

    public static boolean isPhoneNumber(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }

        // Exactly eleven digits 0-9; nothing else about the number is checked.
        return phone.matches("\\d{11}");
    }

    /**
     * 屏蔽手机号中间的4个数字
     */
    public static String maskPhoneNumber(String phoneNumber) {
        String maskPhoneNumber = "";

        try {
            if (!TextUtils.isEmpty(phoneNumber) && isPhoneNumber(phoneNumber)) {
                // Keeps the first three and last four digits, so "12345678901" becomes
                // "123****8901"; input that fails the check returns "".
                maskPhoneNumber = phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7);
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception:" + e.getMessage());
        }

        return maskPhoneNumber;
    }

    public static String formatThousands(double data){
        // Groups thousands and always shows two decimals: 1234567.891 gives "1,234,567.89" and 0.5
        // gives "0.50"; separators follow the default locale.
        DecimalFormat df = new DecimalFormat("###,##0.00");
        String str = ""+df.format(data);
        return str;
    }



    public static double parseDoubleOrDefault(String str, double defaultdouble) {
        // Null, empty or unparsable input returns defaultdouble, and parse failures are logged
        // with the input.
        if (!TextUtils.isEmpty(str)) {
            try {
                return Double.parseDouble(str);
            } catch (NumberFormatException e) {
                Log.e(TAG, "NumberFormatException,str=" + str);
            }
        }

        return defaultdouble;
    }

    public static float parseFloatOrDefault(String str, float defaultfloat) {
        // Only null is screened here; "" and bad text fail with NumberFormatException and return
        // the default.
        if (str != null) {
            try {
                return Float.parseFloat(str);
            } catch (NumberFormatException e) {
                Log.e(TAG, "NumberFormatException,str=" + str);
            }
        }

        return defaultfloat;
    }

    public static int parseIntOrDefault(String str, int defaultInt) {
        // Integer.parseInt rejects surrounding spaces, so " 5" returns defaultInt.
        if (str != null) {
            try {
                return Integer.parseInt(str);
            } catch (NumberFormatException e) {
                Log.e(TAG, "NumberFormatException,str=" + str);
            }
        }

        return defaultInt;
    }

    public static long parseLongOrDefault(String str, long defaultLong) {
        if (str != null) {
            try {
                return Long.parseLong(str);
            } catch (NumberFormatException e) {
                Log.e(TAG, "NumberFormatException,str=" + str);
            }
        }

        return defaultLong;
    }

    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    /**
     * 移除中文字符
     */
    public static String removeChineseChars(String str) {
        // Deletes each character in U+4E00 to U+9FA5 and leaves letters, digits and punctuation as
        // they are.
        return Pattern.compile("[\u4e00-\u9fa5]")
                .matcher(str)
                .replaceAll("");
    }

    /**
     * 拼接
     */
    public static String join(Object[] tokens, String delimiter) {
        // A null array gives null and an empty one gives "".
        if (tokens == null) {
            return null;
        } else {
            int secureMinSize = 0;
            int tokenSize = tokens.length;
            if (tokenSize > 0) {
                // Capacity guess is the first token's length, or 16 if it is null, plus 1, times
                // the count, so ["ab","c","d"] reserves 9; it is only a hint, as the builder grows
                // when needed.
                Object firstToken = tokens[0];
                // 判断第一个元素,如果为null则默认长度16
                secureMinSize = (firstToken == null ? 16 : firstToken.toString().length())
                        + 1;
                // 获得所有元素拼接的长度大小
                secureMinSize = secureMinSize * tokenSize;
            }
            // 结果字符串拼接
            StringBuilder joinedString = new StringBuilder(secureMinSize);
            // 拼接每一个字符串，同时添加分隔符
            for (int i = 0; i < tokenSize; i++) {
                // join
                if (i > 0) {
                    joinedString.append(delimiter);
                }
                // join
                Object token = tokens[i];
                // A null token adds nothing but its delimiters remain, so ["a", null, "b"] joined
                // with "," gives "a,,b".
                if (token != null) {
                    joinedString.append(token);
                }
            }
            return joinedString.toString();
        }
    }
}
