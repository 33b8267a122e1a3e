package com.evnotra.lib.utilandview.utils;

import android.app.Activity;
import android.view.View;

/**
 * The lookups of {@link app.util.ViewUtils}, plus a lookup that also sets a click listener.
 */
public abstract class ViewUtils extends app.util.ViewUtils {

    public static View findView(Activity activity, int id, View.OnClickListener listener) {
        return findViewAndSetClick(activity, id, listener);
    }

    public static View findView(View view, int id, View.OnClickListener listener) {
        return findViewAndSetClick(view, id, listener);
    }
}
