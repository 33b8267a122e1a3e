/*
 * Binds coupon rows for the selection list and reports row taps to a single listener. Each row
 * shows the denomination divided by 100, the coupon name and a start~end date range. It also shows
 * either a check box or a failure label, depending on validity. The check box is ticked on the row
 * whose user coupon id equals the selected id, which stays -1 until a positive id is set.
 */
package com.evnotra.ivfassist.ui.clinic.askdoctor;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import app.util.DateUtil;
import app.util.DensityUtil;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.Coupon;
import com.evnotra.ivfassist.util.SpannableTextUtil;
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter;

import java.util.List;

public class CouponSelectAdapter extends SimpleRecyclerAdapter {
    private OnItemClickListener itemClickListener;
    /**
     * Stays -1 unless setSelectedCouponId receives a positive id.
     */
    private int selectedCouponId = -1;

    public interface OnItemClickListener {
        void onItemClick(Coupon coupon);
    }

    /**
     * With no listener set, taps are ignored.
     */
    private void notifyItemClick(Coupon item, View v) {
        OnItemClickListener onItemClickListener = this.itemClickListener;
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(item);
        }
    }

    CouponSelectAdapter(Context context, List<?> data) {
        super(context, data);
    }

    @Override
    protected void onBindHolder(SimpleRecyclerAdapter.RecyclerViewHolder holder, int position) {
        TextView price = (TextView) holder.getView(R.id.price);
        TextView type = (TextView) holder.getView(R.id.type);
        TextView date = (TextView) holder.getView(R.id.date_tv);
        View layout = holder.getView(R.id.layout);
        CheckBox checkBox = (CheckBox) holder.getView(R.id.checkbox);
        TextView failureTv = (TextView) holder.getView(R.id.tv_failure);
        final Coupon item = (Coupon) getItem(position);
        // The denomination is divided by 100 and turned into a string, so 500 becomes "5.0", shown
        // at 32sp and 16sp sizes.
        price.setText(SpannableTextUtil.formatPriceSpannable(item.getDenomination() / 100.0f + "", DensityUtil.spToPx(32.0f), DensityUtil.spToPx(16.0f)));
        type.setText(item.getCoupon_name());
        // Only valid coupons can be checked; expired ones show the failure label
        if (item.getStatus_validity() == 1) {
            // 0 is View.VISIBLE and 8 is View.GONE; the enabled state of the price and the layout
            // follows the same validity test.
            checkBox.setVisibility(0);
            failureTv.setVisibility(8);
            price.setEnabled(true);
            layout.setEnabled(true);
        } else {
            checkBox.setVisibility(8);
            failureTv.setVisibility(0);
            price.setEnabled(false);
            layout.setEnabled(false);
        }
        checkBox.setChecked(this.selectedCouponId == item.getUser_couponID());
        // Start and end are multiplied by 1000 before formatting as yyyy-MM-dd, then joined with
        // "~".
        String dateStart = DateUtil.formatDate(item.getDate_start() * 1000L, "yyyy-MM-dd");
        String dateEnd = DateUtil.formatDate(item.getDate_end() * 1000L, "yyyy-MM-dd");
        date.setText(dateStart + "~" + dateEnd);
        // The click handler is set on itemView for every row.
        holder.itemView.setOnClickListener(v -> notifyItemClick(item, v));
    }

    @Override
    public int getItemResource(int position) {
        return R.layout.item_coupon_select;
    }

    public void setItemClickListener(OnItemClickListener mItemClickListener) {
        this.itemClickListener = mItemClickListener;
    }

    public void setSelectedCouponId(int selectedCouponId) {
        // Values of 0 or less are ignored; a positive id redraws all rows so the check boxes
        // follow it.
        if (selectedCouponId > 0) {
            this.selectedCouponId = selectedCouponId;
            notifyDataSetChanged();
        }
    }
}
