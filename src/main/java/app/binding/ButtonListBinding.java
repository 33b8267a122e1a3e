/*
 * Inflates one layout and collects its root FrameLayout, an ImageButton and an LRecyclerView into
 * a single holder, so callers reach them through fields rather than repeated lookups. Both inflate
 * overloads end in bind, which is where the views are checked. bind can also be called directly on
 * a view inflated elsewhere. The container field is the root itself, cast a second time, so
 * container and getRoot return the same object.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

public final class ButtonListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageButton button;

    @NonNull
    public final LRecyclerView list;

    @NonNull
    public final FrameLayout container;

    /**
     * Private, so instances come only from bind, after every required view has been found.
     */
    private ButtonListBinding(@NonNull FrameLayout rootView, @NonNull ImageButton button,
            @NonNull LRecyclerView list, @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.button = button;
        this.list = list;
        this.container = container;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated detached. The parent, if given, only supplies layout
        // params, so the inflater returns the layout's own root for bind rather than the parent.
        View root = inflater.inflate(R.layout.activity_topic_detail, parent, false);
        if (attachToParent) {
            // A true flag with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonListBinding bind(@NonNull View rootView) {
        // On a missing view, break out with its id for the error message.
        int id;
        missingId: {
            id = 2131296943;
            ImageButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = 2131297344;
            LRecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            // This is the same object as the root. The cast throws ClassCastException if the root
            // is not a FrameLayout.
            FrameLayout container = (FrameLayout) rootView;

            return new ButtonListBinding((FrameLayout) rootView, button, list, container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
