/*
 * Subscript span whose measure and draw paths shift the baseline by the same amount, so the space
 * laid out matches where the text is painted. It holds no fields, so writeToParcel writes nothing
 * and CREATOR rebuilds it through the Parcel constructor.
 */
package com.evnotra.ivfassist.util;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextPaint;
import android.text.style.SubscriptSpan;

public class ShiftedSubscriptSpan extends SubscriptSpan {

    @Override
    public void updateDrawState(TextPaint tp) {
        // ascent() is negative, so subtracting it moves the baseline down. An ascent of -28 px
        // lowers the text by 28 px, which is twice the half-ascent shift of the platform
        // SubscriptSpan.
        tp.baselineShift -= (int) tp.ascent();
    }

    @Override
    public void updateMeasureState(TextPaint tp) {
        tp.baselineShift -= (int) tp.ascent();
    }

    /* Parcelable interface */
    @Override
    public int describeContents() {
        return 0;
    }

    public ShiftedSubscriptSpan(Parcel src) {
        super(src);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nothing to do here, the span is empty
    }

    public static final Parcelable.Creator<ShiftedSubscriptSpan> CREATOR = new Parcelable.Creator() {
        public ShiftedSubscriptSpan createFromParcel(Parcel source) {
            return new ShiftedSubscriptSpan(source);
        }

        public ShiftedSubscriptSpan[] newArray(int size) {
            return new ShiftedSubscriptSpan[size];
        }

    };
}
