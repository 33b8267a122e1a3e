/*
 * Binds the edit-post activity's title and content EditTexts, quote and reminder text views, image
 * selector and title row into its fields, on top of the back button that the base class binds.
 * Both EditTexts send clicks to doClickEt and focus changes to doOnFocusChanged, so the activity
 * handles the two fields through one pair of methods. unbind clears the fields and listeners
 * before delegating to the base unbind.
 */
package com.evnotra.ivfassist.ui.bbs;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;
import com.evnotra.ivfassist.widget.imageselector.ImageSelectView;

public class CommunityEditPostActivity_ViewBinding extends SimpleBaseActivity_ViewBinding {
  private CommunityEditPostActivity activity;

  /**
   * Kept only so unbind can detach the listeners from the two EditTexts after the activity's
   * fields are nulled.
   */
  private View etPostTitleView;
  private View etPostContentView;

  public CommunityEditPostActivity_ViewBinding(final CommunityEditPostActivity activity, View source) {
    // The base constructor binds the back view first, from the same source root.
    super(activity, source);

    this.activity = activity;

    View view;
    // findRequiredView fails, quoting the description text, if the layout lacks this id; castView
    // then checks that the view is an EditText.
    view = Utils.findRequiredView(source, R.id.etPostTitle, "field 'etPostTitle', method 'doClickEt', and method 'doOnFocusChanged'");
    activity.etPostTitle = Utils.castView(view, R.id.etPostTitle, "field 'etPostTitle'", EditText.class);
    etPostTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.doClickEt();
      }
    });
    // Passes the view along so doOnFocusChanged can tell the title field from the content field.
    view.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        activity.doOnFocusChanged(v, hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.etPostContent, "field 'etPostContent', method 'doClickEt', and method 'doOnFocusChanged'");
    activity.etPostContent = Utils.castView(view, R.id.etPostContent, "field 'etPostContent'", EditText.class);
    etPostContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.doClickEt();
      }
    });
    view.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        activity.doOnFocusChanged(v, hasFocus);
      }
    });
    activity.tvQuote = Utils.findRequiredViewAsType(source, R.id.tvQuote, "field 'tvQuote'", TextView.class);
    activity.tvPostContentReminder = Utils.findRequiredViewAsType(source, R.id.tvPostContentReminder, "field 'tvPostContentReminder'", TextView.class);
    // This lookup uses a raw numeric id rather than an R constant.
    activity.imgSelect = Utils.findRequiredViewAsType(source, 2131296875, "field 'imgSelect'", ImageSelectView.class);
    activity.llTitle = Utils.findRequiredView(source, R.id.llTitle, "field 'llTitle'");
    activity.tvPostTitleReminder = Utils.findRequiredViewAsType(source, R.id.tvPostTitleReminder, "field 'tvPostTitleReminder'", TextView.class);
  }

  @Override
  public void unbind() {
    CommunityEditPostActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes a repeated unbind fail at the null check above.
    this.activity = null;

    activity.etPostTitle = null;
    activity.etPostContent = null;
    activity.tvQuote = null;
    activity.tvPostContentReminder = null;
    activity.imgSelect = null;
    activity.llTitle = null;
    activity.tvPostTitleReminder = null;

    // The anonymous listeners capture the activity, so removing them drops the views' references
    // to it.
    etPostTitleView.setOnClickListener(null);
    etPostTitleView.setOnFocusChangeListener(null);
    etPostTitleView = null;
    etPostContentView.setOnClickListener(null);
    etPostContentView.setOnFocusChangeListener(null);
    etPostContentView = null;

    // Called last so the base class can clear the back button listener and its own target
    // reference.
    super.unbind();
  }
}
