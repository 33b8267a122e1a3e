/*
 * Gives callers the inflated layout's root and its one LRecyclerView through typed fields;
 * instances are produced only by bind. Both inflate overloads inflate detached and return bind's
 * result. The three-argument overload can also add the new root to a parent afterwards.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

/**
 * Binds a ConstraintLayout root holding one rlvHospitalPhotos; a missing rlvHospitalPhotos or another root type makes bind
 * throw.
 */
public final class RecyclerListBinding6 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LRecyclerView rlvHospitalPhotos;

    private RecyclerListBinding6(@NonNull ConstraintLayout rootView, @NonNull LRecyclerView rlvHospitalPhotos) {
        this.rootView = rootView;
        this.rlvHospitalPhotos = rlvHospitalPhotos;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerListBinding6 inflate(@NonNull LayoutInflater inflater) {
        // This equals passing a null parent with attach set to false, so the root gets no layout
        // params resolved against a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerListBinding6 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hospital_gallery_activity, parent, false);
        // When attachToParent is true, parent must be non-null; addView on null throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerListBinding6 bind(@NonNull View rootView) {
        // On a missing view, break out with its id for the error message.
        int id;
        missingId: {
            id = 2131297715;
            LRecyclerView rlvHospitalPhotos = ViewBindings.findChildViewById(rootView, id);
            if (rlvHospitalPhotos == null) {
                break missingId;
            }

            return new RecyclerListBinding6((ConstraintLayout) rootView, rlvHospitalPhotos);
        }
        // Reached only through the break. getResourceName throws Resources.NotFoundException if
        // the id is not a known resource, instead of the NullPointerException below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
