// Stand-in for the IM SDK's com.alibaba.mobileim.YWAPI (IM set-up; no IM service is reachable).
package com.alibaba.mobileim;

import android.app.Application;

public final class YWAPI {
    private YWAPI() {
    }

    public static void init(Application application, String appKey) {
    }

    public static YWIMKit getIMKitInstance(String userId, String appKey) {
        return new YWIMKit(userId);
    }
}
