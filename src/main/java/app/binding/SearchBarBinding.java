package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.ivfassist.util.ClearEditText;

/**
 * Binding for a layout inflated into an existing parent, so the root is the caller's view rather
 * than one the layout creates.
 */
public final class SearchBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ClearEditText editTextSearch;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final TextView labelDoctor;

  @NonNull
  public final TextView labelPatient;

  @NonNull
  public final TextView labelDate;

  @NonNull
  public final TextView labelResultCount;

  @NonNull
  public final View lineTop;

  @NonNull
  public final View lineBottom;

  private SearchBarBinding(@NonNull View rootView, @NonNull ClearEditText editTextSearch,
      @NonNull TextView labelTitle, @NonNull TextView labelDoctor, @NonNull TextView labelPatient,
      @NonNull TextView labelDate, @NonNull TextView labelResultCount, @NonNull View lineTop,
      @NonNull View lineBottom) {
    this.rootView = rootView;
    this.editTextSearch = editTextSearch;
    this.labelTitle = labelTitle;
    this.labelDoctor = labelDoctor;
    this.labelPatient = labelPatient;
    this.labelDate = labelDate;
    this.labelResultCount = labelResultCount;
    this.lineTop = lineTop;
    this.lineBottom = lineBottom;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  // The layout's views are inflated straight into the parent, which becomes the root.
  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The NonNull annotation is not enforced at runtime. This check fails with a named message
    // before inflation can touch a null parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches the inflated views to parent directly, with no separate root
    // in between.
    inflater.inflate(2131493303, parent);
    // Binding against parent means getRoot later returns that same caller-owned view.
    return bind(parent);
  }

  /**
   * Unlike the other bindings, rootView is not cast here, so any View works as root as long as all
   * eight ids are found beneath it.
   */
  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    missingId: {
      id = 2131296779;
      ClearEditText editTextSearch = ViewBindings.findChildViewById(rootView, id);
      if (editTextSearch == null) {
        break missingId;
      }

      id = 2131298269;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = 2131298331;
      TextView labelDoctor = ViewBindings.findChildViewById(rootView, id);
      if (labelDoctor == null) {
        break missingId;
      }

      id = 2131298366;
      TextView labelPatient = ViewBindings.findChildViewById(rootView, id);
      if (labelPatient == null) {
        break missingId;
      }

      id = 2131298367;
      TextView labelDate = ViewBindings.findChildViewById(rootView, id);
      if (labelDate == null) {
        break missingId;
      }

      id = 2131298372;
      TextView labelResultCount = ViewBindings.findChildViewById(rootView, id);
      if (labelResultCount == null) {
        break missingId;
      }

      id = 2131298586;
      View lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      id = 2131298587;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      return new SearchBarBinding(rootView, editTextSearch, labelTitle, labelDoctor, labelPatient,
          labelDate, labelResultCount, lineTop, lineBottom);
    }
    // id is the lookup that failed. If that id has no name in these resources, getResourceName
    // throws Resources.NotFoundException instead of this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
