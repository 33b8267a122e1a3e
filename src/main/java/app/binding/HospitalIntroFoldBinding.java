/*
 * Wraps a layout whose root is itself a HospitalIntroContentFoldView: inflate builds it and bind
 * casts the root, so there are no child lookups and both fields hold the same object.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evnotra.ivfassist.module.hospital.presentation.HospitalIntroContentFoldView;

public final class HospitalIntroFoldBinding implements ViewBinding {
  @NonNull
  private final HospitalIntroContentFoldView rootView;

  @NonNull
  public final HospitalIntroContentFoldView foldView;

  private HospitalIntroFoldBinding(@NonNull HospitalIntroContentFoldView rootView,
      @NonNull HospitalIntroContentFoldView foldView) {
    this.rootView = rootView;
    this.foldView = foldView;
  }

  @Override
  @NonNull
  public HospitalIntroContentFoldView getRoot() {
    return rootView;
  }

  @NonNull
  public static HospitalIntroFoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HospitalIntroFoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached; with attachToParent true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.hospital_intro_typedcontent_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HospitalIntroFoldBinding bind(@NonNull View rootView) {
    // Only null gets this named exception; a root of any other type fails at the cast below with
    // ClassCastException rather than a missing-id message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    HospitalIntroContentFoldView foldView = (HospitalIntroContentFoldView) rootView;

    return new HospitalIntroFoldBinding((HospitalIntroContentFoldView) rootView, foldView);
  }
}
