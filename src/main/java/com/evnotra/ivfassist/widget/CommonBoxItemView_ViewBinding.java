/*
 * Finds the item view's title, icon and subtitle in the given root view and assigns them; unbind
 * nulls all three and throws if called again. The title's id comes from the imported R class,
 * while the other two use fixed numeric ids.
 */
package com.evnotra.ivfassist.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aliyun.vodplayer.R;

public class CommonBoxItemView_ViewBinding implements Unbinder {
  private CommonBoxItemView target;

  public CommonBoxItemView_ViewBinding(CommonBoxItemView target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, 2131296975, "field 'ivIcon'", ImageView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, 2131298125, "field 'tvSubTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonBoxItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivIcon = null;
    target.tvSubTitle = null;
  }
}
