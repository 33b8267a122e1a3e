/*
 * Forwards configuration, key and full-screen events to a player view, doing nothing until
 * setPlayerView supplies one. Configuration and full-screen changes both just ask the player to
 * update its view mode.
 */
package com.evnotra.ivfassist.util;

import android.content.res.Configuration;
import android.view.KeyEvent;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;

public class VodPlayerHelper {
    private AliyunVodPlayerView playerView;

    public void onConfigurationChanged(Configuration config) {
        if (playerView != null) {
            playerView.updatePlayerViewMode();
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (playerView != null) {
            return playerView.onKeyDown(keyCode, event);
        }
        // With no player set, the key event is reported as handled.
        return true;
    }

    public void onFullScreenChanged(boolean fullScreen) {
        if (playerView != null) {
            playerView.updatePlayerViewMode();
        }
    }

    public void setPlayerView(AliyunVodPlayerView playerView) {
        this.playerView = playerView;
    }
}
