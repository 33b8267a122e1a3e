/*
 * Wraps a layout whose root is a LinearLayout and needs no child lookups. inflate creates the root
 * detached, adds it to parent only when attachToParent is set, then bind casts it and stores it in
 * both fields.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * The layout has no child lookups. llyContainer is the root itself, so both fields refer to one
 * object.
 */
public final class LinearLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llyContainer;

    private LinearLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llyContainer) {
        this.rootView = rootView;
        this.llyContainer = llyContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LinearLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the root with no parent and attaches nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinearLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the inflated root; with attachToParent true, parent
        // must be non-null or addView fails.
        View root = inflater.inflate(R.layout.global_ivf_ask_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinearLayoutBinding bind(@NonNull View rootView) {
        // Casting null would pass silently, so this check makes a null root fail at once with the
        // message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a LinearLayout throws ClassCastException here.
        LinearLayout llyContainer = (LinearLayout) rootView;

        return new LinearLayoutBinding((LinearLayout) rootView, llyContainer);
    }
}
