package com.evnotra.ivfassist.ui.bbs;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;

/**
 * Binds the report screen's back button, right title button and list. All three ids must be
 * present in the layout with these widget classes.
 */
public class CommunityPostReportActivity_ViewBinding<T extends CommunityPostReportActivity> extends SimpleBaseActivity_ViewBinding<T> {
  @UiThread
  public CommunityPostReportActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_title_right, "field 'btnRight'", Button.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    // The target is captured before super.unbind() so these fields can still be cleared
    // afterwards.
    T target = this.target;

    super.unbind();

    // Nulling the fields keeps the activity from holding views after unbinding.
    target.btnBack = null;
    target.btnRight = null;
    target.mListView = null;
  }
}
