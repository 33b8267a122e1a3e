// Stand-in for the IM SDK's com.alibaba.mobileim.utility.IMAutoLoginInfoStoreUtil (the stored IM login; none is stored).
package com.alibaba.mobileim.utility;

public final class IMAutoLoginInfoStoreUtil {
    private IMAutoLoginInfoStoreUtil() {
    }

    public static String getLoginUserId() {
        return null;
    }

    public static String getAppkey() {
        return null;
    }
}
