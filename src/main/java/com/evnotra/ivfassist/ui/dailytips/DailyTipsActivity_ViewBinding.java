/*
 * Binds the daily tips activity's tab strip and content pager after the parent binding has run,
 * and in unbind clears them before letting the parent unbind. Calling unbind a second time throws
 * IllegalStateException.
 */
package com.evnotra.ivfassist.ui.dailytips;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;
import com.evnotra.lib.utilandview.view.xtablayout.XTabLayout;

public class DailyTipsActivity_ViewBinding extends SimpleBaseActivity_ViewBinding {
    private DailyTipsActivity target;

    public DailyTipsActivity_ViewBinding(DailyTipsActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tlVpHeader = Utils.findRequiredViewAsType(source, 2131297695, "field 'tlVpHeader'", XTabLayout.class);
        target.vpContent = Utils.findRequiredViewAsType(source, 2131298274, "field 'vpContent'", ViewPager.class);
    }

    @Override
    public void unbind() {
        DailyTipsActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
    
        this.target = null;
    
        target.tlVpHeader = null;
        target.vpContent = null;
    
        // The parent is cleared last, the reverse of the order used in the constructor.
        super.unbind();
    }
}
