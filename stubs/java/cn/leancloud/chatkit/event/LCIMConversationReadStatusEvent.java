// Stand-in for LeanCloud chat kit's cn.leancloud.chatkit.event.LCIMConversationReadStatusEvent.
package cn.leancloud.chatkit.event;

public class LCIMConversationReadStatusEvent {
    public final String conversationId;

    public LCIMConversationReadStatusEvent(String conversationId) {
        this.conversationId = conversationId;
    }
}
