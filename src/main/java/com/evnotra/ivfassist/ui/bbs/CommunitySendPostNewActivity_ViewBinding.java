/*
 * Binds the post-composer screen's views by id onto fields of the target activity, and clears them
 * again on unbind. The constructor runs the base binding first and then looks up each required
 * view in the source view, casting it to its field type. A missing view makes the lookup throw an
 * exception that quotes the field description. unbind runs the base unbind and then sets every
 * bound field to null, so the activity no longer holds views after it is released.
 */
package com.evnotra.ivfassist.ui.bbs;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;
import com.evnotra.ivfassist.widget.ImageSelectView;
import com.evnotra.ivfassist.widget.NoScrollListView;

public class CommunitySendPostNewActivity_ViewBinding<T extends CommunitySendPostNewActivity> extends SimpleBaseActivity_ViewBinding {
  /**
   * Kept so that unbind can reach the same activity whose fields the constructor filled.
   */
  private T target;

  @UiThread
  public CommunitySendPostNewActivity_ViewBinding(T target, View source) {
    super(target, source);
    this.target = target;

    // Because this field is typed as a plain View, the lookup does no cast; the string only labels
    // the field in the error thrown when the id is absent.
    target.rlTitleView = Utils.findRequiredView(source, R.id.rl_title_view, "field 'rlTitleView'");
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The id and the field name differ here, so renaming either one means updating this line.
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_title_right, "field 'btnRight'", Button.class);
    target.rlTitleReal = Utils.findRequiredViewAsType(source, R.id.rl_title_real, "field 'rlTitleReal'", RelativeLayout.class);
    target.viewLineBottom = Utils.findRequiredView(source, R.id.view_line_bottom, "field 'viewLineBottom'");
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    // The four radio buttons and their group are bound separately, so the activity can reach both
    // the individual choices and the group.
    target.rb_common_post = Utils.findRequiredViewAsType(source, R.id.rb_common_post, "field 'rb_common_post'", RadioButton.class);
    target.rb_rewart = Utils.findRequiredViewAsType(source, R.id.rb_rewart, "field 'rb_rewart'", RadioButton.class);
    target.rb_thesis = Utils.findRequiredViewAsType(source, R.id.rb_thesis, "field 'rb_thesis'", RadioButton.class);
    target.rb_treatment = Utils.findRequiredViewAsType(source, R.id.rb_treatment, "field 'rb_treatment'", RadioButton.class);
    target.rp_post_type = Utils.findRequiredViewAsType(source, R.id.rp_post_type, "field 'rp_post_type'", RadioGroup.class);
    target.community_sendpost_xuanshang_t = Utils.findRequiredViewAsType(source, R.id.community_sendpost_xuanshang_t, "field 'community_sendpost_xuanshang_t'", TextView.class);
    target.community_sendpost_xuanshang_e = Utils.findRequiredViewAsType(source, R.id.community_sendpost_xuanshang_e, "field 'community_sendpost_xuanshang_e'", EditText.class);
    target.community_sendpost_xuanshang = Utils.findRequiredViewAsType(source, R.id.community_sendpost_xuanshang, "field 'community_sendpost_xuanshang'", LinearLayout.class);
    // The field name does not match its layout id, so the id must be changed here if the layout
    // changes.
    target.etPostTitle = Utils.findRequiredViewAsType(source, R.id.send_post_et_post_title, "field 'etPostTitle'", EditText.class);
    target.tvCommonPostCount = Utils.findRequiredViewAsType(source, R.id.tv_post_title_count, "field 'tvCommonPostCount'", TextView.class);
    // The custom list type is checked at lookup, so the layout must declare this id as a
    // NoScrollListView or the cast fails.
    target.mSortListView = Utils.findRequiredViewAsType(source, R.id.send_post_sort_listview, "field 'mSortListView'", NoScrollListView.class);
    target.send_post_et_post_content = Utils.findRequiredViewAsType(source, R.id.send_post_et_post_content, "field 'send_post_et_post_content'", EditText.class);
    target.slContent = Utils.findRequiredViewAsType(source, R.id.sl_content, "field 'slContent'", ScrollView.class);
    target.tv_post_content_reminder = Utils.findRequiredViewAsType(source, R.id.tv_post_content_reminder, "field 'tv_post_content_reminder'", TextView.class);
    // Like the list above, this must be an ImageSelectView in the layout, or the typed lookup
    // fails.
    target.img_select = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'img_select'", ImageSelectView.class);
    // The draft list and its container are bound as separate fields.
    target.lv_draft = Utils.findRequiredViewAsType(source, R.id.lv_draft, "field 'lv_draft'", ListView.class);
    target.rl_draft_list = Utils.findRequiredViewAsType(source, R.id.rl_draft_list, "field 'rl_draft_list'", RelativeLayout.class);
    target.sendpostPickColorMain = Utils.findRequiredViewAsType(source, R.id.sendpost_pickColor_main, "field 'sendpostPickColorMain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local before the base unbind runs, and clears fields through that
    // local.
    T target = this.target;

    super.unbind();

    // Every field assigned in the constructor is nulled here. A newly bound field needs a matching
    // line, or the activity will keep holding its view.
    target.rlTitleView = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.rlTitleReal = null;
    target.viewLineBottom = null;
    target.llTitle = null;
    target.rb_common_post = null;
    target.rb_rewart = null;
    target.rb_thesis = null;
    target.rb_treatment = null;
    target.rp_post_type = null;
    target.community_sendpost_xuanshang_t = null;
    target.community_sendpost_xuanshang_e = null;
    target.community_sendpost_xuanshang = null;
    target.etPostTitle = null;
    target.tvCommonPostCount = null;
    target.mSortListView = null;
    target.send_post_et_post_content = null;
    target.slContent = null;
    target.tv_post_content_reminder = null;
    target.img_select = null;
    target.lv_draft = null;
    target.rl_draft_list = null;
    target.sendpostPickColorMain = null;
  }
}
