/*
 * Wires the community search screen's views into fields of the given activity and sends clicks on
 * one more view to the activity's doClearHistory, after the parent binding has done its own
 * lookups. Every lookup goes through Utils.findRequiredView, so a layout without one of these ids
 * fails while binding rather than later through a null field. unbind undoes this: it nulls each
 * bound field, detaches the click listener and then lets the parent unbind, and it may run only
 * once per instance.
 */
package com.evnotra.ivfassist.ui.bbs.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;
import com.evnotra.ivfassist.widget.TopBarSearchWidget;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class CommunitySearchActivity_ViewBinding extends SimpleBaseActivity_ViewBinding {
    private CommunitySearchActivity target;
    /**
     * Kept only so unbind can detach the listener; this view is not stored on the activity.
     */
    private View clearHistoryButton;

    public CommunitySearchActivity_ViewBinding(CommunitySearchActivity target, View source) {
        // The parent binding runs first, so its fields are already set before the ones below.
        super(target, source);

        this.target = target;

        target.topBarSearchWidget = Utils.findRequiredViewAsType(source, 2131297653, "field 'topBarSearchWidget'", TopBarSearchWidget.class);
        target.rlTag = Utils.findRequiredViewAsType(source, 2131297486, "field 'rlTag'", RecyclerView.class);
        target.llSearchTagLayout = Utils.findRequiredViewAsType(source, 2131296593, "field 'llSearchTagLayout'", LinearLayout.class);
        target.lvSearchHistory = Utils.findRequiredViewAsType(source, 2131296590, "field 'lvSearchHistory'", ListView.class);
        target.llSearchHistoryLayout = Utils.findRequiredViewAsType(source, 2131296589, "field 'llSearchHistoryLayout'", LinearLayout.class);
        target.llTagHistory = Utils.findRequiredViewAsType(source, 2131297136, "field 'llTagHistory'", LinearLayout.class);
        target.lvKeyword = Utils.findRequiredViewAsType(source, 2131297180, "field 'lvKeyword'", ListView.class);
        target.mPullDownView = Utils.findRequiredViewAsType(source, 2131296592, "field 'mPullDownView'", LRecyclerView.class);
        
        clearHistoryButton = Utils.findRequiredView(source, 2131296588, "method 'doClearHistory'");
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double
        // tap does not run doClearHistory twice.
        clearHistoryButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.doClearHistory();
            }
        });
    }

    @Override
    public void unbind() {
        CommunitySearchActivity target = this.target;
        // A second call finds target already cleared by the first and throws instead of unbinding
        // twice.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
    
        // Cleared before the fields, so any repeated call is caught by the check above.
        this.target = null;
    
        target.topBarSearchWidget = null;
        target.rlTag = null;
        target.llSearchTagLayout = null;
        target.lvSearchHistory = null;
        target.llSearchHistoryLayout = null;
        target.llTagHistory = null;
        target.lvKeyword = null;
        target.mPullDownView = null;
    
        clearHistoryButton.setOnClickListener(null);
        clearHistoryButton = null;
    
        // The parent unbinds last, the reverse of the order used in the constructor.
        super.unbind();
    }
}
