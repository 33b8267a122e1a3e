/*
 * Inflates a ConstraintLayout-rooted layout and binds an LRecyclerView and a title TextView to
 * public final fields. inflate always creates the view detached and adds it to the parent only on
 * request. It then passes the new root to bind, which looks up both children in turn and builds
 * the holder only when each is present.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

public final class RecyclerWithTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LRecyclerView list;

    @NonNull
    public final TextView titleText;

    private RecyclerWithTitleBinding(@NonNull ConstraintLayout rootView,
            @NonNull LRecyclerView list, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.list = list;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerWithTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for no parent and no attach. The result is not in any hierarchy until the
        // caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerWithTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sg_post_list_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerWithTitleBinding bind(@NonNull View rootView) {
        // On a missing view, break out with its id for the error message.
        int id;
        missingId: {
            // The list is looked up first, so when both children are missing the error names the
            // list's id.
            id = 2131297344;
            LRecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = 2131298048;
            // Assigning to TextView casts the generic result. A view of another class under this
            // id throws ClassCastException.
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new RecyclerWithTitleBinding((ConstraintLayout) rootView, list, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
