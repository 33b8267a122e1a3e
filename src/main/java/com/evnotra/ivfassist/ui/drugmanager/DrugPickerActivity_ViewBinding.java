/*
 * Binds the IndexableLayout of DrugPickerActivity and makes the search text view open the search
 * through a debounced click. The search view reaches the activity only as the handler's argument.
 * This binding keeps the single reference that unbind uses to detach the listener.
 */
package com.evnotra.ivfassist.ui.drugmanager;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;

import me.yokeyword.indexablerv.IndexableLayout;

public class DrugPickerActivity_ViewBinding extends SimpleBaseActivity_ViewBinding {
    private DrugPickerActivity activity;
    private View searchTextView;

    public DrugPickerActivity_ViewBinding(final DrugPickerActivity activity, View source) {
        super(activity, source);
        this.activity = activity;

        activity.indexableLayout = Utils.findRequiredViewAsType(source, R.id.indexableLayout, "field 'indexableLayout'", IndexableLayout.class);
        // No activity field receives this view, hence the method-only message.
        View searchTextView = Utils.findRequiredView(source, R.id.search_text_view, "method 'openSearch'");
        this.searchTextView = searchTextView;
        searchTextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The tapped view is passed on, so openSearch receives the search view itself.
                activity.openSearch(view);
            }
        });
    }

    @Override
    public void unbind() {
        DrugPickerActivity activity = this.activity;
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        activity.indexableLayout = null;
        searchTextView.setOnClickListener(null);
        searchTextView = null;
        super.unbind();
    }
}
