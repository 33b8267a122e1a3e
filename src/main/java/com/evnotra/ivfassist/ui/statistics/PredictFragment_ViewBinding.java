/*
 * Binds PredictFragment's RecyclerView from the root view by id, throwing if the id is missing,
 * and nulls that field on unbind, which throws if called a second time.
 */
package com.evnotra.ivfassist.ui.statistics;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;

public class PredictFragment_ViewBinding implements Unbinder {
    private PredictFragment target;

    public PredictFragment_ViewBinding(PredictFragment target, View source) {
        this.target = target;

        target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mRlContent'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PredictFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlContent = null;
    }
}
