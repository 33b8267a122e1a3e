// Part of the LeanCloud IM stand-in: the in-process server that stores conversations and messages and delivers them.
package cn.leancloud.im.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;

/**
 * Holds every conversation and message of this process in memory. A sent message is stored, then
 * delivered, on the main thread, to the open clients of the conversation's other members (for a
 * chat room: of the clients that joined it). Callbacks of the IM classes also run on the main
 * thread, as a network reply would.
 */
public final class LCIMServer {
    static final class Conversation {
        final String id;
        final String name;
        final Set<String> members = new LinkedHashSet<>();
        final Map<String, Object> attributes = new HashMap<>();
        final boolean isTransient;
        final Date createdAt = new Date();
        final List<Message> messages = new ArrayList<>();
        final Map<String, Long> readAt = new HashMap<>();

        Conversation(String id, String name, boolean isTransient) {
            this.id = id;
            this.name = name;
            this.isTransient = isTransient;
        }
    }

    static final class Message {
        final String id;
        final String conversationId;
        final String from;
        final long timestamp;
        final String content;

        Message(String id, String conversationId, String from, long timestamp, String content) {
            this.id = id;
            this.conversationId = conversationId;
            this.from = from;
            this.timestamp = timestamp;
            this.content = content;
        }
    }

    private static final Map<String, Conversation> CONVERSATIONS = new LinkedHashMap<>();
    private static final Map<String, LCIMClient> OPEN_CLIENTS = new HashMap<>();
    private static long lastTimestamp;
    private static Function<String, String> roomSource;

    private LCIMServer() {
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 24);
    }

    /** Creates a chat room with a given id (as the app's backend does for a live show). */
    public static synchronized void createChatRoom(String id, String name, Map<String, Object> attributes) {
        if (!CONVERSATIONS.containsKey(id)) {
            Conversation c = new Conversation(id, name, true);
            if (attributes != null) {
                c.attributes.putAll(attributes);
            }
            CONVERSATIONS.put(id, c);
        }
    }

    static synchronized void open(LCIMClient client) {
        OPEN_CLIENTS.put(client.getClientId(), client);
    }

    static synchronized void close(LCIMClient client) {
        OPEN_CLIENTS.remove(client.getClientId());
    }

    static synchronized boolean isOpen(String clientId) {
        return OPEN_CLIENTS.containsKey(clientId);
    }

    /** A unique conversation with the same members is found again instead of made twice. */
    static synchronized Conversation create(List<String> members, String name, Map<String, Object> attributes,
                                            boolean isTransient, boolean isUnique) {
        Set<String> memberSet = new LinkedHashSet<>(members);
        if (isUnique && !isTransient) {
            for (Conversation c : CONVERSATIONS.values()) {
                if (!c.isTransient && c.members.equals(memberSet)) {
                    return c;
                }
            }
        }
        Conversation c = new Conversation(newId(), name, isTransient);
        c.members.addAll(memberSet);
        if (attributes != null) {
            c.attributes.putAll(attributes);
        }
        CONVERSATIONS.put(c.id, c);
        return c;
    }

    /**
     * Where chat rooms not made yet come from (the app's backend, for its lives): the room's name
     * for an id, or null when there is no such room. A room is made the first time it is asked for.
     */
    public static synchronized void setRoomSource(Function<String, String> roomNames) {
        roomSource = roomNames;
    }

    static synchronized Conversation find(String id) {
        String name = CONVERSATIONS.containsKey(id) || roomSource == null ? null : roomSource.apply(id);
        if (name != null) {
            createChatRoom(id, name, null);
        }
        return CONVERSATIONS.get(id);
    }

    static synchronized List<Conversation> conversationsOf(String clientId) {
        List<Conversation> result = new ArrayList<>();
        for (Conversation c : CONVERSATIONS.values()) {
            if (!c.isTransient && c.members.contains(clientId)) {
                result.add(c);
            }
        }
        result.sort((a, b) -> Long.compare(lastActivity(b), lastActivity(a)));
        return result;
    }

    private static long lastActivity(Conversation c) {
        return c.messages.isEmpty() ? c.createdAt.getTime() : c.messages.get(c.messages.size() - 1).timestamp;
    }

    static synchronized void join(Conversation c, String clientId) {
        c.members.add(clientId);
    }

    static synchronized void quit(Conversation c, String clientId) {
        c.members.remove(clientId);
    }

    static synchronized Message store(Conversation c, String from, String content) {
        long now = Math.max(System.currentTimeMillis(), lastTimestamp + 1);
        lastTimestamp = now;
        Message m = new Message(newId(), c.id, from, now, content);
        c.messages.add(m);
        c.readAt.put(from, now);
        List<LCIMClient> receivers = new ArrayList<>();
        for (String member : c.members) {
            LCIMClient client = OPEN_CLIENTS.get(member);
            if (client != null && !member.equals(from)) {
                receivers.add(client);
            }
        }
        for (LCIMClient client : receivers) {
            post(() -> client.deliver(m));
        }
        return m;
    }

    /**
     * Up to limit messages older than the anchor (the message with anchorId, else any before
     * anchorTimestamp), oldest first. No anchor: the newest limit messages.
     */
    static synchronized List<Message> query(Conversation c, String anchorId, long anchorTimestamp, int limit) {
        int end = c.messages.size();
        if (anchorId != null || anchorTimestamp > 0) {
            end = 0;
            for (int i = 0; i < c.messages.size(); i++) {
                Message m = c.messages.get(i);
                if (m.id.equals(anchorId)) {
                    end = i;
                    break;
                }
                if (m.timestamp < anchorTimestamp) {
                    end = i + 1;
                }
            }
        }
        return new ArrayList<>(c.messages.subList(Math.max(0, end - limit), end));
    }

    static synchronized Message last(Conversation c) {
        return c.messages.isEmpty() ? null : c.messages.get(c.messages.size() - 1);
    }

    static synchronized int unread(Conversation c, String clientId) {
        Long readAt = c.readAt.get(clientId);
        int count = 0;
        for (Message m : c.messages) {
            if (!m.from.equals(clientId) && (readAt == null || m.timestamp > readAt)) {
                count++;
            }
        }
        return count;
    }

    static synchronized void read(Conversation c, String clientId) {
        Message m = last(c);
        if (m != null) {
            c.readAt.put(clientId, m.timestamp);
        }
    }
}
