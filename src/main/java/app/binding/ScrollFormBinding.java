/*
 * Binds a form layout whose root is a ScrollView to seventeen view references: three Buttons,
 * three LinearLayouts, three RelativeLayouts, a RecyclerView, six TextViews and the root itself.
 * inflate creates the layout detached and calls bind. bind searches sixteen children in a fixed
 * order and throws a NullPointerException naming the first id that cannot be found. The scrollView
 * field is not searched for: it is the root cast to ScrollView, so scrollView and getRoot return
 * the same object.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollFormBinding implements ViewBinding {
    /**
     * Same object as the public scrollView field; both come from the View passed to bind.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final Button btnSubmit;

    @NonNull
    public final Button btnSubmit2;

    @NonNull
    public final Button btnSubmit3;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final LinearLayout content2;

    @NonNull
    public final LinearLayout content3;

    @NonNull
    public final RelativeLayout headerContainer;

    @NonNull
    public final RelativeLayout headerContainer2;

    @NonNull
    public final RelativeLayout headerContainer3;

    @NonNull
    public final RecyclerView rcvAll;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView text0;

    @NonNull
    public final TextView text01;

    @NonNull
    public final TextView text0Placeholder2;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView textView6;

    @NonNull
    public final TextView tvUserName;

    @NonNull
    public static ScrollFormBinding bind(@NonNull View rootView) {
        // id is updated before every lookup; when one returns null the nested ifs fall through to
        // the throw with id still naming that view. For example, a layout lacking content2 leaves
        // id at the fifth literal, and the message names that resource.
        int id = 0x7f0900f2;
        Button btnSubmit = (Button) ViewBindings.findChildViewById(rootView,id);
        if (btnSubmit != null) {
            id = 0x7f090101;
            Button btnSubmit2 = (Button) ViewBindings.findChildViewById(rootView,id);
            if (btnSubmit2 != null) {
                id = 0x7f090102;
                Button btnSubmit3 = (Button) ViewBindings.findChildViewById(rootView,id);
                if (btnSubmit3 != null) {
                    id = 0x7f0903eb;
                    LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(rootView,id);
                    if (content != null) {
                        id = 0x7f0903ec;
                        LinearLayout content2 = (LinearLayout) ViewBindings.findChildViewById(rootView,id);
                        if (content2 != null) {
                            id = 0x7f0903f1;
                            LinearLayout content3 = (LinearLayout) ViewBindings.findChildViewById(rootView,id);
                            if (content3 != null) {
                                id = 0x7f09058a;
                                RelativeLayout headerContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView,id);
                                if (headerContainer != null) {
                                    id = 0x7f09058b;
                                    RelativeLayout headerContainer2 = (RelativeLayout) ViewBindings.findChildViewById(rootView,id);
                                    if (headerContainer2 != null) {
                                        id = 0x7f09058c;
                                        RelativeLayout headerContainer3 = (RelativeLayout) ViewBindings.findChildViewById(rootView,id);
                                        if (headerContainer3 != null) {
                                            id = 0x7f0905e4;
                                            // rcvAll is only located here; the binding sets no
                                            // adapter or layout manager on it.
                                            RecyclerView rcvAll = (RecyclerView) ViewBindings.findChildViewById(rootView,id);
                                            if (rcvAll != null) {
                                                // The root is cast after ten successful lookups but
                                                // before the text lookups, so a root that is not a
                                                // ScrollView fails here with ClassCastException even
                                                // when a later TextView is also missing.
                                                ScrollView scrollView = (ScrollView) rootView;
                                                // The six remaining lookups are TextViews; any one
                                                // of them being absent still aborts the whole bind.
                                                id = 0x7f090809;
                                                TextView text0 = (TextView) ViewBindings.findChildViewById(rootView,id);
                                                if (text0 != null) {
                                                    id = 0x7f09080a;
                                                    TextView text01 = (TextView) ViewBindings.findChildViewById(rootView,id);
                                                    if (text01 != null) {
                                                        id = 0x7f09080b;
                                                        TextView text0Placeholder2 = (TextView) ViewBindings.findChildViewById(rootView,id);
                                                        if (text0Placeholder2 != null) {
                                                            id = 0x7f090822;
                                                            TextView text1 = (TextView) ViewBindings.findChildViewById(rootView,id);
                                                            if (text1 != null) {
                                                                id = 0x7f09087e;
                                                                TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView,id);
                                                                if (textView6 != null) {
                                                                    id = 0x7f09087f;
                                                                    TextView tvUserName = (TextView) ViewBindings.findChildViewById(rootView,id);
                                                                    if (tvUserName != null) {
                                                                        // The root is cast again for the rootView argument,
                                                                        // so rootView and scrollView refer to the same
                                                                        // ScrollView.
                                                                        return new ScrollFormBinding(((ScrollView) rootView), btnSubmit, btnSubmit2, btnSubmit3, content, content2, content3, headerContainer, headerContainer2, headerContainer3, rcvAll, scrollView, text0, text01, text0Placeholder2, text1, textView6, tvUserName);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the saved id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Arguments are stored without checks; bind is the only caller and has already verified that
     * each is non-null.
     */
    private ScrollFormBinding(@NonNull ScrollView rootView, @NonNull Button btnSubmit,
            @NonNull Button btnSubmit2, @NonNull Button btnSubmit3, @NonNull LinearLayout content,
            @NonNull LinearLayout content2, @NonNull LinearLayout content3,
            @NonNull RelativeLayout headerContainer, @NonNull RelativeLayout headerContainer2,
            @NonNull RelativeLayout headerContainer3, @NonNull RecyclerView rcvAll,
            @NonNull ScrollView scrollView, @NonNull TextView text0, @NonNull TextView text01,
            @NonNull TextView text0Placeholder2, @NonNull TextView text1, @NonNull TextView textView6,
            @NonNull TextView tvUserName) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.btnSubmit2 = btnSubmit2;
        this.btnSubmit3 = btnSubmit3;
        this.content = content;
        this.content2 = content2;
        this.content3 = content3;
        this.headerContainer = headerContainer;
        this.headerContainer2 = headerContainer2;
        this.headerContainer3 = headerContainer3;
        this.rcvAll = rcvAll;
        this.scrollView = scrollView;
        this.text0 = text0;
        this.text01 = text01;
        this.text0Placeholder2 = text0Placeholder2;
        this.text1 = text1;
        this.textView6 = textView6;
        this.tvUserName = tvUserName;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment; the caller must add getRoot to a hierarchy
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, parent only supplies layout params and inflate returns the
        // ScrollView root that bind casts.
        View root = inflater.inflate(R.layout.activity_embryo_detail, parent, false);
        // Adding after inflation keeps the bound root the ScrollView; attaching during inflate
        // would have returned parent instead.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
