/*
 * Binds the optional back view of a SimpleBaseActivity layout to the activity's onBackClick and
 * removes that binding on unbind. Subclasses extend it and call this unbind last to release their
 * views.
 */
package com.evnotra.ivfassist.ui.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

public class SimpleBaseActivity_ViewBinding<T extends SimpleBaseActivity> implements Unbinder {
    private T target;

    private View backView;

    /**
     * Uses the window's decor view as the search root, so the whole activity hierarchy is
     * searched.
     */
    public SimpleBaseActivity_ViewBinding(T target) {
        this(target, target.getWindow().getDecorView());
    }

    public SimpleBaseActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Optional back button: not every layout has it
        view = source.findViewById(2131296471);
        if (view != null) {
            backView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onBackClick();
                }
            });
        }
    }

    @Override
    public void unbind() {
        // A second unbind call throws here, because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        if (backView != null) {
            backView.setOnClickListener(null);
            backView = null;
        }
    }
}
