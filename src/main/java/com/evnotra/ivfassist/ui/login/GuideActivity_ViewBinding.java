/*
 * Binds the guide screen's pager and its single button into the activity and sends taps on that
 * button to onViewClicked. unbind clears the fields and the listener before the base class
 * releases its own bindings.
 */
package com.evnotra.ivfassist.ui.login;

import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;

public class GuideActivity_ViewBinding extends SimpleBaseActivity_ViewBinding {

    private GuideActivity target;

    /**
     * Holds the button's view so unbind can detach the listener it was given.
     */
    private View goView;

    public GuideActivity_ViewBinding(GuideActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        target.vp1 = Utils.findRequiredViewAsType(source, 2131298273, "field 'vp1'", ViewPager.class);
        // A tap on btnGo calls onViewClicked with the tapped view.
        view = Utils.findRequiredView(source, 2131296487, "field 'btnGo' and method 'onViewClicked'");
        target.btnGo = Utils.castView(view, 2131296487, "field 'btnGo'", Button.class);
        goView = view;
        // The listener is debounced, so taps that follow one another very closely trigger
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        GuideActivity target = this.target;
        // A second unbind reaches this branch, because the first one leaves this.target null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.vp1 = null;
        target.btnGo = null;
        goView.setOnClickListener(null);
        goView = null;

        super.unbind();
    }
}
