// Stand-in for LeanCloud's cn.leancloud.LCHMSMessageService (Huawei channel of LeanCloud push).
package cn.leancloud;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

/** No push service: no token is ever issued, so these callbacks only run when called directly. */
public class LCHMSMessageService extends Service {
    private static final String TAG = "LCHMSMessageService";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
        Log.d(TAG, "new token: " + token);
    }

    public void onTokenError(Exception e) {
        Log.d(TAG, "token error", e);
    }
}
