// Stand-in for LeanCloud's cn.leancloud.im.v2.LCIMException (an IM error; appCode is the app's own reason).
package cn.leancloud.im.v2;

import cn.leancloud.LCException;

public class LCIMException extends LCException {
    public static final int CONVERSATION_NOT_FOUND = 4401;
    public static final int NOT_A_MEMBER = 4402;
    public static final int CLIENT_NOT_OPEN = 4403;

    private final int appCode;

    public LCIMException(int code, String message) {
        this(code, 0, message);
    }

    public LCIMException(int code, int appCode, String message) {
        super(code, message);
        this.appCode = appCode;
    }

    public int getAppCode() {
        return appCode;
    }
}
