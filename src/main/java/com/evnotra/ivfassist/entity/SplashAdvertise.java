/*
 * Holds one splash advertisement with its link data, type code and a start and end window in epoch
 * seconds, which is checked against the clock.
 */
package com.evnotra.ivfassist.entity;

public class SplashAdvertise implements JsonTag {
    private static final long serialVersionUID = 1L;
    public static final int TYPE_NONE = 0;
    public static final int TYPE_WEB = 1;
    public static final int TYPE_POST = 2;

    public String id;
    public String title;
    public String url;
    public String data;
    public int stoptime;
    public long starttime;
    public long endtime;
    public int type;

    /**
     * Both ends are inclusive: with starttime 100 and endtime 200, a now of 100 or 200 counts as
     * current and 201 does not.
     */
    public boolean isCurrentRightAdv() {
        long time = System.currentTimeMillis() / 1000;
        return time >= starttime && time <= endtime;
    }

    /**
     * True only strictly after endtime; before starttime the ad is neither current nor expired.
     */
    public boolean isExpired() {
        long now = System.currentTimeMillis() / 1000;
        return now > this.endtime;
    }

    @Override
    public String toString() {
        return "SplashAdvertise [id=" + id + ", title=" + title + ", url="
                + url + ", stoptime=" + stoptime + ", starttime=" + starttime
                + ", endtime=" + endtime + ", type=" + type + ", data=" + data
                + "]";
    }
}
