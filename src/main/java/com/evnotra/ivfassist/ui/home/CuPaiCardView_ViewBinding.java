/*
 * Connects a CuPaiCardView to its inflated layout using ButterKnife. The constructor fills nine
 * view fields on the target, then attaches debouncing click listeners to six further views. Three
 * of those call onTvJcClicked and three call onTvDrugManagerClicked. unbind() clears the fields,
 * detaches all six listeners and drops the target, and a second call throws.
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

public class CuPaiCardView_ViewBinding<T extends CuPaiCardView> implements Unbinder {
    /**
     * Holds the bound view until unbind(), which uses null here to detect a second call.
     */
    protected T target;

    /**
     * The six click views are not stored on the target; this binding keeps the only references
     * unbind() needs to detach them.
     */
    private View tvJcClickView;

    private View btnInputClickView;

    private View flJcClickView;

    private View tvDrugManagerClickView;

    private View btnSettingClickView;

    private View flDrugClickView;

    @UiThread
    public CuPaiCardView_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvEggCount = Utils.findRequiredViewAsType(source, R.id.tv_egg_count, "field 'tvEggCount'", TextView.class);
        target.tvJcDate = Utils.findRequiredViewAsType(source, R.id.tv_jc_date, "field 'tvJcDate'", TextView.class);
        target.tvDrugTitle = Utils.findRequiredViewAsType(source, R.id.tv_drug_title, "field 'tvDrugTitle'", TextView.class);
        target.tvDrugList = Utils.findRequiredViewAsType(source, R.id.tv_drug_list, "field 'tvDrugList'", TextView.class);
        target.llJcHasData = Utils.findRequiredViewAsType(source, R.id.ll_jc_has_data, "field 'llJcHasData'", LinearLayout.class);
        target.llJcNoData = Utils.findRequiredViewAsType(source, R.id.ll_jc_no_data, "field 'llJcNoData'", LinearLayout.class);
        target.llDrugHasData = Utils.findRequiredViewAsType(source, R.id.ll_drug_has_data, "field 'llDrugHasData'", LinearLayout.class);
        target.llDrugNoData = Utils.findRequiredViewAsType(source, R.id.ll_drug_no_data, "field 'llDrugNoData'", LinearLayout.class);
        // ll_card_content is bound as a field only and gets no click listener.
        target.llCardContent = Utils.findRequiredViewAsType(source, R.id.ll_card_content, "field 'llCardContent'", LinearLayout.class);
        // For click-only views, the description names just the method, because there is no target
        // field to fill.
        View view = Utils.findRequiredView(source, R.id.tv_jc, "method 'onTvJcClicked'");
        this.tvJcClickView = view;
        // Debouncing collapses rapid repeated taps into a single navigation, instead of opening
        // the ultrasound preview twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTvJcClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_input, "method 'onTvJcClicked'");
        this.btnInputClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTvJcClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_jc, "method 'onTvJcClicked'");
        this.flJcClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTvJcClicked();
            }
        });
        // From here on the views belong to the drug half; all three open the drug plan manager.
        view = Utils.findRequiredView(source, R.id.tv_drug_manager, "method 'onTvDrugManagerClicked'");
        this.tvDrugManagerClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTvDrugManagerClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_setting, "method 'onTvDrugManagerClicked'");
        this.btnSettingClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTvDrugManagerClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_drug, "method 'onTvDrugManagerClicked'");
        this.flDrugClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTvDrugManagerClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws here, before the already-nulled click views would be
        // dereferenced.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvEggCount = null;
        target.tvJcDate = null;
        target.tvDrugTitle = null;
        target.tvDrugList = null;
        target.llJcHasData = null;
        target.llJcNoData = null;
        target.llDrugHasData = null;
        target.llDrugNoData = null;
        target.llCardContent = null;

        // Each listener is detached before its reference is cleared, so the views stop calling
        // into the target after unbind.
        this.tvJcClickView.setOnClickListener(null);
        this.tvJcClickView = null;
        this.btnInputClickView.setOnClickListener(null);
        this.btnInputClickView = null;
        this.flJcClickView.setOnClickListener(null);
        this.flJcClickView = null;
        this.tvDrugManagerClickView.setOnClickListener(null);
        this.tvDrugManagerClickView = null;
        this.btnSettingClickView.setOnClickListener(null);
        this.btnSettingClickView = null;
        this.flDrugClickView.setOnClickListener(null);
        this.flDrugClickView = null;

        // This is cleared last, so a partly finished unbind can still be detected by the check at
        // the top.
        this.target = null;
    }
}
