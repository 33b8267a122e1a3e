// Stand-in for LeanCloud's cn.leancloud.im.v2.LCIMMessageHandler (receives delivered messages).
package cn.leancloud.im.v2;

public abstract class LCIMMessageHandler {
    public abstract void onMessage(LCIMMessage message, LCIMConversation conversation, LCIMClient client);
}
