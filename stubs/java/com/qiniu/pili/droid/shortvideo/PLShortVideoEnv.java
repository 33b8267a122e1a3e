// Stand-in for the short-video SDK's com.qiniu.pili.droid.shortvideo.PLShortVideoEnv (set-up; nothing to prepare).
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

public final class PLShortVideoEnv {
    private PLShortVideoEnv() {
    }

    public static void init(Context context) {
    }
}
