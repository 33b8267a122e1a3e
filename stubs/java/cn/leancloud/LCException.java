// Stand-in for LeanCloud's cn.leancloud.LCException (an error with a code).
package cn.leancloud;

public class LCException extends Exception {
    public static final int OTHER_CAUSE = -1;

    private final int code;

    public LCException(int code, String message) {
        super(message);
        this.code = code;
    }

    public LCException(Throwable cause) {
        super(cause.getMessage(), cause);
        this.code = OTHER_CAUSE;
    }

    public int getCode() {
        return code;
    }
}
