// Stand-in for LeanCloud's cn.leancloud.im.v2.messages.LCIMFileMessage (a file; the in-process server keeps it where it lies and gives its file: URL).
package cn.leancloud.im.v2.messages;

import android.net.Uri;

import cn.leancloud.im.v2.LCIMTypedMessage;
import cn.leancloud.im.v2.annotation.LCIMMessageType;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Map;

/**
 * Content: "_lcfile" {url, metaData} and, when set, "_lcattrs". The local path stays with the
 * sender's copy only. Sending gives the file its URL (upload).
 */
@LCIMMessageType(type = -6)
public class LCIMFileMessage extends LCIMTypedMessage {
    private String localFilePath;
    private String fileUrl;
    private final JSONObject metaData = new JSONObject(true);
    private Map<String, Object> attrs;

    public LCIMFileMessage() {
    }

    public LCIMFileMessage(String localFilePath) throws IOException {
        File file = new File(localFilePath);
        if (!file.isFile()) {
            throw new FileNotFoundException(localFilePath);
        }
        this.localFilePath = file.getAbsolutePath();
        metaData.put("size", file.length());
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public long getSize() {
        return metaData.getLongValue("size");
    }

    protected JSONObject getMetaData() {
        return metaData;
    }

    public Map<String, Object> getAttrs() {
        return attrs;
    }

    public void setAttrs(Map<String, Object> attrs) {
        this.attrs = attrs;
    }

    /** Called when sent: the stored file is the local one, reached by its file: URL. */
    public void upload() {
        if (fileUrl == null && localFilePath != null) {
            fileUrl = Uri.fromFile(new File(localFilePath)).toString();
        }
    }

    @Override
    protected void encode(JSONObject json) {
        JSONObject file = new JSONObject(true);
        file.put("url", fileUrl);
        file.put("metaData", metaData);
        json.put("_lcfile", file);
        if (attrs != null) {
            json.put("_lcattrs", attrs);
        }
    }

    @Override
    protected void decode(JSONObject json) {
        JSONObject file = json.getJSONObject("_lcfile");
        if (file != null) {
            fileUrl = file.getString("url");
            JSONObject meta = file.getJSONObject("metaData");
            if (meta != null) {
                metaData.putAll(meta);
            }
        }
        attrs = json.getJSONObject("_lcattrs");
    }
}
