// Stand-in for the IM SDK's com.alibaba.mobileim.conversation.YWMessageType (message kinds and send states).
package com.alibaba.mobileim.conversation;

public final class YWMessageType {
    private YWMessageType() {
    }

    public enum SendState {
        init, sending, sended, failed
    }
}
