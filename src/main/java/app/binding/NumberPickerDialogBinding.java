/*
 * Inflates a layout whose root is a RelativeLayout and collects a NumberPicker and three TextViews
 * from it for direct field access. The two inflate overloads share one path. The short one passes
 * no parent and no attach flag. The long one inflates detached and optionally adds the result to
 * the parent. Both finish in bind, which enforces every requirement, so a binding built over a
 * view from elsewhere gets the same checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aliyun.vodplayer.R;
import com.evnotra.lib.utilandview.view.picker.NumberPicker;

public final class NumberPickerDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final NumberPicker picker;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView titleText;

    private NumberPickerDialogBinding(@NonNull RelativeLayout rootView,
            @NonNull NumberPicker picker, @NonNull TextView labelText,
            @NonNull TextView valueText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.picker = picker;
        this.labelText = labelText;
        this.valueText = valueText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NumberPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NumberPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout's own root, which is what bind
        // needs. With attach set to true the inflater would return the parent instead.
        View root = inflater.inflate(R.layout.fragment_common_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NumberPickerDialogBinding bind(@NonNull View rootView) {
        // On a missing view, break out with its id for the error message.
        int id;
        // Trace: if the picker is found but the view for 2131298250 is not, id still holds
        // 2131298250 at the break. That value is turned into the resource name in the message.
        missingId: {
            id = 2131296460;
            NumberPicker picker = ViewBindings.findChildViewById(rootView, id);
            if (picker == null) {
                break missingId;
            }

            id = 2131298250;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = 2131298267;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root is not a RelativeLayout, even after
            // all four children were found.
            return new NumberPickerDialogBinding((RelativeLayout) rootView, picker, labelText,
                    valueText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
