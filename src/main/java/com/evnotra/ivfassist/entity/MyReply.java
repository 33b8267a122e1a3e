/*
 * Holds one reply by the user, with its review state in invisible and a dateline that is turned
 * into display text.
 */
package com.evnotra.ivfassist.entity;

import com.evnotra.lib.utilandview.utils.DateUtil;

import hirondelle.date4j.DateTime;

import java.util.TimeZone;

/**
 * 我的回复
 */
public class MyReply implements JsonTag {

    private static final long serialVersionUID = 1L;

    public String author;
    public String subject;
    public long dateline;
    public int tid;
    public int authorid;
    public int pid;
    public int invisible;// 这里的正在审核状态为-2
    public String message;
    public String quote;

    public boolean isInCheckingStatus() {
        return invisible == CHECKSTATUS_CHECKING;
    }

    public String getReadableDateTime() {
        // dateline is taken as seconds: it is multiplied by 1000 to get the millisecond instant
        // and read in the device's default time zone; long arithmetic keeps large values from
        // overflowing.
        return DateUtil.formatDateTime(DateTime.forInstant(dateline * 1000, TimeZone.getDefault()));
    }

    /**
     * 正在审核状态
     */
    public static final int CHECKSTATUS_CHECKING = -2;
    /**
     * 审核通过
     */
    public static final int CHECKSTATUS_PASSED = 0;
    /**
     * 审核不通过
     */
    public static final int CHECKSTATUS_UNPASS = -5;

}
