package app.binding;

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

/**
 * The root is a BZRoundConstraintLayout. bind casts to it only after all four children are found,
 * so any other root type throws ClassCastException at that point.
 */
public final class IconRowBinding implements ViewBinding {
    @NonNull
    private final BZRoundConstraintLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final LinearLayout rowContainer;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView text2;

    @NonNull
    public static IconRowBinding bind(@NonNull View rootView) {
        // id is assigned before each search, so the error below names the first of image,
        // rowContainer, text1 and text2 that is absent.
        int id = 0x7f0902f7;
        ImageView image = (ImageView) ViewBindings.findChildViewById(rootView,id);
        if (image != null) {
            id = 0x7f09042f;
            LinearLayout rowContainer = (LinearLayout) ViewBindings.findChildViewById(rootView,id);
            if (rowContainer != null) {
                id = 0x7f09078a;
                TextView text1 = (TextView) ViewBindings.findChildViewById(rootView,id);
                if (text1 != null) {
                    id = 0x7f090791;
                    TextView text2 = (TextView) ViewBindings.findChildViewById(rootView,id);
                    if (text2 != null) {
                        return new IconRowBinding(((BZRoundConstraintLayout) rootView), image, rowContainer, text1, text2);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private IconRowBinding(@NonNull BZRoundConstraintLayout rootView, @NonNull ImageView image,
            @NonNull LinearLayout rowContainer, @NonNull TextView text1, @NonNull TextView text2) {
        this.rootView = rootView;
        this.image = image;
        this.rowContainer = rowContainer;
        this.text1 = text1;
        this.text2 = text2;
    }

    @Override
    @NonNull
    public BZRoundConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IconRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IconRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so parent only supplies layout parameters. Attaching is done by
        // addView, so a true attachToParent needs a non-null parent.
        View root = inflater.inflate(0x7f0c0100, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
