// Stand-in for LeanCloud chat kit's cn.leancloud.chatkit.event.LCIMIMTypeMessageEvent (a typed message arrived).
package cn.leancloud.chatkit.event;

import cn.leancloud.im.v2.LCIMConversation;
import cn.leancloud.im.v2.LCIMTypedMessage;

public class LCIMIMTypeMessageEvent {
    public final LCIMConversation conversation;
    public final LCIMTypedMessage message;

    public LCIMIMTypeMessageEvent(LCIMConversation conversation, LCIMTypedMessage message) {
        this.conversation = conversation;
        this.message = message;
    }
}
