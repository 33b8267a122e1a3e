/*
 * Generic wrappers over app.util.ViewUtils that cast the found view to whatever type the caller
 * assigns it to, so call sites need no cast. Two plain lookups and two lookup-with-click methods,
 * each in an Activity form and a View form, do the work. Every other method forwards to one of
 * these four under another name.
 */
package com.evnotra.lib.utilandview.utils;

import android.app.Activity;
import android.view.View;

import app.util.ViewUtils;

/**
 * View lookups typed by the caller's variable. They return null when the container is null, and
 * set listeners only on views that were found.
 */
@SuppressWarnings("unchecked")
public abstract class ViewUtil {

    /**
     * The cast is unchecked: a wrong target type fails with a ClassCastException at the caller's
     * assignment, not inside this method.
     */
    public static <T extends View> T findView(Activity activity, int id) {
        return (T) ViewUtils.findView(activity, id);
    }

    public static <T extends View> T findView(View view, int id) {
        return (T) ViewUtils.findView(view, id);
    }

    public static <T extends View> T findChild(View view, int id) {
        return findView(view, id);
    }

    public static <T extends View> T findChildView(View view, int id) {
        return findView(view, id);
    }

    public static <T extends View> T findViewIn(View view, int id) {
        return findView(view, id);
    }

    /**
     * Returns the found view so the caller can keep it after wiring the click.
     */
    public static <T extends View> T findViewAndSetClick(Activity activity, int id, View.OnClickListener listener) {
        return (T) ViewUtils.findViewAndSetClick(activity, id, listener);
    }

    public static <T extends View> T findViewAndSetClick(View view, int id, View.OnClickListener listener) {
        return (T) ViewUtils.findViewAndSetClick(view, id, listener);
    }

    public static <T extends View> T findChildViewAndSetClick(View view, int id, View.OnClickListener listener) {
        return findViewAndSetClick(view, id, listener);
    }

    public static <T extends View> T findViewAndClick(Activity activity, int id, View.OnClickListener listener) {
        return findViewAndSetClick(activity, id, listener);
    }

    public static <T extends View> T findViewSetOnClick(Activity activity, int id, View.OnClickListener listener) {
        return findViewAndSetClick(activity, id, listener);
    }

    public static <T extends View> T setClickListener(Activity activity, int id, View.OnClickListener listener) {
        return findViewAndSetClick(activity, id, listener);
    }

    public static <T extends View> T setClickListener(View view, int id, View.OnClickListener listener) {
        return findViewAndSetClick(view, id, listener);
    }

    /**
     * Same as findViewAndSetClick, but drops the found view for callers that only want the
     * listener attached.
     */
    public static void bindClick(Activity activity, int id, View.OnClickListener listener) {
        findViewAndSetClick(activity, id, listener);
    }

    public static void setOnClick(Activity activity, int id, View.OnClickListener listener) {
        findViewAndSetClick(activity, id, listener);
    }
}
