/*
 * Connects BaoTaiCardView's annotated fields and click handlers to the views of its inflated
 * layout. The constructor looks up each required view by id, stores it in the card's field, and
 * attaches listeners so that three views call onTvHcgClicked and three call
 * onTvDrugManagerClicked. Views that carry listeners are also kept in this object, so unbind can
 * later detach them and drop every reference it set.
 */
package com.evnotra.ivfassist.ui.home;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.widget.simplebarchart.SimpleBarChartView;

public class BaoTaiCardView_ViewBinding<T extends BaoTaiCardView> implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as already released.
     */
    protected T target;

    /**
     * Kept only so unbind can remove their click listeners.
     */
    private View viewTvHcg;
    private View viewBtnInput;
    private View viewFlHcg;
    private View viewTvDrugManager;
    private View viewBtnSetting;
    private View viewFlDrug;

    @UiThread
    public BaoTaiCardView_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with a message naming the field when the id is missing or
        // the view has the wrong type, so a layout mismatch fails at construction.
        target.scv1 = Utils.findRequiredViewAsType(source, R.id.scv_1, "field 'scv1'", SimpleBarChartView.class);
        target.llHcgHasData = Utils.findRequiredViewAsType(source, R.id.ll_hcg_has_data, "field 'llHcgHasData'", LinearLayout.class);
        target.llHcgNoData = Utils.findRequiredViewAsType(source, R.id.ll_hcg_no_data, "field 'llHcgNoData'", LinearLayout.class);
        target.tvDrugTitle = Utils.findRequiredViewAsType(source, R.id.tv_drug_title, "field 'tvDrugTitle'", TextView.class);
        target.tvDrugList = Utils.findRequiredViewAsType(source, R.id.tv_drug_list, "field 'tvDrugList'", TextView.class);
        target.llDrugHasData = Utils.findRequiredViewAsType(source, R.id.ll_drug_has_data, "field 'llDrugHasData'", LinearLayout.class);
        target.llDrugNoData = Utils.findRequiredViewAsType(source, R.id.ll_drug_no_data, "field 'llDrugNoData'", LinearLayout.class);
        target.llCardContent = Utils.findRequiredViewAsType(source, R.id.ll_card_content, "field 'llCardContent'", LinearLayout.class);

        viewTvHcg = Utils.findRequiredView(source, R.id.tv_hcg, "method 'onTvHcgClicked'");
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, so a quick double tap launches one screen.
        viewTvHcg.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTvHcgClicked();
            }
        });
        viewBtnInput = Utils.findRequiredView(source, R.id.btn_input, "method 'onTvHcgClicked'");
        viewBtnInput.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTvHcgClicked();
            }
        });
        viewFlHcg = Utils.findRequiredView(source, R.id.fl_hcg, "method 'onTvHcgClicked'");
        viewFlHcg.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTvHcgClicked();
            }
        });
        viewTvDrugManager = Utils.findRequiredView(source, R.id.tv_drug_manager, "method 'onTvDrugManagerClicked'");
        viewTvDrugManager.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTvDrugManagerClicked();
            }
        });
        viewBtnSetting = Utils.findRequiredView(source, R.id.btn_setting, "method 'onTvDrugManagerClicked'");
        viewBtnSetting.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTvDrugManagerClicked();
            }
        });
        viewFlDrug = Utils.findRequiredView(source, R.id.fl_drug, "method 'onTvDrugManagerClicked'");
        viewFlDrug.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTvDrugManagerClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call is rejected with an exception rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.scv1 = null;
        target.llHcgHasData = null;
        target.llHcgNoData = null;
        target.tvDrugTitle = null;
        target.tvDrugList = null;
        target.llDrugHasData = null;
        target.llDrugNoData = null;
        target.llCardContent = null;

        // Listeners are removed before the references are dropped, so the views no longer reach
        // the card through them.
        viewTvHcg.setOnClickListener(null);
        viewTvHcg = null;
        viewBtnInput.setOnClickListener(null);
        viewBtnInput = null;
        viewFlHcg.setOnClickListener(null);
        viewFlHcg = null;
        viewTvDrugManager.setOnClickListener(null);
        viewTvDrugManager = null;
        viewBtnSetting.setOnClickListener(null);
        viewBtnSetting = null;
        viewFlDrug.setOnClickListener(null);
        viewFlDrug = null;

        this.target = null;
    }
}
