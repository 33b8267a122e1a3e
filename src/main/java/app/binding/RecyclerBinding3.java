/*
 * Binds a layout holding one required RecyclerView. Unlike the other bindings, inflateInto
 * attaches the inflated views directly to the given parent and then binds the parent, so getRoot()
 * returns that parent rather than the inflated layout.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerBinding3 implements ViewBinding {

    public final RecyclerView recyclerView;
    private final View root;

    private RecyclerBinding3(View root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }
    
    /**
     * The two-argument LayoutInflater.inflate attaches the result to parent; bind then searches
     * all of parent's descendants, not only the newly inflated ones.
     */
    public static RecyclerBinding3 inflateInto(@NonNull LayoutInflater inflater,
                                           @NonNull ViewGroup parent) {
        if (parent == null) throw new NullPointerException("parent");
        inflater.inflate(R.layout.sg_top_entrance_view, parent);
        return bind(parent);
    }

    @Override
    public @NonNull View getRoot() {
        return root;
    }

    public static @NonNull
    RecyclerBinding3 bind(@NonNull View view) {
        int id;
        {
            id = 2131297760;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                // No cast is applied to root, so bind accepts a view of any type.
                return new RecyclerBinding3(view, recyclerView);
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
