/*
 * Binds a ConstraintLayout-rooted page to an AdapterLinearLayout, a NestedScrollView, an
 * XTabLayout and a plain View. inflate creates the page without attaching it, optionally adds it
 * to parent, and calls bind. bind looks up the four children in that order. It either returns a
 * binding with all of them or throws a NullPointerException naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aliyun.vodplayer.R;
import com.evnotra.lib.utilandview.view.AdapterLinearLayout;
import com.evnotra.lib.utilandview.view.xtablayout.XTabLayout;

public final class TabPageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AdapterLinearLayout adapterLayout;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final XTabLayout tabLayout;

    @NonNull
    public final View view4;

    @NonNull
    public static TabPageBinding bind(@NonNull View rootView) {
        int id = 0x7f09009e;
        AdapterLinearLayout adapterLayout = (AdapterLinearLayout) ViewBindings.findChildViewById(rootView,id);
        if (adapterLayout != null) {
            id = 0x7f0904c4;
            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView,id);
            if (scrollView != null) {
                // The tab layout's id is the imported R constant; every other lookup here uses a
                // literal id.
                id = R.id.tab_layout;
                XTabLayout tabLayout = (XTabLayout) ViewBindings.findChildViewById(rootView,id);
                if (tabLayout != null) {
                    id = 0x7f090918;
                    // view4 is typed as View, so any view class in the layout satisfies this
                    // lookup.
                    View view4 = ViewBindings.findChildViewById(rootView,id);
                    if (view4 != null) {
                        // The root is cast to ConstraintLayout last, after all four children are
                        // found.
                        return new TabPageBinding(((ConstraintLayout) rootView), adapterLayout, scrollView, tabLayout, view4);
                    }
                }
            }
        }
        // Only reached from a null lookup; id then holds the id of that lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private TabPageBinding(@NonNull ConstraintLayout rootView,
            @NonNull AdapterLinearLayout adapterLayout,
            @NonNull NestedScrollView scrollView, @NonNull XTabLayout tabLayout,
            @NonNull View view4) {
        this.rootView = rootView;
        this.adapterLayout = adapterLayout;
        this.scrollView = scrollView;
        this.tabLayout = tabLayout;
        this.view4 = view4;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the page root rather than parent, which bind
        // then searches and casts.
        View root = inflater.inflate(R.layout.ivf_wiki_item_detail_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
