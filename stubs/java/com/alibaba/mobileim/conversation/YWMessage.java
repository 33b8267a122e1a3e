// Stand-in for the IM SDK's com.alibaba.mobileim.conversation.YWMessage (a message).
package com.alibaba.mobileim.conversation;

public class YWMessage {
    private final String content;
    private final long time;

    public YWMessage(String content, long time) {
        this.content = content;
        this.time = time;
    }

    /** Plain messages are of sub type 0. */
    public int getSubType() {
        return 0;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }
}
