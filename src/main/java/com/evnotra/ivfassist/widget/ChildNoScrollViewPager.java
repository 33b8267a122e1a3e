/*
 * A ViewPager that treats no view inside it as horizontally scrollable, so when deciding whether
 * to take a drag it never yields to a scrollable child.
 */
package com.evnotra.ivfassist.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

//不阻止ViewPager手势，让外层ViewPager相应滑动
public class ChildNoScrollViewPager extends ViewPager {

    public ChildNoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean isCheckV, int dx, int x, int y) {
        return false;
    }
}
