/*
 * Gives typed access to the views of a ConstraintLayout-rooted editor screen. inflate loads the
 * layout without attaching it, optionally adds it to a parent, and hands the root to bind. bind
 * resolves thirty child views by id in a fixed order and either builds an instance or throws a
 * NullPointerException naming the first id it could not find. So every public field of an existing
 * instance refers to a real view. Instances hold nothing beyond these final references and the
 * root, and never look views up again.
 */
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
 * Instances are immutable; every view reference is fixed at construction and stays attached to the
 * same hierarchy for the life of the binding.
 */
public final class ContentEditorLayoutBinding implements ViewBinding {
  /**
   * Set from the view passed to bind. bind casts it to ConstraintLayout only after all thirty
   * lookups succeed, so a root of another type fails with ClassCastException rather than the
   * missing-view exception.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbHideImg;

  @NonNull
  public final CheckBox cbPrivate;

  @NonNull
  public final CheckBox cbShareAccountBook;

  @NonNull
  public final ContentEditorView contentEditor;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final EditText etVote1;

  @NonNull
  public final EditText etVote2;

  @NonNull
  public final EditText etVote3;

  @NonNull
  public final EditText etVote4;

  @NonNull
  public final FrameLayout llTips;

  @NonNull
  public final Group imageGroup;

  @NonNull
  public final Group groupSecond;

  @NonNull
  public final ImageButton ivCloseTips;

  @NonNull
  public final LinearLayout llGraduationInfo;

  @NonNull
  public final LinearLayout llVote;

  @NonNull
  public final CheckedTextView cbVote;

  @NonNull
  public final TextView tvDraft;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvImg;

  @NonNull
  public final TextView tvTitleCount;

  @NonNull
  public final TextView tvHospital;

  @NonNull
  public final TextView tvDifficulty;

  @NonNull
  public final TextView clTopInfo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView optionTwoThird;

  @NonNull
  public final CheckedTextView cbAccountBookEdit;

  @NonNull
  public final View viewOne;

  @NonNull
  public final View viewSecond;

  @NonNull
  public final View viewThird;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked each
   * argument against null; the constructor itself validates nothing and only stores references.
   */
  private ContentEditorLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbHideImg, @NonNull CheckBox cbPrivate,
      @NonNull CheckBox cbShareAccountBook, @NonNull ContentEditorView contentEditor,
      @NonNull ConstraintLayout clMain, @NonNull EditText etTitle,
      @NonNull EditText etVote1, @NonNull EditText etVote2, @NonNull EditText etVote3,
      @NonNull EditText etVote4, @NonNull FrameLayout llTips, @NonNull Group imageGroup,
      @NonNull Group groupSecond, @NonNull ImageButton ivCloseTips,
      @NonNull LinearLayout llGraduationInfo, @NonNull LinearLayout llVote,
      @NonNull CheckedTextView cbVote, @NonNull TextView tvDraft,
      @NonNull TextView tvSubTitle, @NonNull TextView tvImg,
      @NonNull TextView tvTitleCount, @NonNull TextView tvHospital,
      @NonNull TextView tvDifficulty, @NonNull TextView clTopInfo,
      @NonNull TextView tvTitle, @NonNull TextView optionTwoThird,
      @NonNull CheckedTextView cbAccountBookEdit, @NonNull View viewOne,
      @NonNull View viewSecond, @NonNull View viewThird) {
    this.rootView = rootView;
    this.cbHideImg = cbHideImg;
    this.cbPrivate = cbPrivate;
    this.cbShareAccountBook = cbShareAccountBook;
    this.contentEditor = contentEditor;
    this.clMain = clMain;
    this.etTitle = etTitle;
    this.etVote1 = etVote1;
    this.etVote2 = etVote2;
    this.etVote3 = etVote3;
    this.etVote4 = etVote4;
    this.llTips = llTips;
    this.imageGroup = imageGroup;
    this.groupSecond = groupSecond;
    this.ivCloseTips = ivCloseTips;
    this.llGraduationInfo = llGraduationInfo;
    this.llVote = llVote;
    this.cbVote = cbVote;
    this.tvDraft = tvDraft;
    this.tvSubTitle = tvSubTitle;
    this.tvImg = tvImg;
    this.tvTitleCount = tvTitleCount;
    this.tvHospital = tvHospital;
    this.tvDifficulty = tvDifficulty;
    this.clTopInfo = clTopInfo;
    this.tvTitle = tvTitle;
    this.optionTwoThird = optionTwoThird;
    this.cbAccountBookEdit = cbAccountBookEdit;
    this.viewOne = viewOne;
    this.viewSecond = viewSecond;
    this.viewThird = viewThird;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind received, already narrowed to ConstraintLayout, so callers can
    // hand it to setContentView or a parent without casting.
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment. Without a parent, LayoutInflater
   * ignores the root element's layout parameters, so the caller supplies them when adding the view
   * somewhere.
   */
  @NonNull
  public static ContentEditorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentEditorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. Passing parent still
    // lets the inflater build matching LayoutParams for the root. With false, inflate returns the
    // layout's own root instead of parent, and that root is what bind must receive.
    View root = inflater.inflate(R.layout.new_send_post_activity, parent, false);
    // A caller passing true must also pass a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment. If a lookup then fails, the root has already been added to
    // parent when the exception propagates.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all thirty ids, not only one produced by inflate; for
   * example, a view created elsewhere can be passed in directly.
   */
  @NonNull
  public static ContentEditorLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is overwritten before each lookup, so after any break it holds exactly the id whose
      // view was null.
      id = 2131296588;
      // findChildViewById is generic and the declared type of the local fixes the expected class.
      // A view with this id but a different class fails with ClassCastException at the assignment
      // instead of taking the break.
      CheckBox cbHideImg = ViewBindings.findChildViewById(rootView, id);
      if (cbHideImg == null) {
        break missingId;
      }

      id = 2131296590;
      CheckBox cbPrivate = ViewBindings.findChildViewById(rootView, id);
      if (cbPrivate == null) {
        break missingId;
      }

      id = 2131296593;
      CheckBox cbShareAccountBook = ViewBindings.findChildViewById(rootView, id);
      if (cbShareAccountBook == null) {
        break missingId;
      }

      id = 2131296594;
      // The first null in this chain skips every later lookup. If several views are absent, only
      // the earliest one in this order is ever reported.
      ContentEditorView contentEditor = ViewBindings.findChildViewById(rootView, id);
      if (contentEditor == null) {
        break missingId;
      }

      id = 2131296629;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = 2131296785;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = 2131296786;
      EditText etVote1 = ViewBindings.findChildViewById(rootView, id);
      if (etVote1 == null) {
        break missingId;
      }

      id = 2131296787;
      EditText etVote2 = ViewBindings.findChildViewById(rootView, id);
      if (etVote2 == null) {
        break missingId;
      }

      id = 2131296788;
      EditText etVote3 = ViewBindings.findChildViewById(rootView, id);
      if (etVote3 == null) {
        break missingId;
      }

      id = 2131296799;
      EditText etVote4 = ViewBindings.findChildViewById(rootView, id);
      if (etVote4 == null) {
        break missingId;
      }

      id = 2131296837;
      FrameLayout llTips = ViewBindings.findChildViewById(rootView, id);
      if (llTips == null) {
        break missingId;
      }

      id = 2131296875;
      Group imageGroup = ViewBindings.findChildViewById(rootView, id);
      if (imageGroup == null) {
        break missingId;
      }

      id = 2131296878;
      Group groupSecond = ViewBindings.findChildViewById(rootView, id);
      if (groupSecond == null) {
        break missingId;
      }

      id = 2131296934;
      ImageButton ivCloseTips = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseTips == null) {
        break missingId;
      }

      id = 2131297307;
      LinearLayout llGraduationInfo = ViewBindings.findChildViewById(rootView, id);
      if (llGraduationInfo == null) {
        break missingId;
      }

      id = 2131297313;
      LinearLayout llVote = ViewBindings.findChildViewById(rootView, id);
      if (llVote == null) {
        break missingId;
      }

      id = 2131298216;
      CheckedTextView cbVote = ViewBindings.findChildViewById(rootView, id);
      if (cbVote == null) {
        break missingId;
      }

      id = 2131298305;
      TextView tvDraft = ViewBindings.findChildViewById(rootView, id);
      if (tvDraft == null) {
        break missingId;
      }

      id = 2131298343;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = 2131298349;
      TextView tvImg = ViewBindings.findChildViewById(rootView, id);
      if (tvImg == null) {
        break missingId;
      }

      id = 2131298364;
      TextView tvTitleCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCount == null) {
        break missingId;
      }

      id = 2131298369;
      TextView tvHospital = ViewBindings.findChildViewById(rootView, id);
      if (tvHospital == null) {
        break missingId;
      }

      id = 2131298479;
      TextView tvDifficulty = ViewBindings.findChildViewById(rootView, id);
      if (tvDifficulty == null) {
        break missingId;
      }

      id = 2131298483;
      TextView clTopInfo = ViewBindings.findChildViewById(rootView, id);
      if (clTopInfo == null) {
        break missingId;
      }

      // Unlike its neighbours, this id is named through R.id, so its value follows the R class
      // imported at the top of the file.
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
      CheckedTextView cbAccountBookEdit = ViewBindings.findChildViewById(rootView, id);
      if (cbAccountBookEdit == null) {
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

      // Reached only when all thirty locals are non-null. Arguments must follow the constructor's
      // parameter order exactly: nine of them are TextView and two are CheckedTextView, so a swap
      // among same-typed neighbours would still compile but bind the wrong views.
      return new ContentEditorLayoutBinding((ConstraintLayout) rootView, cbHideImg, cbPrivate,
          cbShareAccountBook, contentEditor, clMain, etTitle, etVote1, etVote2, etVote3,
          etVote4, llTips, imageGroup, groupSecond, ivCloseTips, llGraduationInfo, llVote,
          cbVote, tvDraft, tvSubTitle, tvImg, tvTitleCount,
          tvHospital, tvDifficulty, clTopInfo, tvTitle, optionTwoThird,
          cbAccountBookEdit, viewOne, viewSecond, viewThird);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name for the message, and itself throws Resources.NotFoundException if
    // these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // No partly filled binding ever escapes: a layout lacking any required view fails here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
