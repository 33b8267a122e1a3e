/*
 * Binds one inflated card layout to typed fields. inflate(...) inflates the card layout without
 * attaching it, optionally adds it to a parent, then passes the root view to bind. bind looks up
 * twelve required child views by numeric ID and hands them, with the root, to the private
 * constructor. It checks the IDs in a fixed order and stops at the first one not found, throwing a
 * NullPointerException that names that resource. The resulting object holds only final references,
 * so it does no further lookups after binding.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.lib.utilandview.view.roundview.BZRoundLinearLayout;
import com.evnotra.lib.utilandview.view.roundview.BZRoundTextView;

public final class ConstraintCardBinding implements ViewBinding {

    /**
     * Public view references are assigned once in the constructor and are never null, because bind
     * constructs the object only after every lookup has succeeded.
     */
    public final ImageFilterView filterImageView;
    public final LinearLayout llyAdContainer;
    /**
     * Kept private and exposed through getRoot; it is the same object passed to bind, cast to
     * ConstraintLayout.
     */
    private final ConstraintLayout root;
    public final LinearLayout llyExpand;
    public final LinearLayout rowThree;
    public final LinearLayout llyLinkContainer;
    public final BZRoundTextView roundTextOne;
    public final BZRoundTextView viewTop;
    public final BZRoundLinearLayout llyContentContainer;
    public final TextView tvContent;
    public final TextView textThree;
    public final TextView textTwo;
    public final ImageView imageView;

    /**
     * Private, so instances come only from bind, which guarantees every argument is non-null; the
     * parameter order differs from the field declaration order, so bind must pass arguments in
     * exactly this parameter order.
     */
    private ConstraintCardBinding(ConstraintLayout root, ImageView imageView, ImageFilterView filterImageView, LinearLayout llyAdContainer, BZRoundLinearLayout llyContentContainer, LinearLayout llyExpand, LinearLayout llyLinkContainer, LinearLayout rowThree, TextView tvContent, TextView textTwo, TextView textThree, BZRoundTextView roundTextOne, BZRoundTextView viewTop) {
        this.root = root;
        this.imageView = imageView;
        this.filterImageView = filterImageView;
        this.llyAdContainer = llyAdContainer;
        this.llyContentContainer = llyContentContainer;
        this.llyExpand = llyExpand;
        this.llyLinkContainer = llyLinkContainer;
        this.rowThree = rowThree;
        this.tvContent = tvContent;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.roundTextOne = roundTextOne;
        this.viewTop = viewTop;
    }

    @NonNull
    public static ConstraintCardBinding bind(@NonNull View view) {
        // id holds the ID of the lookup currently being attempted, so after any failed check it
        // still names the missing view for the error message below.
        int id;
        {
            // Each lookup searches the root's descendants through ViewBindings.findChildViewById;
            // the result is assigned to the declared widget type, so a view of another class under
            // this ID fails with ClassCastException instead of returning null.
            id = 2131297000;
            ImageView imageView = ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = 2131297009;
                ImageFilterView filterImageView = ViewBindings.findChildViewById(view, id);
                if (filterImageView != null) {
                    id = 2131297319;
                    LinearLayout llyAdContainer = ViewBindings.findChildViewById(view, id);
                    if (llyAdContainer != null) {
                        id = 2131297322;
                        BZRoundLinearLayout llyContentContainer = ViewBindings.findChildViewById(view, id);
                        if (llyContentContainer != null) {
                            id = 2131297323;
                            LinearLayout llyExpand = ViewBindings.findChildViewById(view, id);
                            if (llyExpand != null) {
                                id = 2131297324;
                                LinearLayout llyLinkContainer = ViewBindings.findChildViewById(view, id);
                                if (llyLinkContainer != null) {
                                    id = 2131297325;
                                    LinearLayout rowThree = ViewBindings.findChildViewById(view, id);
                                    if (rowThree != null) {
                                        id = 2131298028;
                                        TextView tvContent = ViewBindings.findChildViewById(view, id);
                                        if (tvContent != null) {
                                            id = 2131298054;
                                            TextView textTwo = ViewBindings.findChildViewById(view, id);
                                            if (textTwo != null) {
                                                id = 2131298193;
                                                TextView textThree = ViewBindings.findChildViewById(view, id);
                                                if (textThree != null) {
                                                    id = 2131298613;
                                                    BZRoundTextView roundTextOne = ViewBindings.findChildViewById(view, id);
                                                    if (roundTextOne != null) {
                                                        id = 2131298622;
                                                        BZRoundTextView viewTop = ViewBindings.findChildViewById(view, id);
                                                        if (viewTop != null) {
                                                            // Reached only when all twelve lookups succeeded;
                                                            // the cast requires the bound root to be a
                                                            // ConstraintLayout and throws ClassCastException
                                                            // otherwise.
                                                            return new ConstraintCardBinding((ConstraintLayout) view, imageView, filterImageView, llyAdContainer, llyContentContainer, llyExpand, llyLinkContainer, rowThree, tvContent, textTwo, textThree, roundTextOne, viewTop);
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
                }
            }
        }
        // Control falls through to here from any failed check. For example, if imageView and
        // filterImageView are found but llyAdContainer is not, id still holds the value set just
        // before that lookup, and the message names that resource.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ConstraintCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent and no attaching, so the caller must add getRoot()
        // to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @Override
    public @NonNull ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ConstraintCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the layout's own root view rather
        // than the parent, and bind needs that root; the parent is still used for the root's
        // layout parameters.
        View view = inflater.inflate(R.layout.ivf_guide_content_item, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
