// Stand-in for LeanCloud's cn.leancloud.im.v2.messages.LCIMAudioMessage (an audio file with its duration in seconds).
package cn.leancloud.im.v2.messages;

import android.media.MediaMetadataRetriever;

import cn.leancloud.im.v2.annotation.LCIMMessageType;

import java.io.IOException;

@LCIMMessageType(type = -3)
public class LCIMAudioMessage extends LCIMFileMessage {
    public LCIMAudioMessage() {
    }

    /** The duration is read from the file's metadata (0 when it cannot be read). */
    public LCIMAudioMessage(String localFilePath) throws IOException {
        super(localFilePath);
        double seconds = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(localFilePath);
            String millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (millis != null) {
                seconds = Long.parseLong(millis) / 1000.0;
            }
        } catch (RuntimeException e) {
            seconds = 0;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
                // nothing held
            }
        }
        getMetaData().put("duration", seconds);
    }

    public double getDuration() {
        return getMetaData().getDoubleValue("duration");
    }
}
