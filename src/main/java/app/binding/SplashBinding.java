/*
 * Binds a constraint-layout screen with a container, a guideline, an image, a bottom bar and two
 * texts. inflate creates the root detached, adds it to parent if asked, and calls bind. bind first
 * casts the root into contentLayout, then looks up six children in order; the first missing child
 * stops the search and raises a NullPointerException with its resource name. The same root object
 * is stored as both rootView and contentLayout.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.ivfassist.widget.SplashAdvImageView;

public final class SplashBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout bottomBar;

    @NonNull
    public final FrameLayout frameContainer;

    /**
     * The guideline only positions other views, yet bind still requires it.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final SplashAdvImageView splashImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Not looked up by ID: bind fills it with the root itself, so it is the same object getRoot
     * returns.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Only bind calls this, passing the root twice, as rootView and as contentLayout.
     */
    private SplashBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bottomBar,
                          @NonNull FrameLayout frameContainer, @NonNull Guideline guideline,
                          @NonNull SplashAdvImageView splashImage, @NonNull TextView titleText,
                          @NonNull TextView subtitleText, @NonNull ConstraintLayout contentLayout) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
        this.frameContainer = frameContainer;
        this.guideline = guideline;
        this.splashImage = splashImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the root with no parent and attaches nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                        boolean attachToParent) {
        // false keeps the inflated root as the return value; attachToParent true requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.a_advertisement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SplashBinding bind(@NonNull View rootView) {
        // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException before any missing child can be reported.
        ConstraintLayout contentLayout = (ConstraintLayout) rootView;

        // The ID being looked up is kept so a missing view can be reported by name.
        int id;
        // Example: with frameContainer and guideline present but splashImage missing, id keeps
        // splashImage's ID, bottomBar and both texts are skipped, and the exception names
        // splashImage.
        missingId:
        {
            id = 2131296833;
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }

            id = 2131296864;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = 2131297068;
            SplashAdvImageView splashImage = ViewBindings.findChildViewById(rootView, id);
            if (splashImage == null) {
                break missingId;
            }

            id = 2131297270;
            LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }

            id = 2131298270;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131298470;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // rootView and contentLayout receive the same object, cast once more here.
            return new SplashBinding((ConstraintLayout) rootView, bottomBar, frameContainer,
                    guideline, splashImage, titleText, subtitleText, contentLayout);
        }
        // Converts the ID left in id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
