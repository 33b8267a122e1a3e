/*
 * Binds a layout whose LinearLayout root holds one RecyclerView. inflate makes a detached root,
 * attaches it to parent only on request, and then bind finds the RecyclerView by ID and casts the
 * root. A missing RecyclerView ends in a NullPointerException carrying its resource name.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Only bind creates instances, so recyclerView is never null in a built binding.
     */
    private RecyclerBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // Inflating with false returns the layout's own root, which is then added by hand; parent
        // must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_choose_doctor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerBinding bind(@NonNull View rootView) {
        // The ID being looked up is kept so a missing view can be reported by name.
        int id;
        // With a single lookup, the labeled block still routes the failure to the naming exception
        // below instead of to the constructor.
        missingId:
        {
            id = 2131297764;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root is cast only after the lookup succeeds, so a missing RecyclerView is
            // reported before a wrong root type.
            return new RecyclerBinding((LinearLayout) rootView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
