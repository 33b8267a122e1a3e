/*
 * Binds a small layout with a LinearLayout root to an icon ImageView and a title TextView,
 * throwing a NullPointerException that names the first required child ID not found. inflate(...)
 * inflates without attaching, optionally adds the view to a parent, then binds it.
 */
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

import com.aliyun.vodplayer.R;

public final class ImageTextBinding3 implements ViewBinding {

    public final ImageView iconView;
    public final TextView titleText;
    private final LinearLayout root;

    private ImageTextBinding3(LinearLayout root, ImageView iconView, TextView titleText) {
        this.root = root;
        this.iconView = iconView;
        this.titleText = titleText;
    }

    @NonNull
    public static ImageTextBinding3 bind(@NonNull View view) {
        int id;
        {
            // The icon is looked up first, so a layout missing both views reports the icon's ID.
            id = 2131297123;
            ImageView iconView = ViewBindings.findChildViewById(view, id);
            if (iconView != null) {
                // This lookup uses the symbolic R.id.tv_title from the imported R class rather
                // than a numeric literal.
                id = R.id.tv_title;
                TextView titleText = ViewBindings.findChildViewById(view, id);
                if (titleText != null) {
                    // Casting the root requires it to be a LinearLayout, otherwise
                    // ClassCastException is thrown.
                    return new ImageTextBinding3((LinearLayout) view, iconView, titleText);
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ImageTextBinding3 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public @NonNull LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ImageTextBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must be non-null, since addView is called on it without
        // a check.
        View view = inflater.inflate(R.layout.hospital_intro_icon_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
