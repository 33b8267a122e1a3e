/*
 * Binds a row layout whose root is a BZRoundConstraintLayout to four typed child references.
 * inflate creates the layout detached, optionally adds it to a parent, then calls bind. bind
 * searches for the children and fails with a NullPointerException naming the first missing id. A
 * successful bind yields an object whose fields are all non-null, and getRoot returns the root
 * view unchanged.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.lib.utilandview.view.roundview.BZRoundConstraintLayout;

public final class IconRowBinding implements ViewBinding {
    @NonNull
    private final BZRoundConstraintLayout rootView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final LinearLayout llyTagContainer;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView tvTag;

    @NonNull
    public static IconRowBinding bind(@NonNull View rootView) {
        // id is assigned before each search, so the error below names the first of iconView,
        // llyTagContainer, subtitleView and tvTag that is absent.
        int id = 0x7f0902f7;
        ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView,id);
        if (iconView != null) {
            id = 0x7f09042f;
            LinearLayout llyTagContainer = (LinearLayout) ViewBindings.findChildViewById(rootView,id);
            if (llyTagContainer != null) {
                id = 0x7f09078a;
                TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView,id);
                if (subtitleView != null) {
                    id = 0x7f090791;
                    TextView tvTag = (TextView) ViewBindings.findChildViewById(rootView,id);
                    if (tvTag != null) {
                        // The root cast happens only after every child is found, so a root of the
                        // wrong type fails here with ClassCastException rather than during lookup.
                        return new IconRowBinding(((BZRoundConstraintLayout) rootView), iconView, llyTagContainer, subtitleView, tvTag);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private IconRowBinding(@NonNull BZRoundConstraintLayout rootView, @NonNull ImageView iconView,
            @NonNull LinearLayout llyTagContainer, @NonNull TextView subtitleView, @NonNull TextView tvTag) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.llyTagContainer = llyTagContainer;
        this.subtitleView = subtitleView;
        this.tvTag = tvTag;
    }

    @Override
    @NonNull
    public BZRoundConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IconRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the returned root is unattached and the caller must add it
        // to a view hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IconRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the call returns the row's own root; parent, if given, only
        // supplies layout params, and attachToParent then adds the row as its last child.
        View root = inflater.inflate(R.layout.global_ivf_detail_hospital_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
