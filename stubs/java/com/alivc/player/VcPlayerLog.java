// Stand-in for the video SDK's com.alivc.player.VcPlayerLog (player logging switch).
package com.alivc.player;

public final class VcPlayerLog {
    private VcPlayerLog() {
    }

    public static void disableLog() {
    }
}
