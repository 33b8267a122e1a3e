// Stand-in for the IM SDK's com.alibaba.mobileim.conversation.YWConversationType (conversation kinds).
package com.alibaba.mobileim.conversation;

public enum YWConversationType {
    P2P(1), Tribe(3), SHOP(2);

    private final int value;

    YWConversationType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
