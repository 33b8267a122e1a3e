/*
 * Binds the activity_experience_post layout, with a ScrollView root and five typed children.
 * inflate produces the tree and delegates to bind. bind finds each child by id in a fixed order
 * and stops at the first absent one, throwing a NullPointerException that names its resource. No
 * binding is returned with any missing field.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollListTextBinding implements ViewBinding {
  /**
   * A ScrollView root; bind casts its argument to this type only after all five children are
   * found.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout headExperience;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView rightView;

  @NonNull
  public final TextView experienceDoctor;

  /**
   * Private, so instances come only from bind, and every argument here has already been checked as
   * non-null.
   */
  private ScrollListTextBinding(@NonNull ScrollView rootView, @NonNull LinearLayout headExperience,
      @NonNull RecyclerView recyclerView, @NonNull TextView firstText,
      @NonNull TextView rightView, @NonNull TextView experienceDoctor) {
    this.rootView = rootView;
    this.headExperience = headExperience;
    this.recyclerView = recyclerView;
    this.firstText = firstText;
    this.rightView = rightView;
    this.experienceDoctor = experienceDoctor;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollListTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the result detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollListTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params here. Attaching is done by the explicit addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_experience_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollListTextBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block to the throw below, with id still set to that
    // lookup's value.
    missingId: {
      id = 2131297662;
      LinearLayout headExperience = ViewBindings.findChildViewById(rootView, id);
      if (headExperience == null) {
        break missingId;
      }

      id = 2131297698;
      // A view of another class at this id fails the implicit cast with ClassCastException rather
      // than taking the break.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131298224;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131298345;
      TextView rightView = ViewBindings.findChildViewById(rootView, id);
      if (rightView == null) {
        break missingId;
      }

      id = 2131298376;
      TextView experienceDoctor = ViewBindings.findChildViewById(rootView, id);
      if (experienceDoctor == null) {
        break missingId;
      }

      // Reached only when all five views were found. A root that is not a ScrollView fails at this
      // cast.
      return new ScrollListTextBinding((ScrollView) rootView, headExperience, recyclerView, firstText,
          rightView, experienceDoctor);
    }
    // Example: if rightView's id is absent, its resource name is used here, and experienceDoctor
    // is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
