/*
 * Input filter for edit text. It rebuilds the inserted text so that each newline carries a
 * MySubscriptSpan, which pushes that character's baseline down by one font ascent. This makes the
 * line holding the break taller and the gap between paragraphs wider. When the insert has no
 * newline it returns null, which tells the framework to accept the text unchanged.
 */
package com.evnotra.ivfassist.util;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.SubscriptSpan;

/**
 * 扩大换行符的Span使得编辑Text时段落间距更大
 */

public class ParagraphSpaceFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        boolean modified = false;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Only the inserted range source[start, end) is examined; dest and its offsets do not
        // affect the result.
        for (int i = start; i < end; i++) {
            char currentChar = source.charAt(i);
            if (currentChar == '\n') {
                SpannableString value = new SpannableString(String.valueOf(currentChar));
                // The parcel exists only so the Parcel-taking constructor can be called. It is
                // recycled as soon as the span is built.
                Parcel in = Parcel.obtain();
                in.writeString("\n");
                MySubscriptSpan span = new MySubscriptSpan(in);
                in.recycle();
                // EXCLUSIVE_EXCLUSIVE keeps the span on the newline alone, so text typed next to
                // it does not inherit the extra spacing.
                value.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(value);
                modified = true;
            } else {
                builder.append(currentChar);
            }
        }
        if (modified) {
            return builder;
        }
        return null;
    }

    /**
     * 直接改变Span的高度来增长间距
     */
    public static class MySubscriptSpan extends SubscriptSpan {
        public static final Parcelable.Creator<MySubscriptSpan> CREATOR
                = new Parcelable.Creator<MySubscriptSpan>() {
            @Override
            public MySubscriptSpan createFromParcel(Parcel source) {
                return new MySubscriptSpan(source);
            }

            @Override
            public MySubscriptSpan[] newArray(int size) {
                return new MySubscriptSpan[size];
            }
        };

        @Override
        public void updateDrawState(TextPaint tp) {
            // ascent is negative, so subtracting it increases baselineShift. An ascent of -30 adds
            // 30 px of downward shift. The same change in updateMeasureState makes the measured
            // line height match what is drawn.
            tp.baselineShift -= (int) tp.ascent();
        }

        @Override
        public void updateMeasureState(TextPaint tp) {
            tp.baselineShift -= (int) tp.ascent();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes nothing; CREATOR rebuilds a span from whatever parcel it is given.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }

        public MySubscriptSpan() {
        }

        public MySubscriptSpan(Parcel src) {
            super(src);
        }
    }
}
