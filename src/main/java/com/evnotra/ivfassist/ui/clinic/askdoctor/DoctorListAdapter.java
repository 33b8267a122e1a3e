/*
 * Shows a list of doctors with an extra first row that stands for automatic doctor assignment.
 * setDoctorEntity stores the entity for that first row and replaces the list data with the
 * entity's doctor list. getItemViewType makes position 0 the header (type 0) and every later
 * position a doctor row (type 1). Doctor rows read data at position - 1. Both kinds of row show a
 * payable price: the price minus the coupon amount, each divided by 100, rounded to two places and
 * never shown below 0. A click on either row hands a DtListBean to the registered listener.
 */
package com.evnotra.ivfassist.ui.clinic.askdoctor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.media.GlideApp;

import com.evnotra.ivfassist.R;
import com.bumptech.glide.request.RequestOptions;
import com.evnotra.ivfassist.entity.DoctorEntity;
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class DoctorListAdapter extends SimpleRecyclerAdapter {

    /**
     * Source for the header row. It stays null until setDoctorEntity runs, and then the header
     * shows no prices.
     */
    private DoctorEntity doctorEntity;

    DoctorListAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public int getItemCount() {
        // The extra slot is the header. A list of 3 doctors gives 4 items, with the doctors at
        // positions 1 to 3.
        return super.getItemCount() + 1;
    }

    @Override
    protected void onBindHolder(RecyclerViewHolder holder, int position) {

        switch (getItemViewType(position)) {
            case 0:
                bindHeaderHolder(holder);
                break;
            case 1:
                bindDoctorHolder(holder, position);
                break;
        }

    }

    private void bindHeaderHolder(final RecyclerViewHolder holder) {
        // With an empty list the header is left unbound and gets no click listener, even when
        // doctorEntity is already set.
        if (data == null || data.size() <= 0) {
            return;
        }
        RelativeLayout mRowTwo = holder.getView(R.id.row_two);
        TextView labelEight = holder.getView(R.id.label_eight);
        TextView labelOne = holder.getView(R.id.label_one);
        TextView labelFive = holder.getView(R.id.label_five);

        // The bean is built even when doctorEntity is null, so a header click then delivers a bean
        // with default fields.
        final DoctorEntity.DtListBean dt = new DoctorEntity.DtListBean();
        if (doctorEntity != null) {
            dt.setDname("自动分配医生");
            dt.setPrice(doctorEntity.getqAmount());

            dt.setCouponID(doctorEntity.getqCouponID());
            dt.setCouponCenomination(doctorEntity.getqCouponCenomination());
            // The old price is struck through only when a coupon applies. A zero coupon hides it.
            if (doctorEntity.getqCouponCenomination() == 0) {
                labelOne.setVisibility(View.GONE);
            } else {
                labelOne.setVisibility(View.VISIBLE);
                labelOne.setText("￥" + doctorEntity.getqAmount() / 100f);
                // ORing in the flag keeps the paint's other flags.
                labelOne.getPaint().setFlags(labelOne.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }


            float couponCenomination = doctorEntity.getqCouponCenomination() / 100f;
            if (couponCenomination != 0) {
                labelEight.setText("问诊券抵扣" + couponCenomination + "元");
                labelEight.setTextColor(Color.parseColor("#FFA666"));
            } else {
                labelEight.setText("分配给对症的在线医生");
                labelEight.setTextColor(Color.parseColor("#999999"));
            }

            // The BigDecimal rounds away float error. Example: amount 2990 and coupon 1000 give
            // 29.9 - 10.0, which rounds to 19.9 and shows as "￥19.9/咨询".
            float payable = new BigDecimal(doctorEntity.getqAmount() / 100f - doctorEntity.getqCouponCenomination() / 100f).
                    setScale(2, RoundingMode.HALF_UP).floatValue();
            // A coupon larger than the price shows 0. Example: amount 500 and coupon 1000 give
            // -5.0, which shows as ￥0.
            labelFive.setText("￥" + ((payable) >= 0 ? payable : 0) + "/咨询");
        }

        mRowTwo.setOnClickListener(v -> onHeaderClick(dt, v));
    }

    private void bindDoctorHolder(final RecyclerViewHolder holder, int position) {
        if (data == null || data.size() <= 0) {
            return;
        }

        RelativeLayout mRowThree = holder.getView(R.id.row_three);
        ImageView imageView = holder.getView(R.id.img);
        TextView labelSeven = holder.getView(R.id.label_seven);
        TextView labelSix = holder.getView(R.id.label_six);
        TextView labelThree = holder.getView(R.id.label_three);
        TextView labelGoodAt = holder.getView(R.id.label_good_at);
        TextView labelTwo = holder.getView(R.id.label_two);
        TextView labelFour = holder.getView(R.id.label_four);
        TextView labelOne = holder.getView(R.id.label_original_price);
        TextView labelPrice = holder.getView(R.id.label_price);


        // Minus one skips the header slot: position 1 reads data index 0.
        final DoctorEntity.DtListBean dtListBean = (DoctorEntity.DtListBean) data.get(position - 1);

        // The avatar is cropped to a circle. The same drawable is shown while loading and on
        // failure.
        GlideApp.with(imageView)
                .load((dtListBean.getPic()))
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.drawable.tx_sx)
                .error(R.drawable.tx_sx)
                .into(imageView);
        labelSeven.setText(dtListBean.getDname());
        labelSix.setText(dtListBean.getTitle());
        labelThree.setText(dtListBean.getHospital());
        labelGoodAt.setText(dtListBean.getGood_at());


        // data_type picks the badge: 0 shows the reply count, 1 shows followed, and 2 shows asked
        // recently. Any other value leaves labelTwo as it was.
        switch (dtListBean.getData_type()) {
            case 0:
                int replyCount = dtListBean.getReply_count();
                // A zero reply count hides the badge. Otherwise the count goes into labelFour, and
                // labelTwo only changes visibility.
                if (replyCount == 0) {
                    labelTwo.setVisibility(View.GONE);
                } else {
                    labelTwo.setVisibility(View.VISIBLE);
                    labelFour.setText(replyCount + "");
                }

                break;
            case 1:
                labelTwo.setVisibility(View.VISIBLE);
                labelTwo.setText("已关注");
                break;
            case 2:
                labelTwo.setVisibility(View.VISIBLE);
                labelTwo.setText("最近提问过");
                break;
        }

        if (dtListBean.getCouponCenomination() == 0) {
            labelOne.setVisibility(View.GONE);
        } else {
            labelOne.setVisibility(View.VISIBLE);
            labelOne.getPaint().setFlags(labelOne.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            labelOne.setText("￥" + dtListBean.getPrice() / 100f);
        }

        // Same rounding and clamping as the header. A price of 1500 with a coupon of 500 shows
        // ￥10.0.
        float payable = new BigDecimal(dtListBean.getPrice() / 100f - dtListBean.getCouponCenomination() / 100f).setScale(2, RoundingMode.HALF_UP).floatValue();
        labelPrice.setText("￥" + (payable >= 0 ? payable : 0) + "/咨询");

        mRowThree.setOnClickListener(v -> onDoctorClick(dtListBean, v));

    }

    /**
     * The header bean carries the entity's qAmount as price, along with its coupon ID and amount.
     */
    private void onHeaderClick(final DoctorEntity.DtListBean dtListBean, View v) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(dtListBean);
        }
    }

    private void onDoctorClick(final DoctorEntity.DtListBean dtListBean, View v) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(dtListBean);
        }
    }

    @Override
    public int getItemResource(int viewType) {
        // The value -1 is only returned for view types other than 0 and 1, which getItemViewType
        // never produces.
        int itemResource = -1;
        switch (viewType) {
            case 0:
                itemResource = R.layout.row_2_1;
                break;
            case 1:
                itemResource = R.layout.item_doctor_list_one1;
                break;
        }
        return itemResource;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    /**
     * The entity must be non-null, because its list is read at once. The data list is cleared and
     * refilled in place, and no redraw is requested here.
     */
    public void setDoctorEntity(DoctorEntity doctorEntity) {
        this.doctorEntity = doctorEntity;
        data.clear();
        data.addAll(doctorEntity.getDtList());
    }

    public interface OnItemClickListener {
        void onItemClick(DoctorEntity.DtListBean dtListBean);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
