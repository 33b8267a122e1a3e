// Stand-in for PictureSelector 3.x entry point (com.luck.picture.lib, not served): reads picked media from a result Intent and previews pictures full screen.
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.app.IApp;
import com.luck.picture.lib.app.PictureAppMaster;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    /** Intent extra holding the picked media (a Parcelable ArrayList of LocalMedia). */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** The media a picker put in its result; empty when there is none. */
    public static ArrayList<LocalMedia> obtainSelectorList(Intent data) {
        ArrayList<LocalMedia> list = data != null ? data.getParcelableArrayListExtra(EXTRA_RESULT_SELECTION) : null;
        return list != null ? list : new ArrayList<>();
    }

    public PictureSelectionPreviewModel openPreview() {
        return new PictureSelectionPreviewModel(activity);
    }

    public static final class PictureSelectionPreviewModel {
        private final Activity activity;
        private ImageEngine imageEngine;

        PictureSelectionPreviewModel(Activity activity) {
            this.activity = activity;
        }

        public PictureSelectionPreviewModel setImageEngine(ImageEngine engine) {
            imageEngine = engine;
            return this;
        }

        /** Pages through the pictures, starting at position; a tap closes the preview. isDisplayDelete is not offered. */
        public void startActivityPreview(int position, boolean isDisplayDelete, ArrayList<LocalMedia> list) {
            IApp app = PictureAppMaster.getInstance().getApp();
            ImageEngine engine = imageEngine != null ? imageEngine
                    : app != null && app.getPictureSelectorEngine() != null ? app.getPictureSelectorEngine().createImageLoaderEngine() : null;
            // Shows the pictures in a full-screen Dialog over the current activity, where
            // PictureSelector instead starts a preview activity of its own.
            final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            ViewPager pager = new ViewPager(activity);
            pager.setBackgroundColor(Color.BLACK);
            pager.setAdapter(new PreviewAdapter(list, engine, v -> dialog.dismiss()));
            pager.setCurrentItem(position);
            dialog.setContentView(pager);
            dialog.show();
        }
    }

    private static final class PreviewAdapter extends PagerAdapter {
        private final List<LocalMedia> list;
        private final ImageEngine engine;
        private final View.OnClickListener onTap;

        PreviewAdapter(List<LocalMedia> list, ImageEngine engine, View.OnClickListener onTap) {
            this.list = list;
            this.engine = engine;
            this.onTap = onTap;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setOnClickListener(onTap);
            container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            LocalMedia media = list.get(position);
            String path = media.isCompressed() ? media.getCompressPath() : media.isCut() ? media.getCutPath() : media.getPath();
            if (engine != null) engine.loadImage(container.getContext(), path, image);
            else Glide.with(image).load(path).into(image);
            return image;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
