/*
 * Binds a layout rooted in a ConstraintLayout that holds a NumberPicker, a FrameLayout container,
 * a Guideline, two TextViews and a BZRoundTextView. inflate builds the layout detached, adds it to
 * parent when attachToParent is true, and passes the result to bind. bind resolves the six
 * children and returns a binding only when all of them exist. Otherwise it throws a
 * NullPointerException naming the missing resource. getRoot hands back the ConstraintLayout that
 * bind was given.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.lib.utilandview.view.picker.NumberPicker;
import com.evnotra.lib.utilandview.view.roundview.BZRoundTextView;

public final class PickerDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BZRoundTextView btnNext;

    @NonNull
    public final FrameLayout flPickContainer;

    /**
     * A Guideline is a ConstraintLayout helper view; it is required like the others, so removing
     * it from the layout makes bind throw.
     */
    @NonNull
    public final Guideline guideline13;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final NumberPicker picker;

    @NonNull
    public static PickerDialogBinding bind(@NonNull View rootView) {
        // Lookups run from btnNext to picker and stop at the first null. id is set before
        // each one, so the error names that view.
        int id = 0x7f0900e7;
        BZRoundTextView btnNext = (BZRoundTextView) ViewBindings.findChildViewById(rootView,id);
        if (btnNext != null) {
            id = 0x7f090251;
            FrameLayout flPickContainer = (FrameLayout) ViewBindings.findChildViewById(rootView,id);
            if (flPickContainer != null) {
                id = 0x7f090275;
                Guideline guideline13 = (Guideline) ViewBindings.findChildViewById(rootView,id);
                if (guideline13 != null) {
                    id = 0x7f090786;
                    TextView titleView = (TextView) ViewBindings.findChildViewById(rootView,id);
                    if (titleView != null) {
                        id = 0x7f090791;
                        TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView,id);
                        if (tvConfirm != null) {
                            id = 0x7f090976;
                            NumberPicker picker = (NumberPicker) ViewBindings.findChildViewById(rootView,id);
                            if (picker != null) {
                                // All six lookups have succeeded by this point; only then is the
                                // root cast to ConstraintLayout.
                                return new PickerDialogBinding(((ConstraintLayout) rootView), btnNext, flPickContainer, guideline13, titleView, tvConfirm, picker);
                            }
                        }
                    }
                }
            }
        }
        // Reached after the first null lookup; e.g. if flPickContainer is missing, id still holds
        // the second literal and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private PickerDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull BZRoundTextView btnNext, @NonNull FrameLayout flPickContainer,
            @NonNull Guideline guideline13, @NonNull TextView titleView, @NonNull TextView tvConfirm,
            @NonNull NumberPicker picker) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.flPickContainer = flPickContainer;
        this.guideline13 = guideline13;
        this.titleView = titleView;
        this.tvConfirm = tvConfirm;
        this.picker = picker;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated without parent layout params and returned
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PickerDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the return value equal to the layout root, which
        // bind needs to search and cast.
        View root = inflater.inflate(R.layout.initial_select_birthday_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
