// Stand-in for the video SDK's com.alivc.player.AliVcMediaPlayer (set-up of a player that plays nothing here).
package com.alivc.player;

import android.content.Context;

public final class AliVcMediaPlayer {
    private AliVcMediaPlayer() {
    }

    public static void init(Context context) {
    }
}
