// Stand-in for LeanCloud chat kit's cn.leancloud.chatkit.event.LCIMConnectionChangeEvent.
package cn.leancloud.chatkit.event;

public class LCIMConnectionChangeEvent {
    public final boolean isConnect;

    public LCIMConnectionChangeEvent(boolean isConnect) {
        this.isConnect = isConnect;
    }
}
