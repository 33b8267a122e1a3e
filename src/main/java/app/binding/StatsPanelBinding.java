package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StatsPanelBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Holds a binding of an included layout rather than a view; that layout's children are reached
     * through this binding.
     */
    @NonNull
    public final NestedScrollBinding2 title;

    @NonNull
    public final TextView tvInstitutionCount;

    @NonNull
    public final TextView tvLoadAuPlate;

    @NonNull
    public final TextView tvSchoolCount;

    @NonNull
    public final TextView tvSign;

    @NonNull
    public static StatsPanelBinding bind(@NonNull View rootView) {
        int id = 0x7f090390;
        // The included view is found as a plain View and handed to its own binding before the
        // remaining lookups run.
        View title = ViewBindings.findChildViewById(rootView,id);
        if (title != null) {
            NestedScrollBinding2 bindTitle = NestedScrollBinding2.bind(title);
            id = 0x7f0907f8;
            TextView tvSign = (TextView) ViewBindings.findChildViewById(rootView,id);
            if (tvSign != null) {
                id = 0x7f0907fa;
                TextView tvSchoolCount = (TextView) ViewBindings.findChildViewById(rootView,id);
                if (tvSchoolCount != null) {
                    id = 0x7f09083b;
                    TextView tvInstitutionCount = (TextView) ViewBindings.findChildViewById(rootView,id);
                    if (tvInstitutionCount != null) {
                        id = 0x7f09083d;
                        TextView tvLoadAuPlate = (TextView) ViewBindings.findChildViewById(rootView,id);
                        if (tvLoadAuPlate != null) {
                            // The constructor takes the text views in lookup order, which differs
                            // from the field order above. Assignment is by name, so both orders
                            // are kept.
                            return new StatsPanelBinding(((FrameLayout) rootView), bindTitle, tvSign, tvSchoolCount, tvInstitutionCount, tvLoadAuPlate);
                        }
                    }
                }
            }
        }
        // Reached only on a miss; id holds the first id that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private StatsPanelBinding(@NonNull FrameLayout rootView, @NonNull NestedScrollBinding2 title,
            @NonNull TextView tvSign, @NonNull TextView tvSchoolCount,
            @NonNull TextView tvInstitutionCount, @NonNull TextView tvLoadAuPlate) {
        this.rootView = rootView;
        this.title = title;
        this.tvSign = tvSign;
        this.tvSchoolCount = tvSchoolCount;
        this.tvInstitutionCount = tvInstitutionCount;
        this.tvLoadAuPlate = tvLoadAuPlate;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StatsPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StatsPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so parent only supplies layout parameters; a true attachToParent
        // needs a non-null parent.
        View root = inflater.inflate(0x7f0c00d8, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
