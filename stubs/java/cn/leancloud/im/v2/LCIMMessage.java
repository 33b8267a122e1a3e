// Stand-in for LeanCloud's cn.leancloud.im.v2.LCIMMessage (a message with plain content).
package cn.leancloud.im.v2;

/**
 * Keeps only six plain fields; the LeanCloud class also carries mention lists and delivered and
 * read times, which this stub lacks.
 */
public class LCIMMessage {
    public enum MessageStatus {
        StatusNone, StatusSending, StatusSent, StatusReceipt, StatusFailed
    }

    private String content;
    private String conversationId;
    private String from;
    private String messageId;
    private long timestamp;
    private MessageStatus messageStatus = MessageStatus.StatusNone;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public MessageStatus getMessageStatus() {
        return messageStatus;
    }

    public void setMessageStatus(MessageStatus messageStatus) {
        this.messageStatus = messageStatus;
    }
}
