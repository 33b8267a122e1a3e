package push;

import android.app.Activity;
import android.content.Context;

import com.evnotra.ivfassist.entity.IVFPushMessage;

import app.ui.util.UiUtilsKt;
import routing.PushRouter;

/**
 * Push for the main screen: set up once per process, then the device's push token is reported to
 * the server so that it can push to this device.
 */
public abstract class PushManager {
    /** Whether initPush ran in this process. */
    public static boolean isInit;

    public static void initPush(Context context) {
        isInit = true;
    }

    public static void turnOnPush(Context context) {
        UiUtilsKt.reportInstallation();
    }

    /** A message that started the app, handled once the main screen is up. */
    public static void handlePushMessage(Activity activity, IVFPushMessage message) {
        PushRouter.route(activity, message, true);
    }
}
