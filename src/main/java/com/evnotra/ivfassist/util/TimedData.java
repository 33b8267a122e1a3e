/*
 * Pairs a millisecond time with any payload in public, mutable fields; toString prints both
 * values.
 */
package com.evnotra.ivfassist.util;

public class TimedData {
    public long timeInMillis;
    public Object data;

    public TimedData(long timeInMillis, Object data) {
        this.timeInMillis = timeInMillis;
        this.data = data;
    }

    public String toString() {
        return "TimeWrapedData{timeInMil=" + this.timeInMillis + ", data=" + this.data + '}';
    }
}
