// Stand-in for LeanCloud's cn.leancloud.im.v2.messages.LCIMTextMessage (text with optional attributes).
package cn.leancloud.im.v2.messages;

import cn.leancloud.im.v2.LCIMTypedMessage;
import cn.leancloud.im.v2.annotation.LCIMMessageType;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/** Content: "_lctext" and, when set, "_lcattrs". attrs stay null until set. */
@LCIMMessageType(type = -1)
public class LCIMTextMessage extends LCIMTypedMessage {
    private String text;
    private Map<String, Object> attrs;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Map<String, Object> getAttrs() {
        return attrs;
    }

    public void setAttrs(Map<String, Object> attrs) {
        this.attrs = attrs;
    }

    @Override
    protected void encode(JSONObject json) {
        json.put("_lctext", text);
        if (attrs != null) {
            json.put("_lcattrs", attrs);
        }
    }

    @Override
    protected void decode(JSONObject json) {
        text = json.getString("_lctext");
        attrs = json.getJSONObject("_lcattrs");
    }
}
