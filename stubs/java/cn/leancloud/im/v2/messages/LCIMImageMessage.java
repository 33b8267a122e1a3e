// Stand-in for LeanCloud's cn.leancloud.im.v2.messages.LCIMImageMessage (an image file with its size in pixels).
package cn.leancloud.im.v2.messages;

import android.graphics.BitmapFactory;

import cn.leancloud.im.v2.annotation.LCIMMessageType;

import java.io.IOException;

@LCIMMessageType(type = -2)
public class LCIMImageMessage extends LCIMFileMessage {
    public LCIMImageMessage() {
    }

    /** Width and height are read from the image file's header (0 when it cannot be read). */
    public LCIMImageMessage(String localFilePath) throws IOException {
        super(localFilePath);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(localFilePath, options);
        getMetaData().put("width", Math.max(options.outWidth, 0));
        getMetaData().put("height", Math.max(options.outHeight, 0));
    }

    public int getWidth() {
        return getMetaData().getIntValue("width");
    }

    public int getHeight() {
        return getMetaData().getIntValue("height");
    }
}
