/*
 * Binds six child views of a LoginTableView into its fields by id and clears them in unbind.
 * Unlike the activity bindings, it implements Unbinder directly, adds no click listeners and has
 * no base class to call, so unbind only nulls fields.
 */
package com.evnotra.ivfassist.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LoginTableView_ViewBinding implements Unbinder {

    private LoginTableView target;

    public LoginTableView_ViewBinding(LoginTableView target, View source) {
        this.target = target;

        // source must contain every one of these ids; a missing or wrongly typed view throws here.
        target.tvLabelTitle = Utils.findRequiredViewAsType(source, 2131298012, "field 'tvLabelTitle'", TextView.class);
        target.tvLabelRow1 = Utils.findRequiredViewAsType(source, 2131298006, "field 'tvLabelRow1'", TextView.class);
        target.tvContent1 = Utils.findRequiredViewAsType(source, 2131297896, "field 'tvContent1'", TextView.class);
        target.tvLabelRow2 = Utils.findRequiredViewAsType(source, 2131298007, "field 'tvLabelRow2'", TextView.class);
        target.etInput = Utils.findRequiredViewAsType(source, 2131296703, "field 'etInput'", EditText.class);
        target.tvFunction = Utils.findRequiredViewAsType(source, 2131297965, "field 'tvFunction'", TextView.class);
    }

    @Override
    public void unbind() {
        LoginTableView target = this.target;
        // Throws on a second call because the first sets this.target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLabelTitle = null;
        target.tvLabelRow1 = null;
        target.tvContent1 = null;
        target.tvLabelRow2 = null;
        target.etInput = null;
        target.tvFunction = null;
    }
}
