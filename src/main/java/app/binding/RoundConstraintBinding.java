/*
 * Binds a layout whose root is a rounded constraint layout holding three text views. inflate
 * builds the root detached, adds it to parent if attachToParent is set, and passes it to bind.
 * bind looks up the three texts in order and then casts the root. The first missing text stops the
 * search and is named in a NullPointerException.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.lib.utilandview.view.roundview.BZRoundConstraintLayout;

public final class RoundConstraintBinding implements ViewBinding {
    /**
     * getRoot returns this with its concrete rounded-layout type, so callers need no cast.
     */
    @NonNull
    private final BZRoundConstraintLayout rootView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    private RoundConstraintBinding(@NonNull BZRoundConstraintLayout rootView, @NonNull TextView firstText,
                                   @NonNull TextView secondText, @NonNull TextView thirdText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    @NonNull
    public BZRoundConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Creates the root with no parent and attaches nothing.
     */
    @NonNull
    public static RoundConstraintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoundConstraintBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflated root as the return value; attachToParent true requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.ivf_test_result_type_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoundConstraintBinding bind(@NonNull View rootView) {
        // The ID being looked up is kept so a missing view can be reported by name.
        int id;
        // Example: if secondText is missing, firstText is found, id is left at secondText's ID,
        // thirdText is never searched, and the exception names secondText.
        missingId:
        {
            id = 2131298190;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = 2131298194;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = 2131298195;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            // The root is cast only after all three texts were found.
            return new RoundConstraintBinding((BZRoundConstraintLayout) rootView, firstText,
                    secondText, thirdText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
