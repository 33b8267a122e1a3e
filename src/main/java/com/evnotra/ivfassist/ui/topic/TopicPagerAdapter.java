/*
 * Supplies the three topic tabs (newest, hottest and favourites) as TopicListItemView pages that
 * all share one RecycledViewPool. Each page is tagged with its position when created. When the
 * pager destroys a page, the page is kept in a position-keyed cache, and instantiateItem reuses it
 * so loaded data survives being swiped away.
 */
package com.evnotra.ivfassist.ui.topic;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import app.util.StringUtils;

public class TopicPagerAdapter extends PagerAdapter {

    /**
     * This maps a tab position to its detached TopicListItemView. An entry exists only for pages
     * that have been destroyed at least once.
     */
    private SparseArray viewCache = new SparseArray();

    private RecyclerView.RecycledViewPool recycledPool = new RecyclerView.RecycledViewPool();

    TopicPagerAdapter() {

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        Object tag = view.getTag();
        // The tag is the position set in instantiateItem. For example, a tag of 2 becomes "2" and
        // parses to 2. A missing tag yields -1, and that page is not cached.
        int pos = StringUtils.parseIntOrDefault(tag != null ? tag.toString() : "", -1);
        if (pos != -1) {
            viewCache.put(pos, (TopicListItemView) object);
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager treat every page as changed when the data set changes,
        // which forces the pages to be instantiated again.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "最新";
            case 1:
                return "最热";
            case 2:
                return "收藏";
        }
        // Any position outside 0 to 2 gets an empty title.
        return "";
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TopicListItemView view = (TopicListItemView) viewCache.get(position);
        if (view == null) {
            // Position 1 is hot general topics and position 2 is newest collection topics. Any
            // other position falls to newest general topics.
            switch (position) {
                case 1:
                    view = new TopicListItemView(container.getContext(), TopicListItemView.TYPE_GENERAL,
                            TopicListItemView.ORDER_HOT);
                    break;
                case 2:
                    view = new TopicListItemView(container.getContext(), TopicListItemView.TYPE_COLLECTION,
                            TopicListItemView.ORDER_NEW);
                    break;
                default:
                    view = new TopicListItemView(container.getContext(), TopicListItemView.TYPE_GENERAL,
                            TopicListItemView.ORDER_NEW);
                    break;
            }

        }
        view.setRecycledViewPool(recycledPool);
        // The position tag is what destroyItem later uses as the cache key.
        view.setTag(position);
        // Cached views were removed from the container in destroyItem, so adding them again does
        // not hit an existing parent.
        container.addView(view, 0);
        return view;
    }
}
