/*
 * Shows picked media as square thumbnails, each a quarter of the screen width, with images loaded
 * by Glide from the item's path. Tapping a thumbnail opens a preview of the whole list, starting
 * at that position. Items must be LocalMedia, the data list an ArrayList, and the context an
 * Activity, since all three are cast.
 */
package com.evnotra.ivfassist.ui.examination;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.evnotra.ivfassist.R;
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import engine.PictureEngine;
import app.util.DensityUtil;

/**
 * 图片列表，点击可预览
 */
public class ExaminationImageAdapter extends SimpleRecyclerAdapter {
    public ExaminationImageAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    protected void onBindHolder(RecyclerViewHolder holder, int position) {
        ImageView imageView = (ImageView) holder.getView(R.id.img_photo);
        imageView.getLayoutParams().height = DensityUtil.getScreenWidth() / 4;
        imageView.getLayoutParams().width = DensityUtil.getScreenWidth() / 4;
        imageView.requestLayout();
        Glide.with(context)
                .load(((LocalMedia) data.get(position)).getPath())
                .into(imageView);
        // The listener is set again on each bind, so a recycled view opens the position it now
        // shows.
        imageView.setOnClickListener(view -> openImagePreview(position, view));

    }

    private void openImagePreview(int position, View view) {
        PictureSelector.create((Activity) context)
                .openPreview()
                .setImageEngine(PictureEngine.getInstance())
                .startActivityPreview(position, false, (ArrayList<LocalMedia>) data);
    }

    @Override
    public int getItemResource(int position) {
        return R.layout.ivf_item_ivf_init_pics;
    }
}
