/*
 * Binds ranking or hospital-center rows for items that implement IHospitalItem. Each row shows an
 * icon, name, counts, distance and an optional feature line. A TextSwitcher in each row rotates
 * through the item's posts, using TextViews built by this adapter's makeView. Title and feature
 * widths are capped only after the row is laid out, because the caps come from view positions.
 */
package com.evnotra.ivfassist.ui.discover;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.hospital.NewHospitalDetailActivity;
import com.evnotra.ivfassist.util.TextRotator;
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter;

import java.util.List;

import app.media.GlideApp;
import app.util.DensityUtil;

public class HospitalRankListAdapter<T extends HospitalRankListAdapter.IHospitalItem> extends SimpleRecyclerAdapter
        implements ViewSwitcher.ViewFactory {

    /**
     * When false, the first three rows get a rank badge before the title.
     */
    private final boolean isHospitalCenterAdapter;

    public HospitalRankListAdapter(Context context, boolean isHospitalCenterAdapter) {
        super(context, null);
        this.isHospitalCenterAdapter = isHospitalCenterAdapter;
    }


    /**
     * Lets the feature text reach no further than the left edge of the distance text, so the two
     * never overlap.
     */
    private void setFeatureMaxWidth(TextView feature, View distanceText) {
        int maxWidth = distanceText.getLeft() - feature.getLeft();
        feature.setMaxWidth(maxWidth);
    }

    /**
     * With no posts and no feature, the cap is the space up to the distance text; otherwise it
     * runs from the title's left to the screen width. Both cases subtract the detail label's width
     * and 20dp. E.g. distance left 600, title left 150, detail width 80 and 20dp as 60px give
     * 310px.
     */
    private void setTitleTextViewMaxWidth(@NonNull TextView title, @NonNull TextView distance_textview, @NonNull TextView detailed_textview, @NonNull IHospitalItem item) {
        int maxWidth;
        if (item.getPosts().isEmpty() && TextUtils.isEmpty(item.getFeature())) {
            maxWidth = distance_textview.getLeft() - title.getLeft() - detailed_textview.getMeasuredWidth();
            maxWidth -= DensityUtil.dp2px(20);
        } else {
            int screenWidth = DensityUtil.getScreenWidth();
            maxWidth = screenWidth - title.getLeft() - detailed_textview.getMeasuredWidth();
            maxWidth -= DensityUtil.dp2px(20);
        }
        title.setMaxWidth(maxWidth);
    }


    @Override
    public View makeView() {
        TextView t = new TextView(context);
        t.setTextSize(14f);
        t.setMaxLines(1);
        t.setTextColor(Color.parseColor("#666666"));
        return t;
    }


    @Override
    protected void onBindHolder(@NonNull RecyclerViewHolder holder, int position) {
        // The cast requires every item to implement IHospitalItem.
        IHospitalItem item = (IHospitalItem) getItem(position);

        GlideApp.with(holder.itemView)
                .load(item.getIcon())
                .into(holder.getImageView(2131297123));
        holder.getTextView(R.id.tv_title).setText(item.getName());
        Drawable drawable = null;
        // The level follows the position (0, 1 or 2), so one drawable can show three badges. Later
        // rows and center lists get null, which also clears a badge left on a recycled holder.
        if (!isHospitalCenterAdapter && position <= 2) {
            drawable = ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.vd_rank_level);
        }
        if (drawable != null) {
            drawable.setLevel(position);
        }
        holder.getTextView(R.id.tv_title).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        holder.getView(R.id.detailed_textview).setVisibility(item.hasTips() ? View.VISIBLE : View.GONE);

        holder.getTextView(R.id.posts_textview).setText(String.valueOf(item.getUsers()));
        holder.getTextView(R.id.commit_textview).setText(String.valueOf(item.getComments()));
        holder.getTextView(R.id.views_textview).setText(String.valueOf(item.getViews()));
        holder.getTextView(R.id.distance_textview).setText(item.getDistanceText());

        holder.getTextView(R.id.feature_textview).setText(item.getFeature());
        holder.getTextView(R.id.feature_textview).setVisibility(TextUtils.isEmpty(item.getFeature()) ? View.GONE : View.VISIBLE);

        TextSwitcher textSwitcher = (TextSwitcher) holder.getView(R.id.textSwitcher);
        // A new rotator is started with the item's posts on every bind.
        new TextRotator(textSwitcher, item.getPosts()).startRotating();
        holder.getView(R.id.line2).setVisibility(!item.getPosts().isEmpty() ? View.VISIBLE : View.GONE);

        // Opens the hospital detail page for the item's id.
        holder.itemView.setOnClickListener(v -> NewHospitalDetailActivity.launch(v.getContext(), item.getId()));

        // Posted so it runs after layout, when getLeft and getMeasuredWidth hold real values; at
        // bind time they may still reflect the previous item or zero.
        holder.itemView.post(() -> {
            setTitleTextViewMaxWidth((TextView) holder.getView(R.id.tv_title), (TextView) holder.getView(R.id.distance_textview), (TextView) holder.getView(R.id.detailed_textview), item);
            setFeatureMaxWidth(holder.getTextView(R.id.feature_textview), holder.getView(R.id.distance_textview));
        });
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerViewHolder holder = super.onCreateViewHolder(parent, viewType);
        TextSwitcher textSwitcher = (TextSwitcher) holder.getView(R.id.textSwitcher);
        // Animations and the factory are set once per holder, not on each bind.
        textSwitcher.setInAnimation(context, R.anim.slide_in);
        textSwitcher.setOutAnimation(context, R.anim.slide_out);
        textSwitcher.setFactory(this);
        return holder;
    }

    @Override
    public int getItemResource(int position) {
        // One layout serves every position.
        return R.layout.item_hospital_rank_list;
    }

    /**
     * Contract for row data; getPosts must not return null, because isEmpty is called on its
     * result directly.
     */
    public interface IHospitalItem {
        int getId();

        String getName();

        String getIcon();

        boolean hasTips();

        String getUsers();

        String getComments();

        String getViews();

        @NonNull
        List<String> getPosts();

        String getDistanceText();

        String getFeature();

    }

}
