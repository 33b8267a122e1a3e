package com.evnotra.lib.utilandview.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager used as a row inside a list, e.g. for a banner.
 */
public class ViewPagerWithListView extends ViewPager {

    public ViewPagerWithListView(Context context) {
        super(context);
    }

    public ViewPagerWithListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
