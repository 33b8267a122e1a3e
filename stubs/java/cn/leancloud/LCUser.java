// Stand-in for LeanCloud's cn.leancloud.LCUser (a "_User" record).
package cn.leancloud;

public class LCUser extends LCObject {
    public static final String CLASS_NAME = "_User";

    public LCUser() {
        super(CLASS_NAME);
    }
}
