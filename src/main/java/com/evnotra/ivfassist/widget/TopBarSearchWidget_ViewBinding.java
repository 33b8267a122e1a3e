/*
 * Connects a TopBarSearchWidget to its views. The constructor looks up six required views in the
 * source view by id and stores them in the widget's fields. It also sends clicks on four of them
 * to the widget's doClick methods through debouncing listeners. unbind undoes this: it nulls the
 * widget's fields and removes the listeners. The binding must be built before unbind is called,
 * and unbind may run only once.
 */
package com.evnotra.ivfassist.widget;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TopBarSearchWidget_ViewBinding implements Unbinder {
  private TopBarSearchWidget target;

  /**
   * Each viewX field keeps a clicked view so unbind can detach its listener after the target's own
   * fields have been nulled.
   */
  private View viewFront;

  private View viewBack;

  private View viewClean;

  private View viewSearch;

  public TopBarSearchWidget_ViewBinding(final TopBarSearchWidget target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this description, if the id is
    // absent. castView then throws if the view is not a TextView, so a layout mismatch fails at
    // bind time rather than later on a click.
    view = Utils.findRequiredView(source, 2131297964, "field 'tvFront' and method 'doClickFront'");
    target.tvFront = Utils.castView(view, 2131297964, "field 'tvFront'", TextView.class);
    viewFront = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClickFront();
      }
    });
    view = Utils.findRequiredView(source, 2131296829, "field 'ibBack' and method 'doClickBack'");
    target.ibBack = Utils.castView(view, 2131296829, "field 'ibBack'", ImageButton.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClickBack();
      }
    });
    // The search field and the content layout get no listener, so no extra view reference is kept
    // for them.
    target.etSearch = Utils.findRequiredViewAsType(source, 2131296721, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, 2131296831, "field 'ibClean' and method 'doClickClean'");
    target.ibClean = Utils.castView(view, 2131296831, "field 'ibClean'", ImageButton.class);
    viewClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClickClean();
      }
    });
    view = Utils.findRequiredView(source, 2131296495, "field 'btnSearch' and method 'doClickSearch'");
    target.btnSearch = Utils.castView(view, 2131296495, "field 'btnSearch'", Button.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClickSearch();
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, 2131297086, "field 'llContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TopBarSearchWidget target = this.target;
    // A second unbind finds target null and throws; clearing this.target before anything else
    // makes that check hold for every later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFront = null;
    target.ibBack = null;
    target.etSearch = null;
    target.ibClean = null;
    target.btnSearch = null;
    target.llContent = null;

    // Removing the listeners stops a click arriving after unbind from calling methods on a widget
    // whose view fields are now null.
    viewFront.setOnClickListener(null);
    viewFront = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewClean.setOnClickListener(null);
    viewClean = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
