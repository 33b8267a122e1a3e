/*
 * Looks up six views of the daily tips page, namely the day, length, baby image, weight, baby
 * length and content, and stores them in the fragment's fields. Every lookup is required, so a
 * missing id or a view of the wrong type fails inside the constructor. unbind nulls all six fields
 * and throws if it is called again after the first time.
 */
package com.evnotra.ivfassist.ui.dailytips;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DailyTipsFragment_ViewBinding implements Unbinder {
    private DailyTipsFragment target;

    public DailyTipsFragment_ViewBinding(DailyTipsFragment target, View source) {
        this.target = target;

        target.tvDay = Utils.findRequiredViewAsType(source, 2131297914, "field 'tvDay'", TextView.class);
        target.tvLength = Utils.findRequiredViewAsType(source, 2131298017, "field 'tvLength'", TextView.class);
        target.ivBaby = Utils.findRequiredViewAsType(source, 2131296942, "field 'ivBaby'", ImageView.class);
        target.tvWeight = Utils.findRequiredViewAsType(source, 2131298181, "field 'tvWeight'", TextView.class);
        target.tvBabyLength = Utils.findRequiredViewAsType(source, 2131297866, "field 'tvBabyLength'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, 2131297895, "field 'tvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        DailyTipsFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
    
        // Nulling target first makes a repeated unbind fail fast at the check above.
        this.target = null;
    
        target.tvDay = null;
        target.tvLength = null;
        target.ivBaby = null;
        target.tvWeight = null;
        target.tvBabyLength = null;
        target.tvContent = null;
    }
}
