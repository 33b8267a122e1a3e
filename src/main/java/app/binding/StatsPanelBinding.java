/*
 * Binds a FrameLayout-rooted panel holding four TextViews and one nested section that is bound
 * through NestedScrollBinding2. bind finds the nested section first and hands that view to
 * NestedScrollBinding2.bind before searching the text views. As a result, the field lEmptyView
 * holds a binding object, not a View. inflate creates the panel detached and passes it to bind,
 * and any missing child ends bind with a NullPointerException naming its id.
 */
package app.binding;

import com.evnotra.ivfassist.R;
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
     * Holds the result of NestedScrollBinding2.bind on the child found by the first id, not that
     * child view itself.
     */
    @NonNull
    public final NestedScrollBinding2 lEmptyView;

    @NonNull
    public final TextView tvLabelGoodAt;

    @NonNull
    public final TextView tvLabelIntro;

    @NonNull
    public final TextView tvDoctorIntro;

    @NonNull
    public final TextView tvDoctorGoodAt;

    @NonNull
    public static StatsPanelBinding bind(@NonNull View rootView) {
        int id = 0x7f090390;
        View lEmptyView = ViewBindings.findChildViewById(rootView,id);
        if (lEmptyView != null) {
            // Runs before the text-view lookups, so if this call throws, those lookups are never
            // reached.
            NestedScrollBinding2 bindLEmptyView = NestedScrollBinding2.bind(lEmptyView);
            // Text views are searched in a different order from the field declarations; the
            // constructor parameters follow this search order.
            id = 0x7f0907f8;
            TextView tvDoctorGoodAt = (TextView) ViewBindings.findChildViewById(rootView,id);
            if (tvDoctorGoodAt != null) {
                id = 0x7f0907fa;
                TextView tvDoctorIntro = (TextView) ViewBindings.findChildViewById(rootView,id);
                if (tvDoctorIntro != null) {
                    id = 0x7f09083b;
                    TextView tvLabelGoodAt = (TextView) ViewBindings.findChildViewById(rootView,id);
                    if (tvLabelGoodAt != null) {
                        id = 0x7f09083d;
                        TextView tvLabelIntro = (TextView) ViewBindings.findChildViewById(rootView,id);
                        if (tvLabelIntro != null) {
                            // Argument order matches the constructor, which lists the doctor
                            // fields before the label fields, unlike the field declarations above.
                            return new StatsPanelBinding(((FrameLayout) rootView), bindLEmptyView, tvDoctorGoodAt, tvDoctorIntro, tvLabelGoodAt, tvLabelIntro);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private StatsPanelBinding(@NonNull FrameLayout rootView, @NonNull NestedScrollBinding2 lEmptyView,
            @NonNull TextView tvDoctorGoodAt, @NonNull TextView tvDoctorIntro,
            @NonNull TextView tvLabelGoodAt, @NonNull TextView tvLabelIntro) {
        this.rootView = rootView;
        this.lEmptyView = lEmptyView;
        this.tvDoctorGoodAt = tvDoctorGoodAt;
        this.tvDoctorIntro = tvDoctorIntro;
        this.tvLabelGoodAt = tvLabelGoodAt;
        this.tvLabelIntro = tvLabelIntro;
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
        // attachToRoot false keeps the returned view the FrameLayout root that bind casts.
        View root = inflater.inflate(R.layout.f_doctor_introduce, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
