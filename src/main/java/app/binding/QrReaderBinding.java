/*
 * Binds the qr_code_activity layout: a QRCodeReaderView plus an included sub-layout exposed as its
 * own ListItemBinding. bind first finds the reader view, then finds the include's root view and
 * hands it to ListItemBinding.bind, keeping the returned object as contentBinding. Any view
 * missing by id stops the work with a NullPointerException naming that view.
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

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;

public final class QrReaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QRCodeReaderView qrReaderView;

  @NonNull
  public final ListItemBinding contentBinding;

  private QrReaderBinding(@NonNull ConstraintLayout rootView, @NonNull QRCodeReaderView qrReaderView,
      @NonNull ListItemBinding contentBinding) {
    this.rootView = rootView;
    this.qrReaderView = qrReaderView;
    this.contentBinding = contentBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.qr_code_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrReaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131297568;
      QRCodeReaderView qrReaderView = ViewBindings.findChildViewById(rootView, id);
      if (qrReaderView == null) {
        break missingId;
      }

      id = 2131297959;
      // Found as a plain View because it is only passed on to ListItemBinding.bind; the null check
      // here covers the include's root view itself.
      View contentBinding = ViewBindings.findChildViewById(rootView, id);
      if (contentBinding == null) {
        break missingId;
      }
      ListItemBinding binding_contentBinding = ListItemBinding.bind(contentBinding);

      // contentBinding is a nested binding object, not a view, so callers reach the included views
      // through it.
      return new QrReaderBinding((ConstraintLayout) rootView, qrReaderView, binding_contentBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
