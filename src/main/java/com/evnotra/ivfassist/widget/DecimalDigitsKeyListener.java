package com.evnotra.ivfassist.widget;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;

/**
 * Unsigned decimal input with at most decimalPlaces (2) digits after the point.
 */
public class DecimalDigitsKeyListener extends DigitsKeyListener {

    private int decimalPlaces = 2;

    public DecimalDigitsKeyListener() {
        super(false, true);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // null if the input is accepted unchanged, otherwise the filtered replacement
        CharSequence out = super.filter(source, start, end, dest, dstart, dend);

        // Continue with the parent's filtered text instead of the raw input.
        if (out != null) {
            source = out;
            start = 0;
            end = out.length();
        }

        int len = end - start;

        // nothing to add, return
        if (len == 0) {
            return source;
        }

        // a leading '.' becomes "0."
        if (source.toString().equals(".") && dstart == 0) {
            return "0.";
        }

        // after a lone "0" only a decimal point may follow
        if (!source.toString().equals(".") && dest.toString().equals("0")) {
            return "";
        }

        int dlen = dest.length();

        // dest already has a decimal point before the cursor
        for (int i = 0; i < dstart; i++) {
            if (dest.charAt(i) == '.') {
                // Characters after the existing point, less the replaced selection, plus the inserted
                // length must not exceed the limit. Example: dest "1.23" with the cursor at the end
                // and one digit typed gives 2+1=3, so the input is rejected.
                return (dlen - (i + 1) - (dend - dstart) + len > decimalPlaces)? "" : new SpannableStringBuilder(source, start, end);
            }
        }

        for (int i = start; i < end; i++) {
            if (source.charAt(i) == '.') {
                // Typing a point: the characters of dest after the cursor plus the source digits
                // after the point must fit. Example: dest "1234" with the cursor after "1" gives
                // 3, so the point is rejected.
                if ((dlen - dend) + (end - (i + 1)) > decimalPlaces) {
                    // the added precision beyond limit
                    return "";
                }
                break;
            }
        }

        // if does not beyond limit, return the input content
        return new SpannableStringBuilder(source, start, end);
    }
}
