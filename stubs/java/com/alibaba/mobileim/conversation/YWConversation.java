// Stand-in for the IM SDK's com.alibaba.mobileim.conversation.YWConversation (a conversation).
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.channel.event.IWxCallback;

public abstract class YWConversation {
    public abstract YWConversationType getConversationType();

    public abstract YWConversationBody getConversationBody();

    public abstract String getLatestContent();

    /** No IM service: every send fails. */
    public MessageSender getMessageSender() {
        return new MessageSender();
    }

    /** No IM service: there are no stored messages to load or delete. */
    public MessageLoader getMessageLoader() {
        return new MessageLoader();
    }

    public static class MessageLoader {
        public void deleteAllMessage() {
        }
    }

    public static class MessageSender {
        public void sendMessage(YWMessage message, long timeout, IWxCallback callback) {
            if (callback != null) {
                callback.onError(-1, "IM service is not available in this build");
            }
        }
    }
}
