/*
 * Inflates a layout rooted in a ScrollView and collects nine views below it: one ImageView, six
 * TextViews and two plain Views. The two plain Views are held only as View, so any view class
 * fits. inflate creates the layout detached, adds it to a parent when asked, and always returns
 * what bind builds from the new root. bind resolves the nine children in a fixed sequence and
 * fails on the first absent one. The ScrollView cast comes last.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollDetailBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final View dividerBottom;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final View dividerTop;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;

    /**
     * Parameters follow bind's lookup order, with the two plain Views last, while the fields are
     * declared in a different order.
     */
    private ScrollDetailBinding(@NonNull ScrollView rootView, @NonNull ImageView icon,
            @NonNull TextView detailText, @NonNull TextView footerText,
            @NonNull TextView labelText, @NonNull TextView subtitleText,
            @NonNull TextView titleText, @NonNull TextView valueText,
            @NonNull View dividerBottom, @NonNull View dividerTop) {
        this.rootView = rootView;
        this.icon = icon;
        this.dividerBottom = dividerBottom;
        this.detailText = detailText;
        this.dividerTop = dividerTop;
        this.footerText = footerText;
        this.labelText = labelText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ScrollDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScrollDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation keeps the returned view equal to the ScrollView root. Attaching here
        // would return the parent, so the lookups and the ScrollView cast in bind would run
        // against the parent instead.
        View root = inflater.inflate(R.layout.daily_tips_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScrollDetailBinding bind(@NonNull View rootView) {
        // On a missing view, break out with its id for the error message.
        int id;
        // Trace: if icon, detailText and footerText are found but labelText is not, id is
        // 2131298284 at the break and the message names that resource. The five later ids are
        // never tried.
        missingId: {
            id = 2131297075;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = 2131298240;
            TextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            id = 2131298268;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = 2131298284;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = 2131298362;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131298374;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131298544;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            // Plain View lookups accept any view class, so these two checks can fail only when the
            // view is absent, never on a cast.
            id = 2131298584;
            View dividerBottom = ViewBindings.findChildViewById(rootView, id);
            if (dividerBottom == null) {
                break missingId;
            }

            id = 2131298589;
            View dividerTop = ViewBindings.findChildViewById(rootView, id);
            if (dividerTop == null) {
                break missingId;
            }

            // Even with all nine children present, a root that is not a ScrollView throws
            // ClassCastException here.
            return new ScrollDetailBinding((ScrollView) rootView, icon, detailText, footerText,
                    labelText, subtitleText, titleText, valueText, dividerBottom, dividerTop);
        }
        // Reached only by the break, when id holds the last value assigned. The message carries
        // the full resource name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
