/*
 * Binds diet entries to rows of a recycler list. Each row is inflated with labels chosen by the
 * pregnancy flag, then filled per position with a thumbnail, title, summary and a level on each
 * label's right-hand drawable. Tapping a row opens the detail screen for that entry in the same
 * mode.
 */
package com.evnotra.ivfassist.ui.diet;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.media.GlideApp;

import com.aliyun.vodplayer.R;
import com.evnotra.ivfassist.ui.diet.bean.DietItem;
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter;

import java.util.List;

/**
 * 搜索结果
 */
public class DietListAdapter extends SimpleRecyclerAdapter {
    /**
     * Set once in the constructor. It picks both the label texts in getItemView and the mode
     * passed to the detail screen.
     */
    private boolean isPregnantVersion;

    DietListAdapter(Context context, boolean isPregnantVersion, List<DietItem> data) {
        super(context, data);
        this.isPregnantVersion = isPregnantVersion;
    }

    private void onItemClick(DietItem item, View v) {
        DietDetailActivity.launch(v.getContext(), isPregnantVersion, item);
    }

    /**
     * Sets the level of the drawable at index 2 of getCompoundDrawables, which is the right one in
     * left-top-right-bottom order, so that drawable can switch its image by status. A label
     * without a right drawable is left unchanged.
     */
    private void setNodeStatusLevel(TextView textView, int level) {
        Drawable d = textView.getCompoundDrawables()[2];
        if (d != null)
            d.setLevel(level);
    }

    /**
     * The labels depend only on the adapter's mode, so they are set once at inflation rather than
     * on every bind. Outside pregnancy mode the third label is set to GONE, so it takes no space
     * in the row.
     */
    @Override
    protected View getItemView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diet, parent, false);
        String text1 = isPregnantVersion ? "孕妇" : "移植前";
        String text2 = isPregnantVersion ? "产妇" : "移植后";
        ((TextView) view.findViewById(R.id.textView1)).setText(text1);
        ((TextView) view.findViewById(R.id.textView3)).setText(text2);
        TextView textView2 = view.findViewById(R.id.textView2);
        textView2.setText("婴幼儿");
        textView2.setVisibility(isPregnantVersion ? View.VISIBLE : View.GONE);
        return view;
    }

    @Override
    protected void onBindHolder(RecyclerViewHolder holder, int position) {
        DietItem item = (DietItem) getItem(position);
        // The placeholder shows while the thumbnail loads, and centerCrop makes the image fill the
        // view.
        GlideApp.with(holder.itemView).load(item.thumb).placeholder(R.drawable.diet_img_placeholder).centerCrop().into((ImageView) holder.getView(R.id.imageView));
        ((TextView) holder.getView(R.id.tv_title)).setText(item.title);
        ((TextView) holder.getView(R.id.tv_summary)).setText(item.sub_title);
        setNodeStatusLevel(((TextView) holder.getView(R.id.textView1)), item.node_status1);
        setNodeStatusLevel(((TextView) holder.getView(R.id.textView3)), item.node_status2);
        setNodeStatusLevel(((TextView) holder.getView(R.id.textView2)), item.node_status2);
        // The listener captures this position's item and is replaced on each rebind, so a recycled
        // row opens the entry it now shows.
        holder.itemView.setOnClickListener(v -> onItemClick(item, v));
    }

    @Override
    public int getItemResource(int viewType) {
        return 0;
    }
}
