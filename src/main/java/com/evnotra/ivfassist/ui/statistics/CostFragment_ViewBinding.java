/*
 * Binds CostFragment's annotated views from the fragment's root view and connects the add button's
 * clicks to the fragment's onClick. It implements Unbinder directly, so, unlike the activity
 * bindings, it has no base class to delegate to on unbind. Each listed id must exist in the layout
 * or the constructor throws. unbind can run only once and clears every field and the single
 * listener.
 */
package com.evnotra.ivfassist.ui.statistics;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;

public class CostFragment_ViewBinding implements Unbinder {
    private CostFragment target;

    /**
     * Held separately so unbind can detach the listener after mBtnAddEmbryo has already been
     * nulled.
     */
    private View btnAddEmbryoView;

    public CostFragment_ViewBinding(final CostFragment target, View source) {
        this.target = target;

        View view;
        target.mSvContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'mSvContent'", ScrollView.class);
        target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mRlContent'", RecyclerView.class);
        target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
        target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'mTvNoData'", TextView.class);
        target.mTvTotalCost = Utils.findRequiredViewAsType(source, R.id.tv_totalCost, "field 'mTvTotalCost'", TextView.class);
        // The same view serves as both a field and a click source, so it is looked up once and
        // then cast to Button.
        target.mBtnAddEmbryo = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_addEmbryo, "field 'mBtnAddEmbryo' and method 'onClick'"),
                R.id.btn_addEmbryo, "field 'mBtnAddEmbryo'", Button.class);
        btnAddEmbryoView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a
        // double tap does not open the record screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvCostCheck = Utils.findRequiredViewAsType(source, R.id.tv_costCheck, "field 'mTvCostCheck'", TextView.class);
        target.mTvCostDrug = Utils.findRequiredViewAsType(source, R.id.tv_costDrug, "field 'mTvCostDrug'", TextView.class);
        target.mTvCostEmbryo = Utils.findRequiredViewAsType(source, R.id.tv_costEmbryo, "field 'mTvCostEmbryo'", TextView.class);
        target.mTvCostOther = Utils.findRequiredViewAsType(source, R.id.tv_costOther, "field 'mTvCostOther'", TextView.class);
    }

    @Override
    public void unbind() {
        CostFragment target = this.target;
        // A second unbind throws rather than running against fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSvContent = null;
        target.mRlContent = null;
        target.mLlContent = null;
        target.mTvNoData = null;
        target.mTvTotalCost = null;
        target.mBtnAddEmbryo = null;
        target.mTvCostCheck = null;
        target.mTvCostDrug = null;
        target.mTvCostEmbryo = null;
        target.mTvCostOther = null;

        btnAddEmbryoView.setOnClickListener(null);
        btnAddEmbryoView = null;
    }
}
