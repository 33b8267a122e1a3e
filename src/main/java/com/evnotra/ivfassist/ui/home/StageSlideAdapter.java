/*
 * A ViewPager adapter whose pages are card views chosen by the integer keys in cards.
 * instantiateItem builds the card for a key the first time it is needed and reuses the view cached
 * under that key afterwards. destroyItem removes the page and stores it in the cache under the key
 * kept in its tag. replaceAll swaps the key list. Because getItemPosition always returns
 * POSITION_NONE, that swap makes the pager drop and rebuild every page.
 */
package com.evnotra.ivfassist.ui.home;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.evnotra.ivfassist.ui.base.FragmentVisibleOwner;
import com.evnotra.lib.utilandview.utils.SpanUtils;

import java.util.ArrayList;

public class StageSlideAdapter extends PagerAdapter {


    /**
     * Page order follows this list. A key may appear twice, but the cache keeps only the last
     * destroyed view for that key.
     */
    private ArrayList<Integer> cards = new ArrayList<>();
    /**
     * Cache of card views keyed by card key. It is written only in destroyItem and read in
     * instantiateItem, and entries are not removed when a view is reused.
     */
    private SparseArray<View> recycleViews = new SparseArray<>();
    /**
     * Passed to every newly built card, which registers itself with it.
     */
    private FragmentVisibleOwner owner;

    public StageSlideAdapter(@Nullable FragmentVisibleOwner owner) {
        this.owner = owner;
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int key = cards.get(position);
        View view = recycleViews.get(key);
        // A cached view skips construction. Only the seven StageSlideshowView constants produce a
        // view.
        switch (key) {
            case StageSlideshowView.CARD_CUPAI:
                if (view == null) {
                    view = new CuPaiCardView(container.getContext(), owner);
                }
                break;
            case StageSlideshowView.CARD_BAOTAI:
                if (view == null) {
                    view = new BaoTaiCardView(container.getContext(), owner);
                }
                break;
            case StageSlideshowView.CARD_PEITAI:
                if (view == null) {
                    view = new PeiTaiCardView(container.getContext(), owner);
                }
                break;
            case StageSlideshowView.CARD_CHECK:
                if (view == null) {
                    view = new CheckCardView(container.getContext(), owner);
                }
                break;
            case StageSlideshowView.CARD_ASSET:
                if (view == null) {
                    view = new AssetCardView(container.getContext(), owner);
                }
                break;
            case StageSlideshowView.CARD_CENTER:
                if (view == null) {
                    view = new ReproductiveCenterCardView(container.getContext(), owner);
                }
                break;
            case StageSlideshowView.CARD_ENTER: {
                if (view == null) {
                    view = new EnterIvfPeriodCardView(container.getContext(), owner);
                }
            }
        }
        assert view != null;
        // The tag stores the key so destroyItem can put the view back into the cache under it.
        view.setTag(key);
        container.addView(view, 0);
        return view;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        Object viewTag = ((View) object).getTag();
        // The tag is turned back into an int through its string form, so tag 3 becomes "3" and
        // then 3. A missing or non-numeric tag gives -1, and that view is not cached.
        int key = SpanUtils.parseIntOrDefault(viewTag != null ? viewTag.toString() : "", -1);
        if (key != -1) {
            recycleViews.put(key, ((View) object));
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged destroy and re-instantiate every page.
        // Destroyed views land in the cache, so the rebuilt pages reuse them.
        return POSITION_NONE;
    }


    /**
     * Keys outside the seven known constants get an empty title.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        String title = "";
        switch (cards.get(position)) {
            case StageSlideshowView.CARD_CHECK:
                title = "体检";
                break;
            case StageSlideshowView.CARD_CUPAI:
                title = "促排";
                break;
            case StageSlideshowView.CARD_PEITAI:
                title = "胚胎";
                break;
            case StageSlideshowView.CARD_ASSET:
                title = "测试";
                break;
            case StageSlideshowView.CARD_BAOTAI:
                title = "保胎";
                break;
            case StageSlideshowView.CARD_CENTER:
                title = "医院";
                break;
            case StageSlideshowView.CARD_ENTER:
                title = "进周";
                break;
            default:
                break;
        }
        return title;
    }


    /**
     * A null list leaves the pages untouched and sends no notification. An empty list removes
     * every page.
     */
    public void replaceAll(@Nullable ArrayList<Integer> stages) {
        if (stages != null) {
            this.cards.clear();
            this.cards.addAll(stages);
            notifyDataSetChanged();
        }
    }

    /**
     * Positions outside the list, such as -1 or getCount(), return 0 instead of throwing.
     */
    public int getItemAtPosition(int position) {
        if (position >= 0 && position < cards.size()) {
            return cards.get(position);
        }
        return 0;
    }

}
