/*
 * Holds the seven views of activity_ask_info under its LinearLayout root. Through them the asking
 * screen reaches the question box, the picture selector, the divider, the sex-and-age row with its
 * text, and the doctor section directly. inflate builds the layout detached, attaches it only on
 * request, and then calls bind. bind looks up each id in field order and throws, naming the first
 * one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.widget.DoctorDetailView;
import com.evnotra.ivfassist.widget.imageselector.ImageSelectView;

/**
 * Binding for activity_ask_info: the question text, picture picker, sex and age row, and the chosen doctor's card.
 */
public final class AskInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etQuestion;

  @NonNull
  public final ImageSelectView imageSelectView;

  /**
   * Bound from R.id.view_line as a plain View, so the layout may use any view type for it.
   */
  @NonNull
  public final View vDivider;

  @NonNull
  public final RelativeLayout rlSexAge;

  @NonNull
  public final TextView tvSexAge;

  /**
   * Comes from R.id.rl_root, not from the layout root: it is one child found by id and separate
   * from rootView.
   */
  @NonNull
  public final RelativeLayout rlDoctor;

  /**
   * Looked up from R.id.cl_doctor and typed as DoctorDetailView, so the view with that id must be
   * that class or a subclass of it.
   */
  @NonNull
  public final DoctorDetailView doctorDetailView;

  private AskInfoBinding(@NonNull LinearLayout rootView, @NonNull EditText etQuestion, @NonNull ImageSelectView imageSelectView, @NonNull View vDivider, @NonNull RelativeLayout rlSexAge, @NonNull TextView tvSexAge, @NonNull RelativeLayout rlDoctor, @NonNull DoctorDetailView doctorDetailView) {
    this.rootView = rootView;
    this.etQuestion = etQuestion;
    this.imageSelectView = imageSelectView;
    this.vDivider = vDivider;
    this.rlSexAge = rlSexAge;
    this.tvSexAge = tvSexAge;
    this.rlDoctor = rlDoctor;
    this.doctorDetailView = doctorDetailView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AskInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AskInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ask_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AskInfoBinding bind(@NonNull View rootView) {
    int id;
    // All seven lookups must succeed to reach the return. The first null breaks out with id still
    // naming that view; a missing tv_sexAndAge, for example, leaves id at R.id.tv_sexAndAge.
    missingId: {
      id = R.id.et_askinfo_content;
      EditText etQuestion = ViewBindings.findChildViewById(rootView, id);
      if (etQuestion == null) {
        break missingId;
      }

      id = R.id.img_select;
      ImageSelectView imageSelectView = ViewBindings.findChildViewById(rootView, id);
      if (imageSelectView == null) {
        break missingId;
      }

      id = R.id.view_line;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.rl_sexAndAge;
      RelativeLayout rlSexAge = ViewBindings.findChildViewById(rootView, id);
      if (rlSexAge == null) {
        break missingId;
      }

      id = R.id.tv_sexAndAge;
      TextView tvSexAge = ViewBindings.findChildViewById(rootView, id);
      if (tvSexAge == null) {
        break missingId;
      }

      id = R.id.rl_root;
      RelativeLayout rlDoctor = ViewBindings.findChildViewById(rootView, id);
      if (rlDoctor == null) {
        break missingId;
      }

      id = R.id.cl_doctor;
      DoctorDetailView doctorDetailView = ViewBindings.findChildViewById(rootView, id);
      if (doctorDetailView == null) {
        break missingId;
      }

      // The root cast needs the top view of activity_ask_info to be a LinearLayout.
      return new AskInfoBinding((LinearLayout) rootView, etQuestion, imageSelectView, vDivider, rlSexAge, tvSexAge, rlDoctor, doctorDetailView);
    }
    // getResourceName puts the full resource name in the message rather than the bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
