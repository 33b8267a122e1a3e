package app.binding;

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

/**
 * The root is the container passed to inflate, not a view from the layout. For that reason it is
 * typed as a plain View.
 */
public final class GridPanelBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final GridView firstGrid;

    @NonNull
    public final GridView secondGrid;

    @NonNull
    public final ImageButton leftButton;

    @NonNull
    public final ImageButton rightButton;

    @NonNull
    public final LinearLayout topLayout;

    @NonNull
    public final LinearLayout middleLayout;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView statusText;

    private GridPanelBinding(@NonNull View rootView, @NonNull Button confirmButton,
                             @NonNull CheckBox checkBox, @NonNull GridView firstGrid,
                             @NonNull GridView secondGrid, @NonNull ImageButton leftButton,
                             @NonNull ImageButton rightButton, @NonNull LinearLayout topLayout,
                             @NonNull LinearLayout middleLayout, @NonNull LinearLayout bottomLayout,
                             @NonNull RecyclerView recyclerView, @NonNull TextView statusText) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.checkBox = checkBox;
        this.firstGrid = firstGrid;
        this.secondGrid = secondGrid;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.topLayout = topLayout;
        this.middleLayout = middleLayout;
        this.bottomLayout = bottomLayout;
        this.recyclerView = recyclerView;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * This is the only inflate overload, and it requires a parent. The layout cannot be inflated
     * detached.
     */
    @NonNull
    public static GridPanelBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null parent, the two-argument inflate adds the layout's views directly into
        // parent and returns parent. The return value is therefore ignored and parent is bound.
        inflater.inflate(2131493316, parent);
        // Lookups run over the whole parent. If it already holds a view with one of these IDs,
        // that view may be the one bound.
        return bind(parent);
    }

    @NonNull
    public static GridPanelBinding bind(@NonNull View rootView) {
        // The ID being looked up is kept so a missing view can be reported by name.
        int id;
        // Eleven lookups run in this order, and the first missing one is named in the exception.
        missingId:
        {
            id = 2131296508;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = 2131296584;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = 2131296888;
            GridView firstGrid = ViewBindings.findChildViewById(rootView, id);
            if (firstGrid == null) {
                break missingId;
            }

            id = 2131296889;
            GridView secondGrid = ViewBindings.findChildViewById(rootView, id);
            if (secondGrid == null) {
                break missingId;
            }

            id = 2131296933;
            ImageButton leftButton = ViewBindings.findChildViewById(rootView, id);
            if (leftButton == null) {
                break missingId;
            }

            id = 2131296941;
            ImageButton rightButton = ViewBindings.findChildViewById(rootView, id);
            if (rightButton == null) {
                break missingId;
            }

            id = 2131297247;
            LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = 2131297249;
            LinearLayout middleLayout = ViewBindings.findChildViewById(rootView, id);
            if (middleLayout == null) {
                break missingId;
            }

            id = 2131297280;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = 2131297719;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = 2131298272;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            // No cast is needed because the root is held as a View, so any container type is
            // accepted.
            return new GridPanelBinding(rootView, confirmButton, checkBox, firstGrid, secondGrid,
                    leftButton, rightButton, topLayout, middleLayout, bottomLayout, recyclerView,
                    statusText);
        }
        // getResourceName throws Resources.NotFoundException if the ID is not in the resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
