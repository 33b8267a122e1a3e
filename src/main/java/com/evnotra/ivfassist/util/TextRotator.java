/*
 * Cycles a TextSwitcher through a list, one text every 3 seconds, by posting a RotateTask that
 * reposts itself after each change.
 */
package com.evnotra.ivfassist.util;

import android.text.TextUtils;
import android.widget.TextSwitcher;

import java.util.List;

public class TextRotator {
    private List texts;
    private TextSwitcher switcher;
    private int index = 0;

    public TextRotator(TextSwitcher switcher, List texts) {
        this.switcher = switcher;
        // Clears all callbacks pending on the switcher's handler, stopping rotation left by an
        // earlier rotator on this view; the handler is null while the view is detached.
        if (switcher.getHandler() != null) {
            switcher.getHandler().removeCallbacksAndMessages(null);
        }
        this.texts = texts;
    }

    private CharSequence advanceText() {
        if (texts == null || texts.isEmpty()) {
            return null;
        }
        // Pre-increment makes the first text shown index 1; with three texts the order is 1, 2, 0,
        // 1, and one text stays at 0.
        if (++index >= texts.size()) {
            index = 0;
        }
        return (CharSequence) texts.get(index);
    }

    public void startRotating() {
        if (!texts.isEmpty()) {
            switcher.post(new RotateTask(this));
        }
    }

    private static class RotateTask implements Runnable {
        private TextRotator owner;

        RotateTask(TextRotator owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            if (owner == null) {
                return;
            }
            CharSequence nextText = nextText(owner);
            if (!TextUtils.isEmpty(nextText)) {
                getSwitcher(owner).setText(nextText);
                // Removing before reposting keeps one pending copy; an empty or null text ends
                // rotation.
                getSwitcher(owner).removeCallbacks(this);
                getSwitcher(owner).postDelayed(this, 3000L);
            }
        }
    }

    static TextSwitcher getSwitcher(TextRotator rotator) {
        return rotator.switcher;
    }

    static CharSequence nextText(TextRotator rotator) {
        return rotator.advanceText();
    }
}
