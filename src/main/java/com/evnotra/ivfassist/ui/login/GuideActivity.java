/*
 * Shows a full-screen pager of guide images with one action button that only finishes the screen.
 * A boolean extra chooses between the first-run set and the update set and also sets the button
 * label. The update set is the empty array shown, so it yields a pager with no pages. Back presses
 * are ignored, which leaves the button as the only way out. The adapter reuses ImageViews: pages
 * it destroys are pushed onto a stack and popped again when new pages are created.
 */
package com.evnotra.ivfassist.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.base.BaseViewBindingActivity;

import java.util.Stack;

import app.binding.ButtonIndicatorBinding;

public class GuideActivity extends BaseViewBindingActivity<ButtonIndicatorBinding> {
    /**
     * 是否是升级引导页
     */
    private final static String IS_GUIDE = "IS_UPDATE_GUIDE";
    /**
     * 引导页，3张引导页
     */
    private final static int[] imageResIds = {R.drawable.guide1, R.drawable.guide2, R.drawable.guide3};
    /**
     * 升级引导页
     */
    private final static int[] emptyIds = {};

    private static Intent buildIntent(Context context, boolean isUpdateGuide) {
        Intent i = new Intent(context, GuideActivity.class);
        // A context that is not an Activity needs a new task to start this screen.
        if (!(context instanceof Activity)) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        i.putExtra(IS_GUIDE, isUpdateGuide);
        return i;
    }

    public static Intent getGuideIntent(Context context) {
        return buildIntent(context, false);
    }

    public static Intent getUpdateGuideIntent(Context context) {
        return buildIntent(context, true);
    }

    /**
     * Returns true only when the update array has entries, so with the empty array shown it
     * returns false.
     */
    public static boolean hasUpdateGuides() {
        return emptyIds.length > 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isUpdateGuide = getIntent().getBooleanExtra(IS_GUIDE, false);
        getBinding().actionButton.setText(isUpdateGuide ? "进入" : "登录/注册");
        // Update mode passes the empty array, so getCount is 0 and no page is ever created.
        GuidePagerAdapter guidePagerAdapter = new GuidePagerAdapter(isUpdateGuide ? emptyIds : imageResIds);
        getBinding().viewPager.setAdapter(guidePagerAdapter);
        getBinding().actionButton.setOnClickListener(this::onViewClicked);
    }

    public void onViewClicked(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    static class GuidePagerAdapter extends PagerAdapter {
        private final int[] imageIds;
        /**
         * Holds the ImageViews of destroyed pages, ready to be reused.
         */
        private final Stack recycledViews = new Stack();

        GuidePagerAdapter(int[] imageIds) {
            this.imageIds = imageIds;
        }

        @Override
        public int getCount() {
            return imageIds.length;
        }

        private void showImage(ImageView imageView, int resId) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(resId);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView;
            // A fresh view is created only when no destroyed page is waiting to be reused. A
            // reused view gets a new image and scale type before it is added again.
            if (recycledViews.isEmpty()) {
                // Create imageView
                imageView = new ImageView(container.getContext());
            } else {
                // Recycle imageView
                imageView = (ImageView) recycledViews.pop();
            }
            showImage(imageView, imageIds[position]);
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ImageView imageView = (ImageView) object;
            container.removeView(imageView);
            // The view is detached before it is stacked, so a popped view can be added to the
            // container again without error.
            recycledViews.push(imageView);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are the ImageViews themselves, so identity is the match.
            return view == object;
        }
    }
}
