// Stand-in for LeanCloud chat kit's cn.leancloud.chatkit.event.LCIMLiveStatusEvent (a live show's status changed).
package cn.leancloud.chatkit.event;

import cn.leancloud.im.v2.LCIMConversation;
import cn.leancloud.im.v2.LCIMMessage;

public class LCIMLiveStatusEvent {
    public final LCIMConversation conversation;
    public final LCIMMessage message;

    public LCIMLiveStatusEvent(LCIMConversation conversation, LCIMMessage message) {
        this.conversation = conversation;
        this.message = message;
    }
}
