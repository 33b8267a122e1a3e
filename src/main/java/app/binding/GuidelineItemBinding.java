/*
 * Places a layout's views directly inside a caller-supplied parent and collects a Guideline, two
 * TextViews and a plain View from it. inflate has no overload without a parent. The parent is
 * required and is then passed to bind as the root, so getRoot returns that parent. bind checks the
 * four views in a fixed order and stops at the first one that is absent.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GuidelineItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    private GuidelineItemBinding(@NonNull View rootView, @NonNull Guideline guideline,
            @NonNull TextView subtitleText, @NonNull TextView titleText,
            @NonNull View divider) {
        this.rootView = rootView;
        this.divider = divider;
        this.guideline = guideline;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    // Inflates the layout straight into the parent, which becomes the root.
    @NonNull
    public static GuidelineItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        // A null parent fails at once with the message "parent", before anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
        // parent and returns parent, so the return value carries nothing new.
        inflater.inflate(R.layout.hcg_trend_bar_view, parent);
        return bind(parent);
    }

    /**
     * rootView is kept as a plain View with no cast, so any view group holding the four children
     * is accepted.
     */
    @NonNull
    public static GuidelineItemBinding bind(@NonNull View rootView) {
        // On a missing view, break out with its id for the error message.
        int id;
        missingId: {
            id = 2131296884;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = 2131298036;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131298158;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The divider is checked last, so its id appears in the error only when the three
            // views before it were all found.
            id = 2131298566;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            return new GuidelineItemBinding(rootView, guideline, subtitleText, titleText, divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
