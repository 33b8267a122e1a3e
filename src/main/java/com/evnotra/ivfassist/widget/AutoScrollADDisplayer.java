/*
 * Shows an advertisement's images as an auto-advancing, endlessly looping banner whose height
 * follows its width. setAdvertise turns the Advertise into AdvertiseChild entries, installs a
 * pager adapter over them and starts a main-thread timer whose Runnable turns one page and reposts
 * itself. A tap on an image goes from the adapter back to onButtonClick. That method opens a post
 * or a link, records a statistics entry outside debug builds and then notifies every registered
 * listener. The close button hides the view unless a custom close listener was set.
 */
package com.evnotra.ivfassist.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.evnotra.ivfassist.R;
import app.media.GlideApp;
import com.evnotra.ivfassist.common.OnButtonClickListener;
import com.evnotra.ivfassist.entity.AdStatistics;
import com.evnotra.ivfassist.entity.Advertise;
import com.evnotra.ivfassist.ui.bbs.detail.PostDetailFragment;
import com.evnotra.ivfassist.ui.other.CommonActivity;
import com.evnotra.ivfassist.util.CollectionUtil;
import com.evnotra.ivfassist.util.Tools;
import com.evnotra.lib.utilandview.utils.AppUtil;
import com.evnotra.lib.utilandview.utils.DateUtil;
import com.evnotra.lib.utilandview.utils.DisplayUtil;
import com.evnotra.lib.utilandview.utils.StringUtil;
import com.evnotra.lib.utilandview.view.CirclePageIndicator;
import com.evnotra.lib.utilandview.view.ViewPagerWithListView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 广告栏展示控件
 */

public class AutoScrollADDisplayer extends FrameLayout implements OnButtonClickListener<AutoScrollADDisplayer.AdvertiseChild> {

    /**
     * Milliseconds; used both as the default wait before the first automatic turn and as the
     * default interval between later turns.
     */
    private static final long DEFAULT_DISPLAY_TIME = 3 * 1000;
    private static final String TAG = "AutoScrollADDisplayer";
    /**
     * Width divided by this gives the height; 2.4 applies when no ratio attribute is given.
     */
    private static final float RATIO_DEFAULT = 2.4f;
    /**
     * dispalyTime is the interval between page turns, while delayTime only delays the first turn
     * after startScroll.
     */
    private long dispalyTime = DEFAULT_DISPLAY_TIME;
    private long delayTime = DEFAULT_DISPLAY_TIME;
    private boolean isScrolling = false;
    private boolean isRoundCorner = false;//是否圆角
    private float ratio = RATIO_DEFAULT;

    private ViewPagerWithListView vp;
    public CirclePageIndicator cpi;
    private ImageButton mBtnClose;
    private ArrayList<OnButtonClickListener<AdvertiseChild>> onClickListeners;
    private Advertise mAdvertise;
    private View.OnClickListener closeBtnClickListener;
    /**
     * Bound to the main looper so autoScroll runs on the UI thread, where the pager may be
     * changed.
     */
    private Handler autoHandler = new Handler(Looper.getMainLooper());

    public AutoScrollADDisplayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public AutoScrollADDisplayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AutoScrollADDisplayer(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * Reads the optional ratio attribute, inflates the banner layout into this view, and finds its
     * pager, close button and indicator. The close button starts hidden.
     */
    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AutoScrollADDisplayer);
            ratio = ta.getFloat(R.styleable.AutoScrollADDisplayer_ratio, RATIO_DEFAULT);
            ta.recycle();
        }
        onClickListeners = new ArrayList<>();
        inflate(context, R.layout.component_vp_or_banner_ad, this);
        vp = (ViewPagerWithListView) findViewById(R.id.vp);
        mBtnClose = (ImageButton) findViewById(R.id.btn_close);
        mBtnClose.setVisibility(GONE);
        mBtnClose.setOnClickListener(this::onCloseClick);

        cpi = (CirclePageIndicator) findViewById(R.id.center_indicator);
    }

    /**
     * A custom close listener replaces the default hide and receives this view, not the button.
     */
    private void onCloseClick(View v) {
        if (closeBtnClickListener != null) {
            closeBtnClickListener.onClick(this);
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Automatic scrolling needs at least two pages. With zero or one item the adapter reports
     * exactly that count, so no timer starts.
     */
    private boolean isCanScroll() {
        PagerAdapter adapter = vp.getAdapter();
        return adapter != null && adapter.getCount() > 1;
    }

    private void notifyClickListeners(AdvertiseChild child) {
        for (OnButtonClickListener<AdvertiseChild> listener : onClickListeners) {
            if (listener != null) listener.onButtonClick(child);
        }
    }

    /**
     * Null listeners are ignored; adding the same listener twice makes it fire twice per tap.
     */
    public void addOnClickListener(OnButtonClickListener<AdvertiseChild> mListener) {
        if (mListener != null) onClickListeners.add(mListener);
    }

    public Advertise getAdvertise() {
        return mAdvertise;
    }

    public boolean isScrolling() {
        return isScrolling;
    }

    /**
     * Forces an exact height of width divided by ratio, whatever the parent asked for. For
     * example, a width of 1080 with the default 2.4 gives 450. A ratio of 0 is replaced by 1,
     * which makes the banner square.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        ratio = ratio == 0 ? 1 : ratio;
        int height = (int) (width / ratio);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setAdvertise(Advertise mAdvertise) {
        // The timer is stopped first so the old schedule cannot turn pages on the new adapter. A
        // null advertise only stops scrolling and leaves the previous adapter in place.
        stopScroll();
        this.mAdvertise = mAdvertise;
        if (mAdvertise != null) {
            ArrayList<AdvertiseChild> children = toChildList(mAdvertise);
            AdvertisePagerAdapter adapter = new AdvertisePagerAdapter(children);
            adapter.setItemClickListener(this);
            vp.setAdapter(adapter);
            cpi.setViewPagerAndRealCount(vp, children.size());
            // With one image or none, the indicator is hidden.
            cpi.setVisibility(children.size() <= 1 ? INVISIBLE : VISIBLE);
            // Starts at size times 3 rather than 0 so the user can swipe backwards from the first
            // image. With 4 images this is page 12, and 12 % 4 = 0 shows the first image.
            vp.setCurrentItem(children.size() * 3, false);
            startScroll();
        }
    }

    public void setCloseBtnClickListener(View.OnClickListener closeBtnClickListener) {
        this.closeBtnClickListener = closeBtnClickListener;
    }

    public void setCloseVisible(boolean visible) {
        mBtnClose.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setDelayTime(long delayTime) {
        this.delayTime = delayTime;
    }

    public void setDispalyTime(long dispalyTime) {
        this.dispalyTime = dispalyTime;
    }

    public void setIndicatorVisible(boolean visible) {
        cpi.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setIsRoundCorner(boolean mIsRoundCorner) {
        isRoundCorner = mIsRoundCorner;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void startScroll() {
        if (isCanScroll()) {
            isScrolling = true;
            // Removing before posting keeps at most one autoScroll pending, so repeated calls do
            // not make pages turn faster.
            autoHandler.removeCallbacks(autoScroll);
            autoHandler.postDelayed(autoScroll, delayTime);
        }
    }

    public void stopScroll() {
        // Does nothing when the adapter has fewer than two pages, so isScrolling keeps its old
        // value in that case.
        if (isCanScroll()) {
            autoHandler.removeCallbacks(autoScroll);
            isScrolling = false;
        }
    }

    /**
     * Builds one entry per element of optUrls(), reading each slot by index from urls, links and
     * tid. A null URL or link becomes an empty string, and a null tid becomes 0.
     */
    public ArrayList<AdvertiseChild> toChildList(Advertise mAdvertise) {
        ArrayList<AdvertiseChild> list = new ArrayList<>();
        for (int i = 0; i < mAdvertise.optUrls().size(); ++i) {
            String imgUrl = CollectionUtil.safeGet(mAdvertise.urls, i);
            String link = CollectionUtil.safeGet(mAdvertise.links, i);
            Integer tid = CollectionUtil.safeGet(mAdvertise.tid, i);
            list.add(new AdvertiseChild(StringUtil.nullToEmpty(imgUrl), StringUtil.nullToEmpty(link), tid == null ? 0 : tid));
        }
        return list;
    }

    /**
     * Pager adapter that reports a near-endless page count and maps page p to items[p % size].
     * Image views from destroyed pages are pushed onto recycledViews for reuse.
     */
    public class AdvertisePagerAdapter extends PagerAdapter {

        private final int placeholderResId;
        private Stack<RoundedImageView> recycledViews = new Stack<>();
        private ArrayList<AdvertiseChild> items = new ArrayList<>();
        private OnButtonClickListener<AdvertiseChild> itemClickListener;

        AdvertisePagerAdapter(List<AdvertiseChild> items) {
            if (items != null) {
                this.items.addAll(items);
            }
            placeholderResId = DisplayUtil.getPlaceholderResId();
        }

        /**
         * A reused view has its old image and listener cleared before use. Corner radius and scale
         * type are set only on newly created views, so changing isRoundCorner later affects only
         * views made after that. An item with an empty URL gets a blank view with no click
         * listener.
         */
        private ImageView createImageView(AdvertiseChild item) {
            RoundedImageView iv;
            if (recycledViews.isEmpty()) {
                iv = new RoundedImageView(getContext());
                iv.setCornerRadius(isRoundCorner ? DisplayUtil.dip2px(10.0f) : 0);
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
            } else {
                iv = recycledViews.pop();
                iv.setImageDrawable(null);
                iv.setOnClickListener(null);
            }
            if (!TextUtils.isEmpty(item.imgUrl)) {
                GlideApp.with(iv).load(item.imgUrl).placeholder(placeholderResId).into(iv);
                iv.setOnClickListener(v -> onItemClick(item, v));
            }
            return iv;
        }

        private void onItemClick(AdvertiseChild item, View v) {
            if (itemClickListener != null) itemClickListener.onButtonClick(item);
        }

        public void setItemClickListener(OnButtonClickListener<AdvertiseChild> itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            // Every page object comes from createImageView, which only makes RoundedImageView
            // instances, so this cast holds.
            recycledViews.push((RoundedImageView) object);
        }

        @Override
        public int getCount() {
            // Zero or one item gives that exact count, so a single image cannot be swiped and
            // instantiateItem never runs with an empty list. More items give Integer.MAX_VALUE
            // pages so the banner can loop.
            return items.size() <= 1 ? items.size() : Integer.MAX_VALUE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // For example, page 13 with 4 items shows item 1.
            int index = position % items.size();
            ImageView iv = createImageView(items.get(index));
            container.addView(iv);
            return iv;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * One image of an advertise: its URL, its link, and a tid. A tid above 0 makes a tap open a
     * post instead of the link.
     */
    public static class AdvertiseChild implements Serializable {

        public String imgUrl, link;
        public int tid;

        AdvertiseChild(String imgUrl, String link, int tid) {
            this.imgUrl = imgUrl;
            this.link = link;
            this.tid = tid;
        }
    }

    /**
     * Reposts itself after every run, so it keeps going until stopScroll or startScroll removes
     * it. While the view is not VISIBLE it skips the page turn but keeps the timer alive.
     */
    Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            if (getVisibility() == VISIBLE) {
                int destination = vp.getCurrentItem() + 1;
                vp.setCurrentItem(destination);
            }
            autoHandler.postDelayed(autoScroll, dispalyTime);
        }
    };

    @Override
    public void onButtonClick(AdvertiseChild child) {
        if (child.tid > 0) {
            PostDetailFragment.start(getContext(), child.tid);
        } else {
            CommonActivity.openLink(getContext(), child.link);
        }
        if (!AppUtil.isDebug(getContext()) && mAdvertise != null) {
            Tools.saveAdStatistics(new AdStatistics(2, mAdvertise.id, DateUtil.toTimestamp(DateUtil.now())));
        }
        notifyClickListeners(child);
    }
}
