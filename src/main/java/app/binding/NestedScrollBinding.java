/*
 * Binds a scrolling layout holding a body text, a divider and an included sub-layout. inflate
 * produces a detached root, adds it to parent if asked, and calls bind. bind finds the three
 * children in order, turns the included view into an ImageTextItemBinding2, and casts the root to
 * NestedScrollView. The first missing child stops the lookups and is named by its resource in a
 * NullPointerException.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NestedScrollBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final TextView bodyText;

    @NonNull
    public final ImageTextItemBinding2 includedPanel;

    /**
     * Typed as plain View, so any view type carrying the divider's ID is accepted.
     */
    @NonNull
    public final View divider;

    /**
     * Parameter order differs from field order; only bind calls this, after every lookup has
     * succeeded.
     */
    private NestedScrollBinding(@NonNull NestedScrollView rootView, @NonNull TextView bodyText,
                                @NonNull View divider, @NonNull ImageTextItemBinding2 includedPanel) {
        this.rootView = rootView;
        this.bodyText = bodyText;
        this.divider = divider;
        this.includedPanel = includedPanel;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static NestedScrollBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NestedScrollBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflated root as the return value; attachToParent true then requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.hospital_story_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NestedScrollBinding bind(@NonNull View rootView) {
        // The ID being looked up is kept so a missing view can be reported by name.
        int id;
        // id always holds the ID of the lookup in progress, so after a break it identifies the
        // missing view.
        missingId:
        {
            id = 2131298039;
            TextView bodyText = ViewBindings.findChildViewById(rootView, id);
            if (bodyText == null) {
                break missingId;
            }

            id = 2131298569;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = 2131298590;
            View includedPanel = ViewBindings.findChildViewById(rootView, id);
            if (includedPanel == null) {
                break missingId;
            }
            // The nested binding is built before the root cast, so its failures appear first.
            ImageTextItemBinding2 binding_includedPanel = ImageTextItemBinding2.bind(includedPanel);

            // The cast comes last: a root that is not a NestedScrollView throws
            // ClassCastException, but only after every child was found.
            return new NestedScrollBinding((NestedScrollView) rootView, bodyText, divider,
                    binding_includedPanel);
        }
        // Converts the ID left in id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
