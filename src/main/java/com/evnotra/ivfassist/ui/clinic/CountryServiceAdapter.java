/*
 * Shows service entries as cards with an image, a name, the district and follower count, an
 * optional tag and up to three colored feature chips. Tapping a card logs an event and opens the
 * hospital detail screen for the service id. The feature chips are rebuilt inside a LinearLayout
 * on every bind rather than being kept in the holder.
 */
package com.evnotra.ivfassist.ui.clinic;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import androidx.core.view.ViewCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.TestTubeServiceBean;
import com.evnotra.ivfassist.ui.base.SimpleRecyclerviewAdapter;
import com.evnotra.ivfassist.util.EventLogger;
import com.bumptech.glide.Glide;

import java.util.Collections;
import java.util.List;

public class CountryServiceAdapter extends SimpleRecyclerviewAdapter<TestTubeServiceBean.ServiceListBean> {

    /**
     * Cap on feature chips per card; any features beyond it are not shown.
     */
    private static final int MAX_FEATURE_NUM = 3;

    public CountryServiceAdapter(Context context) {
        super(context, Collections.<TestTubeServiceBean.ServiceListBean>emptyList());
    }

    @Override
    protected void onBindHolder(CustomViewHolder holder, int position) {
        TestTubeServiceBean.ServiceListBean item = getItem(position);
        Glide.with(context)
                .load(item.getService_img())
                .into(((ImageView) holder.getView(R.id.iv_img)));

        ((TextView) holder.getView(R.id.tv_title)).setText(item.getService_name());
        ((TextView) holder.getView(R.id.tv_address_follow)).setText(item.getDistrict() + " | " + item.getFollow_count() + "人关注");

        // Only the first tag is used; with no tags the empty string makes the tag view hidden on
        // the next line.
        String tag = item.optTags().isEmpty() ? "" : item.optTags().get(0);
        holder.getView(R.id.tv_tag).setVisibility(TextUtils.isEmpty(tag) ? View.GONE : View.VISIBLE);
        ((TextView) holder.getView(R.id.tv_tag)).setText(tag);

        setupFeatures(((LinearLayout) holder.getView(R.id.ll_feature)), item.optFeature());

        holder.itemView.setOnClickListener(view -> onItemClick(position, item, view));
    }

    private void setupFeatures(LinearLayout ll, List<TestTubeServiceBean.ServiceListBean.FeatureBean> features) {
        // Holders are recycled, so chips left by a previously bound item must be cleared first, or
        // they would pile up.
        ll.removeAllViews();

        // For example five features give three chips, two features give two, and an empty list
        // leaves the row empty.
        int size = Math.min(features.size(), MAX_FEATURE_NUM);
        for (int i = 0; i < size; i++) {
            TestTubeServiceBean.ServiceListBean.FeatureBean feature = features.get(i);
            TextView tv = (TextView) LayoutInflater.from(context)
                    .inflate(R.layout.l_hospital_feature, ll, false);
            tv.setText(feature.getName());
            String rgb = feature.getRgb_color_code();
            if (!TextUtils.isEmpty(rgb)) {
                // With an empty color code the chip keeps the tint from its layout; otherwise the
                // string is parsed with Color.parseColor, which expects forms such as #RRGGBB.
                ViewCompat.setBackgroundTintList(tv, ColorStateList.valueOf(Color.parseColor(rgb)));
            }
            ll.addView(tv);
        }
    }

    @Override
    public int getItemResource(int position) {
        return R.layout.l_test_tube_hospital_item;
    }

    static void onItemClick(int position, TestTubeServiceBean.ServiceListBean item, View view) {
        // only the first ten items are tracked
        if (position < 10) {
            // The label suffix is one-based, so position 3 is logged with 4.
            EventLogger.logTestTubeService("服务" + (position + 1));
        }
        HospitalDetailActivity.launch(view.getContext(), item.getService_id());
    }
}
