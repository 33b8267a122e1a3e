/*
 * Binds an inflated layout with a RelativeLayout root to four required TextViews. inflate(...)
 * inflates without attaching, optionally adds the view to a parent, and calls bind. bind looks the
 * TextViews up in a fixed order and throws a NullPointerException naming the first missing ID.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RelativeTextBinding implements ViewBinding {

    private final RelativeLayout root;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;

    /**
     * Private; bind calls it only after all four lookups succeed, so no field is null. All four
     * text parameters share one type, so a reordered argument would still compile.
     */
    private RelativeTextBinding(RelativeLayout root, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText) {
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    @NonNull
    public static RelativeTextBinding bind(@NonNull View view) {
        // id keeps the ID of the current lookup. If firstText and secondText are found but
        // thirdText is not, id still holds the value set before that lookup, and the message names
        // it.
        int id;
        {
            id = 2131298231;
            TextView firstText = ViewBindings.findChildViewById(view, id);
            if (firstText != null) {
                id = 2131298232;
                TextView secondText = ViewBindings.findChildViewById(view, id);
                if (secondText != null) {
                    id = 2131298233;
                    TextView thirdText = ViewBindings.findChildViewById(view, id);
                    if (thirdText != null) {
                        id = 2131298386;
                        TextView fourthText = ViewBindings.findChildViewById(view, id);
                        if (fourthText != null) {
                            // The root must be a RelativeLayout, otherwise this cast throws
                            // ClassCastException.
                            return new RelativeTextBinding((RelativeLayout) view, firstText, secondText, thirdText, fourthText);
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RelativeTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public @NonNull RelativeLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static RelativeTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root for bind; parent must be
        // non-null when attachToParent is true.
        View view = inflater.inflate(R.layout.antenatal_detail_activity, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
