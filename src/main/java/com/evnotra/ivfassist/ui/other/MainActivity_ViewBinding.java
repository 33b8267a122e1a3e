/*
 * Binds MainActivity's tab bar views to its fields and routes clicks on one container to the
 * activity's write handler, extending the bindings SimpleBaseActivity_ViewBinding already makes.
 * Views are fetched by id from the source view, and each one must exist. unbind reverses the work
 * once, clearing the fields and the listener before delegating to the base class.
 */
package com.evnotra.ivfassist.ui.other;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;

public class MainActivity_ViewBinding extends SimpleBaseActivity_ViewBinding {
    private MainActivity target;

    /**
     * The clickable container has no field on the activity, so only this reference lets unbind
     * detach its listener.
     */
    private View writeButtonView;

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.llChannelLive = Utils.findRequiredViewAsType(source, R.id.ll_channel_live, "field 'llChannelLive'", LinearLayout.class);
        target.rbChannel = Utils.findRequiredViewAsType(source, R.id.rb_channel, "field 'rbChannel'", RadioButton.class);
        target.rbService = Utils.findRequiredViewAsType(source, R.id.rb_service, "field 'rbService'", RadioButton.class);
        target.rbHome = Utils.findRequiredViewAsType(source, R.id.rb_home, "field 'rbHome'", RadioButton.class);
        target.rbMore = Utils.findRequiredViewAsType(source, R.id.rb_more, "field 'rbMore'", RadioButton.class);
        target.rgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rgTab'", RadioGroup.class);
        target.viewRedPoint = Utils.findRequiredView(source, R.id.view_redpoint, "field 'viewRedPoint'");
        // Only the click is bound for this id, and the handler is called without the view
        // argument.
        writeButtonView = view = Utils.findRequiredView(source, R.id.fl_montage, "method 'clickWirteButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.clickWirteButton();
            }
        });
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // Unbinding twice throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llChannelLive = null;
        target.rbChannel = null;
        target.rbService = null;
        target.rbHome = null;
        target.rbMore = null;
        target.rgTab = null;
        target.viewRedPoint = null;

        writeButtonView.setOnClickListener(null);
        writeButtonView = null;
        super.unbind();
    }
}
