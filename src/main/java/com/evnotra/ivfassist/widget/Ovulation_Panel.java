package com.evnotra.ivfassist.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 排卵功能类使用: a panel that shows or hides its content (the children after the first, which
 * is its handle). The listener hears each change.
 */
public class Ovulation_Panel extends LinearLayout {

    public interface OnPanelListener {
        void onPanelClosed(Ovulation_Panel panel);

        void onPanelOpened(Ovulation_Panel panel);
    }

    private boolean open = true;
    private OnPanelListener panelListener;

    public Ovulation_Panel(Context context) {
        super(context);
    }

    public Ovulation_Panel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPanelListener(OnPanelListener listener) {
        this.panelListener = listener;
    }

    public boolean isOpen() {
        return open;
    }

    /**
     * Shows or hides the content; with animate the content fades in or out.
     */
    public void setOpen(boolean open, boolean animate) {
        if (this.open == open) {
            return;
        }
        this.open = open;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(open ? View.VISIBLE : View.GONE);
            if (animate && open) {
                child.setAlpha(0f);
                child.animate().alpha(1f).setDuration(200).start();
            }
        }
        if (panelListener != null) {
            if (open) {
                panelListener.onPanelOpened(this);
            } else {
                panelListener.onPanelClosed(this);
            }
        }
    }
}
