// Stand-in for LeanCloud chat kit's cn.leancloud.chatkit.event.LCIMInputBottomBarRecordEvent (a voice clip was recorded).
package cn.leancloud.chatkit.event;

public class LCIMInputBottomBarRecordEvent {
    public final String audioPath;
    public final int audioDuration;
    public final Object tag;

    public LCIMInputBottomBarRecordEvent(String audioPath, int audioDuration, Object tag) {
        this.audioPath = audioPath;
        this.audioDuration = audioDuration;
        this.tag = tag;
    }
}
