/*
 * Shows one row per tocolysis record with its date and its HCG, E2 and progesterone values. Each
 * value has a result icon whose drawable level comes from the item's view model. Tapping a row
 * opens the add-or-modify screen for that record.
 */
package com.evnotra.ivfassist.ui.hcgmirror;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.base.SimpleRecyclerviewAdapter;
import app.util.DateUtil;
import com.evnotra.lib.utilandview.utils.SpanUtils;

import java.util.Collections;

public class HcgAdapter extends SimpleRecyclerviewAdapter<TocolysisVM> {

    public HcgAdapter(Context context) {
        // Starts with an empty list, so nothing shows until data is given to the adapter.
        super(context, Collections.emptyList());
    }

    @Override
    protected void onBindHolder(CustomViewHolder holder, final int position) {
        final TocolysisVM item = getItem(position);
        ((TextView) holder.getView(R.id.tv_date)).setText(DateUtil.formatDate(item.getTocolysis().getDateline()));
        setValue(((TextView) holder.getView(R.id.tv_hcg)), item.getTocolysis().getHcg(), item.getTocolysis().getHcg_unit());
        setResultDrawable(((TextView) holder.getView(R.id.tv_hcg_result)), item.getHcgDrawableLevel());
        setValue(((TextView) holder.getView(R.id.tv_e2)), item.getTocolysis().getE2(), item.getTocolysis().getE2_unit());
        setResultDrawable(((TextView) holder.getView(R.id.tv_e2_result)), item.getE2DrawableLevel());
        setValue(((TextView) holder.getView(R.id.tv_p)), item.getTocolysis().getProg(), item.getTocolysis().getProg_unit());
        setResultDrawable(((TextView) holder.getView(R.id.tv_p_result)), item.getPDrawableLevel());
        holder.itemView.setOnClickListener(v -> onItemClick(item, v));
    }

    /**
     * item点击
     */
    private static void onItemClick(TocolysisVM item, View v) {
        // Passes the row's record to the edit screen.
        AddOrModifyTocolysisActivity.start(v.getContext(), item.getTocolysis());
    }

    private void setResultDrawable(TextView tv, int drawableLevel) {
        // Index 2 of getCompoundDrawables is the right-side drawable. If the layout sets none, the
        // level is not applied.
        Drawable drawable = tv.getCompoundDrawables()[2];
        if (drawable != null) {
            drawable.setLevel(drawableLevel);
        }
    }

    @SuppressLint("SetTextI18n")
    private void setValue(TextView tv, int value, String unit) {
        // A negative value means not entered and shows "未填写". Otherwise the number, stored in
        // hundredths and so divided by 100, is followed by a space and the unit.
        tv.setText(value >= 0 ? SpanUtils.formatNumber(value / 100.0) + " " + unit : "未填写");
    }

    @Override
    public int getItemResource(int viewType) {
        return R.layout.l_hcg_item;
    }

}
