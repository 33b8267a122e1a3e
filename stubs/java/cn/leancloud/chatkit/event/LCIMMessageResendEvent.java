// Stand-in for LeanCloud chat kit's cn.leancloud.chatkit.event.LCIMMessageResendEvent (resend a failed message).
package cn.leancloud.chatkit.event;

import cn.leancloud.im.v2.LCIMMessage;

public class LCIMMessageResendEvent {
    public final LCIMMessage message;

    public LCIMMessageResendEvent(LCIMMessage message) {
        this.message = message;
    }
}
