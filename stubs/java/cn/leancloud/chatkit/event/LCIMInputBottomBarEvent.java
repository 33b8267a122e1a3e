// Stand-in for LeanCloud chat kit's cn.leancloud.chatkit.event.LCIMInputBottomBarEvent (an input-bar action; 0 pick images, 1 camera).
package cn.leancloud.chatkit.event;

public class LCIMInputBottomBarEvent {
    public static final int INPUTBOTTOMBAR_IMAGE_ACTION = 0;
    public static final int INPUTBOTTOMBAR_CAMERA_ACTION = 1;

    public final int eventAction;
    public final Object tag;

    public LCIMInputBottomBarEvent(int eventAction, Object tag) {
        this.eventAction = eventAction;
        this.tag = tag;
    }
}
