// Stand-in for the IM SDK's com.alibaba.mobileim.IYWTribePushListener (group-chat message push).
package com.alibaba.mobileim;

import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import java.util.List;

public interface IYWTribePushListener {
    void onPushMessage(YWTribe tribe, List<YWMessage> messages);
}
