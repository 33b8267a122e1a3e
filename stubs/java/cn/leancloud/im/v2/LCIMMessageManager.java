// Stand-in for LeanCloud's cn.leancloud.im.v2.LCIMMessageManager (typed-message registry and message handlers).
package cn.leancloud.im.v2;

import cn.leancloud.im.v2.annotation.LCIMMessageType;
import cn.leancloud.im.v2.messages.LCIMAudioMessage;
import cn.leancloud.im.v2.messages.LCIMFileMessage;
import cn.leancloud.im.v2.messages.LCIMImageMessage;
import cn.leancloud.im.v2.messages.LCIMTextMessage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stored content is turned back into a message of the class registered for its "_lctype"; content
 * of an unregistered type, or not JSON, stays a plain LCIMMessage. Delivered messages go to every
 * registered handler.
 */
public final class LCIMMessageManager {
    private static final Map<Integer, Class<? extends LCIMTypedMessage>> TYPES = new HashMap<>();
    private static final List<LCIMMessageHandler> HANDLERS = new ArrayList<>();

    static {
        registerLCIMMessageType(LCIMTextMessage.class);
        registerLCIMMessageType(LCIMImageMessage.class);
        registerLCIMMessageType(LCIMAudioMessage.class);
        registerLCIMMessageType(LCIMFileMessage.class);
    }

    private LCIMMessageManager() {
    }

    /** The class needs an LCIMMessageType annotation and a public no-argument constructor. */
    public static synchronized void registerLCIMMessageType(Class<? extends LCIMTypedMessage> messageClass) {
        LCIMMessageType annotation = messageClass.getAnnotation(LCIMMessageType.class);
        if (annotation == null) {
            throw new IllegalArgumentException(messageClass.getName() + " has no LCIMMessageType annotation");
        }
        TYPES.put(annotation.type(), messageClass);
    }

    /**
     * Unlike LeanCloud, where a new default handler replaces the old one, this stub keeps each
     * distinct handler, and dispatch calls them all.
     */
    public static synchronized void registerDefaultMessageHandler(LCIMMessageHandler handler) {
        if (!HANDLERS.contains(handler)) {
            HANDLERS.add(handler);
        }
    }

    public static synchronized void unregisterMessageHandler(LCIMMessageHandler handler) {
        HANDLERS.remove(handler);
    }

    static void dispatch(LCIMMessage message, LCIMConversation conversation, LCIMClient client) {
        List<LCIMMessageHandler> handlers;
        synchronized (LCIMMessageManager.class) {
            handlers = new ArrayList<>(HANDLERS);
        }
        for (LCIMMessageHandler handler : handlers) {
            handler.onMessage(message, conversation, client);
        }
    }

    static LCIMMessage parse(String content) {
        Class<? extends LCIMTypedMessage> messageClass = null;
        try {
            Object json = JSON.parse(content);
            if (json instanceof JSONObject && ((JSONObject) json).get(LCIMTypedMessage.KEY_TYPE) instanceof Number) {
                synchronized (LCIMMessageManager.class) {
                    messageClass = TYPES.get(((JSONObject) json).getIntValue(LCIMTypedMessage.KEY_TYPE));
                }
            }
        } catch (RuntimeException notJson) {
            messageClass = null;
        }
        LCIMMessage message;
        if (messageClass != null) {
            try {
                message = messageClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot make " + messageClass.getName(), e);
            }
        } else {
            message = new LCIMMessage();
        }
        message.setContent(content);
        return message;
    }
}
