/*
 * Holds one message-centre row as public fields with a few accessors; isUnRead reads isnew, and
 * DateLineComparator orders rows newest first by dateline. It is Serializable with a fixed
 * serialVersionUID, so rows can be written and read with Java serialization.
 */
package com.evnotra.ivfassist.db.im;

import com.evnotra.ivfassist.util.TimeFormatter;

import java.io.Serializable;
import java.util.Comparator;

/**
 * A message-centre row: one per type ("system", "post", "openim", "doctor", "feedback"), or per
 * thread for "post" rows. isnew 1 marks it unread; count is the unread number on its badge.
 */
public class CommonMessage implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Boxed, so it may be null; the primitive fields default to 0.
     */
    public Long id;
    public String type;
    public int tid;
    public String title;
    public String message;
    public String avatar;
    public int uid;
    public long dateline;
    public int isnew;
    public int count;

    public CommonMessage() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDateline(long dateline) {
        this.dateline = dateline;
    }

    public void setIsnew(int isnew) {
        this.isnew = isnew;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isUnRead() {
        // Only exactly 1 counts as unread; 0 or any other number reads as read.
        return isnew == 1;
    }

    /** dateline is in seconds, e.g. "3分钟前", "昨天". */
    public String getReadableDateTime() {
        return TimeFormatter.formatRelativeTime(dateline);
    }

    @Override
    public String toString() {
        return "CommonMessage{type=" + type + ", tid=" + tid + ", title=" + title + ", message="
                + message + ", uid=" + uid + ", dateline=" + dateline + ", isnew=" + isnew
                + ", count=" + count + '}';
    }

    /** Newest first. */
    public static class DateLineComparator implements Comparator<CommonMessage> {
        @Override
        public int compare(CommonMessage lhs, CommonMessage rhs) {
            // Arguments are swapped for descending order: compare(row 100, row 200) is
            // Long.compare(200, 100), positive, so the 200 row sorts first. Long.compare avoids
            // the overflow a subtraction cast to int could hit.
            return Long.compare(rhs.dateline, lhs.dateline);
        }
    }
}
