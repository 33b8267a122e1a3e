// Stand-in for the trade SDK's com.alibaba.baichuan.android.trade.AlibcTradeSDK (no trade service: set-up fails with a reason).
package com.alibaba.baichuan.android.trade;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

public final class AlibcTradeSDK {
    private AlibcTradeSDK() {
    }

    public static void asyncInit(Application application, AlibcTradeInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(-1, "trade service is not available in this build"));
    }
}
