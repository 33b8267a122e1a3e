/*
 * A full-screen pager of remote images. A static entry point packs the URLs, the start index and
 * each thumbnail's place into the intent. onCreate builds one tapping-to-close page per URL and
 * updates the "n/total" label as pages change. It then animates the start page from its
 * thumbnail's place to full size. The system transition is turned off on open and replaced with a
 * fade on close.
 */
package com.evnotra.ivfassist.ui.other.imagebrower;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.base.SimpleBaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.media.GlideApp;
import app.util.DensityUtil;

/**
 * 大图浏览：全屏左右翻看一组图片，打开时从被点的小图处放大，点击图片关闭。
 */
public class ImageBrowerActivity extends SimpleBaseActivity {
    private static final String KEY_URLS = "urls";
    private static final String KEY_INDEX = "index";
    private static final String KEY_LOCATIONS = "locations";

    ViewPager mViewPager;

    private TextView indexText;
    private List<String> urls;

    /**
     * views[i] is the thumbnail that shows urls[i]; a missing or null view opens that image from
     * the centre of the screen.
     */
    public static void showImages(Context context, List<? extends ImageView> views, List<String> urls, int index) {
        // With no URLs nothing opens, so the screen never starts with an empty pager from here.
        if (urls == null || urls.isEmpty()) return;
        ArrayList<ImageLocation> locations = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            // When views is null or shorter than urls, the later images get a location built from
            // a null view.
            ImageView view = views != null && i < views.size() ? views.get(i) : null;
            locations.add(ImageLocation.fromView(view));
        }
        Intent intent = new Intent(context, ImageBrowerActivity.class);
        intent.putStringArrayListExtra(KEY_URLS, new ArrayList<>(urls));
        // The index is clamped to a valid page: 5 with three URLs gives 2, and -1 gives 0.
        intent.putExtra(KEY_INDEX, Math.max(0, Math.min(index, urls.size() - 1)));
        intent.putParcelableArrayListExtra(KEY_LOCATIONS, locations);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // Turning off the system opening animation leaves the zoom from the thumbnail as the only
        // motion.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    public static void showImage(Context context, ImageView view, String url) {
        showImages(context, Collections.singletonList(view), Collections.singletonList(url), 0);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.image_brower_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        indexText = findViewById(R.id.tv_image_index);
        urls = getIntent().getStringArrayListExtra(KEY_URLS);
        // An intent without URLs gives an empty pager and a "1/0" label instead of a crash.
        if (urls == null) urls = new ArrayList<>();
        int index = getIntent().getIntExtra(KEY_INDEX, 0);
        ArrayList<ImageLocation> locations = getIntent().getParcelableArrayListExtra(KEY_LOCATIONS);

        View[] pages = new View[urls.size()];
        for (int i = 0; i < urls.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(v -> finish());
            GlideApp.with(this).load(urls.get(i)).into(imageView);
            pages[i] = imageView;
        }
        mViewPager.setAdapter(new ViewArrayPagerAdapter(pages));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        mViewPager.setCurrentItem(index, false);
        showIndex(index);
        // The zoom runs only when a location exists for the start page, for example when the
        // intent carries no locations.
        if (locations != null && index < locations.size() && index < pages.length) {
            zoomIn(pages[index], locations.get(index));
        }
    }

    private void showIndex(int position) {
        // Positions are zero-based, so page 0 of three shows "1/3"; a single image hides the
        // label.
        indexText.setText((position + 1) + "/" + urls.size());
        indexText.setVisibility(urls.size() > 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * The opened image grows from the thumbnail's place and size to the full screen.
     */
    private void zoomIn(View page, ImageLocation from) {
        int screenWidth = DensityUtil.getScreenWidth();
        int screenHeight = DensityUtil.getScreenHeight();
        // A zero screen or thumbnail size would make the scale zero or meaningless, so the page
        // then just appears at full size.
        if (screenWidth <= 0 || screenHeight <= 0 || from.width <= 0 || from.height <= 0) return;
        // With the pivot at the top-left corner, the translation equals the thumbnail's left and
        // top offsets and the scaled page covers exactly the thumbnail's rectangle.
        page.setPivotX(0);
        page.setPivotY(0);
        // For example, a 270-pixel-wide thumbnail on a 1080-pixel screen starts at scale 0.25 and
        // grows to 1 in 250 ms.
        page.setScaleX((float) from.width / screenWidth);
        page.setScaleY((float) from.height / screenHeight);
        page.setTranslationX(from.left);
        page.setTranslationY(from.top);
        page.animate().scaleX(1f).scaleY(1f).translationX(0).translationY(0).setDuration(250).start();
    }

    @Override
    public void finish() {
        super.finish();
        // Closing fades out instead of using the default exit animation, matching the open without
        // a system transition.
        overridePendingTransition(0, android.R.anim.fade_out);
    }
}
