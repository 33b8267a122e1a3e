package app.binding;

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

/**
 * Binding for a ConstraintLayout root with thirteen required children, including library types
 * such as ImageFilterView and the round layout and text views.
 */
public final class ConstraintCardBinding implements ViewBinding {

    public final ImageFilterView filterImageView;
    public final LinearLayout contentLayout;
    private final ConstraintLayout root;
    public final LinearLayout rowOne;
    public final LinearLayout rowThree;
    public final LinearLayout rowTwo;
    public final BZRoundTextView roundTextOne;
    public final BZRoundTextView roundTextTwo;
    public final BZRoundLinearLayout roundLayout;
    public final TextView textOne;
    public final TextView textThree;
    public final TextView textTwo;
    public final ImageView imageView;

    /**
     * Parameter order differs from the field declarations. The three rows, three text views and
     * two round text views share types, so a swapped argument compiles and binds the wrong view.
     */
    private ConstraintCardBinding(ConstraintLayout root, ImageView imageView, ImageFilterView filterImageView, LinearLayout contentLayout, BZRoundLinearLayout roundLayout, LinearLayout rowOne, LinearLayout rowTwo, LinearLayout rowThree, TextView textOne, TextView textTwo, TextView textThree, BZRoundTextView roundTextOne, BZRoundTextView roundTextTwo) {
        this.root = root;
        this.imageView = imageView;
        this.filterImageView = filterImageView;
        this.contentLayout = contentLayout;
        this.roundLayout = roundLayout;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.roundTextOne = roundTextOne;
        this.roundTextTwo = roundTextTwo;
    }

    /**
     * Each lookup runs only if the previous one succeeded, and id tracks the one being tried. So
     * the exception always names the first missing ID in this order.
     */
    @NonNull
    public static ConstraintCardBinding bind(@NonNull View view) {
        int id;
        {
            id = 2131297000;
            ImageView imageView = ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = 2131297009;
                // findChildViewById returns a generic type, so the target type is checked only at
                // this assignment. A view with this ID but of another class throws
                // ClassCastException here, not the missing-view exception.
                ImageFilterView filterImageView = ViewBindings.findChildViewById(view, id);
                if (filterImageView != null) {
                    id = 2131297319;
                    LinearLayout contentLayout = ViewBindings.findChildViewById(view, id);
                    if (contentLayout != null) {
                        id = 2131297322;
                        // The round layout must be of exactly this type or a subclass. A plain
                        // LinearLayout with the same ID fails the cast at this assignment.
                        BZRoundLinearLayout roundLayout = ViewBindings.findChildViewById(view, id);
                        if (roundLayout != null) {
                            id = 2131297323;
                            LinearLayout rowOne = ViewBindings.findChildViewById(view, id);
                            if (rowOne != null) {
                                id = 2131297324;
                                LinearLayout rowTwo = ViewBindings.findChildViewById(view, id);
                                if (rowTwo != null) {
                                    id = 2131297325;
                                    LinearLayout rowThree = ViewBindings.findChildViewById(view, id);
                                    if (rowThree != null) {
                                        id = 2131298028;
                                        TextView textOne = ViewBindings.findChildViewById(view, id);
                                        if (textOne != null) {
                                            id = 2131298054;
                                            TextView textTwo = ViewBindings.findChildViewById(view, id);
                                            if (textTwo != null) {
                                                id = 2131298193;
                                                TextView textThree = ViewBindings.findChildViewById(view, id);
                                                if (textThree != null) {
                                                    id = 2131298613;
                                                    // The round text views follow the same rule: a plain
                                                    // TextView at these IDs fails the cast at
                                                    // assignment.
                                                    BZRoundTextView roundTextOne = ViewBindings.findChildViewById(view, id);
                                                    if (roundTextOne != null) {
                                                        id = 2131298622;
                                                        BZRoundTextView roundTextTwo = ViewBindings.findChildViewById(view, id);
                                                        if (roundTextTwo != null) {
                                                            // The root cast comes after all thirteen lookups. A
                                                            // root that is not a ConstraintLayout is detected
                                                            // only when every child exists.
                                                            return new ConstraintCardBinding((ConstraintLayout) view, imageView, filterImageView, contentLayout, roundLayout, rowOne, rowTwo, rowThree, textOne, textTwo, textThree, roundTextOne, roundTextTwo);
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
        // getResourceName throws Resources.NotFoundException for an ID unknown to the resources,
        // which would replace this message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ConstraintCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public @NonNull ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Inflates detached so the parent can still supply layout params, then adds the view only on
     * request. A null parent with attachToParent true throws NullPointerException at addView.
     */
    @NonNull
    public static ConstraintCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(2131493237, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
