// Stand-in for the IM SDK's com.alibaba.mobileim.conversation.YWMessageChannel (message factory).
package com.alibaba.mobileim.conversation;

public final class YWMessageChannel {
    private YWMessageChannel() {
    }

    public static YWMessage createTextMessage(String text) {
        return new YWMessage(text, System.currentTimeMillis() / 1000L);
    }

    /** An order-focus message carries the trade item id as its content. */
    public static YWMessage createOrderFocusMessage(String tradeItemId) {
        return new YWMessage(tradeItemId, System.currentTimeMillis() / 1000L);
    }
}
