/*
 * Shows at most five post images, with the tv_number badge on the fifth cell when more exist; a
 * tap opens the image browser over the whole list at the tapped position. The RecyclerView is kept
 * from onAttachedToRecyclerView so a click can collect the image views of the cells now laid out.
 */
package com.evnotra.ivfassist.ui.bbs.detail;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.other.imagebrower.ImageBrowerActivity;
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.media.GlideApp;

class PostImagesAdapter extends SimpleRecyclerAdapter {
    private RecyclerView recyclerView;

    PostImagesAdapter(Context context, List<String> list) {
        super(context, list);
    }

    /**
     * Collects iv_img from each child the layout manager holds, in child order, and passes them
     * with every URL in data, not only the five shown. recyclerView is set only on attach, so this
     * needs the adapter to be attached.
     */
    private void openImageBrowser(int position, View v) {
        final ArrayList<ImageView> imageViews = new ArrayList<>();
        final int count = recyclerView.getLayoutManager().getChildCount();
        for (int i = 0; i < count; i++) {
            final View childAt = recyclerView.getLayoutManager().getChildAt(i);
            final ImageView iv_img = childAt.findViewById(R.id.iv_img);
            imageViews.add(iv_img);
        }
        ImageBrowerActivity.showImages(v.getContext(), imageViews, data, position);
    }

    private void onImageClick(int position, View v) {
        openImageBrowser(position, v);
    }

    @Override
    public int getItemCount() {
        if (data.size() <= 5) { // 最多显示5张图片
            return super.getItemCount();
        } else {
            return 5;
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemResource(int viewType) {
        return R.layout.layout_post_images_item;
    }

    @Override
    protected void onBindHolder(RecyclerViewHolder baseViewHolder, int i) {
        String url = (String) data.get(i);
        final ImageView ivImg = (ImageView) baseViewHolder.getView(R.id.iv_img);
        final TextView tvNumber = (TextView) baseViewHolder.getView(R.id.tv_number);

        GlideApp.with(context)
                .load(url)
                .placeholder(R.drawable.bg_picture_loading_big)
                .error(R.drawable.bg_picture_loading_big)
                .into(ivImg);
        ivImg.setOnClickListener(v -> onImageClick(i, v));

        // Index 4 is the last visible cell; the badge shows only when images are cut off, e.g. 7
        // images give 5 cells with the badge on the fifth.
        if (i == 4 && data.size() > 5) {
            tvNumber.setVisibility(View.VISIBLE);
        } else {
            tvNumber.setVisibility(View.GONE);
        }
    }
}
