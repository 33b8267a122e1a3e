/*
 * Pages a ViewPager over a fixed array of views that are already built, so each page object is the
 * view itself.
 */
package com.evnotra.ivfassist.ui.other.imagebrower;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

class ViewArrayPagerAdapter extends PagerAdapter {
    private View[] views;

    public ViewArrayPagerAdapter(View[] views) {
        this.views = views;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view stays in the array after removal, so instantiateItem can add the same instance
        // again later.
        container.removeView(views[position]);
    }


    @Override
    public int getCount() {
        return views.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views[position]);
        return views[position];
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key object.
        return view == object;
    }
}
