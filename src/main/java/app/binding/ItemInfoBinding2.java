/*
 * Collects an ImageView, four TextViews and a plain View from a layout that is inflated straight
 * into a required parent. That parent then serves as the root returned by getRoot. inflate rejects
 * a null parent, lets LayoutInflater attach the content, and hands the parent to bind. bind
 * resolves the six views in a fixed order. The first one not found ends the search, and its
 * resource name goes into a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aliyun.vodplayer.R;

public final class ItemInfoBinding2 implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;

    /**
     * Parameter order differs from field order. Callers pass icon, priceText, subtitleText,
     * valueText, titleText and divider, which is the order in which bind looks them up.
     */
    private ItemInfoBinding2(@NonNull View rootView, @NonNull ImageView icon,
            @NonNull TextView priceText, @NonNull TextView subtitleText,
            @NonNull TextView valueText, @NonNull TextView titleText, @NonNull View divider) {
        this.rootView = rootView;
        this.divider = divider;
        this.icon = icon;
        this.priceText = priceText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    // Inflates the layout straight into the parent, which becomes the root.
    @NonNull
    public static ItemInfoBinding2 inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The inflater returns the parent rather than the new views, so the result is ignored and
        // bind searches the parent's children.
        inflater.inflate(R.layout.l_doctor_detail, parent);
        return bind(parent);
    }

    @NonNull
    public static ItemInfoBinding2 bind(@NonNull View rootView) {
        // On a missing view, break out with its id for the error message.
        int id;
        missingId: {
            // ViewBindings.findChildViewById looks only among the root's descendants, never at the
            // root itself, and returns null when none has the id.
            id = 2131297073;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = 2131298288;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = 2131298343;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131298398;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            // This one id comes from the R class instead of a literal. It feeds the same lookup
            // and error path as the others.
            id = R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131298584;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            return new ItemInfoBinding2(rootView, icon, priceText, subtitleText, valueText, titleText, divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
