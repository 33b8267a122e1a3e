/*
 * View lookups that tolerate null: each findView returns null when its activity or view is null,
 * and findViewAndSetClick chains lookup and listener setup, returning the found view or null.
 */
package app.util;

import android.app.Activity;
import android.view.View;

public abstract class ViewUtils {
    public static View findView(Activity activity, int id) {
        if (activity == null)
            return null;

        return activity.findViewById(id);
    }
    public static View findView(View view, int id) {
        if (view == null)
            return null;

        return view.findViewById(id);
    }

    public static View findViewAndSetClick(Activity activity,
            int id,
            View.OnClickListener listener) {
        View view = findView(activity, id);
        setClickListener(view, listener);
        return view;
    }
    public static View findViewAndSetClick(View view,
            int id,
            View.OnClickListener listener) {
        View found = findView(view, id);
        setClickListener(found, listener);
        return found;
    }

    /**
     * A null view is skipped without error, so an id that is not found never throws here; a null
     * listener clears any existing one.
     */
    public static void setClickListener(View v, View.OnClickListener listener) {
        if (v != null) {
            v.setOnClickListener(listener);
        }
    }
}
