// Stand-in for the IM SDK's com.alibaba.mobileim.conversation.IYWMessageLifeCycleListener (message send hooks).
package com.alibaba.mobileim.conversation;

public interface IYWMessageLifeCycleListener {
    YWMessage onMessageLifeBeforeSend(YWConversation conversation, YWMessage message);

    void onMessageLifeFinishSend(YWMessage message, YWMessageType.SendState state);
}
