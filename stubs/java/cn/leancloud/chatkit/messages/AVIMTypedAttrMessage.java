// Stand-in for LeanCloud chat kit's cn.leancloud.chatkit.messages.AVIMTypedAttrMessage (a typed message carried by its attributes).
package cn.leancloud.chatkit.messages;

import cn.leancloud.im.v2.LCIMTypedMessage;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** Content: "_lcattrs". Subclasses give their type with LCIMMessageType. */
public class AVIMTypedAttrMessage extends LCIMTypedMessage {
    private Map<String, Object> attrs = new HashMap<>();

    public Map<String, Object> getAttrs() {
        return attrs;
    }

    public void setAttrs(Map<String, Object> attrs) {
        this.attrs = attrs != null ? attrs : new HashMap<>();
    }

    public Object getCustomerAttr(String name) {
        return attrs.get(name);
    }

    /** The text a conversation list shows for this message. */
    public String getMessageShorthand() {
        return "";
    }

    @Override
    protected void encode(JSONObject json) {
        json.put("_lcattrs", attrs);
    }

    @Override
    protected void decode(JSONObject json) {
        setAttrs(json.getJSONObject("_lcattrs"));
    }
}
