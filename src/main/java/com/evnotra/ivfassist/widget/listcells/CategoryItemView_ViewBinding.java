/*
 * Wires CategoryItemView's recycler field and its view-all click. rv_1 is required as a
 * RecyclerView, and tv_view_all gets a debouncing click listener that calls onViewClicked. unbind
 * clears the field, detaches the listener and drops the target, and throws IllegalStateException
 * if it is called again.
 */
package com.evnotra.ivfassist.widget.listcells;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;

public class CategoryItemView_ViewBinding<T extends CategoryItemView> implements Unbinder {
    protected T target;
    /**
     * Held so that unbind can detach the click listener it set.
     */
    private View viewAllButton;

    @UiThread
    public CategoryItemView_ViewBinding(T target, View source) {
        this.target = target;

        target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv_1, "field 'rv1'", RecyclerView.class);
        viewAllButton = Utils.findRequiredView(source, R.id.tv_view_all, "method 'onViewClicked'");
        viewAllButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override @CallSuper public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rv1 = null;

        viewAllButton.setOnClickListener(null);
        viewAllButton = null;

        this.target = null;
    }
}
