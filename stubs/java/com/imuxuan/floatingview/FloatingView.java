// Stand-in for FloatingView (com.imuxuan.floatingview, not served): one app-wide floating view, moved into whichever activity attaches it.
package com.imuxuan.floatingview;

import android.app.Activity;
import android.app.Application;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class FloatingView {

    private static final FloatingView INSTANCE = new FloatingView();

    private FloatingMagnetView view;
    private int layoutId;
    private FrameLayout.LayoutParams layoutParams;
    private MagnetViewListener listener;

    private FloatingView() {
    }

    public static FloatingView get() {
        return INSTANCE;
    }

    public FloatingView customView(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public FloatingView layoutParams(FrameLayout.LayoutParams params) {
        layoutParams = params;
        if (view != null) view.setLayoutParams(params);
        return this;
    }

    /** Builds the view from the layout given to customView (once; later calls keep it). */
    public FloatingView add() {
        // The library's add also places a newly built view into the container last given to
        // attach; this stub only builds the view, so it appears only after the next attach.
        if (view == null) {
            Application app = currentApplication();
            view = new FloatingMagnetView(app);
            LayoutInflater.from(app).inflate(layoutId, view, true);
            view.setMagnetViewListener(listener);
            view.setLayoutParams(layoutParams != null ? layoutParams : new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        }
        return this;
    }

    public FloatingMagnetView getView() {
        return view;
    }

    public FloatingView listener(MagnetViewListener listener) {
        this.listener = listener;
        if (view != null) view.setMagnetViewListener(listener);
        return this;
    }

    /** Moves the view into the activity's content frame. */
    public FloatingView attach(Activity activity) {
        if (view == null || activity == null) return this;
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null || view.getParent() == content) return this;
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        content.addView(view);
        return this;
    }

    public FloatingView detach(Activity activity) {
        if (view != null && activity != null && view.getParent() == activity.findViewById(android.R.id.content)) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return this;
    }

    /** Takes the view off the screen and forgets it. */
    public FloatingView remove() {
        if (view != null && view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        view = null;
        return this;
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application", e);
        }
    }
}
