// Stand-in for the IM SDK's com.alibaba.mobileim.utility.IMNotificationUtils (toasts).
package com.alibaba.mobileim.utility;

import android.content.Context;
import android.widget.Toast;

public final class IMNotificationUtils {
    private static final IMNotificationUtils INSTANCE = new IMNotificationUtils();

    private IMNotificationUtils() {
    }

    public static IMNotificationUtils getInstance() {
        return INSTANCE;
    }

    public void showToast(Context context, String text) {
        if (context != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
