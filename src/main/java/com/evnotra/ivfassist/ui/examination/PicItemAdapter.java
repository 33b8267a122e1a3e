/*
 * Shows a list of picked images as square thumbnails, each a quarter of the screen width, loaded
 * by Glide from each item's path. Tapping a thumbnail opens PictureSelector's full-screen preview
 * over the whole list, starting at the tapped image.
 */
package com.evnotra.ivfassist.ui.examination;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.base.SimpleRecyclerviewAdapter;
import com.evnotra.lib.utilandview.utils.DensityUtils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class PicItemAdapter extends SimpleRecyclerviewAdapter<LocalMedia>{

    public PicItemAdapter(Context context, List<LocalMedia> data) {
        super(context, data);
    }

    @Override
    protected void onBindHolder(CustomViewHolder holder, final int position) {
        ImageView iv = holder.getView(R.id.iv);
        View space = holder.getView(R.id.space);
        // Width and height are both set to a quarter of the screen width, so a 1080 px wide screen
        // gives 270 × 270 px cells. requestLayout then applies the new size.
        iv.getLayoutParams().height=DensityUtils.getScreenWidth()/4;
        iv.getLayoutParams().width=DensityUtils.getScreenWidth()/4;
        iv.requestLayout();
        //显示图片
        Glide.with(context).load(data.get(position).getPath()).into(iv);
        // Only the last item hides its spacer, so no gap is left after the final image. Every
        // other item shows it again, which undoes a GONE left over from a recycled holder.
        if(position==data.size()-1){
            space.setVisibility(View.GONE);
        }else{
            space.setVisibility(View.VISIBLE);
        }
        iv.setOnClickListener(v -> onImageClick(position, v));
    }

    /**
     * 点击图片事件
     */
    private void onImageClick(int position, View view) {
        // The context given to the constructor must be an Activity, or this cast throws on click.
        PictureSelector.create((Activity) context).externalPicturePreview(position,data);
    }

    @Override
    public int getItemResource(int viewType) {
        return R.layout.adapter_pic_item;
    }

}
