// Stand-in for LeanCloud's cn.leancloud.im.v2.callback.LCIMConversationQueryCallback (result of a conversation query).
package cn.leancloud.im.v2.callback;

import cn.leancloud.im.v2.LCIMConversation;
import cn.leancloud.im.v2.LCIMException;

import java.util.List;

public abstract class LCIMConversationQueryCallback {
    public abstract void done(List<LCIMConversation> conversations, LCIMException e);
}
