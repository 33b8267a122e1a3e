// Stand-in for Umeng's com.umeng.umlink.MobclickLink (no link service: install parameters and links report an error).
package com.umeng.umlink;

import android.content.Context;
import android.net.Uri;

public final class MobclickLink {
    private MobclickLink() {
    }

    public static void getInstallParams(Context context, UMLinkListener listener) {
        listener.onError("no link service: no install parameters");
    }

    /** A null uri is no link and reports nothing. */
    public static void handleUMLinkURI(Context context, Uri uri, UMLinkListener listener) {
        if (uri != null) {
            listener.onError("no link service: " + uri + " not resolved");
        }
    }
}
