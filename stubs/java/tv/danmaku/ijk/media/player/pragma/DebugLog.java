// Stand-in for ijkplayer's tv.danmaku.ijk.media.player.pragma.DebugLog (debug logging).
package tv.danmaku.ijk.media.player.pragma;

import android.util.Log;

public final class DebugLog {
    private DebugLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
