/*
 * Holds the views of a ConstraintLayout-rooted card layout: an ImageView, an ImageFilterView, a
 * BZRoundConstraintLayout, two TextViews and two BZRoundTextViews. Callers get it through inflate,
 * which creates the layout detached and optionally adds it to a parent, or through bind on a view
 * they already have. bind tries the seven ids one after another and returns a binding only when
 * every lookup succeeds. The first gap ends the search with a NullPointerException naming that
 * resource.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.lib.utilandview.view.roundview.BZRoundConstraintLayout;
import com.evnotra.lib.utilandview.view.roundview.BZRoundTextView;

public final class RoundCardBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ImageFilterView imageFilter;

    @NonNull
    public final BZRoundTextView firstRoundText;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final BZRoundTextView viewTop;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final BZRoundConstraintLayout roundLayout;

    /**
     * Arguments arrive in lookup order (image, imageFilter, roundLayout, firstText, secondText,
     * firstRoundText, viewTop), which differs from the order in which the fields are declared.
     */
    private RoundCardBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
            @NonNull ImageFilterView imageFilter, @NonNull BZRoundConstraintLayout roundLayout,
            @NonNull TextView firstText, @NonNull TextView secondText,
            @NonNull BZRoundTextView firstRoundText, @NonNull BZRoundTextView viewTop) {
        this.rootView = rootView;
        this.image = image;
        this.imageFilter = imageFilter;
        this.firstRoundText = firstRoundText;
        this.firstText = firstText;
        this.viewTop = viewTop;
        this.secondText = secondText;
        this.roundLayout = roundLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoundCardBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoundCardBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach set to false, the inflater returns the card's own root, which bind then
        // casts to ConstraintLayout.
        View root = inflater.inflate(R.layout.ivf_guide_chart_item, parent, false);
        // Adding the root by hand after a detached inflate keeps the layout params derived from
        // the parent. A null parent with a true flag throws here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoundCardBinding2 bind(@NonNull View rootView) {
        // On a missing view, break out with its id for the error message.
        int id;
        missingId: {
            id = 2131297007;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = 2131297009;
            ImageFilterView imageFilter = ViewBindings.findChildViewById(rootView, id);
            if (imageFilter == null) {
                break missingId;
            }

            id = 2131297322;
            // If the root itself carried this id, findChildViewById would not match it, because
            // the search covers only descendants.
            BZRoundConstraintLayout roundLayout = ViewBindings.findChildViewById(rootView, id);
            if (roundLayout == null) {
                break missingId;
            }

            id = 2131298190;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = 2131298193;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = 2131298613;
            // firstRoundText and viewTop share the BZRoundTextView type. The generic lookup casts
            // each to it, so a different class under either id throws ClassCastException.
            BZRoundTextView firstRoundText = ViewBindings.findChildViewById(rootView, id);
            if (firstRoundText == null) {
                break missingId;
            }

            id = 2131298622;
            BZRoundTextView viewTop = ViewBindings.findChildViewById(rootView, id);
            if (viewTop == null) {
                break missingId;
            }

            // The cast happens only after all seven lookups. A root of another class throws
            // ClassCastException here.
            return new RoundCardBinding2((ConstraintLayout) rootView, image, imageFilter,
                    roundLayout, firstText, secondText, firstRoundText, viewTop);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
