// Stand-in for the IM SDK's com.alibaba.tcms.env.EnvManager (the environment is always ONLINE).
package com.alibaba.tcms.env;

import android.content.Context;

public final class EnvManager {
    private static final EnvManager INSTANCE = new EnvManager();

    private EnvManager() {
    }

    public static EnvManager getInstance() {
        return INSTANCE;
    }

    public TcmsEnvType getCurrentEnvType(Context context) {
        return TcmsEnvType.ONLINE;
    }
}
