/*
 * Holds typed references to the views of one layout that is inflated straight into a
 * caller-supplied parent, so the parent itself becomes the root. inflate adds the layout's views
 * to that parent and then calls bind on it. bind looks up eleven child views by ID in a fixed
 * order and hands them all to the private constructor. If any lookup returns null, the search
 * stops at that view and a NullPointerException naming its resource is thrown, so a binding never
 * holds a missing view.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GridPanelBinding implements ViewBinding {
    /**
     * Exposed only through getRoot; when built through inflate this is the parent that was passed
     * in, not a view created by inflation.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final Button btnSubmit;

    @NonNull
    public final CheckBox cbOne;

    @NonNull
    public final GridView gvStage;

    @NonNull
    public final GridView gvProblem;

    @NonNull
    public final ImageButton btnClose;

    @NonNull
    public final ImageButton ivOpen;

    @NonNull
    public final LinearLayout openedPanel;

    @NonNull
    public final LinearLayout closedPanel;

    @NonNull
    public final LinearLayout openedActions;

    @NonNull
    public final RecyclerView lrvClosed;

    @NonNull
    public final TextView tvCount;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so each field of a built
     * binding is non-null.
     */
    private GridPanelBinding(@NonNull View rootView, @NonNull Button btnSubmit,
                             @NonNull CheckBox cbOne, @NonNull GridView gvStage,
                             @NonNull GridView gvProblem, @NonNull ImageButton btnClose,
                             @NonNull ImageButton ivOpen, @NonNull LinearLayout openedPanel,
                             @NonNull LinearLayout closedPanel, @NonNull LinearLayout openedActions,
                             @NonNull RecyclerView lrvClosed, @NonNull TextView tvCount) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.cbOne = cbOne;
        this.gvStage = gvStage;
        this.gvProblem = gvProblem;
        this.btnClose = btnClose;
        this.ivOpen = ivOpen;
        this.openedPanel = openedPanel;
        this.closedPanel = closedPanel;
        this.openedActions = openedActions;
        this.lrvClosed = lrvClosed;
        this.tvCount = tvCount;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * There is no attachToParent flag and no parent-less overload here: the layout's views are
     * always added to parent.
     */
    @NonNull
    public static GridPanelBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // parent is required because the layout's views are added to it directly; a null parent
        // fails here with the message "parent".
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent, so there is no separate
        // root view to bind.
        inflater.inflate(R.layout.l_post_tags, parent);
        // Binding the parent means the lookups search everything the parent holds, including the
        // views just added.
        return bind(parent);
    }

    /**
     * Works on any view that already holds this layout's children, such as a parent previously
     * filled by inflate.
     */
    @NonNull
    public static GridPanelBinding bind(@NonNull View rootView) {
        // The ID being looked up is kept so a missing view can be reported by name.
        int id;
        // Each step stores its ID in id before the lookup; a null result breaks out of this block,
        // skipping the constructor and leaving id set to the missing view. For example, if
        // btnClose is absent, the five earlier lookups succeed, id holds btnClose's ID, and the
        // remaining five are never attempted.
        missingId:
        {
            id = 2131296508;
            Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = 2131296584;
            CheckBox cbOne = ViewBindings.findChildViewById(rootView, id);
            if (cbOne == null) {
                break missingId;
            }

            id = 2131296888;
            GridView gvStage = ViewBindings.findChildViewById(rootView, id);
            if (gvStage == null) {
                break missingId;
            }

            id = 2131296889;
            GridView gvProblem = ViewBindings.findChildViewById(rootView, id);
            if (gvProblem == null) {
                break missingId;
            }

            id = 2131296933;
            ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = 2131296941;
            ImageButton ivOpen = ViewBindings.findChildViewById(rootView, id);
            if (ivOpen == null) {
                break missingId;
            }

            id = 2131297247;
            LinearLayout openedPanel = ViewBindings.findChildViewById(rootView, id);
            if (openedPanel == null) {
                break missingId;
            }

            id = 2131297249;
            LinearLayout closedPanel = ViewBindings.findChildViewById(rootView, id);
            if (closedPanel == null) {
                break missingId;
            }

            id = 2131297280;
            LinearLayout openedActions = ViewBindings.findChildViewById(rootView, id);
            if (openedActions == null) {
                break missingId;
            }

            id = 2131297719;
            RecyclerView lrvClosed = ViewBindings.findChildViewById(rootView, id);
            if (lrvClosed == null) {
                break missingId;
            }

            id = 2131298272;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            // Reached only when all eleven lookups returned a view.
            return new GridPanelBinding(rootView, btnSubmit, cbOne, gvStage, gvProblem,
                    btnClose, ivOpen, openedPanel, closedPanel, openedActions, lrvClosed,
                    tvCount);
        }
        // Turns the numeric ID into its resource name so the exception message says which view was
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
