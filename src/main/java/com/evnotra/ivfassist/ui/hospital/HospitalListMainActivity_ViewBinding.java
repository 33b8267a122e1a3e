/*
 * Wires one view in the activity's layout to the activity's onClickArea handler, adding to the
 * bindings the base class sets up. unbind undoes that wiring. The constructor must run before
 * unbind, and unbind may run only once.
 */
package com.evnotra.ivfassist.ui.hospital;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;

public final class HospitalListMainActivity_ViewBinding extends SimpleBaseActivity_ViewBinding {

    private HospitalListMainActivity target;

    /**
     * Kept only so unbind can detach the listener from this same view.
     */
    private View areaView;

    public HospitalListMainActivity_ViewBinding(HospitalListMainActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, 2131297757, "method 'onClickArea'");
        areaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickArea();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        areaView.setOnClickListener(null);
        areaView = null;

        super.unbind();
    }
}
