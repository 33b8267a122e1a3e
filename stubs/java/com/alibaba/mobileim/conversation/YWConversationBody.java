// Stand-in for the IM SDK's com.alibaba.mobileim.conversation.YWConversationBody (a conversation's body).
package com.alibaba.mobileim.conversation;

public abstract class YWConversationBody {
}
