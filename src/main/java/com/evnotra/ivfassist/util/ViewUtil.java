/*
 * Thin wrappers over findViewById for an Activity, a View or a Dialog, several of them under
 * different names that do the same thing. Every lookup goes through one of the three two-argument
 * findView overloads. The listener variants pass the result through setClick, which attaches the
 * listener only to a non-null view and returns that view unchanged.
 */
package com.evnotra.ivfassist.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * View lookups for the forum, login and user screens. Each lookup returns the view as the type
 * the caller assigns it to, or null when the container is null or has no such view; the click
 * variants also set the listener on a found view.
 */
public abstract class ViewUtil {

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(Activity activity, int id) {
        // The cast is unchecked, so a wrong target type fails with ClassCastException at the
        // caller's assignment, not here.
        return activity == null ? null : (T) activity.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View view, int id) {
        return view == null ? null : (T) view.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(Dialog dialog, int id) {
        return dialog == null ? null : (T) dialog.findViewById(id);
    }

    public static <T extends View> T findView(Activity activity, int id, View.OnClickListener listener) {
        return setClick(findView(activity, id), listener);
    }

    public static <T extends View> T findView(View view, int id, View.OnClickListener listener) {
        return setClick(findView(view, id), listener);
    }

    /**
     * findChild and findChildView are plain aliases of findView(View, int).
     */
    public static <T extends View> T findChild(View view, int id) {
        return findView(view, id);
    }

    public static <T extends View> T findChildView(View view, int id) {
        return findView(view, id);
    }

    public static <T extends View> T findViewWithClick(Activity activity, int id, View.OnClickListener listener) {
        return setClick(findView(activity, id), listener);
    }

    public static <T extends View> T findViewWithClick(View view, int id, View.OnClickListener listener) {
        return setClick(findView(view, id), listener);
    }

    public static <T extends View> T findViewWithClickListener(Dialog dialog, int id, View.OnClickListener listener) {
        return setClick(findView(dialog, id), listener);
    }

    public static <T extends View> T findViewWithClickListener(View view, int id, View.OnClickListener listener) {
        return setClick(findView(view, id), listener);
    }

    public static <T extends View> T findViewAndSetClick(View view, int id, View.OnClickListener listener) {
        return setClick(findView(view, id), listener);
    }

    public static <T extends View> T findChildWithClick(View view, int id, View.OnClickListener listener) {
        return setClick(findView(view, id), listener);
    }

    /**
     * Works like findViewWithClick but does not return the view.
     */
    public static void setOnClick(Activity activity, int id, View.OnClickListener listener) {
        setClick(findView(activity, id), listener);
    }

    /**
     * A missing view is passed through as null without error, so callers still have to check the
     * result before using it.
     */
    private static <T extends View> T setClick(T view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
        return view;
    }
}
