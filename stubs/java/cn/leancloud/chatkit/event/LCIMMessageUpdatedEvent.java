// Stand-in for LeanCloud chat kit's cn.leancloud.chatkit.event.LCIMMessageUpdatedEvent (a shown message changed).
package cn.leancloud.chatkit.event;

import cn.leancloud.im.v2.LCIMMessage;

public class LCIMMessageUpdatedEvent {
    public final LCIMMessage message;

    public LCIMMessageUpdatedEvent(LCIMMessage message) {
        this.message = message;
    }
}
