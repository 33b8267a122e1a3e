/*
 * Binds a layout holding two ImageButtons, an ImageView and a TextSwitcher. inflate attaches the
 * layout's views to the given parent and binds the parent itself, so getRoot() returns that
 * parent. bind looks up four required children in order and throws a NullPointerException naming
 * the first missing ID.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SwitcherBinding implements ViewBinding {

    public final ImageButton ibLeft;
    public final ImageButton ibRight;
    public final ImageView ivWarning;
    public final TextSwitcher switcher;
    private final View root;

    private SwitcherBinding(View root, ImageButton ibLeft, ImageButton ibRight, ImageView ivWarning, TextSwitcher switcher) {
        this.root = root;
        this.ibLeft = ibLeft;
        this.ibRight = ibRight;
        this.ivWarning = ivWarning;
        this.switcher = switcher;
    }

    /**
     * The two-argument LayoutInflater.inflate attaches the result to parent, and bind then
     * searches the whole parent, so the lookups cover all of parent's descendants, not only the
     * inflated ones.
     */
    public static SwitcherBinding inflate(@NonNull LayoutInflater inflater,
                                              @NonNull ViewGroup parent) {
        if (parent == null) throw new NullPointerException("parent");
        inflater.inflate(R.layout.hcg_trend_date_switch_view, parent);
        return bind(parent);
    }

    @Override
    public @NonNull View getRoot() {
        return root;
    }

    public static @NonNull SwitcherBinding bind(@NonNull View view) {
        // id tracks the current lookup. If ibLeft is found but ibRight is not, id still holds the
        // value set just before the ibRight lookup, and the message names it.
        int id;
        {
            id = 2131296923;
            ImageButton ibLeft = ViewBindings.findChildViewById(view, id);
            if (ibLeft != null) {
                id = 2131296925;
                ImageButton ibRight = ViewBindings.findChildViewById(view, id);
                if (ibRight != null) {
                    id = 2131297062;
                    ImageView ivWarning = ViewBindings.findChildViewById(view, id);
                    if (ivWarning != null) {
                        id = 2131297989;
                        TextSwitcher switcher = ViewBindings.findChildViewById(view, id);
                        if (switcher != null) {
                            // No cast is applied to root, so a view of any type can be bound.
                            return new SwitcherBinding(view, ibLeft, ibRight, ivWarning, switcher);
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
