/*
 * Binds an inflated layout with a LinearLayout root to an ImageSelectView, an EditText and a
 * TextView. inflate(...) inflates without attaching and optionally adds the view to a parent. bind
 * looks up the three required children in order and throws a NullPointerException naming the first
 * missing ID.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.ivfassist.widget.imageselector.ImageSelectView;

public final class ImageSelectBinding implements ViewBinding {

    public final ImageSelectView imageSelectView;
    public final EditText editText;
    public final TextView quoteView;
    private final LinearLayout root;

    /**
     * Only bind calls this, and only once all three lookups have returned non-null views.
     */
    private ImageSelectBinding(LinearLayout root, ImageSelectView imageSelectView, EditText editText, TextView quoteView) {
        this.root = root;
        this.imageSelectView = imageSelectView;
        this.editText = editText;
        this.quoteView = quoteView;
    }

    @NonNull
    public static ImageSelectBinding bind(@NonNull View view) {
        // id tracks the lookup in progress. If imageSelectView and editText are found but
        // quoteView is not, id holds the value set just before the quoteView lookup, and the error
        // message names that resource.
        int id;
        {
            id = 2131296972;
            ImageSelectView imageSelectView = ViewBindings.findChildViewById(view, id);
            if (imageSelectView != null) {
                id = 2131297524;
                EditText editText = ViewBindings.findChildViewById(view, id);
                if (editText != null) {
                    id = 2131297525;
                    TextView quoteView = ViewBindings.findChildViewById(view, id);
                    if (quoteView != null) {
                        // The root must be a LinearLayout; any other type fails here with
                        // ClassCastException.
                        return new ImageSelectBinding((LinearLayout) view, imageSelectView, editText, quoteView);
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ImageSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public @NonNull LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ImageSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so bind receives the layout root; if attachToParent is
        // true, parent must be non-null.
        View view = inflater.inflate(R.layout.a_post_reply, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
