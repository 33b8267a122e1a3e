// Stand-in for the IM SDK's com.alibaba.mobileim.contact.YWContactManager (black-list switch).
package com.alibaba.mobileim.contact;

public final class YWContactManager {
    private static boolean blackListEnabled;

    private YWContactManager() {
    }

    public static boolean isBlackListEnable() {
        return blackListEnabled;
    }

    public static void enableBlackList() {
        blackListEnabled = true;
    }
}
