package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aliyun.vodplayer.R;
import com.evnotra.lib.libeditor.ContentEditorView;

/**
 * Binding for the editor form. All thirty views are required, so a layout variant lacking any one
 * of them cannot be bound.
 */
public final class ContentEditorLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBoxOne;

  @NonNull
  public final CheckBox checkBoxTwo;

  @NonNull
  public final CheckBox checkBoxThree;

  @NonNull
  public final ContentEditorView contentEditor;

  /**
   * A nested ConstraintLayout, distinct from rootView. Both share a type, so the field type alone
   * does not tell them apart.
   */
  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final EditText editFirst;

  @NonNull
  public final EditText editSecond;

  @NonNull
  public final EditText editThird;

  @NonNull
  public final EditText editFourth;

  @NonNull
  public final EditText editFifth;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Group is a ConstraintLayout helper that draws nothing, yet it must be present with its id. Its
   * visibility is applied to the views it references, so setting a member's visibility directly
   * may be overridden.
   */
  @NonNull
  public final Group groupFirst;

  @NonNull
  public final Group groupSecond;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final LinearLayout linearFirst;

  @NonNull
  public final LinearLayout linearSecond;

  @NonNull
  public final CheckedTextView optionCheckedOne;

  @NonNull
  public final TextView optionOneTxt;

  @NonNull
  public final TextView optionSecondTxt;

  @NonNull
  public final TextView optionThreeTxt;

  @NonNull
  public final TextView optionTwoFourth;

  @NonNull
  public final TextView optionTwoFifth;

  @NonNull
  public final TextView optionTwoFirst;

  @NonNull
  public final TextView optionTwoSecond;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView optionTwoThird;

  @NonNull
  public final CheckedTextView optionTwoCheckedFirst;

  @NonNull
  public final View viewOne;

  @NonNull
  public final View viewSecond;

  @NonNull
  public final View viewThird;

  /**
   * Parameters are positional and many share a type (nine TextViews, five EditTexts). Swapping two
   * arguments still compiles but binds the wrong view, so keep this order in step with the call in
   * bind.
   */
  private ContentEditorLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBoxOne, @NonNull CheckBox checkBoxTwo,
      @NonNull CheckBox checkBoxThree, @NonNull ContentEditorView contentEditor,
      @NonNull ConstraintLayout innerLayout, @NonNull EditText editFirst,
      @NonNull EditText editSecond, @NonNull EditText editThird, @NonNull EditText editFourth,
      @NonNull EditText editFifth, @NonNull FrameLayout frameLayout, @NonNull Group groupFirst,
      @NonNull Group groupSecond, @NonNull ImageButton imageButton,
      @NonNull LinearLayout linearFirst, @NonNull LinearLayout linearSecond,
      @NonNull CheckedTextView optionCheckedOne, @NonNull TextView optionOneTxt,
      @NonNull TextView optionSecondTxt, @NonNull TextView optionThreeTxt,
      @NonNull TextView optionTwoFourth, @NonNull TextView optionTwoFifth,
      @NonNull TextView optionTwoFirst, @NonNull TextView optionTwoSecond,
      @NonNull TextView tvTitle, @NonNull TextView optionTwoThird,
      @NonNull CheckedTextView optionTwoCheckedFirst, @NonNull View viewOne,
      @NonNull View viewSecond, @NonNull View viewThird) {
    this.rootView = rootView;
    this.checkBoxOne = checkBoxOne;
    this.checkBoxTwo = checkBoxTwo;
    this.checkBoxThree = checkBoxThree;
    this.contentEditor = contentEditor;
    this.innerLayout = innerLayout;
    this.editFirst = editFirst;
    this.editSecond = editSecond;
    this.editThird = editThird;
    this.editFourth = editFourth;
    this.editFifth = editFifth;
    this.frameLayout = frameLayout;
    this.groupFirst = groupFirst;
    this.groupSecond = groupSecond;
    this.imageButton = imageButton;
    this.linearFirst = linearFirst;
    this.linearSecond = linearSecond;
    this.optionCheckedOne = optionCheckedOne;
    this.optionOneTxt = optionOneTxt;
    this.optionSecondTxt = optionSecondTxt;
    this.optionThreeTxt = optionThreeTxt;
    this.optionTwoFourth = optionTwoFourth;
    this.optionTwoFifth = optionTwoFifth;
    this.optionTwoFirst = optionTwoFirst;
    this.optionTwoSecond = optionTwoSecond;
    this.tvTitle = tvTitle;
    this.optionTwoThird = optionTwoThird;
    this.optionTwoCheckedFirst = optionTwoCheckedFirst;
    this.viewOne = viewOne;
    this.viewSecond = viewSecond;
    this.viewThird = viewThird;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentEditorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentEditorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate returns the layout root itself. Parent only supplies the layout params.
    View root = inflater.inflate(2131493428, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentEditorLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup runs only if all earlier ones succeeded, so the exception always names the first
    // absent view in this order.
    missingId: {
      id = 2131296588;
      CheckBox checkBoxOne = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxOne == null) {
        break missingId;
      }

      id = 2131296590;
      CheckBox checkBoxTwo = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxTwo == null) {
        break missingId;
      }

      id = 2131296593;
      CheckBox checkBoxThree = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxThree == null) {
        break missingId;
      }

      id = 2131296594;
      ContentEditorView contentEditor = ViewBindings.findChildViewById(rootView, id);
      if (contentEditor == null) {
        break missingId;
      }

      id = 2131296629;
      ConstraintLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = 2131296785;
      EditText editFirst = ViewBindings.findChildViewById(rootView, id);
      if (editFirst == null) {
        break missingId;
      }

      id = 2131296786;
      EditText editSecond = ViewBindings.findChildViewById(rootView, id);
      if (editSecond == null) {
        break missingId;
      }

      id = 2131296787;
      EditText editThird = ViewBindings.findChildViewById(rootView, id);
      if (editThird == null) {
        break missingId;
      }

      id = 2131296788;
      EditText editFourth = ViewBindings.findChildViewById(rootView, id);
      if (editFourth == null) {
        break missingId;
      }

      id = 2131296799;
      EditText editFifth = ViewBindings.findChildViewById(rootView, id);
      if (editFifth == null) {
        break missingId;
      }

      id = 2131296837;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = 2131296875;
      Group groupFirst = ViewBindings.findChildViewById(rootView, id);
      if (groupFirst == null) {
        break missingId;
      }

      id = 2131296878;
      Group groupSecond = ViewBindings.findChildViewById(rootView, id);
      if (groupSecond == null) {
        break missingId;
      }

      id = 2131296934;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = 2131297307;
      LinearLayout linearFirst = ViewBindings.findChildViewById(rootView, id);
      if (linearFirst == null) {
        break missingId;
      }

      id = 2131297313;
      LinearLayout linearSecond = ViewBindings.findChildViewById(rootView, id);
      if (linearSecond == null) {
        break missingId;
      }

      id = 2131298216;
      CheckedTextView optionCheckedOne = ViewBindings.findChildViewById(rootView, id);
      if (optionCheckedOne == null) {
        break missingId;
      }

      id = 2131298305;
      TextView optionOneTxt = ViewBindings.findChildViewById(rootView, id);
      if (optionOneTxt == null) {
        break missingId;
      }

      id = 2131298343;
      TextView optionSecondTxt = ViewBindings.findChildViewById(rootView, id);
      if (optionSecondTxt == null) {
        break missingId;
      }

      id = 2131298349;
      TextView optionThreeTxt = ViewBindings.findChildViewById(rootView, id);
      if (optionThreeTxt == null) {
        break missingId;
      }

      id = 2131298364;
      TextView optionTwoFourth = ViewBindings.findChildViewById(rootView, id);
      if (optionTwoFourth == null) {
        break missingId;
      }

      id = 2131298369;
      TextView optionTwoFifth = ViewBindings.findChildViewById(rootView, id);
      if (optionTwoFifth == null) {
        break missingId;
      }

      id = 2131298479;
      TextView optionTwoFirst = ViewBindings.findChildViewById(rootView, id);
      if (optionTwoFirst == null) {
        break missingId;
      }

      id = 2131298483;
      TextView optionTwoSecond = ViewBindings.findChildViewById(rootView, id);
      if (optionTwoSecond == null) {
        break missingId;
      }

      // tv_title comes from the imported R class rather than a literal id. It must resolve to the
      // id the layout assigns, or this lookup returns null.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = 2131298508;
      TextView optionTwoThird = ViewBindings.findChildViewById(rootView, id);
      if (optionTwoThird == null) {
        break missingId;
      }

      id = 2131298537;
      CheckedTextView optionTwoCheckedFirst = ViewBindings.findChildViewById(rootView, id);
      if (optionTwoCheckedFirst == null) {
        break missingId;
      }

      id = 2131298584;
      View viewOne = ViewBindings.findChildViewById(rootView, id);
      if (viewOne == null) {
        break missingId;
      }

      id = 2131298587;
      View viewSecond = ViewBindings.findChildViewById(rootView, id);
      if (viewSecond == null) {
        break missingId;
      }

      id = 2131298600;
      View viewThird = ViewBindings.findChildViewById(rootView, id);
      if (viewThird == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. The cast throws
      // ClassCastException for a root that is not a ConstraintLayout.
      return new ContentEditorLayoutBinding((ConstraintLayout) rootView, checkBoxOne, checkBoxTwo,
          checkBoxThree, contentEditor, innerLayout, editFirst, editSecond, editThird, editFourth,
          editFifth, frameLayout, groupFirst, groupSecond, imageButton, linearFirst, linearSecond,
          optionCheckedOne, optionOneTxt, optionSecondTxt, optionThreeTxt, optionTwoFourth,
          optionTwoFifth, optionTwoFirst, optionTwoSecond, tvTitle, optionTwoThird,
          optionTwoCheckedFirst, viewOne, viewSecond, viewThird);
    }
    // getResourceName throws Resources.NotFoundException for an id it cannot resolve, which then
    // replaces this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
