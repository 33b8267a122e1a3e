// Stand-in for LeanCloud chat kit's cn.leancloud.chatkit.event.LCIMInputBottomBarTextEvent (text to send).
package cn.leancloud.chatkit.event;

public class LCIMInputBottomBarTextEvent {
    public final String sendContent;
    public final Object tag;

    public LCIMInputBottomBarTextEvent(String sendContent, Object tag) {
        this.sendContent = sendContent;
        this.tag = tag;
    }
}
