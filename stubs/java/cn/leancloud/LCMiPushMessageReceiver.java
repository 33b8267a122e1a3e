// Stand-in for LeanCloud's cn.leancloud.LCMiPushMessageReceiver (Xiaomi channel of LeanCloud push).
package cn.leancloud;

import android.content.Context;
import android.util.Log;

import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

/** No push service delivers here; a message handed in is only logged. */
public class LCMiPushMessageReceiver extends PushMessageReceiver {
    private static final String TAG = "LCMiPushReceiver";

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        Log.d(TAG, "notification arrived: " + message);
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        Log.d(TAG, "notification clicked: " + message);
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        Log.d(TAG, "pass-through message: " + message);
    }
}
