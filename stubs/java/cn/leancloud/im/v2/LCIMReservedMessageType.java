// Stand-in for LeanCloud's cn.leancloud.im.v2.LCIMReservedMessageType (type numbers of the built-in messages).
package cn.leancloud.im.v2;

public enum LCIMReservedMessageType {
    TextMessageType(-1), ImageMessageType(-2), AudioMessageType(-3);

    private final int type;

    LCIMReservedMessageType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
