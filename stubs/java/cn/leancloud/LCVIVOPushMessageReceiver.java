// Stand-in for LeanCloud's cn.leancloud.LCVIVOPushMessageReceiver (vivo channel of LeanCloud push).
package cn.leancloud;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;

/** No push service delivers here. */
public class LCVIVOPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
    }
}
