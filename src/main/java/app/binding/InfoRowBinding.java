/*
 * Binds a layout that is inflated into an existing parent, so the binding's root is the parent
 * itself rather than a view from the layout. inflateInto inflates the layout directly into parent,
 * then binds against parent. parent's descendants must include the five ids that bind searches.
 * bind accepts any View as root and does no cast.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InfoRowBinding implements ViewBinding {
    /**
     * The View given to bind; when created through inflateInto it is the parent, which may also
     * hold views that are not from this layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout rowLayout;

    @NonNull
    public final TextView text10;

    @NonNull
    public final TextView text11;

    @NonNull
    public final TextView text12;

    @NonNull
    public final TextView text13;

    // Inflates the layout straight into parent and binds parent as the root.
    @NonNull
    public static InfoRowBinding inflateInto(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent, which is why the next
        // step can find them by searching parent.
        inflater.inflate(R.layout.hospital_detail_appointment, parent);
        return bind(parent);
    }

    @NonNull
    public static InfoRowBinding bind(@NonNull View rootView) {
        // Lookups run in field order; id tracks the current one, so the exception names the first
        // view that is missing.
        int id = 0x7f0903c3;
        LinearLayout rowLayout = (LinearLayout) ViewBindings.findChildViewById(rootView,id);
        if (rowLayout != null) {
            id = 0x7f0906d5;
            TextView text10 = (TextView) ViewBindings.findChildViewById(rootView,id);
            if (text10 != null) {
                id = 0x7f0906eb;
                TextView text11 = (TextView) ViewBindings.findChildViewById(rootView,id);
                if (text11 != null) {
                    id = 0x7f090708;
                    TextView text12 = (TextView) ViewBindings.findChildViewById(rootView,id);
                    if (text12 != null) {
                        id = 0x7f090762;
                        TextView text13 = (TextView) ViewBindings.findChildViewById(rootView,id);
                        if (text13 != null) {
                            return new InfoRowBinding(rootView, rowLayout, text10, text11, text12, text13);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private InfoRowBinding(@NonNull View rootView, @NonNull LinearLayout rowLayout,
            @NonNull TextView text10, @NonNull TextView text11, @NonNull TextView text12,
            @NonNull TextView text13) {
        this.rootView = rootView;
        this.rowLayout = rowLayout;
        this.text10 = text10;
        this.text11 = text11;
        this.text12 = text12;
        this.text13 = text13;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
