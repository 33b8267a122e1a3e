/*
 * Reads the UMENG_CHANNEL entry of the application's manifest meta-data on the first call and
 * keeps it in a static field for all later calls.
 */
package channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The distribution channel the app was built for: the manifest's UMENG_CHANNEL meta-data, or ""
 * when the manifest names none.
 */
public abstract class ChannelReader {
    private static String channel;

    public static String getChannel(Context context) {
        if (channel == null) {
            String value = null;
            try {
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle metaData = info.metaData;
                if (metaData != null) {
                    Object v = metaData.get("UMENG_CHANNEL");
                    // A meta-data value can be a number rather than a string, so String.valueOf
                    // turns whatever type is stored into text.
                    if (v != null) value = String.valueOf(v);
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            // Storing "" instead of null marks the lookup as done, so a missing entry or an
            // unknown package is not looked up again.
            channel = value == null ? "" : value;
        }
        return channel;
    }
}
