/*
 * Binds the new-post editor screen on top of the shared activity binding. This covers text views,
 * an input for the title and four option inputs, several check boxes, the content editor, and nine
 * tap targets that forward to the activity's handlers. A view that is both a field and a tap
 * target is looked up once and cast for the field; pure tap targets have no field and are held
 * only here. unbind nulls every field, detaches all nine listeners and then calls the parent, so
 * it must run exactly once after construction.
 */
package com.evnotra.ivfassist.ui.bbs.post;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;
import com.evnotra.lib.libeditor.ContentEditorView;

public class NewSendPostActivity_ViewBinding extends SimpleBaseActivity_ViewBinding {
  private NewSendPostActivity target;

  /**
   * The nine View fields below exist only so that unbind can clear each listener. Where an
   * activity field exists for the same id, it holds the same instance.
   */
  private View subTitleView;

  private View imgView;

  private View orderView;

  private View draftView;

  private View accountBookEditView;

  private View topInfoView;

  private View sendView;

  private View mainClickView;

  private View closeTipsView;

  public NewSendPostActivity_ViewBinding(NewSendPostActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws IllegalStateException as soon as its id is absent from source,
    // which stops construction. Fields assigned before that point stay set on the activity.
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
    target.tvSymptoms = Utils.findRequiredViewAsType(source, R.id.tv_symptoms, "field 'tvSymptoms'", TextView.class);
    target.groupOtherInfo = Utils.findRequiredViewAsType(source, R.id.group_other_info, "field 'groupOtherInfo'", Group.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.tvTitleCounter = Utils.findRequiredViewAsType(source, R.id.tv_title_counter, "field 'tvTitleCounter'", TextView.class);
    target.editorView = Utils.findRequiredViewAsType(source, R.id.editorView, "field 'editorView'", ContentEditorView.class);
    target.llVote = Utils.findRequiredViewAsType(source, R.id.ll_vote, "field 'llVote'", LinearLayout.class);
    // tvVote is typed CheckedTextView, so the layout must use that class or a subclass under
    // tv_vote, or the cast inside the lookup throws.
    target.tvVote = Utils.findRequiredViewAsType(source, R.id.tv_vote, "field 'tvVote'", CheckedTextView.class);
    target.cbSecret = Utils.findRequiredViewAsType(source, R.id.cb_secret, "field 'cbSecret'", CheckBox.class);
    // This is a shared lookup. The description string names both the field and the handler, so the
    // error for a missing view points at both uses.
    View view = Utils.findRequiredView(source, R.id.tv_subTitle, "field 'tvSubTitle' and method 'onTvSubTitleClicked'");
    target.tvSubTitle = Utils.castView(view, R.id.tv_subTitle, "field 'tvSubTitle'", TextView.class);
    subTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvSubTitleClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_img, "field 'tvImg' and method 'onTvImgClicked'");
    target.tvImg = Utils.castView(view, R.id.tv_img, "field 'tvImg'", TextView.class);
    imgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvImgClicked();
      }
    });
    // The order tap calls onViewClicked without passing the view.
    view = Utils.findRequiredView(source, R.id.tv_order, "field 'tvOrder' and method 'onViewClicked'");
    target.tvOrder = Utils.castView(view, R.id.tv_order, "field 'tvOrder'", TextView.class);
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.cbUnComfort = Utils.findRequiredViewAsType(source, R.id.cb_un_comfort, "field 'cbUnComfort'", CheckBox.class);
    target.groupCb = Utils.findRequiredViewAsType(source, R.id.group_cb, "field 'groupCb'", Group.class);
    view = Utils.findRequiredView(source, R.id.tv_draft, "field 'tvDraft' and method 'onTvDraftClicked'");
    target.tvDraft = Utils.castView(view, R.id.tv_draft, "field 'tvDraft'", TextView.class);
    draftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvDraftClicked();
      }
    });
    target.cbShareAccountBook = Utils.findRequiredViewAsType(source, R.id.cb_share_account_book, "field 'cbShareAccountBook'", CheckBox.class);
    // tvAccountBookEdit is both a CheckedTextView field and a tap target; the listener itself only
    // forwards to onAccountBookEditClick.
    view = Utils.findRequiredView(source, R.id.tv_account_book_edit, "field 'tvAccountBookEdit' and method 'onAccountBookEditClick'");
    target.tvAccountBookEdit = Utils.castView(view, R.id.tv_account_book_edit, "field 'tvAccountBookEdit'", CheckedTextView.class);
    accountBookEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccountBookEditClick();
      }
    });
    // llTips is fetched as a plain View with no cast, so any widget type under ll_tips is
    // accepted.
    target.llTips = Utils.findRequiredView(source, R.id.ll_tips, "field 'llTips'");
    target.etOption1 = Utils.findRequiredViewAsType(source, R.id.et_option_1, "field 'etOption1'", EditText.class);
    target.etOption2 = Utils.findRequiredViewAsType(source, R.id.et_option_2, "field 'etOption2'", EditText.class);
    target.etOption3 = Utils.findRequiredViewAsType(source, R.id.et_option_3, "field 'etOption3'", EditText.class);
    target.etOption4 = Utils.findRequiredViewAsType(source, R.id.et_option_4, "field 'etOption4'", EditText.class);
    // From here on, the tap targets have no field on the activity.
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onTvSendClicked'");
    sendView = view;
    // All debouncing listeners share one library-wide gate, so a tap on any target briefly blocks
    // taps on every other target until the next main-thread pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvSendClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_main, "method 'onClMainClick'");
    mainClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClMainClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_tips, "method 'onCloseTipsClick'");
    closeTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseTipsClick();
      }
    });
    // Of the nine handlers, only onTopInfoClick receives the tapped view.
    view = Utils.findRequiredView(source, R.id.top_info, "method 'onTopInfoClick'");
    topInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopInfoClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewSendPostActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHospital = null;
    target.tvSymptoms = null;
    target.groupOtherInfo = null;
    target.etTitle = null;
    target.tvTitleCounter = null;
    target.editorView = null;
    target.llVote = null;
    target.tvVote = null;
    target.cbSecret = null;
    target.tvSubTitle = null;
    target.tvImg = null;
    target.tvOrder = null;
    target.cbUnComfort = null;
    target.groupCb = null;
    target.tvDraft = null;
    target.cbShareAccountBook = null;
    target.tvAccountBookEdit = null;
    target.llTips = null;
    target.etOption1 = null;
    target.etOption2 = null;
    target.etOption3 = null;
    target.etOption4 = null;

    // The anonymous listeners capture the activity, so leaving them set would keep it reachable
    // from these views after unbind.
    subTitleView.setOnClickListener(null);
    subTitleView = null;
    imgView.setOnClickListener(null);
    imgView = null;
    orderView.setOnClickListener(null);
    orderView = null;
    draftView.setOnClickListener(null);
    draftView = null;
    accountBookEditView.setOnClickListener(null);
    accountBookEditView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    mainClickView.setOnClickListener(null);
    mainClickView = null;
    closeTipsView.setOnClickListener(null);
    closeTipsView = null;
    topInfoView.setOnClickListener(null);
    topInfoView = null;

    // The parent unbind runs last, after this class's own state is cleared.
    super.unbind();
  }
}
