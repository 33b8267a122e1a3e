package com.evnotra.ivfassist.db.im;

import com.evnotra.ivfassist.util.TimeFormatter;

import java.io.Serializable;
import java.util.Comparator;
import java.util.List;

/**
 * One message inside a message-centre row: a system notice, or a post / reply in a thread. A
 * message is known by tid, pid and first (1 for the thread's own post); its body is a list of
 * parts, of which one may be a quote.
 */
public class DetailMessage implements Serializable {
    private static final long serialVersionUID = 1L;

    public Long id;
    public String type;
    public int tid;
    public int pid;
    public int first;
    public String title;
    public List<Message> message;
    public Message quote;
    public int uid;
    public String username;
    public long dateline;

    public int getTid() {
        return tid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Message> getMessage() {
        return message;
    }

    /** The quoted part: the one set, else the first part of type "quote"; null when none. */
    public Message getSingleQuote() {
        if (quote != null) return quote;
        if (message != null) {
            for (Message part : message) {
                if (part != null && "quote".equals(part.type)) return part;
            }
        }
        return null;
    }

    /** The same message (tid, pid and first), whose title and body may have changed. */
    public boolean isSameMessage(DetailMessage other) {
        return other != null && tid == other.tid && pid == other.pid && first == other.first;
    }

    /** dateline is in seconds, e.g. "3分钟前", "昨天". */
    public String getReadableDateTime() {
        return TimeFormatter.formatRelativeTime(dateline);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DetailMessage)) return false;
        DetailMessage that = (DetailMessage) o;
        return tid == that.tid && pid == that.pid && first == that.first && dateline == that.dateline;
    }

    @Override
    public int hashCode() {
        int result = tid;
        result = 31 * result + pid;
        result = 31 * result + first;
        result = 31 * result + (int) (dateline ^ (dateline >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "DetailMessage{type=" + type + ", tid=" + tid + ", pid=" + pid + ", first=" + first
                + ", title=" + title + ", message=" + message + ", uid=" + uid + ", username="
                + username + ", dateline=" + dateline + '}';
    }

    /** Newest first. */
    public static class DateLineComparator implements Comparator<DetailMessage> {
        @Override
        public int compare(DetailMessage lhs, DetailMessage rhs) {
            return Long.compare(rhs.dateline, lhs.dateline);
        }
    }
}
