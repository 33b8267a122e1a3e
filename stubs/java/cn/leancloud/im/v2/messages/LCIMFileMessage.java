// Stand-in for LeanCloud's cn.leancloud.im.v2.messages.LCIMFileMessage (a file; sending stores it on the replacement backend, which serves it at its http address).
package cn.leancloud.im.v2.messages;

import cn.leancloud.im.v2.LCIMTypedMessage;
import cn.leancloud.im.v2.annotation.LCIMMessageType;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evnotra.ivfassist.http.ApiConfig;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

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

    /**
     * Called when sent: the file goes to the chat server's file storage, the replacement backend
     * at the app's server address (lc/files), and takes the address it is served at. A file that
     * cannot be stored keeps no URL.
     */
    public void upload() {
        if (fileUrl != null || localFilePath == null) {
            return;
        }
        File file = new File(localFilePath);
        RequestBody form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("name", file.getName())
                .addFormDataPart("file", file.getName(), RequestBody.create(file, null))
                .build();
        try (Response response = new OkHttpClient().newCall(
                new Request.Builder().url(ApiConfig.getServerUrl() + "lc/files").post(form).build()).execute()) {
            JSONObject data = JSON.parseObject(response.body().string()).getJSONObject("data");
            fileUrl = data == null ? null : data.getString("url");
        } catch (IOException e) {
            fileUrl = null;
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
