/*
 * Binds a page layout whose root is a FrameLayout to five children: a back button, a
 * PullZooInListView, a RelativeLayout, a title TextView and a separator view. inflate creates the
 * layout without attaching it, optionally adds it to a parent and passes it to bind. bind finds
 * each child in order and throws a NullPointerException naming the first missing id, so every
 * returned binding has all fields set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aliyun.vodplayer.R;
import com.evnotra.lib.utilandview.view.PullZooInListView;

public final class ListPageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final PullZooInListView listView;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final View separator;

    @NonNull
    public static ListPageBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup; on failure the message below uses the value left
        // from the lookup that returned null.
        int id = 0x7f0900f8;
        ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView,id);
        if (backButton != null) {
            id = 0x7f09051f;
            PullZooInListView listView = (PullZooInListView) ViewBindings.findChildViewById(rootView,id);
            if (listView != null) {
                id = 0x7f0905a7;
                RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView,id);
                if (contentLayout != null) {
                    // This id comes from the imported R class rather than a literal, the same
                    // constant used for a TextView lookup in another binding of this package.
                    id = R.id.tv_title;
                    TextView titleView = (TextView) ViewBindings.findChildViewById(rootView,id);
                    if (titleView != null) {
                        id = 0x7f090946;
                        View separator = ViewBindings.findChildViewById(rootView,id);
                        if (separator != null) {
                            // The cast of rootView to FrameLayout happens only after all lookups
                            // succeed; a root of another type fails here with ClassCastException.
                            return new ListPageBinding(((FrameLayout) rootView), backButton, listView, contentLayout, titleView, separator);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private ListPageBinding(@NonNull FrameLayout rootView, @NonNull ImageButton backButton,
            @NonNull PullZooInListView listView, @NonNull RelativeLayout contentLayout,
            @NonNull TextView titleView, @NonNull View separator) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.listView = listView;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.separator = separator;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout root that bind searches and
        // casts; attaching, when asked, is done by addView next.
        View root = inflater.inflate(R.layout.a_diet_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
