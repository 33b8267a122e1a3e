// Stand-in for LeanCloud's cn.leancloud.im.v2.LCIMConversation (a conversation or chat room, served by the in-process server).
package cn.leancloud.im.v2;

import cn.leancloud.im.v2.callback.LCIMConversationCallback;
import cn.leancloud.im.v2.callback.LCIMMessagesQueryCallback;
import cn.leancloud.im.v2.messages.LCIMFileMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/** Getters read the server's current record; a conversation the server lacks reads as empty. */
public class LCIMConversation {
    private static final int DEFAULT_QUERY_LIMIT = 20;

    private final LCIMClient client;
    private final String conversationId;

    LCIMConversation(LCIMClient client, String conversationId) {
        this.client = client;
        this.conversationId = conversationId;
    }

    public String getConversationId() {
        return conversationId;
    }

    private LCIMServer.Conversation record() {
        return LCIMServer.find(conversationId);
    }

    private LCIMException notFound() {
        return new LCIMException(LCIMException.CONVERSATION_NOT_FOUND, "conversation " + conversationId + " not found");
    }

    public String getName() {
        LCIMServer.Conversation c = record();
        return c == null ? null : c.name;
    }

    public List<String> getMembers() {
        LCIMServer.Conversation c = record();
        if (c == null) {
            return Collections.emptyList();
        }
        synchronized (LCIMServer.class) {
            return new ArrayList<>(c.members);
        }
    }

    public Object getAttribute(String key) {
        LCIMServer.Conversation c = record();
        if (c == null) {
            return null;
        }
        synchronized (LCIMServer.class) {
            return c.attributes.get(key);
        }
    }

    public Date getCreatedAt() {
        LCIMServer.Conversation c = record();
        return c == null ? null : c.createdAt;
    }

    public int getUnreadMessagesCount() {
        LCIMServer.Conversation c = record();
        return c == null ? 0 : LCIMServer.unread(c, client.getClientId());
    }

    public void read() {
        LCIMServer.Conversation c = record();
        if (c != null) {
            LCIMServer.read(c, client.getClientId());
        }
    }

    public LCIMMessage getLastMessage() {
        LCIMServer.Conversation c = record();
        LCIMServer.Message m = c == null ? null : LCIMServer.last(c);
        return m == null ? null : toMessage(m);
    }

    public Date getLastMessageAt() {
        LCIMServer.Conversation c = record();
        LCIMServer.Message m = c == null ? null : LCIMServer.last(c);
        return m == null ? null : new Date(m.timestamp);
    }

    public void fetchInfoInBackground(final LCIMConversationCallback callback) {
        // This stub only checks that the server holds the record, while LeanCloud's call also
        // fetches the conversation's data into the local object.
        final LCIMException e = record() == null ? notFound() : null;
        LCIMServer.post(() -> callback.done(e));
    }

    public void join(final LCIMConversationCallback callback) {
        LCIMServer.Conversation c = record();
        if (c != null) {
            LCIMServer.join(c, client.getClientId());
        }
        final LCIMException e = c == null ? notFound() : null;
        LCIMServer.post(() -> callback.done(e));
    }

    public void quit(final LCIMConversationCallback callback) {
        LCIMServer.Conversation c = record();
        if (c != null) {
            LCIMServer.quit(c, client.getClientId());
        }
        final LCIMException e = c == null ? notFound() : null;
        LCIMServer.post(() -> callback.done(e));
    }

    public void sendMessage(LCIMMessage message, LCIMConversationCallback callback) {
        sendMessage(message, null, callback);
    }

    /**
     * The message is stored and gets its id and time, or it is marked failed: when the client is
     * not open, the conversation is unknown, or the client is not a member.
     */
    public void sendMessage(final LCIMMessage message, LCIMMessageOption option, final LCIMConversationCallback callback) {
        message.setConversationId(conversationId);
        message.setFrom(client.getClientId());
        message.setMessageStatus(LCIMMessage.MessageStatus.StatusSending);
        LCIMServer.Conversation c = record();
        LCIMException error = null;
        if (!client.isOpen()) {
            error = new LCIMException(LCIMException.CLIENT_NOT_OPEN, "client " + client.getClientId() + " is not open");
        } else if (c == null) {
            error = notFound();
        } else if (!getMembers().contains(client.getClientId())) {
            error = new LCIMException(LCIMException.NOT_A_MEMBER, client.getClientId() + " is not a member of " + conversationId);
        }
        if (error == null) {
            if (message instanceof LCIMFileMessage) {
                ((LCIMFileMessage) message).upload();
            }
            LCIMServer.Message stored = LCIMServer.store(c, client.getClientId(), message.getContent());
            message.setMessageId(stored.id);
            message.setTimestamp(stored.timestamp);
            message.setMessageStatus(LCIMMessage.MessageStatus.StatusSent);
        } else {
            message.setMessageStatus(LCIMMessage.MessageStatus.StatusFailed);
        }
        final LCIMException e = error;
        if (callback != null) {
            LCIMServer.post(() -> callback.done(e));
        }
    }

    public void queryMessages(LCIMMessagesQueryCallback callback) {
        queryMessages(DEFAULT_QUERY_LIMIT, callback);
    }

    /** The newest limit messages, oldest first. */
    public void queryMessages(int limit, LCIMMessagesQueryCallback callback) {
        queryMessages(null, 0, limit, callback);
    }

    /** Up to limit messages older than the given one, oldest first. */
    public void queryMessages(String messageId, long timestamp, int limit, final LCIMMessagesQueryCallback callback) {
        LCIMServer.Conversation c = record();
        if (c == null) {
            final LCIMException e = notFound();
            LCIMServer.post(() -> callback.done(null, e));
            return;
        }
        final List<LCIMMessage> result = new ArrayList<>();
        for (LCIMServer.Message m : LCIMServer.query(c, messageId, timestamp, limit)) {
            result.add(toMessage(m));
        }
        LCIMServer.post(() -> callback.done(result, null));
    }

    LCIMMessage toMessage(LCIMServer.Message stored) {
        LCIMMessage message = LCIMMessageManager.parse(stored.content);
        message.setMessageId(stored.id);
        message.setConversationId(stored.conversationId);
        message.setFrom(stored.from);
        message.setTimestamp(stored.timestamp);
        message.setMessageStatus(LCIMMessage.MessageStatus.StatusSent);
        return message;
    }
}
