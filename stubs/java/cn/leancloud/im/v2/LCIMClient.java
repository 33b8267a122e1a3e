// Stand-in for LeanCloud's cn.leancloud.im.v2.LCIMClient (one IM account, served by the in-process server).
package cn.leancloud.im.v2;

import cn.leancloud.im.v2.callback.LCIMClientCallback;
import cn.leancloud.im.v2.callback.LCIMConversationCreatedCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LCIMClient {
    private static final Map<String, LCIMClient> CLIENTS = new HashMap<>();

    private final String clientId;
    private final Map<String, LCIMConversation> conversations = new HashMap<>();

    private LCIMClient(String clientId) {
        this.clientId = clientId;
    }

    public static synchronized LCIMClient getInstance(String clientId) {
        LCIMClient client = CLIENTS.get(clientId);
        if (client == null) {
            client = new LCIMClient(clientId);
            CLIENTS.put(clientId, client);
        }
        return client;
    }

    public String getClientId() {
        return clientId;
    }

    /** Connects: from now on messages to this client are delivered. */
    public void open(final LCIMClientCallback callback) {
        // Opening never fails in this stub, so the callback always gets a null error, while
        // LeanCloud's client can report a failed connection or login.
        LCIMServer.open(this);
        if (callback != null) {
            LCIMServer.post(() -> callback.done(this, null));
        }
    }

    public void close(final LCIMClientCallback callback) {
        LCIMServer.close(this);
        if (callback != null) {
            LCIMServer.post(() -> callback.done(this, null));
        }
    }

    boolean isOpen() {
        return LCIMServer.isOpen(clientId);
    }

    /** This client is always a member. */
    public void createConversation(List<String> members, String name, Map<String, Object> attributes,
                                   boolean isTransient, boolean isUnique,
                                   final LCIMConversationCreatedCallback callback) {
        List<String> all = new ArrayList<>(members);
        if (!all.contains(clientId)) {
            all.add(clientId);
        }
        if (!isOpen()) {
            LCIMServer.post(() -> callback.done(null, new LCIMException(LCIMException.CLIENT_NOT_OPEN, "client " + clientId + " is not open")));
            return;
        }
        final LCIMServer.Conversation record = LCIMServer.create(all, name, attributes, isTransient, isUnique);
        LCIMServer.post(() -> callback.done(getConversation(record.id), null));
    }

    /** A handle on the conversation with this id; fetchInfoInBackground tells whether it exists. */
    public synchronized LCIMConversation getConversation(String conversationId) {
        LCIMConversation conversation = conversations.get(conversationId);
        if (conversation == null) {
            conversation = new LCIMConversation(this, conversationId);
            conversations.put(conversationId, conversation);
        }
        return conversation;
    }

    public LCIMConversation getChatRoom(String conversationId) {
        return getConversation(conversationId);
    }

    public LCIMConversationsQuery getConversationsQuery() {
        return new LCIMConversationsQuery(this);
    }

    void deliver(LCIMServer.Message stored) {
        LCIMConversation conversation = getConversation(stored.conversationId);
        LCIMMessageManager.dispatch(conversation.toMessage(stored), conversation, this);
    }
}
