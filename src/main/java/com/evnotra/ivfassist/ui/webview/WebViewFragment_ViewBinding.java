/*
 * Finds the fragment's web view, progress wheel, no-network layout and parent layout in the given
 * root view and assigns them to the fragment. unbind sets all four back to null. Each lookup
 * throws if its id is missing or its view has the wrong class, and a second unbind throws
 * IllegalStateException.
 */
package com.evnotra.ivfassist.ui.webview;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.widget.webview.CustomWebView;
import com.evnotra.lib.utilandview.view.ProgressWheel;

public class WebViewFragment_ViewBinding implements Unbinder {
  private WebViewFragment target;

  public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, 2131298280, "field 'webView'", CustomWebView.class);
    target.pw = Utils.findRequiredViewAsType(source, 2131297359, "field 'pw'", ProgressWheel.class);
    target.llNoNetwork = Utils.findRequiredViewAsType(source, 2131297112, "field 'llNoNetwork'", RelativeLayout.class);
    target.rlParent = Utils.findRequiredViewAsType(source, 2131297474, "field 'rlParent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WebViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.pw = null;
    target.llNoNetwork = null;
    target.rlParent = null;
  }
}
