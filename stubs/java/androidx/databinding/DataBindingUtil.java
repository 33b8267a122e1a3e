// Stand-in for the data-binding runtime's DataBindingUtil (androidx.databinding runtime, not served): inflates layouts and asks the app's DataBinderMapperImpl for their bindings.
package androidx.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DataBindingUtil {

    private static DataBindingComponent defaultComponent;
    private static final List<DataBinderMapper> MAPPERS = new ArrayList<>();
    private static final Set<String> LOADED = new HashSet<>();

    private DataBindingUtil() {
    }

    public static DataBindingComponent getDefaultComponent() {
        return defaultComponent;
    }

    public static void setDefaultComponent(DataBindingComponent component) {
        defaultComponent = component;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, defaultComponent);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                        boolean attachToParent, DataBindingComponent component) {
        // The index of the first newly added child is recorded before inflating, since attaching
        // returns the parent rather than the layout's root.
        int before = parent != null && attachToParent ? parent.getChildCount() : 0;
        View root = inflater.inflate(layoutId, parent, attachToParent);
        // This stub binds only the first view the layout adds to the parent. The library also
        // binds every root a merge layout adds.
        if (parent != null && attachToParent) root = parent.getChildAt(before);
        return bind(component, root, layoutId);
    }

    /** The binding already made for this layout root, or a new one. */
    public static <T extends ViewDataBinding> T bind(View root) {
        return bind(root, defaultComponent);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root, DataBindingComponent component) {
        ViewDataBinding existing = ViewDataBinding.getBinding(root);
        if (existing != null) return (T) existing;
        Object tag = root.getTag();
        if (!(tag instanceof String)) throw new IllegalArgumentException("View is not a binding layout");
        int layoutId = 0;
        for (DataBinderMapper mapper : mappers(root.getContext())) {
            layoutId = mapper.getLayoutId((String) tag);
            if (layoutId != 0) break;
        }
        if (layoutId == 0) throw new IllegalArgumentException("View is not a binding layout. Tag: " + tag);
        return bind(component, root, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent component, View root, int layoutId) {
        ViewDataBinding existing = ViewDataBinding.getBinding(root);
        if (existing != null) return (T) existing;
        for (DataBinderMapper mapper : mappers(root.getContext())) {
            ViewDataBinding binding = mapper.getDataBinder(component, root, layoutId);
            if (binding != null) return (T) binding;
        }
        return null;
    }

    /** The app's generated mapper (<package>.DataBinderMapperImpl) and the mappers it depends on. */
    private static synchronized List<DataBinderMapper> mappers(Context context) {
        // This stub looks up the mapper as the app package's DataBinderMapperImpl by reflection.
        // The library uses the DataBinderMapperImpl generated in androidx.databinding.
        String name = context.getPackageName() + ".DataBinderMapperImpl";
        if (LOADED.add(name)) {
            try {
                add((DataBinderMapper) Class.forName(name).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException | ClassCastException e) {
                // the app has no data-bound layouts
            }
        }
        return new ArrayList<>(MAPPERS);
    }

    private static void add(DataBinderMapper mapper) {
        for (DataBinderMapper known : MAPPERS) {
            if (known.getClass() == mapper.getClass()) return;
        }
        MAPPERS.add(mapper);
        for (DataBinderMapper dependency : mapper.collectDependencies()) add(dependency);
    }
}
