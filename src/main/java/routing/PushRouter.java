package routing;

import android.app.Activity;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evnotra.ivfassist.entity.IVFPushMessage;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.ui.other.CommonActivity;
import com.evnotra.lib.bznettools.BaseObserver;

/**
 * Acts on a push message the user tapped: reports the tap, shows the red point it names and
 * opens the page it links to.
 */
public abstract class PushRouter {

    /** For a tap while the app is running. */
    public static void handle(Activity activity, IVFPushMessage msg) {
        route(activity, msg, false);
    }

    /**
     * startUp tells the server whether the tap started the app.
     */
    public static void route(Activity activity, IVFPushMessage msg, boolean startUp) {
        if (msg == null) return;
        if (msg.pushId > 0) {
            TServerImpl.submitPushClickCount2(activity, msg.tagId, msg.pushId, startUp,
                    System.currentTimeMillis() / 1000L).subscribe(new BaseObserver());
        }
        if (msg.redPointPosition > 0) {
            // MainActivity's red-point receiver maps the position to its tab.
            Intent intent = new Intent("com.evnotra.ivfassist.ACTION_RED_POINT");
            intent.putExtra("transfer_type", msg.redPointPosition);
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        }
        CommonActivity.openLink(activity, msg.url);
    }
}
