/*
 * Shows at most five image thumbnails loaded through Glide, with a placeholder and error drawable.
 * Tapping any thumbnail opens ImageBrowerActivity on the full url list. When there are more than
 * five urls, the fifth cell also shows the tv_all label.
 */
package com.evnotra.ivfassist.ui.bbs.detail;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnotra.ivfassist.R;
import app.media.GlideApp;
import com.evnotra.ivfassist.ui.base.SimpleRecyclerviewAdapter;
import com.evnotra.ivfassist.ui.bbs.ImageBrowerActivity;

import java.util.List;

class PicItemAdapter extends SimpleRecyclerviewAdapter<String> {

    PicItemAdapter(Context context, List<String> imgurls) {
        super(context, imgurls);
    }

    @Override
    public int getItemCount() {
        // Caps the row count at five. With 8 urls, 5 rows bind; with 3, the base count is used.
        return data.size() <= 5 ? super.getItemCount() : 5;
    }

    @Override
    protected void onBindHolder(CustomViewHolder holder, int position) {
        ImageView imageView = (ImageView) holder.getView(R.id.iv);
        TextView tvAll = (TextView) holder.getView(R.id.tv_all);
        View space = holder.getView(R.id.space);

        GlideApp.with(context).load(data.get(position)).placeholder(R.drawable.home_img_entrancedefault).error(R.drawable.home_img_entrancedefault).into(imageView);
        // The spacer is hidden only after the last url of the full list. With more than five urls,
        // the last index is at least 5, so every visible cell keeps its spacer.
        if (position == data.size() - 1) {
            space.setVisibility(View.GONE);
        } else {
            space.setVisibility(View.VISIBLE);
        }
        // The browser gets the whole list, including urls beyond the five shown, and starts at the
        // tapped one.
        imageView.setOnClickListener(v -> ImageBrowerActivity.launch(v.getContext(), data, data.get(position)));

        // Position 4 is the fifth and last visible cell. For example, with 7 urls tv_all shows
        // there, and with exactly 5 it stays hidden.
        if (position == 4 && data.size() > 5) {
            tvAll.setVisibility(View.VISIBLE);
        } else {
            tvAll.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemResource(int position) {
        return R.layout.adapter_pic_item;
    }

}
