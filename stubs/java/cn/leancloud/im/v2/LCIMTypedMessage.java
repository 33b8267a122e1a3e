// Stand-in for LeanCloud's cn.leancloud.im.v2.LCIMTypedMessage (a message whose content is JSON with a type number).
package cn.leancloud.im.v2;

import cn.leancloud.im.v2.annotation.LCIMMessageType;

import com.alibaba.fastjson.JSONObject;

/**
 * The type number comes from the class's LCIMMessageType annotation. The content is a JSON object
 * holding "_lctype" and whatever the subclass writes in encode; decode reads it back.
 */
public class LCIMTypedMessage extends LCIMMessage {
    static final String KEY_TYPE = "_lctype";

    public int getMessageType() {
        LCIMMessageType annotation = getClass().getAnnotation(LCIMMessageType.class);
        return annotation != null ? annotation.type() : 0;
    }

    protected void encode(JSONObject json) {
    }

    protected void decode(JSONObject json) {
    }

    @Override
    public String getContent() {
        JSONObject json = new JSONObject(true);
        json.put(KEY_TYPE, getMessageType());
        encode(json);
        return json.toJSONString();
    }

    @Override
    public void setContent(String content) {
        decode(JSONObject.parseObject(content));
    }
}
