/*
 * Binds an inflated layout with a LinearLayout root to a nested LinearLayout, a ScrollView, six
 * TextViews and a plain divider View. inflate(...) inflates without attaching, optionally adds the
 * result to a parent, then hands the root to bind. bind looks up nine required children in a fixed
 * order and throws a NullPointerException naming the first missing ID. The instance keeps only
 * final references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aliyun.vodplayer.R;

public final class ScrollTextBinding implements ViewBinding {

    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final TextView fifthText;
    public final TextView sixthText;
    /**
     * Typed as a plain View, so bind accepts any widget class under its ID without a cast failure.
     */
    public final View divider;
    /**
     * The private root is the view passed to bind; the public layout field is a separate child
     * found by ID.
     */
    private final LinearLayout root;
    public final LinearLayout layout;
    public final ScrollView scrollView;

    /**
     * Only bind calls this, after every lookup succeeds. Six TextView parameters sit side by side,
     * so swapped arguments would compile without error.
     */
    private ScrollTextBinding(LinearLayout root, LinearLayout layout, ScrollView scrollView, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText, TextView fifthText, TextView sixthText, View divider) {
        this.root = root;
        this.layout = layout;
        this.scrollView = scrollView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.divider = divider;
    }

    @NonNull
    public static ScrollTextBinding bind(@NonNull View view) {
        // id holds the ID currently being looked up, so the message after the nested checks names
        // the first view that was not found.
        int id;
        {
            // Each lookup searches the root's descendants; the result is cast to the declared type
            // on assignment, so an ID on a different widget class throws ClassCastException rather
            // than yielding null.
            id = 2131297251;
            LinearLayout layout = ViewBindings.findChildViewById(view, id);
            if (layout != null) {
                id = 2131297889;
                ScrollView scrollView = ViewBindings.findChildViewById(view, id);
                if (scrollView != null) {
                    id = 2131298227;
                    TextView firstText = ViewBindings.findChildViewById(view, id);
                    if (firstText != null) {
                        id = 2131298250;
                        TextView secondText = ViewBindings.findChildViewById(view, id);
                        if (secondText != null) {
                            id = 2131298267;
                            TextView thirdText = ViewBindings.findChildViewById(view, id);
                            if (thirdText != null) {
                                id = 2131298269;
                                TextView fourthText = ViewBindings.findChildViewById(view, id);
                                if (fourthText != null) {
                                    id = 2131298429;
                                    TextView fifthText = ViewBindings.findChildViewById(view, id);
                                    if (fifthText != null) {
                                        // sixthText uses the symbolic R.id.tv_title from the
                                        // imported R class, while the other IDs are numeric
                                        // literals.
                                        id = R.id.tv_title;
                                        TextView sixthText = ViewBindings.findChildViewById(view, id);
                                        if (sixthText != null) {
                                            id = 2131298629;
                                            View divider = ViewBindings.findChildViewById(view, id);
                                            if (divider != null) {
                                                return new ScrollTextBinding((LinearLayout) view, layout, scrollView, firstText, secondText, thirdText, fourthText, fifthText, sixthText, divider);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if layout, scrollView and the first four TextViews are found but fifthText
        // is not, id still holds the value assigned just before that lookup. The exception names
        // that resource, and sixthText and divider are never looked up.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ScrollTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public @NonNull LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ScrollTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind receives the layout root; a true attachToParent needs a
        // non-null parent for addView.
        View view = inflater.inflate(R.layout.dialog_privary_agreement, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
