/*
 * Pages a list of image URLs in a ViewPager header, one Glide-loaded image per page. Views taken
 * down in destroyItem are pushed onto a stack and instantiateItem pops one before inflating
 * anything, so swiping reuses a small set of page views.
 */
package com.evnotra.ivfassist.ui.clinic;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evnotra.ivfassist.R;
import com.evnotra.lib.utilandview.utils.DensityUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class HospitalDetailHeaderAdapter extends PagerAdapter {

    /**
     * Copy of the URLs given to the constructor; a null list leaves it empty and the page count at
     * zero.
     */
    private ArrayList<String> imgs = new ArrayList<>();

    private Stack<View> recycledViews;

    public HospitalDetailHeaderAdapter(@Nullable List<String> imgs) {
        if (imgs != null) {
            this.imgs.addAll(imgs);
        }

        recycledViews = new Stack<>();
    }

    @Override
    public Object instantiateItem(ViewGroup parent, int position) {

        View item;
        if (recycledViews.isEmpty()) {
            item = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.l_hospital_detail_header_item, parent, false);
        } else {
            item = recycledViews.pop();
        }

        ImageView iv = item.findViewById(R.id.iv1);
        // Sizing is applied to reused views as well; the ImageView's layout params are cast to
        // FrameLayout params, so the layout must keep it directly inside a FrameLayout.
        setupImageView(iv);

        String url = imgs.get(position);
        Glide.with(parent.getContext())
                .load(url)
                .into(iv);

        parent.addView(item);

        return item;
    }

    private void setupImageView(ImageView iv) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) iv.getLayoutParams();
        lp.width = DensityUtils.getScreenWidth() - DensityUtils.dip2px(30.0F);
        // Height follows a 720:400 ratio in integer math; for example, a 1050 px width gives
        // 1050*400/720 = 583 px.
        lp.height = lp.width * 400 / 720;
        iv.setLayoutParams(lp);
    }

    @Override
    public void destroyItem(ViewGroup parent, int position, Object object) {
        View item = ((View) object);
        parent.removeView(item);

        if (item.getParent() != null) {
            ((ViewGroup) item.getParent()).removeView(item);
        }
        recycledViews.push(item);
    }

    @Override
    public int getCount() {
        return imgs.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
