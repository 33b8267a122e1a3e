/*
 * Plays one local audio file through a MediaPlayer that exists only while it plays. A tap creates
 * and starts the player. stop releases it and clears the field on a second tap, on completion, on
 * a failed start, on a new path and on detach.
 */
package com.evnotra.ivfassist.widget.chat;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.io.IOException;

/**
 * A voice message: a tap plays the audio file at path, a second tap stops it.
 */
public class LCIMPlayButton extends AppCompatTextView {

    private String path;
    private MediaPlayer player;

    public LCIMPlayButton(Context context) {
        this(context, null);
    }

    public LCIMPlayButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> toggle());
    }

    public void setPath(String path) {
        // Stopping first keeps a reused view from playing the previous path's audio.
        stop();
        this.path = path;
    }

    private void toggle() {
        if (player != null) {
            stop();
            return;
        }
        if (path == null) {
            return;
        }
        player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.setOnCompletionListener(mp -> stop());
            player.prepare();
            player.start();
        } catch (IOException | RuntimeException e) {
            stop();
        }
    }

    private void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
