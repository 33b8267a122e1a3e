package com.evnotra.lib.utilandview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal bar that, once started, advances by itself one percent per tick until it is full.
 * Listeners hear each step and may pause the bar (e.g. at 90% while work is still running);
 * resume goes on from there.
 */
public class SyncProgressBar extends ProgressBar {
    private static final long TICK_MILLIS = 30;

    public interface OnProgressChange {
        void onProgressChange(SyncProgressBar bar, int progress);
    }

    private final List<OnProgressChange> listeners = new ArrayList<>();
    private boolean running;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            if (isMaxProgress()) {
                running = false;
                return;
            }
            setProgress(getProgress() + 1);
            for (OnProgressChange listener : new ArrayList<>(listeners)) {
                listener.onProgressChange(SyncProgressBar.this, getProgress());
            }
            if (running && !isMaxProgress()) {
                postDelayed(this, TICK_MILLIS);
            }
        }
    };

    public SyncProgressBar(Context context) {
        this(context, null);
    }

    public SyncProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(false);
        setMax(100);
    }

    public void addOnProgressChangeListener(@Nullable OnProgressChange listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /**
     * Starts from 0.
     */
    public void start() {
        removeCallbacks(tick);
        setProgress(0);
        running = true;
        post(tick);
    }

    public void pause() {
        running = false;
        removeCallbacks(tick);
    }

    /**
     * Goes on from the current progress.
     */
    public void resume() {
        if (!running && !isMaxProgress()) {
            running = true;
            post(tick);
        }
    }

    public void stop() {
        running = false;
        removeCallbacks(tick);
    }

    public boolean isMaxProgress() {
        return getProgress() >= getMax();
    }
}
